package unnamed;

/** A callback which provides token with details when the token is received. */
public abstract  class GetTokenWithDetailsCallback extends BinderStub {
  public GetTokenWithDetailsCallback() {
    // This descriptor string identifies the binder interface and must match the remote side.
    super("com.google.android.gms.auth.account.data.IGetTokenWithDetailsCallback");
  }
}
