package unnamed;

public class MessageLoader<MessageType extends VisionMessage> {
    static {
        // Runs g0.b() once, when this class is first initialized.
        com.google.android.gms.internal.vision.g0.b();
    }
}
