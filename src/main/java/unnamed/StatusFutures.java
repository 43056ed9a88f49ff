package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StatusFutures {

    private static final MapperFunction defaultMapper = new CodeUtils();

    @NonNull
    public static <R extends StatusResult> TaskResult<Void> toFuture(@NonNull PendingResult<R> pendingResult) {
        StatusTracker statusTracker = new StatusTracker();
        TaskCompleter<Void> completer = new TaskCompleter<>();
        pendingResult.addStatusListener(new StatusListener(pendingResult, completer, statusTracker, defaultMapper));
        return completer.getTask();
    }

    public interface ResultMapper<R extends StatusResult, T> {
        /**
         * May return null.
         */
        @Nullable
        T map(@NonNull R result);
    }
}
