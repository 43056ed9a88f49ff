package unnamed;

/**
 * The single instance is created lazily and thread-safely through the holder class. get() always
 * returns DefaultRegistry.INSTANCE.
 */
public final class SingletonProvider implements Provider {

    private static final class Holder {
        private static final SingletonProvider INSTANCE = new SingletonProvider();
    }

    public static SingletonProvider getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public Object get() {
        return DefaultRegistry.INSTANCE;
    }

}
