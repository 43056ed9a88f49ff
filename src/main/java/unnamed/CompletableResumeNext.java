package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.SequentialDisposable;

/**
 * Subscribes to source. On error it switches to the Completable returned by errorMapper, and
 * completion passes straight through.
 */
public final class CompletableResumeNext extends Completable {
    final ThrowingFunction<? super Throwable, ? extends CompletableSource> errorMapper;
    final CompletableSource source;

    public CompletableResumeNext(CompletableSource source, ThrowingFunction<? super Throwable, ? extends CompletableSource> errorMapper) {
        this.source = source;
        this.errorMapper = errorMapper;
    }

    @Override
    protected void subscribeActual(CallbackObserver observer) {
        // One SequentialDisposable goes downstream first. Each update swaps in the current
        // upstream, so disposal reaches the source or the fallback.
        SequentialDisposable sequentialDisposable = new SequentialDisposable();
        observer.onSubscribe(sequentialDisposable);
        this.source.b(new ErrorResumeObserver(observer, sequentialDisposable));
    }

    final class ErrorResumeObserver implements CallbackObserver {
        final CallbackObserver downstream;
        final SequentialDisposable disposable;

        ErrorResumeObserver(CallbackObserver observer, SequentialDisposable upstream) {
            this.downstream = observer;
            this.disposable = upstream;
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            CompletableSource next;
            // A throwing mapper yields a CompositeException of the mapper's error followed by the
            // original error.
            try {
                next = CompletableResumeNext.this.errorMapper.apply(e);
            } catch (Throwable ex) {
                RxPlugins.d2(ex);
                this.downstream.onError(new CompositeException(ex, e));
                return;
            }
            // A null result is reported as NullPointerException, with the original error as its
            // cause.
            if (next == null) {
                NullPointerException exc = new NullPointerException("The CompletableConsumable returned is null");
                exc.initCause(e);
                this.downstream.onError(exc);
                return;
            }
            // Events from the fallback go straight downstream; its errors are never remapped.
            next.b(new FallbackObserver());
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable.update(d);
        }

        final class FallbackObserver implements CallbackObserver {
            @Override
            public void onComplete() {
                ErrorResumeObserver.this.downstream.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                ErrorResumeObserver.this.downstream.onError(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                ErrorResumeObserver.this.disposable.update(d);
            }
        }
    }
}
