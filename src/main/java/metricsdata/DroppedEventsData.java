package metricsdata;

/**
 * How many events were dropped for one reason (a reason code).
 */
public final class DroppedEventsData {
    public final long eventsDroppedCount;
    public final int reason;

    public DroppedEventsData(long eventsDroppedCount, int reason) {
        this.eventsDroppedCount = eventsDroppedCount;
        this.reason = reason;
    }
}
