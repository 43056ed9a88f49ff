package unnamed;

import androidx.annotation.NonNull;

/**
 * Listener for a task completion
 */
interface TaskListener<TResult> {

	/**
	 * Callback invoked upon completion of a Task
	 *
	 * @param result on completion
	 */
	void onComplete(@NonNull TaskResult result);

	/**
	 * Takes no arguments, so there is no result to read on cancellation.
	 */
	void onCanceled();
}
