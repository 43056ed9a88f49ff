package com.gz.vitalwires.docUploads;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.FilesToUpload;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.AppHelpers;
import unnamed.AppUtils;
import unnamed.BucketConfig;
import unnamed.PreferenceKeys;
import unnamed.S3UploadManager;

/**
 * Runs uploads as a foreground data-sync worker. It starts or stops TransferService to match the
 * FilesToUpload queue, then starts or resumes uploads.
 */
public class ProgressUpdateWorker extends Worker {

    private SQLiteDataSource dataSource;
    private TransferUtility transferUtility;
    private List<TransferObserver> uploadTransfers;
    private int fromScreen;
    private ArrayList<java.util.HashMap<String, Object>> observerInfoMaps;
    private int activeIndex;
    private List<TransferObserver> activeObservers;

    public ProgressUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Same pairing as downloads. observerInfoMaps has one map per upload transfer, and
     * activeObservers is a subset of them, so each observer's map is found by its index in uploadTransfers.
     */
    static void notifyProgress(ProgressUpdateWorker progressUpdateWorker) {
        synchronized (progressUpdateWorker) {
        try {
            for (int c= 0 ; c<progressUpdateWorker.activeObservers.size();c++){
                final TransferObserver observer= progressUpdateWorker.activeObservers.get(c);
                final int index = progressUpdateWorker.uploadTransfers.indexOf(observer);
                S3UploadManager.updateProgress(progressUpdateWorker.observerInfoMaps.get(index),observer,index==progressUpdateWorker.activeIndex,progressUpdateWorker.getApplicationContext());
            }
        }catch (Exception toUpdate) {
            toUpdate.printStackTrace();
        }
        }
    }

    private void startUpload(String filePath, String serverPath) {
        if (filePath == null) {
            return;
        }

        writeDebugLog("filepath 159- "+AppUtils.formatDate(System.currentTimeMillis(),"dd-MM-yyyy hh:mm:ss")+filePath+" "+serverPath);
        if(filePath.contains("file://")){
            filePath = filePath.replace("file://", "");
        }
        File filerRef = new File(filePath);

        DataStoreManager ds = DataStoreManager.Companion.getInstance(getApplicationContext(), "PreferencesBeatRoute");
        String bucketName = ds.getString(PreferenceKeys.s3BucketKey, "").toString();
        if (bucketName.isEmpty()) {
            bucketName = "";
        }

        TransferObserver uploadObserver=null;
        try {
            // Only fromScreen 1 uploads to the bucket from preferences. Any other value, including
            // the default 0, uses BucketConfig.bucketName.
            if (fromScreen == 1) {
                uploadObserver = transferUtility.upload(bucketName, serverPath, filerRef);
            } else {
                uploadObserver = transferUtility.upload(BucketConfig.bucketName, serverPath, filerRef);
            }
        }catch (Exception e){
            e.printStackTrace();
            writeDebugLog("filepath 180- "+AppUtils.formatDate(System.currentTimeMillis(),"dd-MM-yyyy hh:mm:ss")+e+" "+filePath+" "+serverPath);
            dataSource.updateFileUploadPosition(serverPath);
            if (dataSource.getRowCount("FilesToUpload") > 0) {
                dataSource =AppHelpers.createDataSource(getApplicationContext());
                FilesToUpload filesToUpload = dataSource.getFirstFileToUpload();
                if(filesToUpload.getStatus().equalsIgnoreCase("0")){
                    S3UploadManager.startUpload(getApplicationContext(),filesToUpload);
                }else if(filesToUpload.getStatus().equalsIgnoreCase("1")){
                    S3UploadManager.resumeUpload(getApplicationContext(),filesToUpload);
                }

                Intent i = new Intent(getApplicationContext(), ResumeDocUploadBroadcast.class);
                i.putExtra("resume",true);
                i.putExtra("fromScreen",filesToUpload.getFromClass());
                final int JOB_ID = 1234;
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), JOB_ID, i, PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                // Type 3 is ELAPSED_REALTIME with a trigger of 60,000 ms after boot, so it fires
                // at once and then every 120 s. Request code 1234 matches the cancels later in
                // this class.
                alarmManager.setRepeating(3, 1 * 60 * 1000, 2 * 60 * 1000, pendingIntent);
            }
            // No listener is attached on this path, because no observer was created.
            return;
        }
        // Attach a listener to get state updates
        uploadObserver.setTransferListener(new UploadListener());
    }

    /**
     * True if the named service class appears among the running services reported to this app.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends to a file in the public Documents directory, and only while external storage is
     * mounted. Each message is followed by two line breaks, '\n' and then newLine(). I/O errors
     * are printed, not thrown.
     */
    public void writeDebugLog(String debugMessage){
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File file;
            String filepath=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
            file = new File(filepath+"/progress_update_service_11th_Oct.txt");
            if (!file.exists())
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            BufferedWriter bWriter;
            try {
                bWriter = new BufferedWriter(new FileWriter(file, true));
                bWriter.append(debugMessage);
                bWriter.append('\n');
                bWriter.newLine();
                bWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Order matters: go foreground first, align TransferService with the queue, start or resume
     * uploads, then rebuild the observer lists. Always returns success.
     */
    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        dataSource= AppHelpers.createDataSource(context);
        transferUtility = S3UploadManager.getTransferUtility(context);
        observerInfoMaps= new ArrayList<java.util.HashMap<String, Object>>();
        String filePath = getInputData().getString("path");
        String serverPath = getInputData().getString("serverPath");
        boolean resume=getInputData().getBoolean("resume",false);
        fromScreen = getInputData().getInt("fromScreen", 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String channelId = "UPLOAD_CHANNEL_ID";
            NotificationChannel channel = new NotificationChannel(channelId, "Transfer Service Channel", NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = getApplicationContext().getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "UPLOAD_CHANNEL_ID")
                .setContentTitle(getApplicationContext().getString(R.string.title))
                .setContentText(getApplicationContext().getString(R.string.uploading_documents))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_LOW);

        ForegroundInfo foregroundInfo;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Taking the millisecond clock modulo Integer.MAX_VALUE keeps the notification id a
            // non-negative int. From Q on, the foreground type is passed as data sync.
            foregroundInfo = new ForegroundInfo((int) (System.currentTimeMillis() % Integer.MAX_VALUE), builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);

        } else {
            foregroundInfo = new ForegroundInfo((int) (System.currentTimeMillis() % Integer.MAX_VALUE), builder.build());

        }
        setForegroundAsync(foregroundInfo);

        boolean upload=false;
        boolean fileRemoved = false;
        // With rows still queued, TransferService is started in the foreground if it is not
        // running. These extras are read by TransferService for its notification ids and the
        // notification itself.
        if(dataSource.getRowCount("FilesToUpload") != 0){

            if(!isServiceRunning(TransferService.class)) {
                new NotificationCompat.Builder(getApplicationContext(), "101");
                NotificationCompat.Builder builder1;
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(new NotificationChannel("102", "BEATROUTEFOREGROUND", NotificationManager.IMPORTANCE_HIGH));
                    builder1 = new NotificationCompat.Builder(getApplicationContext(), "102");
                } else {
                    builder1 = new NotificationCompat.Builder(getApplicationContext());
                }
                Notification notification = builder1.setContentTitle(getApplicationContext().getString(R.string.title))
                        .setContentText(getApplicationContext().getString(R.string.uploading_documents)).setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setSmallIcon(R.mipmap.ic_launcher).build();

                Intent transferService = new Intent(getApplicationContext(), TransferService.class);
                transferService.putExtra("notification", notification);
                transferService.putExtra("ongoing-notification-id", 1);
                transferService.putExtra("remove-notification", 2);

                ContextCompat.startForegroundService(getApplicationContext(), transferService);
            }
        }
        else if(filePath != null && !filePath.isEmpty()) {
            if (isServiceRunning(TransferService.class) && dataSource.getRowCount("FilesToUpload") == 0) {
                Intent transferService = new Intent(getApplicationContext(), TransferService.class);

                getApplicationContext().stopService(transferService);
                File file = new File(filePath);
                Log.e("checkpoint file", file.exists() + " before");

                if (file.exists())
                    fileRemoved = file.delete();
                Log.e("checkpoint file", file.exists() + " after");

                Intent i = new Intent(getApplicationContext(), ResumeDocUploadBroadcast.class);
                i.putExtra("resume", true);
                final int JOB_ID = 1234;
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), JOB_ID, i, PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);
            }
        } else if (isServiceRunning(TransferService.class) && dataSource.getRowCount("FilesToUpload") == 0) {
            Intent transferService = new Intent(getApplicationContext(), TransferService.class);
            getApplicationContext().stopService(transferService);
            Intent i = new Intent(getApplicationContext(), ResumeDocUploadBroadcast.class);
            i.putExtra("resume", true);
            final int JOB_ID = 1234;
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), JOB_ID, i, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }

        // A path starts a new upload unless this run is a resume.
        if(filePath != null && !resume && !fileRemoved) {
            startUpload(filePath, serverPath);
        }

        if(resume){
            List<TransferObserver> observers = transferUtility.getTransfersWithType(TransferType.UPLOAD);

            // No recorded uploads. The alarm is cancelled only if the queue is also empty. upload
            // stays false, so line 612 tries filePath, which returns early when it is null.
            if(observers.size() == 0){
                if (dataSource.getRowCount("FilesToUpload") == 0) {
                    Intent i = new Intent(getApplicationContext(), ResumeDocUploadBroadcast.class);
                    i.putExtra("resume", true);
                    final int JOB_ID = 1234;
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), JOB_ID, i, PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(pendingIntent);
                }
            }else {
                this.uploadTransfers = new ArrayList<TransferObserver>();
                TransferObserver observer=null;
                for (int i=0; i<observers.size(); i++) {
                    observer=observers.get(i);
                    // Unlike downloads, only COMPLETED uploads are skipped, so CANCELED uploads
                    // are kept and resumed below.
                    if(!TransferState.COMPLETED.equals(observer.getState()))
                    {
                        uploadTransfers.add(observer);
                    }else {
                        TransferState.COMPLETED.equals(observer.getState());
                    }
                }
                observer = null;
                TransferObserver observer1 = null;
                // Every FAILED upload is resumed. Afterwards observer1 is the last transfer in the
                // list.
                for(int k=0; k<uploadTransfers.size();k++) {
                    observer1 = uploadTransfers.get(k);
                    if (TransferState.FAILED.equals(observer1.getState())) {
                        observer = transferUtility.resume(observer1.getId());
                        observer.setTransferListener(new UploadListener());
                    }
                }

                // Waiting, paused, cancelled and in-progress uploads are resumed only when
                // TransferService is not running.
                if(!isServiceRunning(TransferService.class)) {
                    for (int k = 0; k < uploadTransfers.size(); k++) {
                        TransferObserver transfer = uploadTransfers.get(k);
                        if (TransferState.WAITING.equals(transfer.getState()) || TransferState.WAITING_FOR_NETWORK.equals(transfer.getState())
                                || TransferState.PAUSED.equals(transfer.getState()) || TransferState.CANCELED.equals(transfer.getState())
                                || TransferState.IN_PROGRESS.equals(transfer.getState())) {
                            observer = transferUtility.resume(transfer.getId());
                            observer.setTransferListener(new UploadListener());
                        } else if (TransferState.FAILED.equals(transfer.getState())) {
                            java.util.HashMap<String, Object> map = new java.util.HashMap<>();
                            observerInfoMaps.add(map);
                            // Already resumed, with a listener, in the failed-transfer pass
                            observer = transfer;
                        }
                    }
                    // Nothing was resumed. If the queue is also empty, the repeating resume
                    // broadcast (request code 1234) is cancelled.
                    if (observer == null) {
                        if (dataSource.getRowCount("FilesToUpload") == 0) {
                            Intent i = new Intent(getApplicationContext(), ResumeDocUploadBroadcast.class);
                            i.putExtra("resume", true);
                            final int JOB_ID = 1234;
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), JOB_ID, i, PendingIntent.FLAG_IMMUTABLE);
                            AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                            alarmManager.cancel(pendingIntent);
                        }
                    }
                }
                // Set whenever upload transfers exist, so the fallback startUpload runs only when
                // there are none.
                upload = true;
            }
            if(!upload)
            {
                startUpload(filePath, serverPath);
            }
        }

        synchronized (this) {
        observerInfoMaps.clear();
        // Every upload transfer gets a map, but only waiting, network-waiting and in-progress ones
        // get a listener and a place in activeObservers.
        uploadTransfers = transferUtility.getTransfersWithType(TransferType.UPLOAD);

        if(activeObservers == null){
            activeObservers = new ArrayList<TransferObserver>();
        } else {
            activeObservers.clear();
        }
        activeIndex = -1;

        TransferObserver observer = null;
        for (Iterator<TransferObserver> iterator = uploadTransfers.iterator(); iterator.hasNext();) {

            observer = iterator.next();
            java.util.HashMap<String, Object> map = new java.util.HashMap<String, Object>();
            observerInfoMaps.add(map);

            if (TransferState.WAITING.equals(observer.getState())
                    || TransferState.WAITING_FOR_NETWORK.equals(observer.getState())
                    || TransferState.IN_PROGRESS.equals(observer.getState())) {
                observer.setTransferListener(new UploadListener());
                activeObservers.add(observer);
                if (activeIndex == -1) {
                    activeIndex = observerInfoMaps.size() - 1;
                }
            }
        }
        }

        return Result.success();
    }


    /**
     * A TransferListener class that can listen to a upload task and be
     * notified when the status changes.
     */
    private class UploadListener implements TransferListener {

        // Simply updates the list when notified.
        @Override
        public void onError(int id, Exception e) {
            Log.e("ProgressUpdateWorker", "Error during upload: " + id, e);
            notifyProgress(ProgressUpdateWorker.this);
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
            Log.d("ProgressUpdateWorker", String.format(Locale.US, "onProgressChanged: %d, total: %d, current: %d",
                    id, total, current));
            notifyProgress(ProgressUpdateWorker.this);
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
            Log.d("ProgressUpdateWorker", "onStateChanged: " + id + ", " + newState);
            notifyProgress(ProgressUpdateWorker.this);
        }
    }
}
