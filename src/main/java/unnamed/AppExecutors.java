package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class AppExecutors {
	/**
	 * Always posts to the main looper, so the command runs later even when called from the main
	 * thread.
	 */
	private static final Executor mainThreadExecutor = new Executor() {
		private final Handler handler = new Handler(Looper.getMainLooper());

		@Override
		public void execute(@NonNull Runnable command) {
			handler.post(command);
		}
	};

	/**
	 * Runs the command synchronously on the calling thread.
	 */
	private static final Executor directExecutor = new Executor() {
		@Override
		public void execute(@NonNull Runnable command) {
			command.run();
		}
	};

	public static Executor directExecutor() {
		return directExecutor;
	}

	public static Executor mainThreadExecutor() {
		return mainThreadExecutor;
	}
}
