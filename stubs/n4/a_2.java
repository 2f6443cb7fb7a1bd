// Stand-in for the shortened form of javax.inject's Provider interface, as bundled (renamed) in Play services' datatransport.
package n4;

/**
 * Provides an instance on demand.
 */
public interface a_2 {
    Object get();
}
