package unnamed;

import androidx.annotation.Nullable;

/**
 * A runnable whose exceptions are reported to an optional {@link TaskCompleter}.
 */
public abstract class TaskCompletionRunnable implements Runnable {
	/**
	 * May be null; exceptions from doWork are then dropped.
	 */
	private final @Nullable TaskCompleter completer;

	TaskCompletionRunnable() {
		completer = null;
	}

	public TaskCompletionRunnable(@Nullable TaskCompleter completer) {
		this.completer = completer;
	}

	/**
	 * Performs the work; any exception thrown is passed to the completer.
	 */
	protected abstract void doWork();

	@Override
	public final void run() {
		try {
			doWork();
		} catch (Exception e) {
			if (completer != null) {
				completer.setException(e);
			}
		}
	}

	/**
	 * Returns the {@link TaskCompleter} associated with this {@link TaskCompletionRunnable}.
	 */
	@Nullable
	final TaskCompleter getCompleter() {
		return completer;
	}

	/**
	 * Passes {@code e} to the completer, if there is one.
	 */
	public final void setException(Exception e) {
		if (completer != null) {
			completer.setException(e);
		}
	}
}
