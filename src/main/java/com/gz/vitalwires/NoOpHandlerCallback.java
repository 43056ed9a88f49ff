package com.gz.vitalwires;

import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless shared callback. Returning false marks the message as not consumed, so the Handler's
 * own handleMessage still runs.
 */
public final class NoOpHandlerCallback implements Handler.Callback {
    public static final NoOpHandlerCallback INSTANCE = new NoOpHandlerCallback();

    private NoOpHandlerCallback() {
    }

    @Override
    public final boolean handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "it");
        return false;
    }
}
