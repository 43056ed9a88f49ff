package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.concurrent.GuardedBy;

public final class MessengerIpcClient {
    final ScheduledExecutorService executor;
    @GuardedBy("this")
    private int nextMessageId;
    final Context applicationContext;
    @GuardedBy("this")
    private MessengerClient currentQueue;

    /**
     * Ids start at 1 and grow by one for each call. The id is taken under one lock and the request
     * queued under another, so concurrent callers may be queued in a different order than their
     * ids.
     */
    public final Task3 sendMessage(Bundle payload) {
        IpcRequest ipcRequest;
        Task3 task;
        int next;
        synchronized (this) {
            next = nextMessageId;
            nextMessageId = next + 1;
        }
        ipcRequest = new BundleIpcRequest(next, payload);
        synchronized (this) {
            // Level 3 is Log.DEBUG, and 9 is the length of "Queueing ".
            if (Log.isLoggable("MessengerIpcClient", 3)) {
                String string = String.valueOf(ipcRequest);
                Log.d("MessengerIpcClient", new StringBuilder(string.length() + 9).append("Queueing ").append(string).toString());
            }
            // A queue that no longer accepts requests is replaced by a new one
            if (!currentQueue.enqueue(ipcRequest)) {
                MessengerClient newQueue = new MessengerClient(this, null);
                currentQueue = newQueue;
                newQueue.enqueue(ipcRequest);
            }
            // The task is taken while the lock is still held.
            task = ipcRequest.taskSource.getTask();
        }
        return task;
    }

    public MessengerIpcClient(Context context) {
        // The executor runs on a single worker thread.
        ScheduledExecutorService service = ChannelSentinels.getInstance().newScheduledExecutor(1, new NamedThreadFactory("MessengerIpcClient"), 9);
        this.currentQueue = new MessengerClient(this, null);
        this.nextMessageId = 1;
        this.applicationContext = context.getApplicationContext();
        this.executor = service;
    }
}
