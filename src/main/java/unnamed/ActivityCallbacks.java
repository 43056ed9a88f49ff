package unnamed;

/** Receives the result object of a request, or its error message. */
public interface ActivityCallbacks {
    void sendObject(Object object);

    void sendmessage(String message);
}
