package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

/**
 * Forwards successful completions to the listener on the given executor, and stops once cancelled.
 */
final class TaskCompleteNotifier implements TaskListener {
   private final Object lock = new Object();
   private final Executor executor;
   @Nullable
   @GuardedBy("mLock")
   private SuccessCallback listener;

   public TaskCompleteNotifier(@NonNull Executor executor, @NonNull SuccessCallback listener) {
      this.executor = executor;
      this.listener = listener;
   }

   @Override
   public final void onComplete(@NonNull TaskResult task) {
      // Failed tasks are ignored.
      if (task.isSuccessful()) {
         synchronized(this.lock) {
            if (this.listener == null) {
               return;
            }
         }

         // The listener is checked under the lock but dispatched outside it, so a cancel can still
         // arrive after this check.
         this.executor.execute(new CompleteRunnable(this, task));
      }

   }

   @Override
   public final void onCanceled() {
      synchronized(this.lock) {
         // Clearing the listener under the lock stops every later dispatch.
         this.listener = null;
      }
   }

   static SuccessCallback getListener(TaskCompleteNotifier notifier) {
      return notifier.listener;
   }

   static Object getLock(TaskCompleteNotifier notifier) {
      return notifier.lock;
   }

}
