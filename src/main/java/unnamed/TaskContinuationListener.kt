package unnamed

import kotlin.Result

class TaskContinuationListener<TResult>(
    private val continuation: CancellableContinuation<Any?>
) : TaskOnCompleteListener<TResult> {

   override fun onComplete(task: Task3<TResult>) {
      val e = task.exception
      // The exception is checked first, so a failed task resumes with failure. Cancellation
      // without an exception takes a separate path from success.
      if (e == null) {
         if (task.isCanceled) {
            continuation.B(null)
         } else {
            continuation.resumeWith(Result.success(task.result))
         }
      } else {
         continuation.resumeWith(Result.failure(e))
      }
   }
}
