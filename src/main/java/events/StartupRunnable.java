package events;

/**
 * A runnable whose role number says what it runs. Role 9, the one in use, runs a
 * WorkInitializer's start-up work.
 */
public final class StartupRunnable implements Runnable {
    public final Object target;
    public final int role;

    public StartupRunnable(Object target, int role) {
        this.target = target;
        this.role = role;
    }

    @Override
    public void run() {
        ((WorkInitializer) target).start();
    }
}
