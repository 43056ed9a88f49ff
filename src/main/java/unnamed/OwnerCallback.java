package unnamed;

final class OwnerCallback extends TaskCompletionRunnable {
    final CallbackOwner owner;

    OwnerCallback(CallbackOwner owner) {
        this.owner = owner;
    }

    /**
     * The order is fixed: cancel the timeout, clear the connection, then flush pending work.
     */
    @Override
    public final void doWork() {
        ConnectionState.cancelTimeout(this.owner.state);
        ConnectionState.setConnection(this.owner.state, null);
        ConnectionState.flushPending(this.owner.state);
    }
}
