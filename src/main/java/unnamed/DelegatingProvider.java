package unnamed;

import java.util.Objects;

public final class DelegatingProvider
    implements TypedCallback {

  private final Object source;
  public final int kind;

  public DelegatingProvider(Object source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public Object get() {
    // kind 0 expects a ServiceHolder source, and any other kind expects a NetworkModule. A
    // mismatch throws ClassCastException.
    switch (kind) {
      case 0:
        ConfigHolder config = ((ServiceHolder) source).getConfig();
        // A null config fails immediately with this message.
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
      default:
        return ((NetworkModule) source).provide();
    }
  }
}
