package unnamed;

public final class ItemLoaderFactory implements Supplier2 {

    /**
     * Holder idiom: INSTANCE is built once, on the first getInstance call, by class
     * initialisation.
     */
    private static final class SingletonHolder {
        private static final ItemLoaderFactory INSTANCE = new ItemLoaderFactory();
    }

    public static ItemLoaderFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override // unnamed.Supplier2
    public Object get() {
        // Returns a new CountDownHelper on every call.
        return new CountDownHelper();
    }
}
