package clocks;

/**
 * A clock: the time in milliseconds.
 */
public interface TimeSource {
    long getTime();
}
