package suspendimpl;

/**
 * Frame of a suspended call chain that links to the frame of its caller.
 */
public interface CallerFrame {
    /** Returns the caller's frame, or null where the chain ends. */
    CallerFrame getCallerFrame();
}
