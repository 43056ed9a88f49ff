package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.Objects;

public abstract class ResettableObserver<T> implements Subscriber2<T> {
    private DisposableHandle upstream = null;

    @Override
    public final void onSubscribe(DisposableHandle upstream) {
        Objects.requireNonNull(upstream, "next is null");
        if (this.upstream == null) {
            this.upstream = upstream;
        } else if (this.upstream != DisposableHelper.DISPOSED) {
            Class<? extends Subscriber2> aClass = this.getClass();
            upstream.dispose();
            if (this.upstream != DisposableHelper.DISPOSED) {
                ResubscribeGuard.rejectResubscribe(aClass);
            }
        } else {
            upstream.dispose();
        }
    }
}
