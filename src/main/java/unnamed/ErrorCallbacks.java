package unnamed;

public interface ErrorCallbacks {

    public interface ErrorCallback {
        /**
         * Receives the exception that made an operation fail.
         */
        public abstract void onError(Exception exc);
    }
}
