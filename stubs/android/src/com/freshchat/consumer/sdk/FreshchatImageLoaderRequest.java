// Stand-in for com.freshchat.consumer.sdk.FreshchatImageLoaderRequest (freshchat-android, not
// served by any registry here). The app only names this type; it reads no member of it.
package com.freshchat.consumer.sdk;

public class FreshchatImageLoaderRequest {
}
