package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds at most one subscription; dispose and cancelSubscription both cancel it.
 */
public abstract class DisposableSubscriber<T> implements FlowSubscriber<T>, Disposable {
  final AtomicReference<Sized> subscription = new AtomicReference<>();

  protected final void cancelSubscription() {
    SubscriptionHelper.cancel(this.subscription);
  }

  @Override
  public final void dispose() {
    SubscriptionHelper.cancel(this.subscription);
  }

  @Override
  public final boolean isDisposed() {
    return this.subscription.get() == SubscriptionHelper.CANCELLED;
  }

  @Override
  public final void onSubscribe(Sized subscription) {
    AtomicReference<Sized> reference = this.subscription;
    Class<?> cls = getClass();
    Objects.requireNonNull(subscription, "next is null");
    // Only the first subscription is kept, and later ones are cancelled. A repeat after disposal
    // is silent, and any other repeat is reported.
    if (!reference.compareAndSet(null, subscription)) {
      subscription.cancel();
      if (reference.get() != SubscriptionHelper.CANCELLED) {
        ObjectUtils.rejectResubscribe(cls);
      }
      return;
    }
    // Long.MAX_VALUE requests an unbounded number of items.
    this.subscription.get().request(9223372036854775807L);
  }
}
