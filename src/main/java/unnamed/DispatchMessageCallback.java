package unnamed;

import android.os.Handler;
import android.os.Message;

import com.gz.vitalwires.ViewPrimaryDispatch;

/**
 * Passes every message on to the static dispatch handler of ViewPrimaryDispatch.
 */
public final class DispatchMessageCallback implements Handler.Callback {
    public final ViewPrimaryDispatch dispatcher;

    public DispatchMessageCallback(ViewPrimaryDispatch dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final boolean handleMessage(Message message) {
        this.dispatcher.handleDispatchMessage(message);
        // Returning false lets the Handler run its own handleMessage afterwards.
        return false;
    }
}
