package unnamed;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Each call to iterator() subscribes to the source again and returns an iterator that blocks until
 * the next notification arrives.
 */
public final class BlockingIterable<T> implements Iterable<T>
{
    final ObservableSource<T> source;

    public BlockingIterable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        BlockingIterator<T> bi = new BlockingIterator<T>();

        // The subscription starts before the iterator is returned. materialize() turns values,
        // errors and completion into Notification items, so all of them reach onNext.
        io.reactivex.Observable.wrap(source).materialize().subscribe(bi);

        return bi;
    }

    static final class BlockingIterator<T> extends AtomicDisposableObserver implements Iterator<T>
    {
        final Semaphore ready;
        final AtomicReference<Notification<T>> pending;

        Notification<T> item;

        BlockingIterator() {
            this.ready = new Semaphore(0);
            this.pending = new AtomicReference<Notification<T>>();
        }

        @Override
        public boolean hasNext() {
            // Once an error notification has been taken, every later hasNext or next call throws
            // it again.
            if (item != null && item.isOnError()) {
                throw ExceptionHelper.wrapOrThrow(item.getError());
            }
            if (item == null) {
                try {
                    ready.acquire();
                } catch (InterruptedException ex) {
                    // If the wait is interrupted, the subscription is disposed and the
                    // interruption is stored as an error, so later calls rethrow it.
                    dispose();
                    item = Notification.createOnError(ex);
                    throw ExceptionHelper.wrapOrThrow(ex);
                }

                // The slot holds at most one notification, and each onNext overwrites it with the
                // latest.
                Notification<T> n = pending.getAndSet(null);
                item = n;
                if (n.isOnError()) {
                    throw ExceptionHelper.wrapOrThrow(n.getError());
                }
            }
            // A completion notification has no value, so iteration ends here.
            return item.hasValue();
        }

        @Override
        public T next() {
            if (hasNext()) {
                T n = item.getValue();
                item = null;
                return n;
            }
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Read-only iterator.");
        }

        @Override
        public void onNext(Object t) {
            // A permit is released only when the slot goes from empty to filled, so at most one
            // permit is outstanding per stored notification.
            if (pending.getAndSet((Notification<T>)t) == null) {
                ready.release();
            }
        }

        @Override
        public void onError(Throwable e) {
            RxJavaPlugins.onError(e);
        }

        @Override
        public void onComplete() {
        }
    }
}
