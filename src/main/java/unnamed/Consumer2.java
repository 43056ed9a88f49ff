package unnamed;

/** Receives a typed result object of a request, or its error message. */
public interface Consumer2<T> {
    void sendObject(T object);

    void sendmessage(String message);
}
