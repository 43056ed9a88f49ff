package unnamed;

public final class ResultSupplier implements TypedCallback {
  private final ComponentFactory2 resultSource;

  public ResultSupplier(ComponentFactory2 resultSource) {
    this.resultSource = resultSource;
  }

  /**
   * Calls createNP on every get(); no result is cached.
   */
  @Override
  public Object get() {
    return resultSource.createNP();
  }
}
