package com.gz.vitalwires;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gz.vitalwires.activity.TopicViewActivity;
import com.gz.vitalwires.dao.Contents;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.TopicData;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.model.Response.vm.ConfigData;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.MyListView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AppHelpers2;
import unnamed.GenericListAdapter;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.TaskCallback;
import unnamed.TopicSortType;

/**
 * Lists learn topics in one of two modes. With the "category" extra it shows the topics stored
 * under contentId, plus those under each id in "idList" when parent is -1. Without it, it shows
 * demo topics whose config matches the current retailer. Rows are drawn through
 * ListViewInterface.getView, and feature image URLs arrive through TaskCallback.onTaskResult.
 */
public class TopicsListActivity extends LocationActivity implements GenericListAdapter.ListViewInterface, TaskCallback {

    private List<String> items = new ArrayList<>();
    GenericListAdapter adapter;
    private TextView totalCountView;
    private MyListView listView;
    private View emptyListView;
    ArrayList<TopicData> fetchedTopics;
    ArrayList<TopicData> allTopics;
    int contentId;
    Integer parentId;
    private RelativeLayout warningLayout;
    SQLiteDataSource dataSource;
    public static Retailer retailer;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver receiver;
    MenuItem distanceMenuItem;
    TextView distanceTextView;
    private MenuItem sortMenuItem;
    ArrayList<Contents> contents;
    ArrayList<String> idList;
    ArrayList<TopicData> demoTopics = new ArrayList<>();
    boolean fromCategory = false, matchesRetailer = true;
    boolean imageLoading =false;
    /**
     * The date sort parses start dates with this fixed pattern and locale, so a start date must
     * look like "yyyy-MM-dd" to be ordered by its real date.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * sort the topic list by topic name, or by start date (newest first) depending on the saved sort preference
     */
    final void sortTopics(ArrayList<TopicData> data) {
        showProgressDialog();
        // A stored value of 1 means sort by name. The default is also 1, so topics sort by name
        // when nothing has been saved yet.
        if (DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute").getInt(PreferenceKeys.topicSortTypeKey, 1) == 1) {
            Collections.sort(data, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    TopicData item1 = (TopicData) o1;
                    TopicData item2 = (TopicData) o2;
                    // Case is ignored, so "apple" sorts before "Banana".
                    return item1.getName().compareToIgnoreCase(item2.getName());
                }
            });
        } else {
            Collections.sort(data, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    TopicData order1 = (TopicData) o1;
                    TopicData order2 = (TopicData) o2;
                    // A start date that fails to parse keeps the current time from here. Such a
                    // topic counts as the newest and lands ahead of every past-dated topic.
                    Date date1 = new Date();
                    Date date2 = new Date();
                    try {
                        date1 = dateFormat.parse(order1.getStart_date());
                    } catch (ParseException e) {
                    }
                    try {
                        date2 = dateFormat.parse(order2.getStart_date());
                    } catch (ParseException e) {
                    }
                    // The arguments are reversed (date2 against date1), which puts the newest
                    // start date first.
                    return date2.compareTo(date1);
                }
            });
        }
        hideProgressDialog();
    }
    public TopicsListActivity() {
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 1:
                        Bundle bundle = message.getData();
                        fetchedTopics = (ArrayList<TopicData>) bundle.getSerializable("articlelist");
                        adapter = new GenericListAdapter<>(TopicsListActivity.this, R.layout.row_product_launch, fetchedTopics, (GenericListAdapter.ListViewInterface) TopicsListActivity.this);
                        listView.setAdapter(adapter);
                        totalCountView.setText(getString(R.string.total_results_found_cap) + fetchedTopics.size());
                        break;

                    case 3:
                        Utils.getInstance().showShortToast(TopicsListActivity.this, getString(R.string.toastNoNetwork));
                        break;
                    case 2:
                        Utils.getInstance().showShortToast(TopicsListActivity.this, getString(R.string.toastError));
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Row views are looked up once per inflated row and reused through the view tag. It implements
     * ImageHolder so the same holder can be passed to fetchS3Url and handed back in
     * onTaskResult.
     */
    private class TopicViewHolder implements ImageHolder {
        /******
         * Declare Used Variables
         ******/
        private TextView titleView, descriptionView, dateView;
        private AppCompatImageView imageView;
        private String topicId;

        public TopicViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_title);
            descriptionView = (TextView) view.findViewById(R.id.tv_description);
            dateView = (TextView) view.findViewById(R.id.tv_date);
            imageView = (AppCompatImageView) view.findViewById(R.id.iv_main_logo);
            ImageView saveImage = (ImageView) view.findViewById(R.id.iv_save);
            ImageView bookmarkImage = (ImageView) view.findViewById(R.id.iv_bookmark);
            LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.ll_main);
            RelativeLayout mainRelativeLayout = (RelativeLayout) view.findViewById(R.id.mainrelative);
        }
    }

    /**
     * Signed image URLs by topic id. A recycled row that binds the same topic again loads from
     * here instead of fetching again.
     */
    HashMap<String, String> presignedUrls = new HashMap<>();

    @Override
    public void onTaskResult(Object preSignedURl, Task owner, ImageHolder callback, String switchCase) {
        String preSignedS3URL = (String) preSignedURl;
        imageLoading = false;
        if (adapter!=null && !TextUtils.isEmpty(preSignedS3URL)) {
            TopicViewHolder holder = (TopicViewHolder) callback;
            TopicData data = (TopicData) owner;
            // The URL is kept in three places: on the topic object, in presignedUrls and in the
            // database row for the topic.
            data.setPreSignedS3URL(preSignedS3URL);
            presignedUrls.put(data.getId(),preSignedS3URL);
                    dataSource.updateS3URLofTopicFeatureImage(data.getId(), preSignedS3URL);
            if (TextUtils.equals(holder.topicId, data.getId())) {
                loadImage(holder, preSignedS3URL);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, int resource, LayoutInflater inflater) {
        TopicViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(resource, parent, false);
            holder = new TopicViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }
        TopicData topicData = new TopicData();

        if (fromCategory) {
            topicData = allTopics.get(position);
        } else {
            topicData = demoTopics.get(position);
        }

        final TopicData articleData = topicData;
        holder.topicId = articleData.getId();

        holder.titleView.setText(articleData.getName());
        holder.descriptionView.setText(Html.fromHtml(articleData.getDescription()));
        String date = articleData.getStart_date();
        String newdate = Utils.getInstance().reformatDate(date, "yyyy-MM-dd", "dd MMM yyyy");
        holder.dateView.setText(newdate);

        // An empty feature_image means no image. Otherwise the lookup order is the in-memory
        // cache, then the URL on the topic, and only then a network fetch.
        if (!articleData.getFeature_image().equalsIgnoreCase("")) {
            if(presignedUrls.containsKey(articleData.getId())){
                loadImage(holder, presignedUrls.get(articleData.getId()));
            }else {
                if (!TextUtils.isEmpty(articleData.getPreSignedS3URL())) {
                    loadImage(holder, articleData.getPreSignedS3URL());
                } else {
                    // Only one signed-URL fetch runs at a time. Rows bound while one is running
                    // get no fetch until they are bound again.
                    if(!imageLoading) {
                        imageLoading = true;
                        Utils.getInstance().fetchS3Url(this, "learn_demo", articleData.getFeature_image(), articleData.getId(), articleData, holder, "image");
                    }
                }
            }
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TopicsListActivity.this, TopicViewActivity.class);
                // REORDER_TO_FRONT brings an existing TopicViewActivity forward instead of
                // stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("articleData", articleData);
                intent.putExtra("retailer", retailer);
                intent.putExtra("isFromCategory", fromCategory);
                startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_launch);
        contentId = getIntent().getIntExtra("contentId", 0);
        allTopics = new ArrayList<>();
        fromCategory = getIntent().getBooleanExtra("category", false);
        // retailer is static, so it is set to null when the extra is missing. Otherwise a retailer
        // from an earlier launch would carry over.
        if (getIntent().hasExtra("retailer")) {
            retailer = (Retailer) getIntent().getSerializableExtra("retailer");
        } else {
            retailer = null;
        }
        startFetchingLocation(retailer);
        String retailername = getIntent().getStringExtra("name");
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");

        initToolBar(this, getString(R.string.action_title_demo), null, 0, 0);

        listView = (MyListView) findViewById(R.id.lv_product);

        emptyListView = findViewById(R.id.ilEmptyList);
        TextView tvEmptyView = (TextView) emptyListView.findViewById(R.id.tvEmptyView);
        tvEmptyView.setText(getString(R.string.demo_no_data, AppController.getInstance().getRetailerLabel()));

        TextView tvBottomText = (TextView) emptyListView.findViewById(R.id.tvBottomText);
        tvBottomText.setText(getString(R.string.demo_quote));
        TextView tvBottomTextLight = (TextView) emptyListView.findViewById(R.id.tvBottomTextLight);
        tvBottomTextLight.setText(getString(R.string.demo_writer));

        totalCountView = (TextView) findViewById(R.id.tv_total_count);
        warningLayout = (RelativeLayout) findViewById(R.id.rvWarning);

        // A placeholder adapter over the empty items list lets the empty view show until a real
        // list replaces it below.
        adapter = new GenericListAdapter(TopicsListActivity.this, R.layout.row_product_launch, items, TopicsListActivity.this);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyListView);
        adapter.notifyDataSetChanged();
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));

        // Adds up the size of the plain files directly in the files directory. Subdirectories are
        // not walked.
        File[] files = getFilesDir().listFiles();
        long size = 0;
        for (File file : files) {
            if (file.isFile()) {
                System.out.println(file.getName() + " " + file.length());
                size += file.length();
            }
        }
        // This compares millions of bytes against 3 × 1024 = 3072. For example, 3,500,000,000
        // bytes gives 3500, which is above 3072, so the warning shows.
        if (size / (1000000) > (3 * 1024))
            warningLayout.setVisibility(View.VISIBLE);
        else warningLayout.setVisibility(View.GONE);


        if (fromCategory) {
            parentId = getIntent().getIntExtra("parent", 0);
            ArrayList data = (ArrayList) getIntent().getParcelableExtra("alldata");
            ArrayList<String> idList = new ArrayList<>();
            // A parent of -1 means several content ids were passed in "idList". Their topics are
            // loaded first, followed by those of contentId itself.
            if (parentId == -1) {
                TopicsListActivity.this.idList = getIntent().getStringArrayListExtra("idList");
                Log.i("List", "Passed Array List :: " + TopicsListActivity.this.idList);

                for (int i = 0; i < TopicsListActivity.this.idList.size(); i++) {
                    fetchedTopics = dataSource.fetchTopicData(TopicsListActivity.this.idList.get(i));
                    allTopics.addAll(fetchedTopics);
                }

                fetchedTopics = dataSource.fetchTopicData(String.valueOf(contentId));
                allTopics.addAll(fetchedTopics);

                // Each topic gets its article contents before sorting, so every row and the opened
                // topic carry them.
                for (int i = 0; i < allTopics.size(); i++) {
                    contents = dataSource.selectAllContentsForArticle(allTopics.get(i).getId());
                    allTopics.get(i).setContents(contents);
                }
                sortTopics(allTopics);
                adapter = new GenericListAdapter<>(TopicsListActivity.this, R.layout.row_product_launch, allTopics, (GenericListAdapter.ListViewInterface) TopicsListActivity.this);
                listView.setAdapter(adapter);
                totalCountView.setText(getString(R.string.total_results_found_cap) + allTopics.size());
            } else {
                fetchedTopics = dataSource.fetchTopicData(String.valueOf(contentId));
                allTopics.addAll(fetchedTopics);

                for (int i = 0; i < allTopics.size(); i++) {
                    contents = dataSource.selectAllContentsForArticle(allTopics.get(i).getId());
                    allTopics.get(i).setContents(contents);
                }
                sortTopics(allTopics);
                adapter = new GenericListAdapter<>(TopicsListActivity.this, R.layout.row_product_launch, allTopics, (GenericListAdapter.ListViewInterface) TopicsListActivity.this);
                listView.setAdapter(adapter);
                totalCountView.setText(getString(R.string.total_results_found_cap) + allTopics.size());
            }
        } else {
            // Demo mode: a topic with a config must pass the type, subtype, class (group) and
            // chain checks in turn. An empty list for any check skips that check.
            initToolBar(this, getString(R.string.title_demostrate), null, 0, 0);
            ArrayList<TopicData> topicData = dataSource.getAllLearnDemoContent();
            for (int i = 0; i < topicData.size(); i++) {
                TopicData data = topicData.get(i);
                ConfigData configdata = data.getConfig();
                if (configdata != null) {
                    List<String> typeData = configdata.getRetailer_type();
                    if (ListUtils.hasItems(typeData)) {
                        for (String type : typeData) {
                            if (retailer.getRetailer_type().equalsIgnoreCase(type)) {
                                matchesRetailer = true;
                                break;
                            }
                            matchesRetailer = false;
                        }
                    }
                    if (matchesRetailer) {
                        List<String> subTypeData = configdata.getRetailer_subtype();
                        if (ListUtils.hasItems(subTypeData)) {
                            for (String subType : subTypeData) {
                                if (retailer.getRetailer_subtype().equalsIgnoreCase(subType)) {
                                    matchesRetailer = true;
                                    break;
                                }
                                matchesRetailer = false;
                            }
                        }
                    }
                    if (matchesRetailer) {
                        List<String> classData = configdata.getRetailer_class();
                        if (ListUtils.hasItems(classData)) {
                            for (String classRetailer : classData) {
                                if (retailer.getGroup().equalsIgnoreCase(classRetailer)) {
                                    matchesRetailer = true;
                                    break;
                                }
                                matchesRetailer = false;
                            }
                        }
                    }
                    if (matchesRetailer) {
                        List<String> chainData = configdata.getRetailer_chain();
                        if (ListUtils.hasItems(chainData)) {
                            for (String chainRetailer : chainData) {
                                // A chain id of 0 means the retailer has no chain. In that case
                                // the chain check never changes the flag.
                                if (retailer.getChain_id() != 0) {
                                    if ((retailer.getChain_id() + "").equalsIgnoreCase(chainRetailer)) {
                                        matchesRetailer = true;
                                        break;
                                    }
                                    matchesRetailer = false;
                                }
                            }
                        }
                    }
                    if (matchesRetailer) {
                        demoTopics.add(data);
                    } else {
                        // Resets the flag after a mismatch so that the next topic's checks start
                        // from a pass.
                        matchesRetailer = true;
                    }

                } else {
                    // Topics without a config are kept only when their type is "Demo", ignoring
                    // case.
                    if (data.getType().equalsIgnoreCase("Demo")) {
                        demoTopics.add(data);
                    }
                }
            }
            sortTopics(demoTopics);
            adapter = new GenericListAdapter<>(TopicsListActivity.this, R.layout.row_product_launch, demoTopics, (GenericListAdapter.ListViewInterface) TopicsListActivity.this);
            listView.setAdapter(adapter);
        }

        // Listens for local "liveStrDis" broadcasts. The receiver is unregistered in onDestroy.
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        receiver = new TopicsListLiveDistanceReceiver(this);
        IntentFilter actionFilter = AppHelpers2.intentFilterFor("liveStrDis");
        broadcastManager.registerReceiver(receiver, actionFilter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_process, menu);
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        View action_view = distanceMenuItem.getActionView();
        distanceTextView = action_view.findViewById(R.id.tv_distanceTool);

        sortMenuItem = menu.findItem(R.id.tvSort);
        sortMenuItem.setVisible(true);

        TextView tvSort = (TextView) sortMenuItem.getActionView().findViewById(R.id.tv_sort);
        tvSort.setText(getString(R.string.offline_sort));

        sortMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataStoreManager manager = DataStoreManager.Companion.getInstance(TopicsListActivity.this, "PreferencesBeatRoute");
                // Reads the same preference and default as sortTopics, so the tick matches the
                // order actually shown.
                Integer sortType = manager.getInt(PreferenceKeys.topicSortTypeKey, 1);
                Dialog dialog = new Dialog(TopicsListActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_topic_sort);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // Starts from the dialog's own window attributes and then overrides the size, so
                // the dialog spans the full width and wraps its height.
                params.copyFrom(dialog.getWindow().getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setAttributes(params);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog.show();
                TextView nameSortView = (TextView) dialog.findViewById(R.id.nameAsc);
                TextView dateSortView = (TextView) dialog.findViewById(R.id.date_asc);
                ImageView nameSelectedImage = (ImageView) dialog.findViewById(R.id.name_image);
                ImageView dateSelectedImage = (ImageView) dialog.findViewById(R.id.date_image);
                // mark the currently selected sort type
                if (sortType == TopicSortType.BY_NAME) {
                    nameSelectedImage.setVisibility(View.VISIBLE);
                } else {
                    nameSelectedImage.setVisibility(View.GONE);
                }
                if (sortType == TopicSortType.BY_DATE) {
                    dateSelectedImage.setVisibility(View.VISIBLE);
                } else {
                    dateSelectedImage.setVisibility(View.GONE);
                }
                // Both listeners get the preference store and the dialog to act on the choice.
                nameSortView.setOnClickListener(new TopicsApplyClickListener(TopicsListActivity.this, manager, dialog));
                dateSortView.setOnClickListener(new TopicsDialogClickListener(TopicsListActivity.this, manager, dialog));
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * load image from url into imageview
     *
     * @param holder
     * @param imagePath
     */
    public void loadImage(final TopicViewHolder holder, String imagePath) {

        // The image view is made visible on every load. The listener callbacks are empty, so
        // nothing reacts to load success or failure.
        holder.imageView.setVisibility(View.VISIBLE);
        ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper(this);
        imageLoaderHelper.setImageListener(new ImageLoaderHelper.ImageListener() {
            @Override
            public void onHolderLoaded(boolean error, ImageHolder holder, Object owner) {

            }

            @Override
            public void onImageLoaded(boolean holder, View imgview, Bitmap bitmap) {
            }
        });
        imageLoaderHelper.loadImage(imagePath, holder.imageView);

    }
}
