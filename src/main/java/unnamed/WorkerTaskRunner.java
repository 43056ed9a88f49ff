package unnamed;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface WorkerTaskRunner {
    /**
     * A unit of work whose result is handed back by runOnWorker.
     */
    interface Task2<T> {
        T execute();
    }

    <T> T runOnWorker(Task2<T> task2);
}
