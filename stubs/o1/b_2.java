// Stand-in for the shortened factory interface of a bundled dependency-injection library (dagger's Factory).
package o1;

/**
 * Makes an instance on demand.
 */
public interface b_2 {
    Object get();
}
