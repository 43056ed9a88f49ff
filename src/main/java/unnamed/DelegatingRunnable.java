package unnamed;

/**
 * Runs refreshGroups on the adapter whenever this is run.
 */
class DelegatingRunnable implements Runnable {
  final CartSchemeAdapter owner;

  @Override // java.lang.Runnable
  public void run() {
    owner.refreshGroups();
  }

  DelegatingRunnable(CartSchemeAdapter adapter) {
    owner = adapter;
  }
}
