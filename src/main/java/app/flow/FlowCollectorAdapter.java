/*
 * Turns each emitted value into a send on the target channel. If the send suspends, the suspension
 * marker is returned so the caller suspends too; any other outcome is reported as Unit.
 */
package app.flow;

import channels.SendTarget;

import coroutines.Resumable;

import flows.Collector;

import intrinsics.SuspendState;

import lang.UnitResult;

public final class FlowCollectorAdapter implements Collector {
    public final SendTarget collector;

    public FlowCollectorAdapter(SendTarget target) {
        this.collector = target;
    }

    @Override
    public final Object emit(Object value, Resumable continuation) {
        Object result = this.collector.send(value, continuation);
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitResult.INSTANCE;
    }
}
