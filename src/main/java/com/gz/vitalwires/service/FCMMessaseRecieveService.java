package com.gz.vitalwires.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Cues.CuesActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.SplashScreen;
import com.gz.vitalwires.notification.NotificationBean;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import com.google.firebase.iid.InstanceIdResult;
import unnamed.PreferenceKeys;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Chat-library messages are handed to Freshchat. Other data messages are stored as notifications
 * and shown, and a notification payload is shown on its own.
 */
public class FCMMessaseRecieveService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        // Data and notification payloads are handled independently, so a message carrying both
        // shows two notifications.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            if (Freshchat.isFreshchatNotification(remoteMessage)) {
                Freshchat freshchat = Freshchat.getInstance(this);
                freshchat.handleFcmMessage(this, remoteMessage);
            } else {
                NotificationBean bean = new NotificationBean();
                Intent intent = new Intent(this, SplashScreen.class);
                try {
                    bean.setId(data.get("id"));
                    bean.setTitle(data.get("title"));
                    bean.setUser_id(data.get("user_id"));
                    bean.setDescription(data.get("description"));
                    bean.setTypeValue(data.get("type"));
                    bean.setSender_name(data.get("sender_name"));
                    bean.setSender_avatar(data.get("sender_avatar"));
                    // Absent keys read above become null. ref_id falls back to "0" so the feedback
                    // id is always set when the key is missing.
                    if (data.containsKey("date_time")) {
                        bean.setDateTime( data.get("date_time"));
                    }
                    if (data.containsKey("ref_id")) {
                        bean.setFeedBackId(data.get("ref_id"));
                    } else {
                        bean.setFeedBackId("0");
                    }
                    // params is a JSON string. Each field is copied only when non-empty, so blank
                    // values leave the bean as it was.
                    if (data.containsKey("params")) {
                        String jsonData = data.get("params");
                        if (!TextUtils.isEmpty(jsonData)) {
                            try {
                                JSONObject json = new JSONObject(jsonData);

                                if (!TextUtils.isEmpty(json.optString("target_updated_for"))) {
                                    bean.setTarget_updated_for(json.optString("target_updated_for"));
                                }

                                if (!TextUtils.isEmpty(json.optString("target_updated_for_name"))) {
                                    bean.setTarget_updated_for_name(json.optString("target_updated_for_name"));
                                }

                                // cue_id wins. The params "id" replaces the feedback id only when
                                // cue_id is empty. For example, {"cue_id":"","id":"7"} sets the
                                // feedback id to "7".
                                if (!TextUtils.isEmpty(json.optString("cue_id"))) {
                                    bean.setCue_id(json.optString("cue_id"));
                                } else if (!TextUtils.isEmpty(json.optString("id"))) {
                                    bean.setFeedBackId((json.get("id").toString()));
                                }

                                if (!TextUtils.isEmpty(json.optString("dateTime"))) {

                                    bean.setActivity_dateTime((json.get("dateTime").toString()));

                                }

                                // campaign_name and to_date are copied only alongside a non-empty
                                // campaign_id, and may themselves be empty strings.
                                if (!TextUtils.isEmpty(json.optString("campaign_id"))) {
                                    String campaign_id = json.optString("campaign_id");
                                    String campaign_name = json.optString("campaign_name");
                                    String to_date = json.optString("to_date");
                                    bean.setCampaign_id(campaign_id);
                                    bean.setCampaign_name(campaign_name);
                                    bean.setTo_date(to_date);

                                }
                                if (!TextUtils.isEmpty(json.optString("redirectUrl"))) {
                                    bean.setRedirectUrl(json.optString("redirectUrl"));
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                bean.setFeedBackId(String.valueOf("0"));
                                Log.e("My App", "Could not parse malformed JSON: \"" + jsonData + "\"");
                            }
                        } else {
                            bean.setFeedBackId(String.valueOf("0"));
                        }
                    }
                    try {
                        // When offline, CuesActivity opens at once, and the same intent also
                        // becomes the notification's tap target. Otherwise a tap opens
                        // SplashScreen.
                        if (AppController.isOffline) {
                            intent = new Intent(getApplicationContext(), CuesActivity.class);
                            intent.putExtra("notification_id", bean.getId());
                            intent.putExtra("cue_id", bean.getCue_id());
                            intent.putExtra("push_notification_click", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            intent = new Intent(this, SplashScreen.class);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        intent = new Intent(this, SplashScreen.class);
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    intent.putExtra("NotificationBean", bean);
                    DataStoreManager sharedpreferences = DataStoreManager.Companion.getInstance(getApplicationContext(), "PreferencesBeatRoute");
                    String user_id = sharedpreferences.getString(PreferenceKeys.emailIdKey, "").toString();
                    // A message with no user_id takes the stored email id, so it always matches
                    // below and is saved.
                    if(bean.getUser_id() == null || bean.getUser_id().isEmpty()){
                        bean.setUser_id(user_id);
                    }
                    // Messages for another user are still shown but not written to the local
                    // database.
                    if (user_id.equalsIgnoreCase(bean.getUser_id())) {
                        ArrayList<NotificationBean> beans = new ArrayList<>();
                        beans.add(bean);
                        SQLiteDataSource datasource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
                        datasource.createNotification(beans, getApplicationContext());
                    }

                } catch (Exception e) {
                    // Any failure above skips saving, but a notification is still shown using the
                    // intent built so far.
                    System.out.println(e.getMessage());
                }


                // The request code comes from the clock, so an earlier still-pending intent, which
                // is compared without extras, is not reused with its old extras.
                PendingIntent pendingIntent =PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The millisecond clock is cut to its low 32 bits, possibly negative, so each
                // notification gets its own id instead of replacing the last one.
                int m = (int) System.currentTimeMillis();
                NotificationCompat.Builder notificationBuilder;
                // From O on, sound comes from the channel. The builder's setSound only takes
                // effect below O.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = null;
                    if ("cue".equalsIgnoreCase(bean.getTypeValue())) {
                        // A channel's sound is fixed once the channel exists. A different cue
                        // sound needs a new channel id, not a change here.
                        notificationChannel = new NotificationChannel("102", "FIELDSALES_CUE", NotificationManager.IMPORTANCE_DEFAULT);
                        String path = "android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.intelligent;
                        Uri sound = Uri.parse(path);

                        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_ALARM)
                                .build();
                        notificationChannel.setSound(sound, audioAttributes);
                        notificationManager.createNotificationChannel(notificationChannel);
                        notificationBuilder = new NotificationCompat.Builder(this, "102");
                    } else {
                        notificationChannel = new NotificationChannel("101", "FIELDSALES", NotificationManager.IMPORTANCE_DEFAULT);
                        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_ALARM)
                                .build();
                        notificationChannel.setSound(notificationSound, audioAttributes);
                        notificationManager.createNotificationChannel(notificationChannel);
                        notificationBuilder = new NotificationCompat.Builder(this, "101");
                    }

                } else {
                    notificationBuilder = new NotificationCompat.Builder(this);
                }

                if ("cue".equalsIgnoreCase(bean.getTypeValue())) {
                    Log.e("checkpoint", "CUE!!!!!!!!!!!!!!!!!!!!!!!!!");
                    // This resource URI supplies the cue sound only where channels are not used.
                    String notificationSound = "android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.intelligent;
                    Uri sound = Uri.parse(notificationSound);
                    Utils.getInstance().logAnalyticsEvent(this, "cues_received", bean.getCue_id());

                    notificationBuilder.setContentTitle(data.get("title"))
                            .setContentText(data.get("description"))
                            .setAutoCancel(true)
                            .setSound(sound, AudioManager.STREAM_NOTIFICATION)
                            .setContentIntent(pendingIntent)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                                    R.drawable.cues_updated_icon_new))
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(data.get("description")));

                    notificationManager.notify(m, notificationBuilder.build());

                } else {
                    notificationBuilder.setContentTitle(data.get("title"))
                            .setContentText(data.get("description"))
                            .setAutoCancel(true)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), AudioManager.STREAM_NOTIFICATION)
                            .setContentIntent(pendingIntent)
                            .setDefaults(Notification.DEFAULT_VIBRATE)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                                    R.drawable.beatroute_icon_updated))
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(data.get("description")));

                    notificationManager.notify(m, notificationBuilder.build());


                }


            }


        }

        // Notification payloads always use id 0, so each one replaces the previous.
        if (remoteMessage.getNotification() != null) {
            RemoteMessage.Notification message = remoteMessage.getNotification();
            Intent intent = new Intent(this, SplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent =PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Recreating channel "101" keeps the settings it was first created with, including
                // any sound set in the data-message branch.
                NotificationChannel notificationChannel = new NotificationChannel("101", "FIELDSALES", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
                notificationBuilder = new NotificationCompat.Builder(this, "101");
            } else {
                notificationBuilder = new NotificationCompat.Builder(this);
            }
            notificationBuilder.setContentTitle(message.getTitle())
                    .setContentText(message.getBody())
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pendingIntent)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.mipmap.ic_launcher);

            notificationManager.notify(0, notificationBuilder.build());

        }
    }

    /**
     * The token argument is not used. The token read from the callback's data is registered with
     * Freshchat and stored under fcmTokenKey.
     */
    @Override
    public void onNewToken(@NonNull String fcmToken) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object data) {
                        String fcmToken = ((InstanceIdResult)data).getToken();
                        Freshchat freshchat = Freshchat.getInstance(FCMMessaseRecieveService.this);
                        freshchat.setPushRegistrationToken(fcmToken);
                        DataStoreManager.Companion.getInstance(FCMMessaseRecieveService.this, "PreferencesBeatRoute").putString(PreferenceKeys.fcmTokenKey, fcmToken);
                    }
                });

    }

}
