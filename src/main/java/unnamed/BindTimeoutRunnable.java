package unnamed;

final class BindTimeoutRunnable implements Runnable {
    private final MessengerClient connection;

    @Override
    public final void run() {
        // The state is checked under the connection's lock, so only a connection still in state 1
        // is failed.
        synchronized (this.connection) {
            // Still binding when the timeout fires
            if (this.connection.state == 1) {
                this.connection.fail(1, "Timed out while binding");
            }
        }
    }

    BindTimeoutRunnable(MessengerClient connection) {
        this.connection = connection;
    }

}
