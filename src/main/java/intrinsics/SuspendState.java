package intrinsics;

/**
 * Marker that a suspending call returns when it has suspended instead of producing its result.
 */
public enum SuspendState {
    COROUTINE_SUSPENDED
}
