package com.gz.vitalwires.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Contents;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.TopicData;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.io.File;
import java.util.ArrayList;

import valvoFen.LnDContentType;
import valvoFen.ShowLnDContentActivity;

import unnamed.Helpers;
import unnamed.ImageHolder;
import unnamed.TaskCallback;
import unnamed.TopicDownloadAdapter;

/**
 * Shows the contents of one downloaded topic and routes adapter clicks by the id of the clicked
 * view. Content files are looked up by filename in the app's internal files directory.
 */
public class DownloadedTopicViewActivity extends PermissionGateActivity implements TopicDownloadAdapter.ItemClickListener, TaskCallback {

    TopicData topicData;

    RecyclerView recyclerView;
    TopicDownloadAdapter adapter;
    PopupWindow popupWindow;
    SQLiteDataSource dataSource;
    public Contents selectedContent;

    @Override
    protected void onCreate(Bundle  savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_detail);

        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
        // The topic must arrive under the "articleData" extra; every click handler below reads it
        // without a null check.
        topicData = (TopicData)getIntent().getSerializableExtra("articleData");

        final TextView heading = (TextView) findViewById(R.id.article_heading);
        final TextView body = (TextView) findViewById(R.id.article_description);

        recyclerView = (RecyclerView) findViewById(R.id.detail_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The activity serves as both the adapter's click listener and its task callback.
        adapter = new TopicDownloadAdapter(this, this,topicData);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onTaskResult(Object result, Task task, ImageHolder imageHolder, String imageUrl) {
        String url = (String) result;
        if(adapter!=null && !TextUtils.isEmpty(url) && task instanceof TopicData){
            TopicData topicData = (TopicData) task;
            // The URL is stored in the database first, then set on the in-memory topic, and only
            // then used to load the image.
            dataSource.updateS3URLofTopicFeatureImage(topicData.getId(), url);
            topicData.setPreSignedS3URL(url);
            adapter.loadPreSignedImage(url, topicData, imageHolder);
        }
    }

    /**
     * Adapter positions are one ahead of the contents list: position 1 is contents index 0, and
     * position 0 would index -1 and throw.
     */
    @Override
    public void handleItemClick(View view, int position) {

        if(view.getId() == R.id.full_image) {

            File dir = DownloadedTopicViewActivity.this.getFilesDir();
            File output = new File(dir, topicData.getContents().get(position - 1).getFilename());

            Intent intent = new Intent(this, ShowLnDContentActivity.class);
            // Brings an existing viewer instance to the front instead of stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("FILE", output.getAbsolutePath());
            intent.putExtra("contentModel", topicData.getContents().get(position-1));
            intent.putExtra("check", false);
            intent.putExtra("content_type", LnDContentType.IMAGE.name());
            intent.putExtra("topic_list",topicData.getContents());
            // current_position is the zero-based index of the chosen item within topic_list.
            intent.putExtra("current_position",position-1);
            startActivity(intent);
        }else if (view.getId()==R.id.content_image) {

            File dir = new File(DownloadedTopicViewActivity.this.getFilesDir(), topicData.getContents().get(position - 1).getFilename());
            // Only "pdf" and "audio" file types open from the content image; any other type is
            // ignored. Both comparisons ignore case.
            if(topicData.getContents().get(position-1).getFile_type().equalsIgnoreCase("pdf") ) {
                File fileout = new File(DownloadedTopicViewActivity.this.getFilesDir(), topicData.getContents().get(position - 1).getFilename());

                Intent i = new Intent(this, ShowLnDContentActivity.class);
                // setFlags replaces all flags, unlike addFlags in the other branches; the result
                // is the same because no flags were set before.
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.putExtra("FILE", fileout.getAbsolutePath());
                i.putExtra("contentModel", topicData.getContents().get(position - 1));
                i.putExtra("content_type", LnDContentType.PDF.name());
                i.putExtra("topic_list", topicData.getContents());
                i.putExtra("current_position", position-1);
                startActivity(i);
            }else if(topicData.getContents().get(position-1).getFile_type().equalsIgnoreCase("audio")){
                File fileout = new File(DownloadedTopicViewActivity.this.getFilesDir(), topicData.getContents().get(position - 1).getFilename());

                Intent intent = new Intent(this, ShowLnDContentActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("FILE", fileout.getAbsolutePath());
                intent.putExtra("contentModel", topicData.getContents().get(position-1));
                intent.putExtra("content_type", LnDContentType.AUDIO.name());
                intent.putExtra("topic_list",topicData.getContents());
                intent.putExtra("current_position", position-1);
                startActivity(intent);
            }

        }  else if (view.getId() == R.id.shareBtn) {
            ArrayList<Contents> videoTopicArrayList = topicData.getContents();

                String path = videoTopicArrayList.get(position - 1).getFilename();

                    File dir = DownloadedTopicViewActivity.this.getFilesDir();

                    // Only the value 2 counts as downloaded; any other value shows the
                    // download-first toast instead of sharing.
                    if(topicData.getContents().get(position-1).getIs_file_downloaded()==2){
                        File output = new File(dir, path);

                        // FileProvider throws IllegalArgumentException unless this authority is
                        // declared and the file lies under one of its configured paths.
                        Uri uri = FileProvider.getUriForFile(this, "com.gz.vitalwires", new File(output.getAbsolutePath()));

                        Intent sendIntent = Helpers.actionIntent(android.content.Intent.ACTION_SEND);
                        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, topicData.getContents().get(position-1).getName());
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, topicData.getContents().get(position-1).getName());
                        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // Lets the app picked from the chooser read the content URI.
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Checks run in order on the whole absolute path: any "pdf" substring wins
                        // over image names, and file_type is consulted only after that. If nothing
                        // matches, no MIME type is set.
                        if (output.getAbsolutePath().contains("pdf")) {
                            sendIntent.setType("application/pdf");
                        } else if (output.getAbsolutePath().contains("png") || output.getAbsolutePath().contains("jpg") || output.getAbsolutePath().contains("jpeg")) {
                            sendIntent.setType("image/*");
                        } else if (topicData.getContents().get(position-1).getFile_type().equalsIgnoreCase("audio")) {
                            sendIntent.setType("audio/*");
                        } else if (topicData.getContents().get(position-1).getFile_type().equalsIgnoreCase("video")) {
                            sendIntent.setType("video/*");
                        }
                        Intent shareIntent = Intent.createChooser(sendIntent, topicData.getContents().get(position-1).getName());
                        startActivity(shareIntent);
                    }else{
                        Toast.makeText(this, R.string.please_download_file_before_sharing, Toast.LENGTH_LONG).show();
                    }


        } else if (view.getId() == R.id.play_btn) {

            ArrayList<Contents> videoTopicArrayList = topicData.getContents();

                // Video plays only when the file is downloaded (value 2); otherwise the tap does
                // nothing.
                if (videoTopicArrayList.get(position - 1).isIs_file_downloaded() == 2) {
                    selectedContent = topicData.getContents().get(position - 1);

                    File dir = DownloadedTopicViewActivity.this.getFilesDir();
                    File output = new File(dir, topicData.getContents().get(position - 1).getFilename());

                    Intent i = new Intent(this,ShowLnDContentActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    i.putExtra("FILE",output.getAbsolutePath());
                    i.putExtra("contentModel",selectedContent);
                    i.putExtra("content_type", LnDContentType.VIDEO.name());
                    i.putExtra("topic_list",topicData.getContents());
                    i.putExtra("current_position",position-1);
                    startActivity(i);
                }

        }else if(view.getId() == R.id.menuBtn) {
            try {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.popup, null);
                Rect someView = TopicViewActivity.getViewScreenRect(view);
                // Fixed 500 x 120 pixel focusable popup, placed 100 pixels left of the button's
                // left edge and just below it.
                popupWindow = new PopupWindow(popupView, 500, 120, true);
                popupWindow.showAtLocation(view, Gravity.TOP, someView.left - 100, someView.bottom);
                TextView track_txt = (TextView) popupView.findViewById(R.id.txt);
                RelativeLayout mainRel = (RelativeLayout) popupView.findViewById(R.id.mainRel);
                // The listener gets the raw adapter position, still one ahead of the contents
                // index.
                mainRel.setOnClickListener(new RemoveOfflineClickListener(this,position));
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }

    }

}
