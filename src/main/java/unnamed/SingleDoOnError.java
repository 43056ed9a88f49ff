package unnamed;

import io.reactivex.exceptions.CompositeException;

/**
 * Passes every signal through unchanged, but runs the onError callback before an error reaches
 * downstream.
 */
public final class SingleDoOnError<T> extends Observable2<T> {

    final SingleSource<T> source;
    final Consumer2<? super Throwable> onError;

    public SingleDoOnError(SingleSource<T> source, Consumer2<? super Throwable> onError) {
        this.source = source;
        this.onError = onError;
    }

    @Override
    protected void subscribeActual(final ResultObserver<? super T> downstream) {

        source.subscribe(new DoOnErrorObserver(downstream));
    }

    final class DoOnErrorObserver implements ResultObserver<T> {

        private final ResultObserver<? super T> downstream;

        DoOnErrorObserver(ResultObserver<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            // If the callback throws, its failure is combined with the original error. Downstream
            // still gets exactly one onError, carrying both.
            try {
                SingleDoOnError.this.onError.accept(e);
            } catch (Throwable ex) {
                RxPlugins.throwIfFatal(ex);
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);
        }

    }

}
