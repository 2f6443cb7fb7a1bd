package androidx.activity;

import events.WorkInitializer;

/**
 * A runnable whose role number says what it runs. Role 9, the one in use, runs a
 * WorkInitializer's start-up work.
 */
public final class p_2 implements Runnable {
    public final Object target;
    public final int role;

    public p_2(Object target, int role) {
        this.target = target;
        this.role = role;
    }

    @Override
    public void run() {
        ((WorkInitializer) target).start();
    }
}
