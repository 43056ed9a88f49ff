package unnamed;

import android.os.AsyncTask;

public final class AsyncTaskExecutor implements AsyncTaskLauncher {
    @Override // unnamed.AsyncTaskLauncher
    public <T> void execute(AsyncTask<T, ?, ?> asyncTask, T... tArr) {
        // AsyncTask.execute throws IllegalStateException if this instance already ran or is
        // running.
        asyncTask.execute(tArr);
    }
}
