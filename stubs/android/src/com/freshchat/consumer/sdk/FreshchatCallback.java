// Stand-in for com.freshchat.consumer.sdk.FreshchatCallback (freshchat-android, not served by any
// registry here). The app only names this type; it calls no member of it.
package com.freshchat.consumer.sdk;

public interface FreshchatCallback {
}
