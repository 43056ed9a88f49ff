package unnamed;

/**
 * start and resume return a boolean, unlike pause and stop.
 */
public interface PlaybackControl {
    void clear();

    boolean isRunning();

    void pause();

    boolean resume();

    boolean start();

    void stop();
}
