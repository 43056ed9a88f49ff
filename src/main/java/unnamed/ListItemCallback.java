package unnamed;

/** Receives a message to show and the success status of an operation. */
public interface ListItemCallback {
    void sendMessage(String message);

    void sendStatus(boolean status);
}
