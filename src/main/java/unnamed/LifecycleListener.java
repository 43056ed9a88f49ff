package unnamed;

/**
 * Both callbacks take no arguments, so any state belongs to the implementation.
 */
public interface LifecycleListener {

    void onStart();

    void onStop();
}
