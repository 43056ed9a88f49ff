package unnamed;

import com.google.firebase.components.ComponentRegistrar;

/**
 * Every get() returns the registrar passed in at construction.
 */
public final class RegistrarProvider implements FetchResult {
  public final ComponentRegistrar registrar;

  public RegistrarProvider(ComponentRegistrar registrar) {
    this.registrar = registrar;
  }

  @Override
  public final Object get() {
    return registrar;
  }
}
