// Stand-in for the shortened object constructor interface of a bundled JSON library (gson's ObjectConstructor).
package h4;

/**
 * Makes a new instance.
 */
public interface n_2 {
    Object m();
}
