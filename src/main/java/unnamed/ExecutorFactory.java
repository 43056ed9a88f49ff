package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {
  /**
   * Builds an executor from a thread count, a thread factory and a priority value.
   */
  ExecutorService newExecutor(int threads, ThreadFactory threadFactory, int priority);
}
