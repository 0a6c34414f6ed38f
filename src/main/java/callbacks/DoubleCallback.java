package callbacks;

/**
 * Checks a value and answers whether it is accepted.
 */
public interface DoubleCallback {
    boolean check(double value);
}
