package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Message;

// Handler callback that leaves every message unhandled.
public final class IgnoringMessageHandler implements Handler.Callback {
    public static final IgnoringMessageHandler INSTANCE = new IgnoringMessageHandler();

    @Override
    public final boolean handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "it");
        // Returning false leaves the message unhandled, so the Handler still passes it to its own
        // handleMessage.
        return false;
    }

    private IgnoringMessageHandler() {}
}
