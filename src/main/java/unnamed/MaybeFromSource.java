package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Adapts a callback-style source to a Maybe. The source receives an Emitter that forwards
 * completion and errors to the subscriber.
 */
public final class MaybeFromSource<T> extends Maybe<T> {

    final ResultCallback6 source;

    public MaybeFromSource(ResultCallback6 source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(ResultObserver2<? super T> observer) {
        // Each subscription hands the source a new Emitter.
        source.onResult(new Emitter<T>(observer));
    }

    static final class Emitter<T> implements CallbackObserver, Disposable {
        Disposable upstream;

        final ResultObserver2<? super T> downstream;

        Emitter(ResultObserver2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            // dispose and isDisposed need onSubscribe to have run first, since upstream is null
            // until then.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            // Upstream is marked disposed before signalling, so later checks see a finished
            // stream.
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only the first onSubscribe is accepted and forwarded downstream.
            if(DisposableHelper.validate(upstream, d)){
                upstream = d;
                downstream.onSubscribe(this);
            }
        }
    }
}
