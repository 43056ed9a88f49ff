package unnamed;

import androidx.annotation.RestrictTo;

/**
 * Holds a start and an end value.
 */
public class Range2<T> {
  private T start;
  private T end;

  /**
   * Stores the given start and end values; the fractions are not used.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public Range2<T> setValues(
      float x1Fraction,
      float y1Fraction,
      T startX,
      T endX,
      float x2Fraction,
      float y2Fraction,
      float tFraction) {
    start = startX;
    end = endX;
    // Returns this for chaining; each call overwrites both values on the same instance.
    return this;
  }
}
