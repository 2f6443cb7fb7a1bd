package scheduling;

/**
 * Settings for scheduling uploads; the component built by app.metrics.TransportComponentBuilder leaves its field unset.
 */
public interface SchedulerConfig {
}
