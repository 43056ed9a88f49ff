package unnamed;

/**
 * Single-method callback that yields a boolean, usable as a lambda.
 */
public interface BooleanSupplier {
  boolean getAsBoolean();
}
