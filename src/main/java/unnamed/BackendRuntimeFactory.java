package unnamed;

import java.util.concurrent.Executor;

/**
 * Each get() builds a new BackendRuntime from values pulled from the suppliers at that moment, not
 * at construction.
 */
public final class BackendRuntimeFactory implements Provider {
  private final Supplier2<Executor> executorProvider;

  private final Supplier2<Clock> clockProvider;

  private final Supplier2<ItemActionListener> listenerProvider;

  private final Supplier2<WorkerTaskRunner> taskRunnerProvider;

  public BackendRuntimeFactory(Supplier2<Executor> executorProvider, Supplier2<Clock> clockProvider, Supplier2<ItemActionListener> listenerProvider, Supplier2<WorkerTaskRunner> taskRunnerProvider) {
    this.executorProvider = executorProvider;
    this.clockProvider = clockProvider;
    this.listenerProvider = listenerProvider;
    this.taskRunnerProvider = taskRunnerProvider;
  }

  @Override
  public Object get() {
    // Argument order must match the BackendRuntime constructor.
    return new BackendRuntime(executorProvider.get(), clockProvider.get(), listenerProvider.get(), taskRunnerProvider.get());
  }
}
