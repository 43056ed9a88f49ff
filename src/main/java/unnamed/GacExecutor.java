package unnamed;

import java.util.concurrent.ExecutorService;

public final class GacExecutor {
    public static ExecutorService getExecutor() {
        return executor;
    }

    /**
     * One shared executor, built when the class loads, with threads 2, priority 2 and thread name
     * "GAC_Executor".
     */
    private static final ExecutorService executor = ListUtils.getExecutorFactory().newExecutor(2, new NamedThreadFactory("GAC_Executor"), 2);
}
