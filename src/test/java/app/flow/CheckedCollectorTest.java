/*
 * Tests the flow collector that checks where each emission comes from, along with the small
 * context and continuation helpers around it. Each test builds execution contexts from a job and a
 * named element. It hands each emission an At resumable, whose context plays the emitter's
 * context, and checks which contexts the collector accepts. The last two tests cover the wrappers,
 * the empty context, the no-op continuation and the adapter that turns a send target into a
 * collector.
 */
package app.flow;

import static org.junit.Assert.*;

import coroutines.*;
import intrinsics.SuspendState;
import java.util.ArrayList;
import java.util.List;
import jobs.JobState;
import jobs.TaskJob;
import lang.UnitResult;
import org.junit.Test;
import scopes.ScopedJob;

public class CheckedCollectorTest {
    /**
     * These are two distinct anonymous keys, so an element under EXTRA adds to a context rather
     * than matching the one under NAME.
     */
    static final ContextKey NAME = new ContextKey() {}, EXTRA = new ContextKey() {};
    final TaskJob job = new TaskJob() {};
    final ContextElement name = () -> NAME;

    /**
     * Records the result it is resumed with and reports a fixed context, so a test chooses the
     * emitting context and can read back what arrived.
     */
    static class At implements Resumable {
        final ExecutionContext context;
        Object got;
        At(ExecutionContext c) { context = c; }
        public void resumeWith(Object r) { got = r; }
        public ExecutionContext getContext() { return context; }
    }

    @Test
    public void passesEmissionFromCollectContext() {
        List<Object> got = new ArrayList<>();
        ExecutionContext ctx = job.plus(name);
        // Emitting from the same context the collector was made with passes the value straight to
        // the downstream lambda.
        new CheckedCollector((v, k) -> got.add(v), ctx).emit("a", new At(ctx));
        assertEquals(List.of("a"), got);
    }

    @Test
    public void emittingJobMustBeCollectorJobOrScopedBelowIt() {
        ScopedJob inner = new ScopedJob(), outer = new ScopedJob();
        // inner sits under outer, and outer sits under job, so inner's parent chain reaches the
        // collector's job in two steps. The first link is set on the field directly and the second
        // through JobState.
        inner.parentHandle = () -> outer;
        JobState.PARENT_HANDLE.set(outer, () -> job);
        CheckedCollector c = new CheckedCollector((v, k) -> v, job);
        assertEquals("x", c.emit("x", new At(inner)));
        // A plain unrelated job and a scoped job with no parent link both fail the check with the
        // flow invariant message.
        for (TaskJob other : new TaskJob[] {new TaskJob() {}, new ScopedJob()}) {
            try {
                c.emit("x", new At(other));
                fail();
            } catch (IllegalStateException e) {
                assertTrue(e.getMessage().startsWith("Flow invariant is violated"));
            }
        }
    }

    @Test
    public void differingMissingOrExtraElementIsRejected() {
        CheckedCollector c = new CheckedCollector((v, k) -> v, name.plus(job));
        ContextElement other = () -> NAME, extra = () -> EXTRA;
        // Three contexts are tried: one with the same key but a different element, one missing the
        // element, and one with an extra element. Each differs from the collecting context, so
        // each is rejected.
        for (ExecutionContext e : new ExecutionContext[] {other.plus(job), job, job.plus(name).plus(extra)}) {
            assertThrows(IllegalStateException.class, () -> c.emit("x", new At(e)));
        }
    }

    @Test
    public void wrappersAndEmptyContextBehaveAsDocumented() {
        // The abort exception carries no stack trace, even when built with null.
        assertEquals(0, new AbortFlowException(null).getStackTrace().length);
        ContextWrapper w = new ContextWrapper(new Error(), name);
        assertSame(name, w.get(NAME));
        assertSame(EmptyContext.INSTANCE, w.minusKey(NAME));
        assertSame(name, w.plus(EmptyContext.INSTANCE));
        // inner wraps last and outer wraps inner. A resume on outer must travel through inner to
        // reach last. Each wrapper reports its own context, and outer names inner as its caller
        // frame.
        At last = new At(null);
        ContinuationInterceptorWrapper inner = new ContinuationInterceptorWrapper(last, name);
        ContinuationInterceptorWrapper outer = new ContinuationInterceptorWrapper(inner, job);
        outer.resumeWith("r");
        assertEquals("r", last.got);
        assertSame(job, outer.getContext());
        assertSame(inner, outer.getCallerFrame());
        assertNull(inner.getCallerFrame());
        NoOpContinuation.INSTANCE.resumeWith(new Error());
        EmptyContext empty = (EmptyContext) NoOpContinuation.INSTANCE.getContext();
        assertNull(empty.get(NAME));
        // The operation would return 0, so getting the initial 7 back shows that folding the empty
        // context never applies it.
        assertEquals(7, empty.fold(7, (a, b) -> 0));
        assertSame(job, empty.plus(job));
    }

    @Test
    public void adapterForwardsToSendTarget() {
        List<Object> sent = new ArrayList<>();
        // A send that returns normally yields the unit result. A send that returns the suspension
        // marker has that marker passed back unchanged.
        assertSame(UnitResult.INSTANCE, new FlowCollectorAdapter((e, k) -> sent.add(e)).emit("v", null));
        assertEquals(List.of("v"), sent);
        Object suspended = SuspendState.COROUTINE_SUSPENDED;
        assertSame(suspended, new FlowCollectorAdapter((e, k) -> suspended).emit("v", null));
    }
}
