package unnamed;

/**
 * An action handed to DispatchRunnable7 to be run later on the thread that runs the runnable.
 */
public interface DeferredAction {
    void execute();
}
