package unnamed;

/**
 * Immutable triple keeping holder, request code and api together. Each field is set once.
 */
public final class RegistrationHolder {
  public final com.google.android.gms.common.api.internal.k0 holder;
  public final int requestCode;
  public final com.google.android.gms.common.api.b api;

  public RegistrationHolder(com.google.android.gms.common.api.internal.k0 holder, int requestCode,
      com.google.android.gms.common.api.b api) {
    this.holder = holder;
    this.requestCode = requestCode;
    this.api = api;
  }
}
