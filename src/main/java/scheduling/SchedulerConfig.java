package scheduling;

/**
 * Settings for scheduling uploads; the component built by androidx.emoji2.text.n_2 leaves its field unset.
 */
public interface SchedulerConfig {
}
