package unnamed;

/**
 * Simple utility class that does common reference value checks.
 */
public final class ValueChecks {
  static final EqualityTester<Object, Object> EQUALS = new EqualsEquivalence();

  public static boolean objectsEqual(Object a, Object b) {
    // The identity test covers two nulls and the same instance. A null a with a non-null b returns
    // false without calling equals.
    return a == b || (null != a && a.equals(b));
  }

  static final class EqualsEquivalence implements EqualityTester<Object, Object> {
    @Override
    public boolean test(Object object1, Object object2) {
      return objectsEqual(object1, object2);
    }
  }

  @SuppressWarnings("unchecked")
  public static <T> EqualityTester<T, T> identity() {
    // The cast holds because EqualsEquivalence accepts any Object pair, so one shared instance
    // serves every T.
    return (EqualityTester)EQUALS;
  }

  /**
   * If the argument is not > 0, an {@link IllegalArgumentException} is thrown and the error message
   * is formatted with {@code value} using {@link Integer#toString(int)}
   */
  public static int requirePositive(int value, String name) {
    // Zero is rejected too: requirePositive(0, "count") throws "count > 0 required but it was 0".
    if (value <= 0) {
      throw new IllegalArgumentException(name + " > 0 required but it was " + value);
    }
    return value;
  }

  /**
   * If the argument is not > 0, an {@link IllegalArgumentException} is thrown and the error message
   * is formatted with {@code value} using {@link Long#toString(long)}
   */
  public static long requirePositiveLong(long value, String name) {
    if (value <= 0) {
      throw new IllegalArgumentException(name + " > 0 required but it was " + value);
    }
    return value;
  }

}
