package com.gz.vitalwires.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;

/**
 * Sends a result to the owning JumpCallFragment: a what value of 1 is success, anything else is
 * failure.
 */
public final class ResultMessageHandler implements Handler.Callback {
    public final JumpCallFragmentHandlerInner source;

    @Override
    public final boolean handleMessage(Message message) {
        JumpCallFragmentHandlerInner inner = this.source;

        Objects.requireNonNull(inner);

        if (message.what == 1) {
            JumpCallFragment.onResultMessage(inner.outer.owner, message);
        } else {
            JumpCallFragment.onResultFailed(inner.outer.owner);
        }
        // Returning false still passes the message on to the Handler.
        return false;
    }

    public ResultMessageHandler(JumpCallFragmentHandlerInner jumpCallFragmentHandlerInner) {
        this.source = jumpCallFragmentHandlerInner;
    }
}
