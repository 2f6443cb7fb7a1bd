/*
 * A flow source that can combine a context, capacity and overflow policy into a new source.
 */
package app.flow;

import channels.OverflowPolicy;

import coroutines.ExecutionContext;

import flows.FlowSource;

public interface FlowFuser extends FlowSource {
    FlowSource fuse(ExecutionContext context, int capacity, OverflowPolicy overflowPolicy);
}
