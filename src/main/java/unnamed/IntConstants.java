package unnamed;

/**
 * Boxed Integer values, usable directly where an Integer or Object is expected.
 */
public interface IntConstants {
    Integer ZERO = 0;
    Integer ONE = 1;
}
