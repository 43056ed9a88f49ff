package unnamed;

final class UnbindServiceTask extends TaskCompletionRunnable {
    final ServiceConnectionManager manager;

    UnbindServiceTask(ServiceConnectionManager manager) {
        this.manager = manager;
    }

    @Override // unnamed.TaskCompletionRunnable
    public final void doWork() {
        // Checking the count and unbinding happen under the manager's lock, so no other holder of
        // that lock sees a half-finished unbind.
        synchronized (ServiceConnectionManager.getLock(this.manager)) {
            // A count already at zero or below unbinds without decrementing. Otherwise the count
            // is decremented, and the connection closes only when it reaches zero. For example, 2
            // pending calls become 1 and the connection stays open.
            if (ServiceConnectionManager.getPendingCallCount(this.manager).get() <= 0
                    || ServiceConnectionManager.getPendingCallCount(this.manager).decrementAndGet() <= 0) {
                // Unbinding happens only while a service is held. Pending tasks are completed in
                // either case.
                if (ServiceConnectionManager.getService(this.manager) != null) {
                    ServiceConnectionManager.getLogger(this.manager).d("Unbind from service.");
                    ServiceConnectionManager current = this.manager;
                    ServiceConnectionManager.getContext(current).unbindService(ServiceConnectionManager.getServiceConnection(current));
                    ServiceConnectionManager.markUnbound(this.manager);
                    ServiceConnectionManager.setService(this.manager, null);
                    ServiceConnectionManager.clearServiceConnection(this.manager);
                }
                ServiceConnectionManager.completePendingTasks(this.manager);
            } else {
                ServiceConnectionManager.getLogger(this.manager).d("Leaving the connection open for other ongoing calls.");
            }
        }
    }
}
