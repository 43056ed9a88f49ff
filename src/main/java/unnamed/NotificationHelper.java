package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.gz.vitalwires.GamificationWebViewActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.TeamActivity2;
import com.gz.vitalwires.TeamDetailsActivity_SR;
import com.gz.vitalwires.TeamDetailsActivity_TSM;
import com.gz.vitalwires.ViewFeedbackSummaryActivity;
import com.gz.vitalwires.notification.NotificationDetailActivity;
import com.gz.vitalwires.notification.NotificationListActivity;
import com.gz.vitalwires.sqlite.DataStoreManager;

/**
 * Turns pushed data into a system notification or, for "retailer", opens the list screen directly.
 */
public class NotificationHelper {

    private NotificationManager notificationManager;
    private Context context;
    NotificationCompat.Builder notificationBuilder;
    /**
     * Parsed from the "id" field and reused as both the notification id and the PendingIntent
     * request code.
     */
    int notificationId;

    public NotificationHelper(Context context) {
        this.context = context;
        PreferenceManager.getDefaultSharedPreferences(context);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    /**
     * When enabled is false, every notification from this app is cleared. feedbackId is read only
     * for the "feedback" type.
     */
    public void showNotification(boolean enabled, Bundle data, String feedbackId) {

        Intent notificationIntent = null;

        if (enabled) {

            // The "id" value must be a decimal integer, or parseInt throws NumberFormatException.
            // A repeated id replaces the earlier notification.
            notificationId = Integer.parseInt(data.getString("id"));
            // The "type" value must be present, or this call throws NullPointerException. All type
            // checks ignore case.
            if (data.getString("type").equalsIgnoreCase("retailer")) {
                // The list is opened right away; the notification intent stays unset
                Intent listIntent = new Intent(context, NotificationListActivity.class);
                listIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(listIntent);
            } else if (data.getString("type").equalsIgnoreCase("team")) {
                final DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
                String foodId = dataStoreManager.getString(PreferenceKeys.userNameSecondaryKey, "");
                String loggedInUserId = dataStoreManager.getString(PreferenceKeys.loggedInUserIdKey, "");
                String role = dataStoreManager.getString(PreferenceKeys.userRoleKey, "");

                // Only the part before the first "@" is used as the name. For example, "abc@xyz"
                // gives "abc", and a value without "@" is used whole.
                String[] splitNumber = foodId.split("@");

                // Role codes "4", "2" and "5" each open a different team screen.
                if (role.equalsIgnoreCase("4")) {
                    notificationIntent = new Intent(context, TeamDetailsActivity_TSM.class);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    notificationIntent.putExtra("id", loggedInUserId);
                    notificationIntent.putExtra("name", splitNumber[0]);
                    notificationIntent.putExtra("role", role);
                } else if (role.equalsIgnoreCase("2")) {
                    notificationIntent = new Intent(context, TeamDetailsActivity_SR.class);
                    notificationIntent.putExtra("name", splitNumber[0]);
                    // For this role, the "role" extra holds the stored role description rather
                    // than the role code.
                    notificationIntent.putExtra("role", DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").getString(PreferenceKeys.roleDescriptionKey, "").toString());

                } else if (role.equalsIgnoreCase("5")) {
                    notificationIntent = new Intent(context, TeamActivity2.class);
                    notificationIntent.putExtra("id", loggedInUserId);
                    notificationIntent.putExtra("name", splitNumber[0]);
                    notificationIntent.putExtra("role", role);
                }
            } else if (data.getString("type").equalsIgnoreCase("feedback")) {


                notificationIntent = new Intent(context, ViewFeedbackSummaryActivity.class);

                notificationIntent.putExtra("objectId", feedbackId);
                notificationIntent.putExtra("callButtons", false);
                notificationIntent.putExtra("fromServer", true);

                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (data.getString("type").equalsIgnoreCase("leaderboard")) {

                notificationIntent = new Intent(context, GamificationWebViewActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                // Tab 0 is opened for leaderboard notifications, and tab 1 for wall of fame.
                notificationIntent.putExtra("defaultTab", 0);

                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (data.getString("type").equalsIgnoreCase("wallOfFame")) {

                notificationIntent = new Intent(context, GamificationWebViewActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                notificationIntent.putExtra("defaultTab", 1);

                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            else {
                // Any other type opens the detail screen with the whole bundle, plus the id copied
                // under "notification_id".
                notificationIntent = new Intent(context, NotificationDetailActivity.class);
                notificationIntent.putExtras(data);
                notificationIntent.putExtra("notification_id", data.getString("id"));
            }
            
            if (notificationIntent == null) {
                return;
            }

            // Notifications need a channel from Android O onwards. Creating an existing channel
            // again does not change its importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = "FIELDAPP";
                // Low importance posts the notification without sound.
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel mChannel = new NotificationChannel("101", name, importance);
                notificationManager.createNotificationChannel(mChannel);
                notificationBuilder = new NotificationCompat.Builder(context, "101");
            } else
                notificationBuilder = new NotificationCompat.Builder(context);

            notificationBuilder.setTicker(context.getString(R.string.title))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(data.getString("title"))
                    .setContentText(data.getString("description"));
            // The notification is dismissed when the user taps it.
            notificationBuilder.setAutoCancel(true);

            //Create a pending intent with back stack.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

            // The back stack is built from the parent activities declared for
            // NotificationDetailActivity, so Back returns there.
            stackBuilder.addParentStack(NotificationDetailActivity.class);

            //Adds the Intent that starts the Activity
            stackBuilder.addNextIntent(notificationIntent);

            //Create a pending intent
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);

            // Set the pending intent as the notification's content intent
            notificationBuilder.setContentIntent(resultPendingIntent);

            // Build the notification and issues it with notification manager.
            notificationManager.notify(notificationId, notificationBuilder.build());
        } else {
            // This removes every notification posted by this app, not only the ones shown by this
            // helper.
            notificationManager.cancelAll();
        }

    }
}
