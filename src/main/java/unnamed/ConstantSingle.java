package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class ConstantSingle<T> extends Observable2<T> {

  final T value;

  public ConstantSingle(T t) {
    this.value = t;
  }

  @Override
  protected void subscribeActual(Subscriber<? super T> observer) {
    // onSubscribe always comes before onSuccess, and the same value is delivered synchronously on
    // every subscription.
    observer.onSubscribe(EmptyDisposable.INSTANCE);
    observer.onSuccess(value);
  }
}
