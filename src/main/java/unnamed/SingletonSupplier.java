package unnamed;

/**
 * One shared supplier, but each get() returns a new ElapsedRealtimeClock.
 */
public final class SingletonSupplier implements Provider {
  private static final class InstanceHolder {
    private static final SingletonSupplier instance = new SingletonSupplier();
  }

  @Override
  public Object get() {
    return new ElapsedRealtimeClock();
  }

  public static SingletonSupplier getInstance() {
    return InstanceHolder.instance;
  }
}
