package com.gz.vitalwires.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ContentViewCount;
import com.gz.vitalwires.dao.Contents;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.TopicData;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.docDownload.ContentDownloadService;
import com.gz.vitalwires.model.Response.FilesToDownload;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.io.File;
import java.util.ArrayList;

import valvoFen.LnDContentType;
import valvoFen.ShowLnDContentActivity;

import retrofit2.Call;

import unnamed.AppHelpers;
import unnamed.Helpers;
import unnamed.ImageHolder;
import unnamed.TaskCallback;
import unnamed.TopicContentAdapter;

public class TopicViewActivity extends PermissionGateActivity implements TopicContentAdapter.TopicActionListener, TaskCallback {

    PopupWindow popupWindow;

    public boolean fromCategory;
    TopicData topicData;
    LinearLayoutManager layoutManager;
   public Retailer retailer;
    public Contents selectedContent;
    RecyclerView recyclerView;
    TopicContentAdapter adapter;
    SQLiteDataSource dataSource;
    ArrayList<ContentViewCount> contentViewCounts;

    RetrofitCancelOberver cancelObserver;

    /**
     * Built in a field initializer, so it binds to the Looper of the thread creating the activity.
     * What 1 carries the view count list under "countList", 3 shows the no network toast and 2 the
     * generic error toast. Other codes are ignored.
     */
    Handler handler = new Handler( new Handler.Callback() {


        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 1) {
                Bundle bundle = msg.getData();
               contentViewCounts= (ArrayList<ContentViewCount>) bundle.getSerializable("countList");
                if(adapter != null) {
                    adapter.setViewCounts(contentViewCounts);
                    adapter.notifyDataSetChanged();
                }
            }
            else if( msg.what == 3){
                Utils.getInstance().showShortToast(TopicViewActivity.this,getString( R.string.toastNoNetwork));
            }
            else if( msg.what == 2){
                Utils.getInstance().showShortToast(TopicViewActivity.this,getString( R.string.toastError));

            }

            // Returning false lets the Handler also run its own handleMessage.
            return false;
        }
    });

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.article_detail);

        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);

        // "articleData" is required, because topicData is dereferenced right below.
        topicData = (TopicData) getIntent().getSerializableExtra("articleData");
       retailer = (Retailer) getIntent().getSerializableExtra("retailer");
        fromCategory = getIntent().getBooleanExtra("isFromCategory", false);

        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
        ArrayList<Contents> contents = dataSource.selectAllContentsForArticle(topicData.getId());
        topicData.setContents(contents);

        TextView title = (TextView) findViewById(R.id.article_heading);
        TextView description = (TextView) findViewById(R.id.article_description);


        recyclerView = findViewById(R.id.detail_recycler_view);
        layoutManager = new LinearLayoutManager(this);
        // contentViewCounts is still null here. It is filled only when the count request posts
        // message 1 to the handler.
        adapter = new TopicContentAdapter(this, this, topicData, contentViewCounts, fromCategory, dataSource);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        dataSource.getAllLearnDemoContent();

        IntentFilter canceledFilter = new IntentFilter("content_canceled");
        registerAppReceiver(canceledReceiver, canceledFilter);


        IntentFilter downloadedFilter = new IntentFilter("content_downloaded");
        registerAppReceiver(downloadedReceiver, downloadedFilter);

        IntentFilter failedFilter = new IntentFilter("content_failed");
        registerAppReceiver(failedReceiver, failedFilter);


        // The view count request is only made when the screen was not opened from a category and a
        // retailer was passed.
        if(!fromCategory && getIntent().getExtras().getSerializable("retailer") != null){
              retailer = (Retailer) getIntent().getExtras().getSerializable("retailer");

            Call call =  DBManager.getContentCount(TopicViewActivity.this, retailer.getId(), topicData.getId(), handler);
            cancelObserver.addCall(call);


        }
    }

    /**
     * RECEIVER_NOT_EXPORTED means only broadcasts from this app reach these receivers.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Left empty so a home press does nothing on this screen.
     */
    @Override
    protected void onHomePressed() {

    }

    /**
     * Each unregister sits in its own try, so one failure does not skip the rest.
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {

            unregisterReceiver(canceledReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            unregisterReceiver(downloadedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            unregisterReceiver(failedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Deletes the whole cache directory, including the directory itself, when the screen is
        // destroyed.
        try {
            File fl = getCacheDir();
            if (fl != null) {
                // chk if its a dir
                if (fl.isDirectory()) {
                    deleteRecursively(fl);
                }

            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Depth first, so each directory is emptied before its own delete. Stops at the first child
     * that cannot be deleted and returns false, leaving the rest in place.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return dir.delete();
    }

    /**
     * Returns null when the view is null or not attached. Example: left 100, top 500, width 40,
     * height 60 gives right 140 and bottom 500 - 60 + 20 = 460.
     */
    public static Rect getViewScreenRect(View v)
    {
        if (v == null)
            return null;

        final int[] screenCoordinates = new int[2];
        try {
            v.getLocationOnScreen(screenCoordinates);
        } catch (NullPointerException e) {
            return null;
        }

        Rect rect = new Rect();
        rect.left = screenCoordinates[0];
        rect.top = screenCoordinates[1];
        rect.right = rect.left + v.getWidth();
        rect.bottom = rect.top - v.getHeight() + 20;
        return rect;
    }


    /**
     * The popup is dismissed whenever the activity leaves the foreground, so it never outlives its
     * window.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * Each branch reads the article's contents again from the database, so the index matches the
     * current table. The list index is pos - 1, so pos must be at least 1. is_file_downloaded is 0
     * for not downloaded, 1 while in progress and 2 once downloaded, matching what the receivers
     * below write.
     */
    public void onItemAction(View view, int pos, View textView, View thumbView) {
        Utils.getInstance().updateActivityStatus(topicData.getId());

        if (view.getId() == R.id.cancelText || view.getId() == R.id.cancelTextContent || view.getId() == R.id.cancelTextVideo) {

            ArrayList<Contents> listContentDownloaded = dataSource.selectAllContentsForArticle(topicData.getId());
            String key = AppHelpers.concatThreeStrings("learnDemoDownload/", listContentDownloaded.get(pos-1).getTopic_id(), "/" + listContentDownloaded.get(pos-1).getFilename());
            FilesToDownload filesToDownload = dataSource.getFileToDOwnload(key);
            // With no observer id the row is only deleted from the queue table. Otherwise the
            // service is asked to cancel that observer's transfer, using the same path extras it
            // was started with.
            if (TextUtils.isEmpty(filesToDownload.getObserverId())) {
                dataSource.deleteFiletoDownloadFromTable( key);

            } else {
                Intent intent = new Intent(this, ContentDownloadService.class);

                Helpers.putDownloadPaths(filesToDownload,intent, "serverPath", "path");

                intent.putExtra("cancel", true);
                intent.putExtra("observerId", filesToDownload.getObserverId());
                startService(intent);
            }


        } else if (view.getId() == R.id.download_topic) {
            TextView status = (TextView) textView;
            ArrayList<Contents> listContentDownloaded = dataSource.selectAllContentsForArticle(topicData.getId());
            if (listContentDownloaded.get(pos-1).isIs_file_downloaded() == 0 && listContentDownloaded.get(pos-1).getFile_type().equalsIgnoreCase("video")) {
                // The result is unused, but a content size that is not numeric throws
                // NumberFormatException here, and nothing is queued.
                Double.parseDouble(listContentDownloaded.get(pos-1).getContent_size());
                boolean isOnline = Utils.getInstance().isOnline(TopicViewActivity.this);
                if (isOnline) {

                    String key = AppHelpers.concatThreeStrings("learnDemoDownload/", listContentDownloaded.get(pos-1).getTopic_id(), "/" + listContentDownloaded.get(pos-1).getFilename());
                    FilesToDownload file = enqueueFileToDownload(getFilesDir().getAbsolutePath() + "/" + listContentDownloaded.get(pos-1).getFilename(), key);
                    // A count of 1 means the row just added is the only one queued, so the
                    // returned head is this file. With more rows queued, nothing is started from
                    // here. Status "0" means not yet started and "1" means started, as set by
                    // startDownload.
                    if (getFilesToDownloadCount() == 1) {
                        if (file.getStatus().equalsIgnoreCase("0")) {
                            startDownload(file);
                        } else if (file.getStatus().equalsIgnoreCase("1")) {
                            resumeDownload(file);
                        }
                        scheduleResumeAlarm();

                    }
                } else {
                    Toast.makeText(TopicViewActivity.this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();

                }
            }

        }

        else if (view.getId() == R.id.containerImage) {
            TextView status = (TextView) textView;
            ImageView downloadButton = (ImageView) thumbView;
            ArrayList<Contents> listContentDownloaded = dataSource.selectAllContentsForArticle(topicData.getId());
            if (listContentDownloaded.get(pos-1).isIs_file_downloaded() == 0) {
                Double.parseDouble(listContentDownloaded.get(pos-1).getContent_size());
                if (listContentDownloaded.get(pos-1).getFile_type().equalsIgnoreCase("image")) {
                    boolean isOnline = Utils.getInstance().isOnline(TopicViewActivity.this);
                    if (isOnline) {
                        downloadButton.setVisibility(View.GONE);

                        String key = AppHelpers.concatThreeStrings("learnDemoDownload/", listContentDownloaded.get(pos-1).getTopic_id(), "/" + listContentDownloaded.get(pos-1).getFilename());
                        FilesToDownload file = enqueueFileToDownload(getFilesDir().getAbsolutePath() + "/" + listContentDownloaded.get(pos-1).getFilename(), key);
                        if (getFilesToDownloadCount() == 1) {
                            if (file.getStatus().equalsIgnoreCase("0")) {
                                startDownload(file);
                            } else if (file.getStatus().equalsIgnoreCase("1")) {
                                resumeDownload(file);
                            }
                            scheduleResumeAlarm();
                        }
                    } else {
                        Toast.makeText(TopicViewActivity.this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();


                    }
                }
            }

        }
        else if(view.getId() == R.id.full_image){
            ArrayList<Contents> listContentDownloaded = dataSource.selectAllContentsForArticle(topicData.getId());
            // Status 0 opens the viewer with no FILE extra. Status 2 passes the local path. Status
            // 1, while downloading, does nothing.
            if (listContentDownloaded.get(pos-1).is_file_downloaded == 0) {

                File image = new File(getFilesDir(),listContentDownloaded.get(pos-1).getFilename());



                Intent i = new Intent(TopicViewActivity.this, ShowLnDContentActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.putExtra("retailer",retailer);
                i.putExtra("contentModel", listContentDownloaded.get(pos-1));
                i.putExtra("content_type", LnDContentType.IMAGE.name());
                i.putExtra("topic_list", listContentDownloaded);
                i.putExtra("current_position", pos-1);
                startActivity(i);

            } else if (listContentDownloaded.get(pos-1).is_file_downloaded == 2) {

                File image = new File(getFilesDir(),listContentDownloaded.get(pos-1).getFilename());



                Intent i = new Intent(TopicViewActivity.this, ShowLnDContentActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.putExtra("FILE", image.getAbsolutePath());
                i.putExtra("retailer",retailer);
                i.putExtra("contentModel", listContentDownloaded.get(pos-1));
                i.putExtra("content_type", LnDContentType.IMAGE.name());
                i.putExtra("topic_list", listContentDownloaded);
                i.putExtra("current_position", pos-1);
                startActivity(i);
            }

        }
        else if (view.getId() == R.id.play_btn) {

            ArrayList<Contents> listContentDownloaded = dataSource.selectAllContentsForArticle(topicData.getId());
            if (listContentDownloaded.get(pos-1).isIs_file_downloaded() == 2) {
                selectedContent = listContentDownloaded.get(pos-1);
                File file = new File(getFilesDir(),listContentDownloaded.get(pos-1).getFilename());
                Intent intent = new Intent(this, ShowLnDContentActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("FILE", file.getAbsolutePath());
                intent.putExtra("retailer",retailer);
                intent.putExtra("contentModel", listContentDownloaded.get(pos-1));
                intent.putExtra("content_type", LnDContentType.VIDEO.name());
                intent.putExtra("topic_list", listContentDownloaded);
                intent.putExtra("current_position", pos-1);
                startActivity(intent);

            }


            else if(listContentDownloaded.get(pos-1).isIs_file_downloaded() == 0){

                Intent intent = new Intent(this, ShowLnDContentActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("retailer",retailer);
                intent.putExtra("contentModel", listContentDownloaded.get(pos-1));
                intent.putExtra("content_type", LnDContentType.VIDEO.name());
                intent.putExtra("topic_list", listContentDownloaded);
                intent.putExtra("current_position", pos-1);
                startActivity(intent);

            }


        }
        else if (view.getId() == R.id.videoDownloadRel) {
            TextView status = (TextView) textView;
            ImageView downloadButton = (ImageView) thumbView;
            ArrayList<Contents> listContentDownloaded = dataSource.selectAllContentsForArticle(topicData.getId());
            if (listContentDownloaded.get(pos-1).isIs_file_downloaded() == 0 && listContentDownloaded.get(pos-1).getFile_type().equalsIgnoreCase("video")) {
                Double.parseDouble(listContentDownloaded.get(pos-1).getContent_size());
                    boolean isOnline = Utils.getInstance().isOnline(TopicViewActivity.this);
                    if (isOnline) {
                        status.setVisibility(View.GONE);

                        downloadButton.setVisibility(View.GONE);
                        String key = AppHelpers.concatThreeStrings("learnDemoDownload/", listContentDownloaded.get(pos-1).getTopic_id(), "/" + listContentDownloaded.get(pos-1).getFilename());
                        FilesToDownload file = enqueueFileToDownload(getFilesDir().getAbsolutePath() + "/" + listContentDownloaded.get(pos-1).getFilename(), key);
                        if (getFilesToDownloadCount() == 1) {
                            if (file.getStatus().equalsIgnoreCase("0")) {
                                startDownload(file);
                            } else if (file.getStatus().equalsIgnoreCase("1")) {
                                resumeDownload(file);
                            }
                            scheduleResumeAlarm();
                        }
                    } else {
                        Toast.makeText(TopicViewActivity.this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();


                    }
            }

        } else if (view.getId() == R.id.shareBtn) {
            ArrayList<Contents> contentToShare = dataSource.selectAllContentsForArticle(topicData.getId());
            String fileName = contentToShare.get(pos-1).getFilename();
           
            if(contentToShare.get(pos-1).getIs_file_downloaded() == 2) {
                File f = new File(getFilesDir(),fileName);

                // The authority string has to match the FileProvider declared for this app, or
                // getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(TopicViewActivity.this,
                        "com.gz.vitalwires",
                        new File(f.getAbsolutePath()));
                Intent share = Helpers.actionIntent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT,contentToShare.get(pos-1).getName());
                share.putExtra(Intent.EXTRA_SUBJECT,contentToShare.get(pos-1).getName());
                share.putExtra(Intent.EXTRA_STREAM,photoURI);
                // Lets the chosen app read the content URI without holding storage access itself.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The MIME type comes from a substring test on the whole absolute path, in this
                // order, and the first match wins. If nothing matches, no type is set.
                if(f.getAbsolutePath().contains("pdf")){
                    share.setType("application/pdf");
                }
                else if(f.getAbsolutePath().contains("doc") || f.getAbsolutePath().contains("docx")){
                    share.setType("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                }
                else if(f.getAbsolutePath().contains("ppt") || f.getAbsolutePath().contains("pptx")){
                    share.setType("application/vnd.ms-powerpoint");
                }
                else if(f.getAbsolutePath().contains("png") || f.getAbsolutePath().contains("jpg") || f.getAbsolutePath().contains("jpeg")){
                    share.setType("image/*");
                }
                else if(contentToShare.get(pos-1).getFile_type().equalsIgnoreCase("audio")){
                    share.setType("audio/*");
                }
                else if(contentToShare.get(pos-1).getFile_type().equalsIgnoreCase("video")){
                    share.setType("video/*");
                }

                startActivity(Intent.createChooser(share, contentToShare.get(pos-1).getName()));
            }

            else {
                Toast.makeText(TopicViewActivity.this, getString(R.string.please_download_file_before_sharing), Toast.LENGTH_LONG).show();

            }

        }
        else if (view.getId() == R.id.content_image) {

            ArrayList<Contents> listContentDownloaded = dataSource.selectAllContentsForArticle(topicData.getId());
            if (listContentDownloaded.get(pos-1).isIs_file_downloaded() == 2) {
                selectedContent = listContentDownloaded.get(pos-1);
                File file = new File(getFilesDir(),listContentDownloaded.get(pos-1).getFilename());
                if (selectedContent.getFile_type().equalsIgnoreCase("pdf")) {
                    Intent intent = new Intent(this, ShowLnDContentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("FILE", file.getAbsolutePath());
                    intent.putExtra("retailer",retailer);
                    intent.putExtra("contentModel", selectedContent);
                    intent.putExtra("content_type", LnDContentType.PDF.name());
                    intent.putExtra("topic_list", listContentDownloaded);
                    intent.putExtra("current_position", pos-1);
                    startActivity(intent);
                } else if (selectedContent.getFile_type().equalsIgnoreCase("audio")) {

                    File audiofile = new File(getFilesDir(),selectedContent.getFilename());
                    Intent intent = new Intent(this, ShowLnDContentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("FILE", audiofile.getAbsolutePath());
                    intent.putExtra("retailer",retailer);
                    intent.putExtra("contentModel", selectedContent);
                    intent.putExtra("content_type", LnDContentType.AUDIO.name());
                    intent.putExtra("topic_list", listContentDownloaded);
                    intent.putExtra("current_position", pos-1);
                    startActivity(intent);

                }

            }

            else if(listContentDownloaded.get(pos-1).isIs_file_downloaded() == 0){

                if( listContentDownloaded.get(pos-1).getFile_type().equalsIgnoreCase("audio")){

                    Intent intent = new Intent(this, ShowLnDContentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("retailer",retailer);
                    intent.putExtra("contentModel", listContentDownloaded.get(pos-1));
                    intent.putExtra("content_type", LnDContentType.AUDIO.name());
                    intent.putExtra("topic_list", listContentDownloaded);
                    intent.putExtra("current_position", pos-1);
                    startActivity(intent);
                }

                else {

                    File file = new File(getFilesDir(),listContentDownloaded.get(pos-1).getFilename());

                    Intent intent = new Intent(this, ShowLnDContentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("retailer",retailer);
                    intent.putExtra("contentModel", listContentDownloaded.get(pos-1));
                    intent.putExtra("content_type", LnDContentType.PDF.name());
                    intent.putExtra("topic_list", listContentDownloaded);
                    intent.putExtra("current_position", pos-1);
                    startActivity(intent);

                }

            }



        }
        else if (view.getId() == R.id.menuBtn) {

            try {
                LayoutInflater layoutInflater
                        = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.popup, null);

                // If the rect is null, reading rect.left throws, the catch below swallows it, and
                // no popup is shown.
                final Rect rect= getViewScreenRect(view);


                Display display = getWindowManager().getDefaultDisplay();
                int width = display.getWidth();
                int height = display.getHeight();

                // Example: a display 1080 px wide gives a popup 540 wide and 108 + 10 = 118 tall,
                // placed 108 px left of the button.
                popupWindow = new PopupWindow(
                        popupView,
                        width/2,
                        width/10 +  width/108,
                        true);


                popupWindow.showAtLocation(view, Gravity.TOP, rect.left - width/10,  rect.bottom);



                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());

                // The popup's content view takes key focus, so the back key reaches this listener
                // and can dismiss the popup.
                popupWindow.getContentView().setOnKeyListener(new DismissOnBackKeyListener(this));


                TextView txt =  (TextView) popupView.findViewById(R.id.txt);

                RelativeLayout mainRel =  (RelativeLayout)popupView.findViewById(R.id.mainRel);
                // Passes pos as is, so the remove action receives the same one-based position used
                // above.
                mainRel.setOnClickListener(new RemoveContentClickListener(this, pos));

            }catch (Exception e){
                e.printStackTrace();
            }



        } else if (view.getId() != R.id.share_file_image) {
            TextView status = (TextView) textView;
            ImageView downloadButton = (ImageView) thumbView;
            ArrayList<Contents> listContentDownloaded = dataSource.selectAllContentsForArticle(topicData.getId());
            if (listContentDownloaded.get(pos-1).isIs_file_downloaded() == 0) {
                if (listContentDownloaded.get(pos-1).getFile_type().equalsIgnoreCase("pdf")) {
                    Double.parseDouble(listContentDownloaded.get(pos-1).getContent_size());
                    boolean isOnline = Utils.getInstance().isOnline(TopicViewActivity.this);
                    if (isOnline) {
                        String key = AppHelpers.concatThreeStrings("learnDemoDownload/", listContentDownloaded.get(pos-1).getTopic_id(), "/" + listContentDownloaded.get(pos-1).getFilename());
                        FilesToDownload file = enqueueFileToDownload(getFilesDir().getAbsolutePath() + "/" + listContentDownloaded.get(pos-1).getFilename(), key);
                        if (getFilesToDownloadCount() == 1) {
                            if (file.getStatus().equalsIgnoreCase("0")) {
                                startDownload(file);
                            } else if (file.getStatus().equalsIgnoreCase("1")) {
                                resumeDownload(file);
                            }
                            scheduleResumeAlarm();
                        }
                    } else {
                        Toast.makeText(TopicViewActivity.this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();


                    }
                } else if (listContentDownloaded.get(pos-1).getFile_type().equalsIgnoreCase("audio")) {

                    String key = AppHelpers.concatThreeStrings("learnDemoDownload/", listContentDownloaded.get(pos-1).getTopic_id(), "/" + listContentDownloaded.get(pos-1).getFilename());
                    FilesToDownload file = enqueueFileToDownload(getFilesDir().getAbsolutePath() + "/" + listContentDownloaded.get(pos-1).getFilename(), key);
                    if (getFilesToDownloadCount() == 1) {
                        if (file.getStatus().equalsIgnoreCase("0")) {
                            startDownload(file);
                        } else if (file.getStatus().equalsIgnoreCase("1")) {
                            resumeDownload(file);
                        }
                        scheduleResumeAlarm();
                    }

                }
                else if(listContentDownloaded.get(pos-1).getFile_type().equalsIgnoreCase("image") ){

                    String key = AppHelpers.concatThreeStrings("learnDemoDownload/", listContentDownloaded.get(pos-1).getTopic_id(), "/" + listContentDownloaded.get(pos-1).getFilename());
                    FilesToDownload file = enqueueFileToDownload(getFilesDir().getAbsolutePath() + "/" + listContentDownloaded.get(pos-1).getFilename(), key);
                    if (getFilesToDownloadCount() == 1) {
                        if (file.getStatus().equalsIgnoreCase("0")) {
                            startDownload(file);
                        } else if (file.getStatus().equalsIgnoreCase("1")) {
                            resumeDownload(file);
                        }
                        scheduleResumeAlarm();
                    }
                }
                else if(listContentDownloaded.get(pos-1).getFile_type().equalsIgnoreCase("video") ){

                    String key = AppHelpers.concatThreeStrings("learnDemoDownload/", listContentDownloaded.get(pos-1).getTopic_id(), "/" + listContentDownloaded.get(pos-1).getFilename());
                    FilesToDownload file = enqueueFileToDownload(getFilesDir().getAbsolutePath() + "/" + listContentDownloaded.get(pos-1).getFilename(), key);
                    if (getFilesToDownloadCount() == 1) {
                        if (file.getStatus().equalsIgnoreCase("0")) {
                            startDownload(file);
                        } else if (file.getStatus().equalsIgnoreCase("1")) {
                            resumeDownload(file);
                        }
                        scheduleResumeAlarm();
                    }
                }
            }
        }
    }




    /**
     * Counts every row in the FilesToDownload table, across all topics, not only this topic's
     * files.
     */
    public int getFilesToDownloadCount(){
        int count = dataSource.getRowCount("FilesToDownload");
        return count;
    }

    /**
     * Inserts a new queue row with status "0" but returns the first row of the table, which is the
     * head of the queue and may be a different file from the one just added. Callers start or
     * resume that returned row, not necessarily their own.
     */
    public FilesToDownload enqueueFileToDownload(String path, String serverPath){



        FilesToDownload file = new FilesToDownload();
        file.setPath(path);
        file.setServerPath(serverPath);
        file.setStatus("0");

        dataSource.createFileToDownload(file);
        FilesToDownload firstfile = dataSource.getFirstFileToDownload();
        return firstfile;
    }



    /**
     * The row is marked "1" after the service is started, so a later tap on a queue of one resumes
     * it instead of starting it again.
     */
    public void startDownload(FilesToDownload file){
        Intent intent = new Intent(this, ContentDownloadService.class);


        Helpers.putDownloadPaths(file,intent, "serverPath", "path");
        startService(intent);
        dataSource.updateFileToDownloadStatus(file.getServerPath(),"1");
    }



    public void resumeDownload(FilesToDownload file){
        Intent intent = new Intent(this,ContentDownloadService.class);
        Helpers.putDownloadPaths(file,intent, "serverPath", "path");
        intent.putExtra("resume",true);
        startService(intent);
    }


    /**
     * Uses request code 2345 and an intent that never changes, so every call yields the same
     * PendingIntent and replaces the earlier alarm instead of adding another. The first trigger is
     * 30 s from now, then about every 60 s. ELAPSED_REALTIME does not wake a sleeping device.
     */
    public void scheduleResumeAlarm(){
        Intent intent = new Intent(this, ContentDownloadService.class);
        intent.putExtra("resume", true);
        PendingIntent pendingIntent = PendingIntent.getService(this, 2345,intent
                ,PendingIntent.FLAG_IMMUTABLE );
        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,SystemClock.elapsedRealtime() + 30*1000,60*1000, pendingIntent);
    }



    /**
     * A cancel only redraws the list, because the rows are read from the database again on each
     * bind and action.
     */
    private BroadcastReceiver canceledReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Writes status 0 for the failed file in the database and reloads the in-memory contents so it
     * shows as not downloaded.
     */
    private BroadcastReceiver failedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if(adapter != null){

                String downloadKey = intent.getStringExtra("name");
                String topic_id = intent.getStringExtra("topic_id");
                dataSource.updateTopic(0, topic_id, downloadKey);
                ArrayList<Contents> list = dataSource.selectAllContentsForArticle(topicData.getId());
                topicData.setContents(list);
                adapter.notifyDataSetChanged();

            }
        }
    };

    /**
     * Writes status 2 for the finished file, reloads the contents, then redraws the list.
     */
    private BroadcastReceiver downloadedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if(adapter != null){

                String downloadKey = intent.getStringExtra("name");
                String topic_id = intent.getStringExtra("topic_id");
               dataSource.updateTopic(2, topic_id, downloadKey);
                ArrayList<Contents> list = dataSource.selectAllContentsForArticle(topicData.getId());
                topicData.setContents(list);

                adapter.notifyDataSetChanged();

            }
        }
    };


    /**
     * Matches the broadcast name against file names, ignoring case, and changes only the in-memory
     * contents. A progress value of 100 or more marks the file downloaded whatever the state says.
     * A progress value that is not numeric throws NumberFormatException.
     */
    private BroadcastReceiver downloadProgressReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if(adapter != null){

                String downloadKey =intent.getStringExtra("name");
                String progress = intent.getStringExtra("progress");
                String status = intent.getStringExtra("state");
                ArrayList<Contents> list = topicData.getContents();
                for(int i=0; i < list.size();i++) {
                    Contents f = list.get(i);
                    if(downloadKey.equalsIgnoreCase(f.getFilename())){
                        if (status.equalsIgnoreCase("IN_PROGRESS")) {
                            f.setIs_file_downloaded(1);
                        } else if (status.equalsIgnoreCase("COMPLETED")) {
                            f.setIs_file_downloaded(2);
                        }
                        if(progress != null){
                            if(Integer.parseInt(progress) >= 100){
                                f.setIs_file_downloaded(2);;
                            }
                        }

                    }
                }

            }
        }
    };

    /**
     * Null or empty URLs are ignored. The URL is stored in the database and on the object before
     * the image loads, so later binds can reuse it. Task types other than TopicData and Contents
     * are ignored.
     */
    @Override
    public void onTaskResult(Object presignedURL, Task task, ImageHolder imageHolder, String storageUrl) {
        String preSignedS3URL =(String) presignedURL;
        if(adapter != null && TextUtils.isEmpty(preSignedS3URL) == false){
            if(task instanceof TopicData){
                TopicData topic = (TopicData)task;
               dataSource.updateS3URLofTopicFeatureImage(topic.getId(), preSignedS3URL);
                topic.setPreSignedS3URL(preSignedS3URL);
                adapter.loadImage(preSignedS3URL,topic, imageHolder);
            }
            else if(task instanceof Contents){
                Contents content = (Contents)task;
                content.setPreSignedS3URL(preSignedS3URL);
               dataSource.updateS3URLofContent(content.getId(), preSignedS3URL);
                adapter.loadImage(preSignedS3URL,content, imageHolder);

            }
        }

    }
}
