package functions;

/**
 * Function of two arguments.
 */
public interface BinaryFunction {
    Object invoke(Object first, Object second);
}
