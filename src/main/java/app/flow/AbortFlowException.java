/*
 * A cancellation exception that records the collector it was thrown for. It skips capturing a
 * stack trace, which makes each throw cheap.
 */
package app.flow;

import flows.Collector;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    public final transient Object owner;

    public AbortFlowException(Collector collector) {
        super("Flow was aborted, no more elements needed");
        this.owner = collector;
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
