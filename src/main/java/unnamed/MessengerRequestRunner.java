package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.iid.MessengerCompat;

import java.util.concurrent.TimeUnit;

/**
 * Sends the client's pending requests one by one as Messages while the client stays in state 2.
 */
final class MessengerRequestRunner implements Runnable {
    private final MessengerClient client;

    MessengerRequestRunner(MessengerClient client) {
        this.client = client;
    }


    @Override
    public final void run() {
        MessengerClient client = this.client;
        while (true) {
            PendingRequest request;
            synchronized (client) {
                // Stops once the client leaves state 2. An empty queue tears the client down.
                if (client.state != 2) {
                    return;
                }
                if (client.pendingRequests.isEmpty()) {
                    client.tearDown();
                    return;
                }
                // Registering the request as running and scheduling its 30-second timeout happen
                // under the client lock, before sending, so a reply or timeout can find the
                // request.
                request = client.pendingRequests.poll();
                client.runningRequests.put(request.requestId, request);
                client.environment.scheduler.schedule(new RequestTimeout(client, request), 30, TimeUnit.SECONDS);
            }
            if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
                String requestText = String.valueOf(request);
                Log.d("MessengerIpcClient", new StringBuilder(requestText.length() + 8).append("Sending ").append(requestText).toString());
            }
            Context context = client.environment.context;
            Messenger messenger = client.messenger;
            Message message = Message.obtain();
            message.what = request.messageType;
            message.arg1 = request.requestId;
            message.replyTo = messenger;
            Bundle bundle = new Bundle();
            bundle.putBoolean("oneWay", request.isOneWay());
            bundle.putString("pkg", context.getPackageName());
            bundle.putBundle("data", request.data);
            message.setData(bundle);
            try {
                MessengerHolder holder = client.holder;
                Messenger localMessenger = holder.messenger;
                if (localMessenger != null) {
                    localMessenger.send(message);
                } else {
                    MessengerCompat messengerCompat = holder.compat;
                    if (messengerCompat != null) {
                        messengerCompat.send(message);
                    } else {
                        // This exception is not caught here, so it ends the loop.
                        throw new IllegalStateException("Both messengers are null");
                    }
                }
            } catch (RemoteException e) {
                // A send failure is reported with code 2, and the loop then checks the state
                // again.
                client.fail(2, e.getMessage());
            }
        }
    }
}
