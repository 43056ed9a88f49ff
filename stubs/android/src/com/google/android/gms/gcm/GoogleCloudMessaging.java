// Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging (play-services-gcm, not served by Maven Central).
// Only the members the app calls; registration is answered by Firebase Cloud Messaging's token.
package com.google.android.gms.gcm;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    /** Blocking; returns the registration token for this app instance. */
    public String register(String... senderIds) throws IOException {
        try {
            return Tasks.await(FirebaseMessaging.getInstance().getToken());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
