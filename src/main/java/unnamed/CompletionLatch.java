package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * With a count of one, the first error or completion releases waiters; error stays null on
 * completion.
 */
public final class CompletionLatch extends CountDownLatch implements Consumer2, Action {
  public Throwable error;

  public CompletionLatch() {
    super(1);
  }

  @Override
  public void accept(Object obj) throws Exception {
    error = (Throwable) obj;
    countDown();
  }

  @Override
  public void run() {
    countDown();
  }
}
