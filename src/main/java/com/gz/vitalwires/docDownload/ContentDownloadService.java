package com.gz.vitalwires.docDownload;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.FilesToDownload;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.S3TransferHelper;
import unnamed.Helpers;
import unnamed.PreferenceKeys;
import unnamed.UrlConstants;

/**
 * Runs download requests one intent at a time on the IntentService worker thread. filePath and
 * serverPath are fields, so an intent without a "path" extra reuses the values left by an earlier
 * intent on the same instance.
 */
public class ContentDownloadService extends IntentService {
    private List<TransferObserver> downloadTransfers;
    String filePath;
    String serverPath;
    SQLiteDataSource dataSource;
    S3TransferHelper transferHelper = new S3TransferHelper();
    private ArrayList<java.util.HashMap<String, Object>> observerInfoMaps;
    private int activeIndex;
    private List<TransferObserver> activeObservers;
    private TransferUtility transferUtility;

    public ContentDownloadService() {

        super("ContentDownloadService");
    }


    /**
     * Each activeObservers[c] is paired with observerInfoMaps[c]. One map is added per download
     * transfer and activeObservers is a subset of those transfers, so the map list is never
     * shorter. Any exception stops the loop, so observers after the failing one are not updated.
     */
    static void notifyProgress(ContentDownloadService contentDownloadService) {
        synchronized (contentDownloadService) {
        try {
            for (int c = 0; c < contentDownloadService.activeObservers.size(); c++) {
                final TransferObserver observer = contentDownloadService.activeObservers.get(c);
                if (observer.getState()== TransferState.COMPLETED){
                    // Takes the second "/" segment of the key, e.g. "a/b/c.pdf" gives "b". A key
                    // with no "/" throws here, and the catch below ends the whole pass.
                    String serverPath = observer.getKey().split("/")[1];
                    String filePath = observer.getAbsoluteFilePath();
                    // "/data/docs/report.pdf" gives "report.pdf". A path made only of slashes
                    // splits to an empty array, so the full path is used instead.
                    String[] parts = filePath.split("/");
                    String fileName;
                    if (parts.length > 0) {
                        fileName = parts[parts.length - 1];
                    }else {
                        fileName=observer.getAbsoluteFilePath();
                    }
                    contentDownloadService.dataSource.updateTopic(2, serverPath, fileName);
                }
                // activeIndex is -1 after every rebuild, so no c matches it and the flag passed
                // here is false.
                contentDownloadService.transferHelper.updateProgress(contentDownloadService.observerInfoMaps.get(c), observer, c == contentDownloadService.activeIndex,contentDownloadService);
            }
        } catch (Exception toUpdate) {
            System.out.print(toUpdate.getMessage());
        }
        }
    }

    private void startDownload(String filePath, String serverPath) {
        if (filePath == null) {
            return;
        }

        DataStoreManager ds=DataStoreManager.Companion.getInstance(this,"PreferencesBeatRoute");
        // The bucket is bucketPrefix plus the stored company id. If that id is unset, only the
        // prefix is used.
        String bucketName = ds.getString(PreferenceKeys.companyIdKey,"").toString();
        File filerRef = new File(filePath);

        TransferObserver downloadObserver =
                transferUtility.download(UrlConstants.bucketPrefix + bucketName, serverPath, filerRef);
        // Links the queued row for serverPath to this transfer id.
        dataSource.updateFileToDownloadObserver(serverPath, downloadObserver.getId());
        // Attach a listener to get state updates
        downloadObserver.setTransferListener(new RouteDownloadListener());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }




    /**
     * Order matters. A new download, resume or cancel is handled first, then the tracked observer
     * lists are rebuilt from every download transfer known to TransferUtility. The intent must
     * carry extras.
     */
    @Override
    protected synchronized void onHandleIntent(Intent intent) {
        transferUtility=transferHelper.getTransferUtility(this);
        dataSource =SQLiteDataSource.getInstance(new MySQLiteHelper(this));
        observerInfoMaps=new ArrayList<java.util.HashMap<String, Object>>();
        String serialNo="0";
        boolean resume=false;
        boolean cancel=false;
        if(intent.getExtras().containsKey("path")){
            filePath=   intent.getStringExtra("path");
            serverPath= intent.getStringExtra("serverPath");
        }
        if(intent.getExtras().containsKey("resume")){
            resume=   intent.getBooleanExtra("resume",false);
        }
        if(intent.getExtras().containsKey("cancel")){

            cancel=intent.getBooleanExtra("cancel",false);
            serialNo= intent.getStringExtra("observerId");
        }
        boolean download=false;
        // A plain path request starts a new transfer only when it is neither a resume nor a
        // cancel.
        if(filePath != null && !resume && !cancel) {
            startDownload(filePath, serverPath);
        }
        if(resume){
            List<TransferObserver> observers = transferUtility.getTransfersWithType(TransferType.DOWNLOAD);

            // No recorded download transfers at all. download stays false, so line 188 starts
            // filePath as a fresh download.
            if(observers.size() == 0){
                download = false;
            }else {
                this.downloadTransfers = new ArrayList<TransferObserver>();
                TransferObserver observer=null;
                for (int i=0; i<observers.size(); i++) {
                    observer=observers.get(i);
                    // Only unfinished transfers are kept, so COMPLETED and CANCELED ones are never
                    // resumed.
                    if(!TransferState.COMPLETED.equals(observer.getState()) && !TransferState.CANCELED.equals(observer.getState()))
                        downloadTransfers.add(observer);
                }
                observer = null;

                TransferObserver observer1 = null;
                // Every FAILED transfer is resumed. Afterwards observer is the last one resumed,
                // or null, and observer1 is the last transfer in the list.
                for(int k=0; k<downloadTransfers.size();k++) {
                    observer1 = downloadTransfers.get(k);
                    if (TransferState.FAILED.equals(observer1.getState())) {
                        observer = transferUtility.resume(observer1.getId());
                        observer.setTransferListener(new RouteDownloadListener());
                    }
                }


                ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                boolean isServiceRunning = false;
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (TransferService.class.getName().equals(service.service.getClassName())) {
                        isServiceRunning = true;
                    }
                }
                // Waiting, paused and in-progress transfers are resumed only when TransferService
                // is not already running.
                if(!isServiceRunning) {

                    for (int k = 0; k < downloadTransfers.size(); k++) {
                        TransferObserver transfer = downloadTransfers.get(k);
                        if (TransferState.WAITING.equals(transfer.getState()) || TransferState.WAITING_FOR_NETWORK.equals(transfer.getState())
                                || TransferState.PAUSED.equals(transfer.getState()) || TransferState.IN_PROGRESS.equals(transfer.getState())) {
                            observer = transferUtility.resume(transfer.getId());
                            observer.setTransferListener(new RouteDownloadListener());
                        } else if (TransferState.FAILED.equals(transfer.getState())) {
                            java.util.HashMap<String, Object> map = new java.util.HashMap<>();
                            observerInfoMaps.add(map);
                            // Resumes this failed transfer
                            observer = transferUtility.resume(transfer.getId());
                            observer.setTransferListener(new RouteDownloadListener());
                        }
                    }

                    // observer is still null only if neither pass resumed anything.
                    if (observer == null) {
                        if (dataSource.getRowCount("FilesToDownload") == 0) {
                            Intent i = new Intent(this, ContentDownloadService.class);
                            i.putExtra("resume", true);
                            final int JOB_ID = 2345;
                            // Request code 2345 and the target component match the alarm set at
                            // line 219. Extras are not part of PendingIntent matching, so this
                            // cancel removes that repeating alarm.
                            PendingIntent pendingIntent = PendingIntent.getService(this, JOB_ID, i, PendingIntent.FLAG_IMMUTABLE);
                            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                            alarmManager.cancel(pendingIntent);
                        }
                    }
                }
                // Set even when nothing was resumed, so the fallback download below runs only when
                // no download transfers exist.
                download=true;
            }
            if(!download) {
                startDownload(filePath, serverPath);
            }
        }
        if(cancel){
            // observerId is sent as a string. A non-numeric value throws NumberFormatException
            // here.
            int serialNo1=Integer.parseInt(serialNo);
            // This is the field value from this intent's "serverPath" extra, or from an earlier
            // intent if this one had no "path" extra.
            String serverPath = this.serverPath;
            boolean canceled = transferUtility.cancel(serialNo1);

            if(canceled){
                int deletedRows = dataSource.deleteFiletoDownloadFromTable(serverPath);
                Intent intent1=new Intent("content_canceled");
                intent1.setPackage(getPackageName());
                sendBroadcast(intent1);
                // The next queued file is started only when exactly one row was removed.
                if(deletedRows ==1){
                    if(dataSource.getRowCount("FilesToDownload")>0){
                        FilesToDownload filesToDownload = dataSource.getFirstFileToDownload();
                        // Status "0" starts a fresh download and marks the row "1". Status "1"
                        // sends a resume request. Any other status starts nothing.
                        if(filesToDownload.getStatus().equalsIgnoreCase("0")){
                            Intent i=new Intent(this,ContentDownloadService.class);
                            Helpers.putDownloadPaths(filesToDownload, i, "serverPath", "path");
                            startService(i);
                            dataSource.updateFileToDownloadStatus(filesToDownload.getServerPath(),"1");
                        }else if(filesToDownload.getStatus().equalsIgnoreCase("1")) {
                            Intent i=new Intent(this, ContentDownloadService.class);
                            Helpers.putDownloadPaths(filesToDownload, i, "serverPath", "path");
                            i.putExtra("resume", true);
                            startService(i);
                        }

                        Intent i = new Intent(this, ContentDownloadService.class);
                        i.putExtra("resume", true);
                        final int JOB_ID = 2345;
                        PendingIntent pendingIntent = PendingIntent.getService(this, JOB_ID, i, PendingIntent.FLAG_IMMUTABLE);
                        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        // Type 3 is ELAPSED_REALTIME, which does not wake the device. The first
                        // resume fires 30 s from now and then repeats every 60 s.
                        alarmManager.setRepeating(3,  SystemClock.elapsedRealtime() + 30*1000, 60 * 1000, pendingIntent);
                    }
                }
            } else {
                Utils.getInstance().showShortToast(this, getString(R.string.not_able_to_cancel_download_now_please_try_again));
            }
        }

        observerInfoMaps.clear();
        downloadTransfers = transferUtility.getTransfersWithType(TransferType.DOWNLOAD);

        // activeObservers is reused across intents. Listeners call notifyProgress, which reads it.
        if(activeObservers == null){
            activeObservers = new ArrayList<TransferObserver>();
        } else {
            activeObservers.clear();
        }
        activeIndex = -1;

        TransferObserver observer = null;
        for (Iterator<TransferObserver> iterator = downloadTransfers.iterator(); iterator.hasNext();) {

            observer = iterator.next();
            java.util.HashMap<String, Object> map = new java.util.HashMap<String, Object>();
            observerInfoMaps.add(map);

            if (TransferState.WAITING.equals(observer.getState())
                    || TransferState.WAITING_FOR_NETWORK.equals(observer.getState())
                    || TransferState.IN_PROGRESS.equals(observer.getState())) {
                observer.setTransferListener(new RouteDownloadListener());
                activeObservers.add(observer);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * A TransferListener class that can listen to a download task and be
     * notified when the status changes.
     */
    private class RouteDownloadListener implements TransferListener {

        // Simply updates the UI list when notified.
        @Override
        public void onError(int id, Exception e) {
            Log.e("DownloadActivity", getString(R.string.error_during_download) + id, e);
            notifyProgress(ContentDownloadService.this);
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
            Log.d("DownloadActivity", String.format(Locale.US, "onProgressChanged: %d, total: %d, current: %d",
                    id, total, current));
            notifyProgress(ContentDownloadService.this);
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
            Log.d("DownloadActivity", "onStateChanged: " + id + ", " + newState);
            notifyProgress(ContentDownloadService.this);
        }

    }
}
