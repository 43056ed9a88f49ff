package unnamed;

final class CancelRunnable implements Runnable {

    final LockOwner owner;

    @Override
    public final void run() {
        Cancellable cancel;
        LockOwner o = owner;
        Object lock = LockOwner.getLock(o);
        // Held across the check and the cancel so the cancellable cannot be cleared between the
        // null test and cancel().
        synchronized(lock) {
            o = owner;
            cancel = LockOwner.getCancelable(o);
            if (cancel != null) {
                LockOwner.getCancelable(o).cancel();
            }
        }
    }

    CancelRunnable(LockOwner owner) {
        this.owner = owner;
    }
}
