package unnamed;

/** Receives the object a request returned, and its status or error message. */
public interface ObjectReceiver {
    void setChartData(Object data);

    default void sendmessage(String message) {
    }
}
