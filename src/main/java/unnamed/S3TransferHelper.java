package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.gz.vitalwires.R;
import com.gz.vitalwires.docDownload.ContentDownloadService;
import com.gz.vitalwires.model.Response.FilesToDownload;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.util.Locale;
import java.util.Map;

/**
 * The client and TransferUtility are static and shared across instances. The notification builder,
 * manager and data source belong to each instance and are set only by getTransferUtility, which
 * must run before updateProgress.
 */
public class S3TransferHelper {
    private static AmazonS3Client s3Client;

    NotificationManager notificationManager;
    private static TransferUtility transferUtility;
    NotificationCompat.Builder builder;
    SQLiteDataSource dataSource;


    /**
     * Divides at least once, so the output is never in bytes. It moves to the next unit only while
     * the value stays at or above 512. Example: 614400 bytes is 600 KB, so it shows as 0.59 MB.
     * Locale.US keeps the dot as the decimal separator.
     */
    public static String formatSize(long size) {
        String[] units = new String[]{"KB", "MB", "GB", "TB"};
        int digitGroups = 0;
        double value = size;
        for (int i = 0; i < units.length; i++, digitGroups++) {
            value = value / 1024;
            if (value < 512) {
                String r = String.format(Locale.US, "%.2f", value);
                return r + " " + units[digitGroups];
            }
        }
        return "";

    }
    public static AmazonS3Client getS3Client(Context context) {
        // Built once per process from the stored session credentials and region. Any exception
        // leaves it null, so the next call tries again.
        if (s3Client == null) {
            try {
                DataStoreManager defaultPreferences = DataStoreManager.Companion.getInstance(context.getApplicationContext(), "PreferencesBeatRoute");
                String accessKeyId = defaultPreferences.getString( PreferenceKeys.accessKeyIdKey, "");
                String accessKeySecret = defaultPreferences.getString(PreferenceKeys.secretAccessKeyKey, "");
                String sessionToken = defaultPreferences.getString(PreferenceKeys.sessionTokenKey, "");
                BasicSessionCredentials myCredentials = new BasicSessionCredentials(accessKeyId, accessKeySecret, sessionToken);
                s3Client = new AmazonS3Client(myCredentials);
                String region= DataStoreManager.Companion.getInstance(context,"PreferencesBeatRoute").getString(PreferenceKeys.s3RegionKey,"").toString();
                s3Client.setRegion(Region.getRegion(region));
            } catch (Exception ex) {
                s3Client = null;
            }

        }
        return s3Client;

    }

    public static void scheduleAlarm(Context context) {

        Intent alarmIntent = new Intent(context, ContentDownloadService.class);
        alarmIntent.putExtra("resume",true);
        // A fixed request code and intent give the same PendingIntent every time, so repeated
        // calls replace the alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getService(context, 2345, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int interval = 30000;
        // Repeats every 60 seconds; ELAPSED_REALTIME does not wake a sleeping device.
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval, 60000, pendingIntent);
    }

    public void updateProgress(Map<String, Object> mapData, TransferObserver observer, boolean checked, Context context) {

        int transferredPercent;
        // Example: 512 of 2048 bytes gives 25. A zero total gives 0 when nothing was transferred.
        // Otherwise it gives Infinity, which casts to Integer.MAX_VALUE and is then clamped to 99.
        transferredPercent = (int) ((double) observer.getBytesTransferred() * 100 / (double) observer.getBytesTotal());
        if (transferredPercent > 100) {
            transferredPercent = 99;
        }
        String name = "";

        String[] split = observer.getAbsoluteFilePath().split("/");
        if (split.length > 0) {
            name = split[split.length - 1];
        } else {
            name = observer.getAbsoluteFilePath();
        }
        // The key must have a second slash-separated segment, which is used as the topic id;
        // a/123/f gives 123.
        String id = observer.getKey().split("/")[1];
        mapData.put("id", observer.getId());
        mapData.put("checked", checked);
        mapData.put("fileName", observer.getAbsoluteFilePath());
        mapData.put("progress", transferredPercent);
        mapData.put("bytes", S3TransferHelper.formatSize(observer.getBytesTransferred()) + "/" + S3TransferHelper.formatSize(observer.getBytesTotal()));
        mapData.put("state", observer.getState());
        mapData.put("percentage", transferredPercent + "%");

        if (split.length > 0) {
            builder.setContentTitle(split[split.length - 1]);
        } else {
            builder.setContentTitle(observer.getAbsoluteFilePath());
        }

        if (!TransferState.IN_PROGRESS.equals(observer.getState())) {
            if (observer.getState().equals(TransferState.FAILED)) {
                builder.setContentText(context.getString(R.string.trying_again));
            } else {
                builder.setContentText(observer.getState() + "");
            }
        } else {
            builder.setContentText(transferredPercent + "%");
        }

        // Exactly 100 percent counts as done even if the state is not yet COMPLETED.
        if (TransferState.COMPLETED.equals(observer.getState()) || transferredPercent == 100) {
            // on download complete
            builder.setContentText(context.getText(R.string.download_complete)).setProgress(0, 0, false);
            builder.setOngoing(false);
            notificationManager.notify(observer.getId(), builder.build());
            Intent msgIntent = new Intent("content_downloaded");
            // Restricts the broadcast to this app's own receivers.
            msgIntent.setPackage(context.getPackageName());
            msgIntent.putExtra("name", name);
            msgIntent.putExtra("topic_id", id);
            msgIntent.putExtra("key", observer.getKey());
            context.sendBroadcast(msgIntent);
            observer.cleanTransferListener();
            dataSource.updateTopic(2, id, name);
            int deleted = dataSource.deleteFiletoDownloadFromTable(observer.getKey());
            // The next queued file starts only when exactly one queue row was removed. Status "0"
            // starts it and marks it "1"; status "1" resumes it.
            if (deleted == 1) {
                int filesPendingForDownload = dataSource.getRowCount("FilesToDownload");
                if (filesPendingForDownload > 0) {
                    FilesToDownload fileToDownload = dataSource.getFirstFileToDownload();
                    if (fileToDownload.getStatus().equalsIgnoreCase("0")) {
                        Intent mIntent = new Intent(context, ContentDownloadService.class);
                        Helpers.putDownloadPaths(fileToDownload, mIntent, "serverPath", "path");
                        context.startService(mIntent);
                        dataSource.updateFileToDownloadStatus(fileToDownload.getServerPath(), "1");

                    } else if (fileToDownload.getStatus().equalsIgnoreCase("1")) {

                        Intent mIntent = new Intent(context, ContentDownloadService.class);
                        Helpers.putDownloadPaths(fileToDownload, mIntent, "serverPath", "path");
                        mIntent.putExtra("resume", true);
                        context.startService(mIntent);

                    }
                    scheduleAlarm(context);
                }
            }

        } else {
            builder.setProgress(100, transferredPercent, false);
            builder.setOngoing(false);
            Notification notify = builder.build();
            notify.priority = Notification.PRIORITY_HIGH;
            notificationManager.notify(observer.getId(), notify);
            // A failed transfer is announced, resumed at once and backed by the repeating alarm.
            if (TransferState.FAILED.equals(observer.getState())) {

                Intent msgIntent = new Intent("content_failed");
                msgIntent.setPackage(context.getPackageName());
                msgIntent.putExtra("name", name);
                msgIntent.putExtra("topic_id", id);
                msgIntent.putExtra("key", observer.getKey());
                context.sendBroadcast(msgIntent);
                transferUtility.resume(observer.getId());
                scheduleAlarm(context);

            }
        }

    }

    public TransferUtility getTransferUtility(Context fragmentActivity) {


        // Created once with the application context so it holds no activity; later calls reuse it.
        if (transferUtility == null) {
            transferUtility =
                    new TransferUtility(getS3Client(fragmentActivity.getApplicationContext()),
                            fragmentActivity.getApplicationContext());
        }
        notificationManager = (NotificationManager)
                fragmentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        dataSource = AppHelpers.createDataSource(fragmentActivity);
        // Android O and later need a channel. Creating one again with the same ID does not add a
        // duplicate.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "101";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "BEATROUTE",
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(fragmentActivity,
                    NOTIFICATION_CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(fragmentActivity);
        }
        builder.setContentTitle(fragmentActivity.getString(R.string.download_in_progress))
                .setContentText("")
                .setSmallIcon(R.mipmap.ic_launcher);
        return transferUtility;
    }
}
