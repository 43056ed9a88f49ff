package unnamed;

import androidx.annotation.NonNull;

/**
 * @param <TResult>             The type of the incoming result.
 * @param <TContinuationResult> The type of the result of the operation.
 */
public interface Continuation<TResult, TContinuationResult> {
  /**
   * Takes the previous result and must return the next task, never null.
   */
  @NonNull
  Task3<TContinuationResult> then(TResult task) throws Exception;
}
