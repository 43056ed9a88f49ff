// Stand-in for com.freshchat.consumer.sdk.Freshchat (freshchat-android, not served by any registry
// here). No chat service is reached: this keeps what it is given (config, user, user properties,
// push token, handled messages) so the app's calls run. Only the members the app calls are here.
package com.freshchat.consumer.sdk;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Freshchat {
    private static Freshchat instance;
    private static FreshchatImageLoader imageLoader;

    private final Context context;
    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private final Map<String, String> userProperties = new HashMap<>();
    private String pushRegistrationToken;
    private final List<RemoteMessage> handledMessages = new ArrayList<>();
    private ConversationOptions lastConversationOptions;

    private Freshchat(Context context) {
        this.context = context;
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Chat pushes carry source=freshchat_user in their data. */
    public static boolean isFreshchatNotification(RemoteMessage remoteMessage) {
        return remoteMessage != null && "freshchat_user".equals(remoteMessage.getData().get("source"));
    }

    public static void resetUser(Context context) {
        Freshchat freshchat = getInstance(context);
        synchronized (freshchat) {
            freshchat.user = new FreshchatUser();
            freshchat.userProperties.clear();
        }
    }

    public static void setImageLoader(FreshchatImageLoader loader) {
        imageLoader = loader;
    }

    /** Opens nothing: there is no chat screen in this stand-in. The options are kept. */
    public static void showConversations(Context context, ConversationOptions options) {
        getInstance(context).lastConversationOptions = options;
    }

    public synchronized void init(FreshchatConfig config) {
        this.config = config;
    }

    public synchronized void handleFcmMessage(Context context, RemoteMessage remoteMessage) {
        handledMessages.add(remoteMessage);
    }

    public synchronized void setPushRegistrationToken(String token) {
        this.pushRegistrationToken = token;
    }

    public synchronized FreshchatUser getUser() {
        return user;
    }

    public synchronized void identifyUser(String externalId, String restoreId) {
        user.externalId = externalId;
        user.restoreId = restoreId;
    }

    public synchronized void setUserProperties(Map<String, String> properties) {
        userProperties.putAll(properties);
    }

    public synchronized Freshchat setUser(FreshchatUser user) {
        this.user = user;
        return this;
    }
}
