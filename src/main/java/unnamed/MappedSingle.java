package unnamed;

import java.util.Objects;

/**
 * Emits the mapper's result for the source's single success value. Errors pass through unchanged.
 */
public final class MappedSingle<T, R> extends Observable2<R> {
    final SingleSource<? extends T> source;
    final ThrowingFunction<? super T, ? extends R> mapper;

    static final class MapSingleObserver<T, R> implements ResultObserver<T> {
        final ResultObserver<? super R> downstream;
        final ThrowingFunction<? super T, ? extends R> mapper;

        MapSingleObserver(ResultObserver<? super R> resultObserver, ThrowingFunction<? super T, ? extends R> throwingFunction) {
            this.downstream = resultObserver;
            this.mapper = throwingFunction;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.downstream.onSubscribe(disposable);
        }

        @Override
        public void onSuccess(T t) {
            R apply;
            try {
                // An exception or a null result from the mapper goes to onError instead of
                // propagating. throwIfFatal runs first, so anything it rethrows never reaches
                // onError.
                apply = this.mapper.apply(t);
                Objects.requireNonNull(apply, "The mapper function returned a null value.");
            } catch (Throwable th) {
                RxPlugins.throwIfFatal(th);
                this.downstream.onError(th);
                return;
            }
            // This call sits outside the try, so an exception thrown by the downstream is not
            // reported back to it through onError after success.
            this.downstream.onSuccess(apply);
        }

        @Override
        public void onError(Throwable th) {
            this.downstream.onError(th);
        }
    }

    public MappedSingle(SingleSource<? extends T> singleSource, ThrowingFunction<? super T, ? extends R> throwingFunction) {
        this.source = singleSource;
        this.mapper = throwingFunction;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super R> resultObserver) {
        this.source.subscribe(new MapSingleObserver<>(resultObserver, this.mapper));
    }
}
