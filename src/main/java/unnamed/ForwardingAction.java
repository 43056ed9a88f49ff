package unnamed;

/**
 * Captures the arguments now and forwards them to UploadScheduler.recordCallTime when the task
 * runs.
 */
public final class ForwardingAction implements TaskGuard.Task2 {
    public final UploadScheduler scheduler;
    public final TransportContext transportContext;
    public final long time;

    public ForwardingAction(UploadScheduler scheduler, TransportContext transportContext, long time) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.time = time;
    }

    @Override // unnamed.TaskGuard.Task2
    public final Object execute() {
        UploadScheduler.recordCallTime(this.scheduler, this.transportContext, this.time);
        // The task yields no result.
        return null;
    }
}
