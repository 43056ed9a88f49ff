package com.gz.vitalwires.db;

import android.os.Bundle;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import unnamed.ResponseRouter;

/**
 * Transport failures always fall back to the cached states, whatever useLocalStates says.
 */
class StateListFailureThread extends Thread {

    final StateListCallback callback;
    final Throwable throwable;

    StateListFailureThread(StateListCallback callback, Throwable throwable) {
        this.callback = callback;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        Bundle bundle;

        bundle = new Bundle();

        // The cached states are read from SQLite on this thread.
        bundle.putSerializable("statelist", callback.source.selectAllStates());

        // 2 is a general failure. It becomes 3 for connection-level exceptions.
        int processCode = 2;

        // connection-level failures are reported as low connectivity
        if (throwable instanceof SocketTimeoutException
                || throwable instanceof UnknownHostException
                || throwable instanceof ConnectException
                || throwable instanceof SocketException)
            processCode = 3;

        new ResponseRouter(
                callback.context,
                null,
                callback.handler,
                bundle,
                processCode
        ).notifyResult();
    }
}
