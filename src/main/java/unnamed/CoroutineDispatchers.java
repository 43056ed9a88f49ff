package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The coroutine dispatchers the app runs its work on: IO for database and network, Main for the UI.
 * "dispatcher" is Main: its callers launch their work on background() and hand the results to the
 * screens on it.
 */
public final class CoroutineDispatchers {
    public static final CoroutineDispatcher io = Dispatchers.getIO();
    public static final CoroutineDispatcher IO = io;
    public static final CoroutineDispatcher ioDispatcher = io;
    public static final CoroutineDispatcher background = io;
    public static final CoroutineDispatcher main = Dispatchers.getMain();
    public static final CoroutineDispatcher dispatcher = main;
    public static final CoroutineDispatcher Main = main;
    public static final CoroutineDispatcher mainDispatcher = main;
    public static final CoroutineDispatcher mainThreadDispatcher = main;
    public static final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();

    private CoroutineDispatchers() {
    }

    public static CoroutineDispatcher io() {
        return io;
    }

    public static CoroutineDispatcher ioDispatcher() {
        return io;
    }

    public static CoroutineDispatcher getIoDispatcher() {
        return io;
    }

    public static CoroutineDispatcher background() {
        return io;
    }

    public static CoroutineDispatcher backgroundContext() {
        return io;
    }

    public static CoroutineDispatcher backgroundDispatcher() {
        return io;
    }

    public static CoroutineDispatcher getBackgroundDispatcher() {
        return io;
    }

    public static CoroutineDispatcher dispatcher() {
        return main;
    }

    public static CoroutineDispatcher getDispatcher() {
        return main;
    }

    public static CoroutineDispatcher scopeDispatcher() {
        return io;
    }

    public static CoroutineDispatcher b() {
        return io;
    }

    public static CoroutineDispatcher main() {
        return main;
    }

    public static CoroutineDispatcher getMain() {
        return main;
    }

    public static CoroutineDispatcher mainDispatcher() {
        return main;
    }

    public static CoroutineDispatcher getMainDispatcher() {
        return main;
    }

    public static CoroutineDispatcher mainThread() {
        return main;
    }

    public static CoroutineDispatcher ui() {
        return main;
    }

    public static CoroutineDispatcher a() {
        return main;
    }

    public static CoroutineDispatcher defaultDispatcher() {
        return defaultDispatcher;
    }

    public static CoroutineDispatcher getDefault() {
        return defaultDispatcher;
    }
}
