package unnamed;

/**
 * switchingId chooses the delegate type: 0 reads ValueHolder.getValue and any other value reads
 * ScreenDependencies.getStorage. A delegate of the wrong type throws ClassCastException.
 */
public final class ProviderDelegate implements Provider {
  public final int switchingId;
  private final Object delegate;

  public ProviderDelegate(Object delegate, int switchingId) {
    this.switchingId = switchingId;
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    Object result;
    switch (switchingId) {
      case 0: result = ((ValueHolder) delegate).getValue(); break;
      default: result = ((ScreenDependencies) delegate).getStorage(); break;
    }
    // A null result is rejected here rather than handed on.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}
