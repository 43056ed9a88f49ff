/*
 * Starts, resumes and tracks S3 uploads of local documents as queued background work. Each intent
 * goes through onHandleWork, which first checks the FilesToUpload table. If no rows are queued, it
 * stops TransferService and cancels the resume alarm; if rows remain, it starts TransferService in
 * the foreground. It then uploads the intent's path or resumes unfinished upload transfers. Every
 * started or resumed transfer gets an UploadProgressListener, whose callbacks call
 * refreshProgress. That static method reads the observers, progressMaps and currentIndex fields
 * rebuilt at the end of onHandleWork, and both hold the ProgressUpdateService class lock, so a
 * refresh does not run while that block rebuilds them.
 */
package com.gz.vitalwires.docUploads;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.FixedJobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.gz.vitalwires.R;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import unnamed.BucketConfig;
import unnamed.PreferenceKeys;
import unnamed.S3UploadManager;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProgressUpdateService extends androidx.core.app.FixedJobIntentService {
    /**
     * Fetched again from S3UploadManager for every intent, then used to start uploads, resume
     * transfers by id and list all upload transfers.
     */
    private TransferUtility transferUtility;
    /**
     * Local path and object key taken from the intent's path and serverPath extras; both are
     * cleared before each intent is read.
     */
    String serverPath;
    String filePath;
    /**
     * Upload transfers known to the {@link TransferUtility}.
     */
    private List<TransferObserver> transfers;
    /**
     * Transfers that are waiting or in progress and have a listener attached.
     */
    private List<TransferObserver> observers;

    /**
     * One progress map per upload transfer.
     */
    private ArrayList<HashMap<String, Object>> progressMaps;
    /**
     * Read from the fromScreen extra and reset to 0 for each intent; uploadFile uses it to pick
     * the bucket.
     */
    private int fromScreen=0;
    /**
     * Index of the observer shown as visible in refreshProgress; onHandleWork sets it to -1 after
     * rebuilding the lists.
     */
    private int currentIndex;

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Attached to every transfer this service starts or resumes. The id and state are only logged,
     * because refreshProgress walks all tracked observers rather than the one that fired.
     */
    private class UploadProgressListener implements TransferListener {
        // Refreshes the progress on every transfer event.
        @Override
        public void onError(int id, Exception e) {
            Log.e("UploadActivity", "Error during upload: " + id, e);
            refreshProgress(ProgressUpdateService.this);
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
            Log.d("UploadActivity", String.format("onProgressChanged: %d, total: %d, current: %d", id, total, current));
            refreshProgress(ProgressUpdateService.this);
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
            Log.d("UploadActivity", "onStateChanged: " + id + ", " + newState);
            refreshProgress(ProgressUpdateService.this);
        }
    }

    /**
     * Static and synchronized on the class, so it shares its lock with the rebuild block at the
     * end of onHandleWork. Observer i is paired with progressMaps entry i, so both lists are read
     * by the same index. Any exception raised while updating is caught and printed, so the
     * listener callback that called it does not throw.
     */
    static synchronized void refreshProgress(ProgressUpdateService progressUpdateService) {
        try {
            for (int i = 0; i < progressUpdateService.observers.size(); i++) {
                final TransferObserver observer = progressUpdateService.observers.get(i);
                // With currentIndex at -1, i starts at 0 and never equals it, so isVisible is
                // false for each entry.
                boolean isVisible = (i == progressUpdateService.currentIndex);
                S3UploadManager.updateProgress(progressUpdateService.progressMaps.get(i), observer, isVisible, progressUpdateService);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String msg = e.getMessage();
        }
    }

    private void uploadFile(String filePath, String serverPath) {
        // A null path starts no upload and attaches no listener, as with a resume intent that
        // carries no path extra.
        if (filePath == null) {
            return;
        }
        String path = filePath.contains("file://") ? filePath.replace("file://", "") : filePath;
        final File file = new File(path);
        // Initiate the upload
        DataStoreManager preferenceStore = DataStoreManager.Companion.getInstance(ProgressUpdateService.this, "PreferencesBeatRoute");
        // Read on every call, though only the fromScreen 1 branch uses it; an unset key gives the
        // empty default.
        String userId = preferenceStore.getString(PreferenceKeys.s3BucketKey, "").toString();
        TransferObserver transferObserver;
        // fromScreen 1 uploads to the bucket stored under s3BucketKey in preferences; any other
        // value uses BucketConfig.bucketName.
        if (fromScreen == 1) {
            transferObserver = transferUtility.upload(userId, serverPath, file);
        } else {
            transferObserver = transferUtility.upload(BucketConfig.bucketName, serverPath, file);
        }
        // Progress for this upload reaches refreshProgress only through this listener.
        transferObserver.setTransferListener(new UploadProgressListener());
    }

    /**
     * Scans the services reported by ActivityManager and returns true on the first whose class
     * name equals the fully qualified name of serviceClass. onHandleWork uses it to decide whether
     * TransferService must be stopped or started.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    /**
     * Opened on each intent from a new MySQLiteHelper; its FilesToUpload row count decides whether
     * uploads are torn down or TransferService is started.
     */
    SQLiteDataSource dataSource;
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (intent == null) {
            return;
        }
        // Used only by the first builder; on Android O and later that builder is replaced by one
        // on channel 102.
        String CHANNEL_ID = "101";
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(this));

        int rowCount = dataSource.getRowCount("FilesToUpload");
        if (rowCount==0){
            // When a path is supplied and TransferService is still running with an empty table,
            // the file at that path is deleted. The method then returns before any upload or
            // resume is attempted. If TransferService is not running, control falls through to the
            // upload code below.
            if (intent.getExtras().containsKey("path")) {
                String filePath=intent.getStringExtra("path");
                if (isServiceRunning(TransferService.class)) {
                    // The count is read again, so a row added since the first check keeps the
                    // service running.
                    if (dataSource.getRowCount("FilesToUpload") == 0) {
                        Intent myService = new Intent(this, TransferService.class);
                        stopService(myService);
                        File file=new File(filePath);
                        Log.e("checkpoint file",file.exists()+" before");
                        if (file.exists()){
                            file.delete();
                        }
                        Log.e("checkpoint file",file.exists()+" after");
                        Intent serviceIntent = new Intent(this, ResumeDocUploadBroadcast.class);
                        serviceIntent.putExtra("resume", true);
                        // Cancelling needs a PendingIntent that matches the scheduled one: the
                        // same request code 1234 and an intent for ResumeDocUploadBroadcast.
                        // Android compares intents without their extras, so the resume extra does
                        // not affect the match.
                        PendingIntent strAlarmIntent = PendingIntent.getBroadcast(this, 1234,
                                serviceIntent,  PendingIntent.FLAG_IMMUTABLE);
                        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        alarmManager.cancel(strAlarmIntent);
                        return;
                    }
                }
            }else {
                // Without a path, the same teardown runs but no file is deleted and there is no
                // early return, so the resume handling below still runs.
                if (isServiceRunning(TransferService.class)) {
                    if (dataSource.getRowCount("FilesToUpload") == 0) {
                        Intent myService = new Intent(this, TransferService.class);
                        stopService(myService);
                        Intent serviceIntent = new Intent(this, ResumeDocUploadBroadcast.class);
                        serviceIntent.putExtra("resume", true);
                        PendingIntent strAlarmIntent = PendingIntent.getBroadcast(this, 1234,
                                serviceIntent, PendingIntent.FLAG_IMMUTABLE);
                        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        alarmManager.cancel(strAlarmIntent);
                    }
                }
            }
        }else {
            // Rows are still queued; TransferService is started only when it isn't already
            // running, so a second intent does not start it again.
            if (!isServiceRunning(TransferService.class)){
                Notification notification = null;
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,CHANNEL_ID);
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Notification channels exist from Android O on. Channel 102 is created there, and
                // creating an existing channel again is allowed. The builder is then rebuilt on
                // that channel, replacing the one made with CHANNEL_ID.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String name = "BEATROUTEFOREGROUND";
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel mChannel = new NotificationChannel("102", name, importance);
                    mNotificationManager.createNotificationChannel(mChannel);
                    mBuilder = new NotificationCompat.Builder(this,"102");
                }else {
                    mBuilder = new NotificationCompat.Builder(this);
                }
                notification = mBuilder.setContentTitle("BeatRoute")
                        .setContentText("Uploading Documents...")
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .build();
                Intent serviceIntent2 = new Intent(getApplicationContext(), TransferService.class);
                serviceIntent2.putExtra("notification", notification);
                // Matching options from TransferService notification supplied here will ensure updates are received
                // in onStateChanged and onProgressChanged of TransferListner if one was created earlier. If this is
                // not done the original notification will be forsaken.
                serviceIntent2.putExtra("ongoing-notification-id", 1);
                serviceIntent2.putExtra("remove-notification", 2);
                // startForegroundService lets the service be started from the background on
                // Android O and later.
                ContextCompat.startForegroundService(getApplicationContext(), serviceIntent2);
            }
        }
        // progressMaps is rebuilt for every intent. filePath, serverPath and fromScreen are reset,
        // so an intent without them does not reuse an earlier intent's values.
        transferUtility = S3UploadManager.getTransferUtility(this);
        progressMaps = new ArrayList<>();
        filePath = null;
        serverPath = null;
        fromScreen = 0;

        // getExtras() is read here without a null check, so each intent must carry at least one
        // extra.
        if (intent.getExtras().containsKey("path")) {
            filePath=intent.getStringExtra("path");
            serverPath=intent.getStringExtra("serverPath");
        }
        boolean resume = false;
        if (intent.getExtras().containsKey("resume")) {
            resume = intent.getBooleanExtra("resume", false);
        }
        if (intent.getExtras().containsKey("fromScreen")) {
            fromScreen=intent.getIntExtra("fromScreen",0);
        }
        // A fresh upload happens only for non-resume intents with a path; a resume intent uploads
        // its path only when the utility holds no upload transfers.
        if (filePath != null && !resume) {
            uploadFile(filePath, serverPath);
        }
        if (resume) {
            List<TransferObserver> allTransfers1 = transferUtility.getTransfersWithType(TransferType.UPLOAD);
            // No upload transfers are recorded, so there is nothing to resume. The alarm is
            // cancelled if the table is empty, and uploadFile is tried with the intent's path,
            // returning at once when there is none.
            if (allTransfers1.size() == 0) {
                if (dataSource.getRowCount("FilesToUpload") == 0) {
                    Intent serviceIntent = new Intent(this, ResumeDocUploadBroadcast.class);
                    serviceIntent.putExtra("resume", true);
                    PendingIntent strAlarmIntent = PendingIntent.getBroadcast(this, 1234,
                            serviceIntent, PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(strAlarmIntent);
                }
                uploadFile(filePath, serverPath);
            } else {
                transfers = new ArrayList<>();

                // Keeps every upload transfer not yet COMPLETED; completed ones are left out of
                // all the resume steps below.
                for (int i = 0; i < allTransfers1.size(); i++) {
                    TransferObserver observer = allTransfers1.get(i);
                    if (!TransferState.COMPLETED.equals(observer.getState())) {
                        transfers.add(observer);
                    } else {
                        boolean BRN = TransferState.COMPLETED.equals(observer.getState());
                    }

                }
                TransferObserver observer = null;
                TransferObserver observer1 = null;

                // First pass: every FAILED transfer is resumed and gets a listener, whether or not
                // TransferService is running. observer keeps the last resumed transfer across both
                // passes.
                for (int j = 0; j < transfers.size(); j++) {
                    observer1 = transfers.get(j);
                    if (TransferState.FAILED.equals(observer1.getState())) {
                        observer = transferUtility.resume(observer1.getId());
                        observer.setTransferListener(new UploadProgressListener());
                    }
                }
                // Second pass, only when TransferService is not running: transfers that are
                // waiting, paused, cancelled or in progress are resumed. FAILED ones are resumed
                // again, each with an empty progress map added.
                if (!isServiceRunning(TransferService.class)){
                    for (int i = 0; i < transfers.size(); i++) {
                        TransferObserver current = transfers.get(i);
                        if (TransferState.WAITING.equals(current.getState())
                                || TransferState.WAITING_FOR_NETWORK.equals(current.getState())
                                || TransferState.PAUSED.equals(current.getState())
                                || TransferState.CANCELED.equals(current.getState())
                                || TransferState.IN_PROGRESS.equals(current.getState())) {
                            observer = transferUtility.resume(current.getId());
                            observer.setTransferListener(new UploadProgressListener());
                        } else if (TransferState.FAILED.equals(current.getState())) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            progressMaps.add(map);
                            // Resumes this failed transfer
                            observer = transferUtility.resume(current.getId());
                            observer.setTransferListener(new UploadProgressListener());
                        }
                    }

                    // observer is still null only when neither pass resumed a transfer, e.g. when
                    // every remaining transfer is in a state neither pass lists, such as
                    // PENDING_PAUSE. The alarm is then cancelled if the table has no rows.
                    if (observer == null) {
                        if (dataSource.getRowCount("FilesToUpload") == 0) {
                            Intent serviceIntent = new Intent(this, ResumeDocUploadBroadcast.class);
                            serviceIntent.putExtra("resume", true);
                            PendingIntent strAlarmIntent = PendingIntent.getBroadcast(this, 1234,
                                    serviceIntent, PendingIntent.FLAG_IMMUTABLE);
                            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                            alarmManager.cancel(strAlarmIntent);
                        }
                    }
                }
            }
        }
        // Same lock as refreshProgress. The lists are rebuilt from the utility's current upload
        // transfers: progressMaps gets one empty map per transfer, while observers gets only those
        // waiting, waiting for network or in progress. E.g. transfers [COMPLETED, IN_PROGRESS]
        // give two maps but one observer, which refreshProgress pairs with the first map.
        synchronized (ProgressUpdateService.class) {
            progressMaps.clear();
            transfers = transferUtility.getTransfersWithType(TransferType.UPLOAD);
            if (observers == null) {
                observers = new ArrayList<>();
            } else {
                observers.clear();
            }
            currentIndex = -1;
            for (final TransferObserver observer : transfers) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                progressMaps.add(map);
                if (TransferState.WAITING.equals(observer.getState()) ||
                        TransferState.WAITING_FOR_NETWORK.equals(observer.getState()) ||
                        TransferState.IN_PROGRESS.equals(observer.getState())) {
                    // Attach a listener to get state updates
                    observer.setTransferListener(new UploadProgressListener());
                    observers.add(observer);
                }
            }
        }
    }
}
