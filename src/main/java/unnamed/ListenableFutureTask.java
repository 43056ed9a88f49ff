package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * FutureTask whose completion also runs every listener registered through addListener.
 */
public class ListenableFutureTask<V> extends FutureTask<V> implements ListenableFuture<V> {
   private final ListenerRegistry listenerRegistry = new ListenerRegistry();

   ListenableFutureTask(Callable<V> callable) {
      super(callable);
   }

   @Override
   public void addListener(Runnable listener, Executor executor) {
      this.listenerRegistry.add(listener, executor);
   }

   public static <V> ListenableFutureTask<V> create(Callable<V> callable) {
      return new ListenableFutureTask<>(callable);
   }

   @Override
   protected void done() {
      // FutureTask calls done() once the task completes, fails or is cancelled, so listeners run
      // exactly then.
      this.listenerRegistry.execute();
   }

   // very long timeouts are clamped to a nanosecond value the waiting code can handle
   @Override
   public V get(long timeout, TimeUnit unit) throws TimeoutException, InterruptedException, ExecutionException {
      // toNanos saturates at Long.MAX_VALUE instead of overflowing, so huge timeouts still take
      // the clamped branch.
      long timeoutNanos = unit.toNanos(timeout);
      return timeoutNanos <= 2147483647999999999L ? super.get(timeout, unit) : super.get(Math.min(timeoutNanos, 2147483647999999999L), TimeUnit.NANOSECONDS);
   }
}
