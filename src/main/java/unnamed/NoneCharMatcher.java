package unnamed;

abstract class NoneCharMatcher extends CharMatcherBase {
  /**
   * Final, so every subclass prints the same fixed text.
   */
  @Override
  public final String toString() {
    return "CharMatcher.none()";
  }

}
