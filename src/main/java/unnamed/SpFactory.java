package unnamed;

/**
 * Singleton created lazily through the holder class. get still returns a new listener on each
 * call.
 */
public final class SpFactory implements Supplier2 {

    private static final class Holder {
        private static final SpFactory INSTANCE = new SpFactory();
    }

    @Override
    public Object get() {
        return new ImageLoadLogListener();
    }

    public static SpFactory getInstance() {
        return Holder.INSTANCE;
    }
}
