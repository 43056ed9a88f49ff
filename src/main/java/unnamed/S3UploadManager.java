package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.gz.vitalwires.R;
import com.gz.vitalwires.docUploads.ProgressUpdateWorker;
import com.gz.vitalwires.model.Response.FilesToUpload;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.util.Map;
import java.util.Set;

/**
 * All state is static and shared. getTransferUtility sets dataSource, notificationManager and
 * notificationBuilder, so it must run before updateProgress, which dereferences them.
 */
public class S3UploadManager {
    private static AmazonS3Client s3Client;
    private static SQLiteDataSource dataSource;
    private static TransferUtility transferUtility;
    private static NotificationCompat.Builder notificationBuilder;
    private static NotificationManager notificationManager;

    /**
     * Only String, Integer and Boolean extras reach the worker; extras of any other type are
     * dropped without notice.
     */
    private static void enqueueProgressWorker(Context context, Intent intent) {
        Data.Builder inputDataBuilder = new Data.Builder();

        Bundle extras = intent.getExtras();
        if (extras != null) {
            Set<String> keySet = extras.keySet();
            for (String key : keySet) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    inputDataBuilder.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    inputDataBuilder.putInt(key, (Integer) value);
                } else if (value instanceof Boolean) {
                    inputDataBuilder.putBoolean(key, (Boolean) value);
                }
            }
        }

        Data inputData = inputDataBuilder.build();

        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(ProgressUpdateWorker.class)
                .setInputData(inputData)
                .build();

        WorkManager.getInstance(context).enqueue(workRequest);
    }

    public static void updateProgress(Map<String, Object> map, TransferObserver transferObserver, boolean checked, Context context) {

        // Example: 512 of 2048 bytes gives 25. A zero total gives NaN (cast to 0) when nothing has
        // moved, or Infinity (cast to Integer.MAX_VALUE) otherwise.
        int percentage = (int) (((transferObserver).getBytesTransferred() * 100.0)
                / (transferObserver).getBytesTotal());
        // Overshoot is capped at 99, not 100, so it never triggers the completion branch below.
        if (percentage > 100) {
            percentage = 99;
        }

        // String.split drops trailing empty strings, so a path of only slashes yields an empty
        // array, which is handled below.
        String[] parts = ((transferObserver).getAbsoluteFilePath()).split("/");
        map.put("id", (transferObserver).getId());
        map.put("checked", checked);
        map.put("fileName", (transferObserver).getAbsoluteFilePath());
        map.put("progress", percentage);
        map.put("bytes", formatBytes((transferObserver).getBytesTransferred()) + "/" + formatBytes((transferObserver).getBytesTotal()));
        map.put("state", (transferObserver).getState());
        map.put("percentage", percentage + "%");

        // Check if the array has elements before accessing index 0
        if (parts.length > 0) {
            notificationBuilder.setContentTitle(parts[parts.length - 1]); // display the file name
        } else {
            // Handle the case when the array is empty
            notificationBuilder.setContentTitle((transferObserver).getAbsoluteFilePath());
        }
        // FAILED shows a retry message; other states that are not in progress show the state name.
        if (!TransferState.IN_PROGRESS.equals((transferObserver).getState())) {
            if ((transferObserver).getState().equals(TransferState.FAILED)) {
                notificationBuilder.setContentText("Trying again...");
            } else {
                notificationBuilder.setContentText("" + (transferObserver).getState());
            }
        } else {
            notificationBuilder.setContentText(percentage + "%");
        }
        // Completion clears the listener, deletes the queued row, then starts the next file.
        // resCode 1 means exactly one row was deleted.
        if (TransferState.COMPLETED.equals((transferObserver).getState()) || percentage == 100) {
            notificationBuilder.setContentText("Upload complete").setProgress(0, 0, false);
            notificationBuilder.setOngoing(false);
            notificationManager.notify((transferObserver).getId(), notificationBuilder.build());
            (transferObserver).cleanTransferListener();
            dataSource.removeIfVideoFile((transferObserver).getKey());
            int resCode = dataSource.deleteFiletoUploadFromTable((transferObserver).getKey());
            if (resCode == 1 && dataSource.getRowCount("FilesToUpload") > 0) {
                FilesToUpload filesToUpload = loadFirstFileToUpload(context);
                // Status "0" starts a fresh upload, "1" resumes one; any other status leaves the
                // queue idle.
                if (filesToUpload.getStatus().equalsIgnoreCase("0")) {
                    startUpload(context, filesToUpload);
                } else if (filesToUpload.getStatus().equalsIgnoreCase("1")) {
                    resumeUpload(context, filesToUpload);
                }

            }


        } else {
            notificationBuilder.setProgress(100, percentage, false);
            notificationBuilder.setOngoing(false);
            notificationManager.notify((transferObserver).getId(), notificationBuilder.build());
            if (TransferState.FAILED.equals((transferObserver).getState())) {
                loadFirstFileToUpload(context);
                // The failed transfer is resumed under its existing id.
                transferUtility.resume((transferObserver).getId());
            }
        }
    }

    /**
     * Divides at least once, so output is never in bytes. Example: 300 gives "0.29 KB"; 1048576
     * passes 1024 KB and gives "1.00 MB". Values of 512 TB and above return "". Uses the default
     * locale's decimal separator.
     */
    public static String formatBytes(long bytes) {
        final String[] units = new String[]{"KB", "MB", "GB", "TB"};
        double value = bytes;
        for (int i = 0; i < units.length; i++) {
            value /= 1024;
            if (value < 512) {
                return String.format("%.2f", value) + " " + units[i];
            }
        }

        return "";
    }

    /**
     * The Intent only carries extras, which enqueueProgressWorker copies into worker input. The
     * "resume" flag is the only difference from startUpload.
     */
    public static void resumeUpload(Context context, FilesToUpload nextfiles) {
        Intent uploadIntent = new Intent(context, ProgressUpdateWorker.class);
        uploadIntent.putExtra("resume", true);
        uploadIntent.putExtra("serverPath", nextfiles.getServerPath());
        uploadIntent.putExtra("path", nextfiles.getPath());
        uploadIntent.putExtra("fromScreen", nextfiles.getFromClass());
        enqueueProgressWorker(context, uploadIntent);
    }

    public static void startUpload(Context context, FilesToUpload nextfiles) {
        Intent uploadIntent = new Intent(context, ProgressUpdateWorker.class);
        uploadIntent.putExtra("serverPath", nextfiles.getServerPath());
        uploadIntent.putExtra("path", nextfiles.getPath());
        uploadIntent.putExtra("fromScreen", nextfiles.getFromClass());
        enqueueProgressWorker(context, uploadIntent);
    }

    public static FilesToUpload loadFirstFileToUpload(Context context) {
        dataSource = AppHelpers.createDataSource(context);
        return dataSource.getFirstFileToUpload();
    }

    /**
     * The client is built once from stored session credentials, with empty strings when absent,
     * and the stored bucket region.
     * Later credential changes are not seen while it stays cached.
     */
    public static TransferUtility getTransferUtility(Context context) {

        if (transferUtility == null) {
            Context applicationContext = context.getApplicationContext();

            if (s3Client == null) {
                final DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(applicationContext.getApplicationContext(), "PreferencesBeatRoute");
                String accessKeyId = dataStoreManager.getString(PreferenceKeys.accessKeyIdKey, "");
                String secretAccessKey = dataStoreManager.getString(PreferenceKeys.secretAccessKeyKey, "");
                String sessionToken = dataStoreManager.getString(PreferenceKeys.sessionTokenKey, "");
                BasicSessionCredentials credentials = new BasicSessionCredentials(accessKeyId, secretAccessKey, sessionToken);
                s3Client = new AmazonS3Client(credentials);
                // The bucket's stored region, when it names a known one; else the SDK default.
                Region region = Region.getRegion(dataStoreManager.getString(PreferenceKeys.s3RegionKey, ""));
                if (region != null) s3Client.setRegion(region);
            }
            transferUtility = new TransferUtility(s3Client,
                    context.getApplicationContext());
        }

        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        // The flag defaults to true, so the first call cancels every upload once, then stores
        // false.
        boolean fileUpload = dataStoreManager.getBoolean(PreferenceKeys.fileUploadKey, true);
        // check if it is the first launch of the app
        if (fileUpload) {
            // cancel all the uploads if it is the first launch
            transferUtility.cancelAllWithType(TransferType.UPLOAD);
            dataStoreManager.putValue(PreferenceKeys.fileUploadKey, false);
        }
        // Runs on every call, replacing the shared data source, manager and builder.
        dataSource = AppHelpers.createDataSource(context);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and above need a channel before posting. Repeated calls with the same id do
            // not add a second channel.
            String CHANNEL_ID = "101";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "NORTHWIND",
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder = new NotificationCompat.Builder(context,
                    CHANNEL_ID)
            ;
        } else {
            notificationBuilder = new NotificationCompat.Builder(context);
        }
        // A fresh builder resets any title or text set earlier by updateProgress.
        notificationBuilder.setContentTitle("Upload in progress")
                .setContentText("")
                .setSmallIcon(R.mipmap.ic_launcher);
        return transferUtility;
    }

}
