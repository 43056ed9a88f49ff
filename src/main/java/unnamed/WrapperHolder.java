package unnamed;

/**
 * Holds a TaskCompleter. This class adds no behaviour beyond its base callback.
 */
final class WrapperHolder extends GetTokenWithDetailsCallback {
    final TaskCompleter wrapped;

    WrapperHolder(TaskCompleter wrapped) {
        this.wrapped = wrapped;
    }
}
