package unnamed;

abstract class ForwardingCall<ReqT, RespT> extends ClientCall<ReqT, RespT> {
  /** Returns the delegated {@code ClientCall}. */
  protected abstract ClientCall<?, ?> getDelegate();

  @Override
  public String toString() {
    com.google.common.base.e.b toStringHelper = com.google.common.base.e.c(this);
    toStringHelper.d("delegate", getDelegate());
    return toStringHelper.toString();
  }
}
