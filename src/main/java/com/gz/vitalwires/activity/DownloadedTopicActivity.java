package com.gz.vitalwires.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Contents;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.TopicData;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.MyListView;

import java.io.File;
import java.util.ArrayList;

import unnamed.ListUtils;
import unnamed.GenericListAdapter;
import unnamed.ImageLoaderHelper;
import unnamed.ImageHolder;
import unnamed.TaskCallback;

public class DownloadedTopicActivity extends PermissionGateActivity implements GenericListAdapter.ListViewInterface, TaskCallback {
    private boolean topicFound;
    MyListView listView;
    ArrayList<TopicData> topics;
    ArrayList<TopicData> emptyTopics;
    SQLiteDataSource dataSource;
    GenericListAdapter adapter;
    boolean imageRequested = false;
    TextView emptyView;
    RelativeLayout warningLayout;
    TopicData currentTopic;
    private View emptyListView;


    @Override
    public void onTaskResult(Object temp, Task task, ImageHolder holder, String imageType) {
        String completeS3URL = (String) temp;
        // Cleared before the empty check, so a failed or empty result still lets the next row
        // start a request.
        imageRequested = false;

        if (adapter != null && !TextUtils.isEmpty(completeS3URL)) {
            ViewHolder viewHolder = (ViewHolder) holder;
            TopicData topicData = (TopicData) task;
            // The URL is kept on the topic and stored in the database, so later bindings load the
            // image directly without fetching again.
            topicData.setPreSignedS3URL(completeS3URL);
            dataSource.updateS3URLofTopicFeatureImage(topicData.getId(), completeS3URL);
            ImageLoaderHelper imageLoader = new ImageLoaderHelper(this);
            imageLoader.setImageListener(new EmptyImageLoadListener(this));
            imageLoader.loadImage(completeS3URL, viewHolder.logo);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent,
                        int resourceId, LayoutInflater inflater) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(resourceId, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Overwritten on every binding, so this field holds the most recently bound row, not a
        // selected one.
        currentTopic = topics.get(position);
        viewHolder.title.setText(currentTopic.getName());

        viewHolder.description.setText(Html.fromHtml(currentTopic.getDescription()));

        String date = currentTopic.getStart_date();
        String date_formated = Utils.getInstance().reformatDate(date, "yyyy-MM-dd", "dd MMM yyyy");
        viewHolder.date.setText(date_formated);

        String featureImage = currentTopic.getFeature_image();
        // With no feature image, the logo is hidden and the container is given full size with
        // weight 1 to take its space.
        if (featureImage.equalsIgnoreCase("")) {
            viewHolder.logo.setVisibility(View.GONE);
            LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(LinearLayout.
                    LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            viewHolder.container.setLayoutParams(layParam);
        } else {
            viewHolder.logo.setVisibility(View.VISIBLE);
            viewHolder.container.setLayoutParams(viewHolder.containerParams);
            if (!TextUtils.isEmpty(currentTopic.getPreSignedS3URL())) {
                String completeS3URL = currentTopic.getPreSignedS3URL();
                ImageLoaderHelper imageLoader = new ImageLoaderHelper(this);
                imageLoader.setImageListener(new EmptyImageLoadListener(this));
                imageLoader.loadImage(completeS3URL, viewHolder.logo);
            } else {
                // only one image URL request at a time
                if (!imageRequested) {
                    // Cleared only in onTaskResult. While a request is pending, other rows with
                    // no stored URL show no image until they are bound again.
                    imageRequested = true;
                    Utils.getInstance().fetchS3Url(this, "learn_demo", currentTopic.getFeature_image(),
                            currentTopic.getId(), currentTopic, viewHolder, "image");
                }
            }
        }
        return convertView;
    }

    /**
     * Cached in the row's tag so recycled rows skip the view lookups. It is also passed as the
     * ImageHolder of a URL fetch, so the reply can reach the row's logo.
     */
    private class ViewHolder implements ImageHolder {
        private TextView title, description, date;
        private AppCompatImageView logo;
        RelativeLayout container;
        ViewGroup.LayoutParams containerParams;

        public ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tv_title);
            description = (TextView) view.findViewById(R.id.tv_description);
            date = (TextView) view.findViewById(R.id.tv_date);
            logo = (AppCompatImageView) view.findViewById(R.id.iv_main_logo);
            final ImageView save_image = (ImageView) view.findViewById(R.id.iv_save);
            final ImageView bookmark_image = (ImageView) view.findViewById(R.id.iv_bookmark);
            final LinearLayout lyt = (LinearLayout) view.findViewById(R.id.ll_main);
            container = (RelativeLayout) view.findViewById(R.id.mainrelative);
            containerParams = container.getLayoutParams();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_launch);
        initToolBar(DownloadedTopicActivity.this, getString(R.string.title_downloaded_topic_activity),
                null, 0, 0);

        emptyTopics = new ArrayList<TopicData>();
        topics = new ArrayList<TopicData>();
        ArrayList<Object> categories = new ArrayList<>();
        ArrayList<TopicData> featureProducts = new ArrayList<>();
        listView = (MyListView) findViewById(R.id.lv_product);
        emptyView = (TextView) findViewById(R.id.tv_empty_view);
        TextView total_count_tv = (TextView) findViewById(R.id.tv_total_count);

        emptyListView = findViewById(R.id.ilEmptyList);

        warningLayout = (RelativeLayout) findViewById(R.id.rvWarning);
        // Sets an adapter on an empty list first so the list view is usable before the database is
        // read. It is replaced once topics are found.
        adapter = new GenericListAdapter(this, R.layout.row_product_launch1, emptyTopics, this);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        adapter.notifyDataSetChanged();
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));


        //checking size of the app's files folder
        long size = 0;
        File dir = getFilesDir();
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                System.out.println(file.getName() + " " + file.length());
                size += file.length();
            }
        }
        // Integer division gives decimal megabytes, so 3 * 1024 = 3072 MB and the warning shows
        // only once the files total more than about 3 GB. Only plain files directly in the folder
        // are counted; subfolders are skipped.
        long size_in_mb = size / 1000000;

        if (size_in_mb > 3 * 1024) {
            warningLayout.setVisibility(View.VISIBLE);
        } else {
            warningLayout.setVisibility(View.GONE);
        }

        // Builds the topic list with one entry per topic id, compared ignoring case, even when
        // several downloaded contents share a topic. topicFound is reset on every comparison, so
        // it only ends true when a match broke the loop.
        ArrayList<Contents> data = dataSource.selectDownloadedTopics();
        for (int i = 0; i < data.size(); i++) {
            if (this.topics.size() != 0) {
                for (TopicData topic : this.topics) {
                    if (topic.getId().equalsIgnoreCase(data.get(i).getTopic_id())) {
                        topicFound = true;
                        break;
                    } else {
                        topicFound = false;
                    }

                }
                if (topicFound == false) {
                    this.topics.add(dataSource.getTopicDownloaded(data.get(i).getTopic_id()));
                }
            } else {
                this.topics.add(dataSource.getTopicDownloaded(data.get(i).getTopic_id()));
            }
        }
        for (int j = 0; j < topics.size(); j++) {
            ArrayList<Contents> contents = dataSource.selectAllContentsForArticleDownloaded(topics.get(j).getId());
            topics.get(j).setContents(contents);
        }
        if (!ListUtils.isNotEmpty(topics)) {
            emptyListView.setVisibility(View.VISIBLE);
            ((TextView) emptyListView.findViewById(R.id.tvEmptyView)).setText(getString(R.string.learn_no_topic));
            ((TextView) emptyListView.findViewById(R.id.tvBottomText)).setText(getString(R.string.learn_quote));
            ((TextView) emptyListView.findViewById(R.id.tvBottomTextLight)).setText(getString(R.string.learn_writer));
        } else {
            emptyListView.setVisibility(View.GONE);
            adapter = new GenericListAdapter(this, R.layout.row_product_launch1, topics, this);
            listView.setAdapter(adapter);
        }

        // This method is used to start the new activity and passing the parameter
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                Intent startIntent = new Intent(DownloadedTopicActivity.this, DownloadedTopicViewActivity.class);
                // Brings an existing instance of the view activity to the front instead of
                // stacking a new one.
                startIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                TopicData topicData = new TopicData();

                // Contents are reloaded for every topic at click time, so the topic put in the
                // intent carries the contents stored now rather than those loaded in onCreate.
                for (int i = 0; i < topics.size(); i++) {
                    ArrayList<Contents> contents = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()))
                            .selectAllContentsForArticleDownloaded(topics.get(i).getId());
                    topics.get(i).setContents(contents);
                }
                // The position indexes topics directly. This only holds because the adapter was
                // rebuilt on topics; with no topics, the adapter still holds the empty list and no
                // row can be clicked.
                startIntent.putExtra("articleData", topics.get(position));
                Pair<View, String> tableNameEntry = Pair.create(view, getString(R.string.list_to_detail));
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation
                        (DownloadedTopicActivity.this, tableNameEntry
                        );
                startActivity(startIntent, activityOptions.toBundle());
            }
        });


        System.out.println("");
    }

}
