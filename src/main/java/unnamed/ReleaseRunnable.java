package unnamed;

final class ReleaseRunnable implements Runnable {
    final TaskListenerHolder owner;
    final Task3 rt;

    @Override
    public final void run() {
        // The listener is checked and invoked under the owner's lock; with no listener nothing is
        // called.
        synchronized (TaskListenerHolder.getLock(this.owner)) {
            if (TaskListenerHolder.getListener(this.owner) != null) {
                TaskListenerHolder.getListener(this.owner).onComplete(this.rt);
            }
        }
    }

    ReleaseRunnable(TaskListenerHolder owner, Task3 task) {
        this.owner = owner;
        this.rt = task;
    }
}
