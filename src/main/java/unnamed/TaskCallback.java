package unnamed;

import com.gz.vitalwires.dao.Task;

/** Called with the outcome of a background task (e.g. a presigned image URL) for the given task and holder. */
public interface TaskCallback {
    void onTaskResult(Object result, Task task, ImageHolder holder, String tag);
}
