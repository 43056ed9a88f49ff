package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.fuseable.ScalarCallable;

/**
 * A scalar source of a single value.
 *
 * @param <T> the value type
 */
public final class JustMaybe<T> extends Maybe<T> implements ScalarCallable<T> {

  final T value;

  public JustMaybe(T value) {
    this.value = value;
  }

  @Override
  public T call() {
    return value;
  }

  @Override
  protected void subscribeActual(MaybeObserver<? super T> observer) {
    // onSubscribe must come before onSuccess. An empty disposable is enough, since the value
    // already exists and there is nothing to cancel.
    observer.onSubscribe(EmptyDisposable.INSTANCE);
    observer.onSuccess(value);
  }
}
