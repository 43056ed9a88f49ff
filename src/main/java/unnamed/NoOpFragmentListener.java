package unnamed;

/** A {@link Listener} that does nothing. */
class NoOpFragmentListener implements Listener {

  /**
   * Every callback returns at once and has no side effects.
   */
  @Override
  public void onStart() {}

  @Override
  public void onPause() {}

  @Override
  public void onResume() {}
}
