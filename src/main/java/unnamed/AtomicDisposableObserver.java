package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds at most one upstream: null before subscription, DisposableHelper.DISPOSED once disposed.
 */
public abstract class AtomicDisposableObserver<T> implements Subscriber2<T>, Disposable {

    final AtomicReference<Disposable> upstream = new AtomicReference<>();

    @Override
    public final void dispose() {
        // Disposing before onSubscribe leaves DISPOSED in place, so a later upstream is disposed
        // at once without a double-subscription report.
        DisposableHelper.dispose(upstream);
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        Objects.requireNonNull(d, "next is null");
        if (!upstream.compareAndSet(null, d)) {
            // Already subscribed: drop the new upstream and report unless disposed in the meantime
            d.dispose();
            if (upstream.get() != DisposableHelper.DISPOSED) {
                ConsumerHelper.reportDoubleSubscription(getClass());
            }
        }
    }
}
