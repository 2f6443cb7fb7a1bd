package flows;

/**
 * A flow: a source of values for collectors.
 */
public interface FlowSource {
}
