package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailerHistoryActivity;
import com.gz.vitalwires.RetailerMoreInformation;
import com.gz.vitalwires.utils.Utils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads one URL to targetFile. Percent progress goes to an optional listener and, if enabled,
 * to a notification. The context is held weakly so the task does not keep it alive.
 */
public class FileDownloadTask extends AsyncTask<String, Integer, Boolean> {
    private String fileName;
    private WeakReference<Context> contextRef;
    private File targetFile;
    private int notificationId;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManagerCompat notificationManager;
    boolean fromStatement = false;
    private boolean showNotification;

    private DownloadListener2 listener;
    private boolean isHistoryActivity = false;
    private String mimeType;

    /**
     * A context that implements DownloadListener2 also receives progress and completion callbacks.
     * Its class also selects the error text and the notification behaviour.
     */
    public FileDownloadTask(Context context, String fileName, int notificationId, File file, String mimeType, boolean showNotification) {
        contextRef = new WeakReference<>(context);
        this.fileName = fileName;
        this.notificationId = notificationId;
        this.showNotification = showNotification;
        if (context instanceof DownloadListener2) {
            this.listener = (DownloadListener2) context;
        }
        if (context instanceof RetailerMoreInformation)
            fromStatement = true;
        if (context instanceof RetailerHistoryActivity) {
            isHistoryActivity = true;
        }
        this.mimeType = mimeType;
        // Without a file, the name must contain a '.' or substring throws. A taken name gets a
        // counter before the last dot: "a.b.pdf" becomes "a.b_(1).pdf", then "a.b_(2).pdf".
        // fileName tracks the chosen name.
        if (file == null) {
            File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            targetFile = new File(f, fileName);

            String name = fileName.substring(0, fileName.lastIndexOf('.'));
            String ext = fileName.substring(fileName.lastIndexOf('.'));

            int index = 1;
            while (targetFile.exists()) {
                String newFileName = name + "_(" + index + ")" + ext;
                targetFile = new File(f, newFileName);
                this.fileName = newFileName;
                index++;
            }
        } else {
            targetFile = file;
        }
    }

    /**
     * Reposts the builder's current state under the same id, which replaces the shown
     * notification. The builder and manager exist only after onPreExecute ran with
     * showNotification set.
     */
    public static void notifyProgress(FileDownloadTask fileDownloadTask) {
        fileDownloadTask.notificationManager.notify(fileDownloadTask.notificationId, fileDownloadTask.notificationBuilder.build());
    }

    @Override
    protected Boolean doInBackground(String... fileUrl) {
        URLConnection connection = null;
        InputStream inputStream = null;
        OutputStream output = null;
        try {
            URL url = new URL(fileUrl[0]);
            connection = url.openConnection();
            connection.connect();
            inputStream = new BufferedInputStream(url.openStream(), 8192);

            output = new FileOutputStream(targetFile);

            byte data[] = new byte[1024];
            long total = 0;
            int count;
            // first pass only measures the total size for the progress percentage
            while ((count = inputStream.read(data)) != -1) {
                total += count;
            }
            inputStream.close();
            inputStream = new BufferedInputStream(url.openStream(), 8192);
            long downloaded = 0;
            while ((count = inputStream.read(data)) != -1) {
                downloaded += count;
                // Percent of the size measured in the first pass: 512 of 2048 bytes publishes 25.
                // Multiplying before dividing keeps small fractions from truncating to 0.
                publishProgress((int) (downloaded * 100 / total));
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            return true;
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(output);
            if (connection instanceof HttpURLConnection)
                ((HttpURLConnection) connection).disconnect();
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (listener != null)
            listener.onDownloadComplete(result, targetFile);
        if (result) {
            if (showNotification) {
                // History screens get only the completion text. Other screens also get a tap
                // action that opens the file.
                if (isHistoryActivity) {
                    String completeText = contextRef.get().getString(R.string.download_complete);
                    this.notificationBuilder.setContentText(completeText)
                            .setProgress(0, 0, false);
                } else {
                    String completeText = contextRef.get().getString(R.string.download_complete);
                    this.notificationBuilder.setContentText(completeText)
                            .setProgress(0, 0, false);
                    PendingIntent pendingIntent = null;
                    if (targetFile.exists()) {
                        Intent viewIntent = new Intent();
                        viewIntent.setAction(Intent.ACTION_VIEW);
                        //set the data and type, with the MIME type resolved by Utils
                        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The authority must match a FileProvider declared in the manifest, or
                        // getUriForFile throws IllegalArgumentException.
                        Uri contentUri = FileProvider.getUriForFile(contextRef.get(), "com.gz.vitalwires", targetFile);
                        String mime = Utils.getInstance().getMimeType(mimeType);
                        viewIntent.setDataAndType(contentUri, mime);
                        // The chooser opens right away only when some app handles the type. The
                        // notification tap reuses the same intent.
                        if (viewIntent.resolveActivity(contextRef.get().getPackageManager()) != null) {
                            contextRef.get().startActivity(Intent.createChooser(viewIntent, contextRef.get().getString(R.string.view_file_using)));
                        }

                        pendingIntent = PendingIntent.getActivity(contextRef.get(), 0, viewIntent, PendingIntent.FLAG_IMMUTABLE);
                    }
                    // Stays null when the file is missing, which leaves the notification without a
                    // tap action.
                    this.notificationBuilder.setContentIntent(pendingIntent);
                }
                this.notificationManager.notify(notificationId, notificationBuilder.build());
            }
        } else {
            if (fromStatement)
                Utils.getInstance().showShortToast(contextRef.get(), contextRef.get().getString(R.string.error_msg_download_account_statement));
            else
                Utils.getInstance().showShortToast(contextRef.get(), contextRef.get().getString(R.string.error_load_document));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showNotification) {
            // Channels exist only from O. The builder below posts to channel "101", so the channel
            // must be registered first on those releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "101";
                String channelName = "NORTHWIND";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;

                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

                // Register the channel with the system
                NotificationManager notificationManager = contextRef.get().getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }

            notificationManager = NotificationManagerCompat.from(contextRef.get());

            notificationBuilder = new NotificationCompat.Builder(contextRef.get(), "101");

            String notificationTitle = fileName;
            String notificationContent = contextRef.get().getString(R.string.download_in_progress);
            notificationBuilder.setContentTitle(notificationTitle)
                    .setContentText(notificationContent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);
            int progressMax = 100;
            String progressContent = contextRef.get().getString(R.string.progress);
            notificationBuilder.setProgress(progressMax, 0, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    @Override
    protected void onProgressUpdate(Integer[] values) {
        super.onProgressUpdate(values);
        int currentProgress = values[0];
        if (listener != null)
            listener.onProgress(currentProgress);
        if (showNotification) {
            if (currentProgress == 100) {
                String completeText = contextRef.get().getString(R.string.download_complete);
                this.notificationBuilder.setContentText(completeText)
                        .setProgress(0, 0, false);
            } else {
                this.notificationBuilder.setProgress(100, currentProgress, false);
            }
            new Handler(Looper.getMainLooper()).post(new ActionRunnable3(this, 14));
        }
    }

    public interface DownloadListener2 {
        void onDownloadComplete(boolean success, File downloadedFile);

        void onProgress(int progress);
    }
}
