package unnamed;

public final class ValueConsumer implements io.reactivex.functions.Consumer {
    public Disposable value;

    @Override
    public void accept(Object object) throws Exception {
        // Keeps only the latest value. A non-Disposable argument throws ClassCastException.
        this.value = (Disposable)object;
    }
}
