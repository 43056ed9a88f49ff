package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Lets a thread block until any one of success, failure or completion arrives. The result and the
 * exception are not kept.
 */
final class BlockingResultListener<T> implements TypedCallbacks<T> {
  private final CountDownLatch latch = new CountDownLatch(1);

  @Override
  public final void onComplete() {
    latch.countDown();
  }

  public final void await() throws InterruptedException {
    latch.await();
  }

  @Override
  public final void onFailure(@NonNull Exception e) {
    latch.countDown();
  }

  /**
   * Returns false if the timeout passes before any callback.
   */
  public final boolean awaitTimeout(long timeout, TimeUnit unit) throws InterruptedException {
    return latch.await(timeout, unit);
  }

  @Override
  public final void onSuccess(T result) {
    latch.countDown();
  }
}
