package com.gz.vitalwires.notification;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.RelativeLayout;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.SplashScreen;
import com.gz.vitalwires.activity.TopicViewActivity;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.TopicData;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.RetrofitJobCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlinx.coroutines.Job;

import unnamed.ActivityCallbacks;
import unnamed.DataPasser;
import unnamed.ImageLoaderHelper;
import unnamed.ListReceiver;
import unnamed.NotificationDetailBinding;

/**
 * Shows one stored notification. Its type value and type code choose the toolbar, the avatar and
 * the action button. Retailer and route results come back through sendObject and notifyDataPasser.
 */
public class NotificationDetailActivity extends PermissionGateActivity implements ListReceiver<NotificationBean>, ActivityCallbacks, DataPasser<DataRoute> {
    NotificationBean notification;
    private String notification_id;
    private String feedback;
    private String typeValue;
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            msg.getData().getInt("cat_id");
            msg.getData().getString("topic_id");
            // 1: success, 2: server error, 3: no network
            switch (msg.what) {
                case 1:
                    hideProgressDialog();

                    break;
                case 3:
                    hideProgressDialog();
                    Utils.getInstance().showShortToast(NotificationDetailActivity.this, getString(R.string.toastNoNetwork));
                    break;
                case 2:
                    hideProgressDialog();
                    Utils.getInstance().showShortToast(NotificationDetailActivity.this, getString(R.string.server_error));
                    break;
            }

            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
    public Handler topicHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Read before the switch. A success message must carry "topic", because
            // openTopicScreen dereferences it.
            TopicData topicData = (TopicData) msg.getData().getSerializable("topic");
            // The progress dialog is hidden for every message code, including unknown ones.
            hideProgressDialog();
            switch (msg.what) {
                case 1:
                    openTopicScreen(topicData);
                    break;
                case 3:
                    Utils.getInstance().showShortToast(NotificationDetailActivity.this, getString(R.string.toastNoNetwork));
                    break;
                case 2:
                    String errorMsg = (String) msg.getData().getSerializable("errorMsg");
                    if (!TextUtils.isEmpty(errorMsg))
                        Utils.getInstance().showShortToast(NotificationDetailActivity.this, errorMsg);
                    else
                        Utils.getInstance().showShortToast(NotificationDetailActivity.this, getString(R.string.server_error));
                    break;
            }

            return false;
        }
    });

    RetrofitCancelOberver cancelObserver;
    RetrofitJobCancelOberver jobCancelObserver;

    NotificationDetailBinding binding;

    public static final int NO_FLAG = 0;
    private Retailer retailer;

    private void openTopicScreen(TopicData topicData) {
        Intent list = new Intent(this, TopicViewActivity.class);
        // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
        list.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        list.putExtra("articleData", topicData);
        list.putExtra("isFromCategory", false);
        startActivity(list);
        // The category thread runs only when both ids are non-empty, after the topic screen has
        // been started.
        if (!TextUtils.isEmpty(topicData.getCategory_id()) && !TextUtils.isEmpty(topicData.getId())) {
            new CategoryDataThread(this, topicData.getCategory_id(), topicData.getId()).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = NotificationDetailBinding.inflate(getLayoutInflater());
        RelativeLayout mView = binding.getRoot();

        // The observers are added before the auth check, so they are attached even when the
        // activity finishes at once.
        cancelObserver = new RetrofitCancelOberver();
        jobCancelObserver = new RetrofitJobCancelOberver();

        getLifecycle().addObserver(jobCancelObserver);
        getLifecycle().addObserver(cancelObserver);

        // With no auth token, the splash screen is opened with isNotification and this screen
        // finishes. The early return keeps the rest of onCreate from running.
        if (AppController.getAuthToken() == null) {
            Intent sp = new Intent(this, SplashScreen.class);
            sp.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            sp.putExtra("isNotification", true);
            startActivity(sp);
            finish();
            return;
        }
        notification_id = getIntent().getStringExtra("notification_id");
        // The rest of onCreate dereferences this result directly, so a stored notification must
        // exist for notification_id.
        notification = SQLiteDataSource.
                getInstance(new MySQLiteHelper(getApplicationContext())).
                getNotificationDetails(notification_id);

        String title = notification.getTitle();
        feedback = notification.getDescription();
        typeValue = notification.getTypeValue();
        setContentView(mView);

        // The toolbar title depends on the type value. Anything other than cue or general gets the
        // beatroute text.
        if (typeValue.equalsIgnoreCase("cue")) {
            initToolBar(this, getString(R.string.filter_cue_text), null, 0, R.drawable.ic_close_black_24dp);
        } else if (typeValue.equalsIgnoreCase("general")) {
            if (!TextUtils.isEmpty(notification.getSender_name()))
                initToolBar(this, notification.getSender_name(), null, 0, R.drawable.ic_close_black_24dp);
            else
                initToolBar(this, "", null, 0, 0);
        } else {
            initToolBar(this, getString(R.string.filter_beatroute_text), null, 0, R.drawable.ic_close_black_24dp);
        }
        binding.descriptionView.setText(feedback);
        Linkify.addLinks(binding.descriptionView, Linkify.WEB_URLS);
        binding.timeView.setText(notification.getTime() + ", " + notification.getDate());
        if (notification.getTypeValue().equalsIgnoreCase("general")) {
            String sender_image = notification.getSender_avatar();
            // An empty avatar leaves the layout's image. The literal text "null" gets the default
            // account icon.
            if (!TextUtils.isEmpty(sender_image)) {
                if (!sender_image.equalsIgnoreCase("null")) {
                    ImageLoaderHelper imgLoader = new ImageLoaderHelper(this);
                    imgLoader.setImageListener(new AvatarLoadListener(this));
                    imgLoader.loadImageView(sender_image, binding.avatarView);
                } else {
                    binding.avatarView.setImageDrawable(getResources().getDrawable(R.drawable.ic_account_circle_black_24dp));
                }
            }
        } else if (notification.getTypeValue().equalsIgnoreCase("cue")) {
            binding.avatarView.setImageDrawable(getResources().getDrawable(R.drawable.group_1));
        } else {
            binding.avatarView.setImageDrawable(getResources().getDrawable(R.drawable.ic_beatroute_update_icon_new));
        }

        // The customer label is matched with contains, so "<label> deleted" also enters here.
        // Types 17 and 18 are excluded so they reach their own branches further down.
        if (notification.getTypeValue().contains(AppController.getInstance().getCustomerLabel()) &&
                !(notification.getType().equalsIgnoreCase("17")) &&
                !(notification.getType().equalsIgnoreCase("18"))) {
            // A deleted customer hides the button, but its text and listener are still set below.
            if (notification.getTypeValue().equalsIgnoreCase(AppController.getInstance().getCustomerLabel() + " deleted")) {
                binding.actionButton.setVisibility(View.GONE);
            } else {
                binding.actionButton.setVisibility(View.VISIBLE);
            }
            // An empty start date points to the customer, otherwise to the schedule.
            // getStartDate() must not be null here.
            if (notification.getStartDate().isEmpty()) {
                binding.actionButton.setText(getString(R.string.view_customer, AppController.getInstance().getCustomerLabel()));
            } else {

                binding.actionButton.setText(getString(R.string.view_schedule));
            }

            binding.actionButton.setOnClickListener(new ScheduleDateClickListener(this));
        } else if (notification.getTypeValue().equalsIgnoreCase("feedback")) {
            // Network is checked once, at creation. When offline, the button keeps its layout
            // visibility and gets no listener; only a toast is shown.
            if (DBManager.isNetworkConnected(this)) {
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.actionButton.setText(getResources().getString(R.string.view_feedback));
                binding.actionButton.setOnClickListener(new ViewFeedbackSummaryClickListener(this));
            } else {
                Utils.getInstance().showShortToast(this, getString(R.string.network_error));
            }
        } else if (notification.getTypeValue().equalsIgnoreCase("order")) {
            if (DBManager.isNetworkConnected(this)) {
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.actionButton.setText(getResources().getString(R.string.view_order));
                binding.actionButton.setOnClickListener(new ViewOrderClickListener(this));
            } else {
                Utils.getInstance().showShortToast(this, getString(R.string.network_error));
            }
        } else if (notification.getTypeValue().equalsIgnoreCase("dispatch")) {
            if (DBManager.isNetworkConnected(this)) {
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.actionButton.setText(getResources().getString(R.string.view_dispatch));
                binding.actionButton.setOnClickListener(new DispatchDetailClickListener(this));
            } else {
                Utils.getInstance().showShortToast(this, getString(R.string.network_error));
            }
        } else if (notification.getTypeValue().equalsIgnoreCase("team")) {
            // Unlike the branches above, the button is shown even offline, but without a listener
            // it does nothing when tapped.
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(getResources().getString(R.string.visit_team));
            if (DBManager.isNetworkConnected(this)) {
                binding.actionButton.setOnClickListener(new TeamNavigationClickListener(this));
            } else {
                Utils.getInstance().showShortToast(this, getString(R.string.network_error));
            }
        } else if (notification.getTypeValue().equalsIgnoreCase("Order Approval")) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(getResources().getString(R.string.view_orders));
            if (DBManager.isNetworkConnected(this)) {

                binding.actionButton.setOnClickListener(new PendingOrderApprovalClickListener(this));
            } else {
                Utils.getInstance().showShortToast(this, getString(R.string.network_error));
            }
        } else if (notification.getTypeValue().equalsIgnoreCase(getString(R.string.learn)) || notification.getTypeValue().equalsIgnoreCase(getString(R.string.demo))) {
            binding.actionButton.setVisibility(View.VISIBLE);

            binding.actionButton.setText(R.string.view_topic);
            binding.actionButton.setOnClickListener(new LoadFeedbackClickListener(this));
        } else if (notification.getTypeValue().equalsIgnoreCase("Leader-Board")) {
            if (DBManager.isNetworkConnected(this)) {
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.actionButton.setText(getResources().getString(R.string.view_leaderboard));
                binding.actionButton.setOnClickListener(new GamificationTab0Listener(this));
            } else {
                Utils.getInstance().showShortToast(this, getString(R.string.failed_to_fetch_detail));
            }

        } else if (notification.getTypeValue().equalsIgnoreCase("Wall of Fame")) {
            if (DBManager.isNetworkConnected(this)) {
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.actionButton.setText(getResources().getString(R.string.view_walloffame));
                binding.actionButton.setOnClickListener(new GamificationTab1Listener(this));
            } else {
                Utils.getInstance().showShortToast(this, getString(R.string.failed_to_fetch_detail));
            }

        } else if (notification.getType() != null && notification.getType().equalsIgnoreCase("17")) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(getString(R.string.view_customer, AppController.getInstance().getCustomerLabel()));
            binding.actionButton.setOnClickListener(new UnapprovedCustomerListener(this));
        } else if (notification.getType() != null && notification.getType().equalsIgnoreCase("18")) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(getString(R.string.view_customer, AppController.getInstance().getCustomerLabel()));
            binding.actionButton.setOnClickListener(new UnapprovedCustomerDateListener(this));
        } else if (notification.getType() != null && notification.getType().equalsIgnoreCase("19")) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(getString(R.string.view));
            binding.actionButton.setOnClickListener(new OpportunityListingListener(this));
        } else if (notification.getType() != null && notification.getType().equalsIgnoreCase("23")) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(getString(R.string.approve_now));
            binding.actionButton.setOnClickListener(new PendingOrderApprovalClickListener(this));
        } else if (notification.getTypeValue().equalsIgnoreCase("ID Document")) {

            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(getString(R.string.view_customer, AppController.getInstance().getCustomerLabel()));

            binding.actionButton.setOnClickListener(new FeedbackRefetchListener(this));

        }else if((notification.getTypeValue() != null && notification.getTypeValue().equals("Visit Target") ) ||(notification.getType() != null && (notification.getType().equals("28")|| notification.getType().equals("29")))  ){
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(getString(R.string.btn_edit_review_visit_target));

            binding.actionButton.setOnClickListener(new CustomerListListener(this));
        }

        // The seen-status update runs on its own thread so the database write stays off the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DBManager.updateNotificationSeenStatus(NotificationDetailActivity.this, "");
            }
        }).start();
    }

    private void openRetailerView(Retailer retailer) {
        hideProgressDialog();

        Intent retailerView = new Intent(this, RetailersViewActivity.class);
        retailerView.putExtra("retailer", retailer);

        retailerView.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // ID Document notifications open the retailer straight at its more-info section.
        if (!(notification.getTypeValue() == null) && notification.getTypeValue().equalsIgnoreCase("ID Document")) {
            retailerView.putExtra("ManagerRetailerListViewFlag", false);
            retailerView.putExtra("jumptoRetailerMoreInfo", true);
        }
        startActivity(retailerView);

    }


    @Override
    public void notifyData(ArrayList<NotificationBean> list, int flag) {

    }

    @Override
    public void notifyFailure(ArrayList<NotificationBean> list, int flag) {

    }

    @Override
    public void notifyLowNetwork(ArrayList<NotificationBean> list, int flag) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void sendmessage(String sendMessage) {
        if (!TextUtils.isEmpty(sendMessage)) {
            showToast(sendMessage);
        }
    }

    @Override
    public void sendObject(Object receiveObject) {
        // The object must be a Retailer. A null object or an empty or null id goes to the
        // failed-fetch path.
        Retailer item = (Retailer) receiveObject;

        if (item != null && item.getId() != null && !item.getId().equalsIgnoreCase("")) {
            retailer = item;

            boolean pastDate = false;

            // Without an activity date the schedule is treated as not past and the retailer opens
            // directly.
            if (!TextUtils.isEmpty(notification.getActivity_dateTime())) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    // formatDateLong must return yyyy-MM-dd for the parse to succeed. On a
                    // ParseException pastDate stays false, so the retailer view still opens.
                    String date = Utils.getInstance().formatDateLong(notification.getActivity_dateTime());

                    Date strDate = sdf.parse(date);

                    // a date before now counts as past unless it is today
                    if (strDate.before(new Date())) {
                        pastDate = true;
                        Date calendarFormat = sdf.parse(date);
                        long notificationDate = calendarFormat.getTime();
                        // The parsed date is midnight, so a date equal to today is always "before
                        // now"; this check stops today's schedule from counting as past.
                        if (DateUtils.isToday(notificationDate)) {
                            pastDate = false;
                        }

                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (!pastDate) {

                openRetailerView(item);
            } else {

                // A past schedule with no route only shows a toast. With a route, the routes are
                // fetched and the decision continues in notifyDataPasser.
                if (retailer.getRoute_id() == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            Utils.getInstance().showLongToast(NotificationDetailActivity.this,
                                    getString(R.string.past_schedule_click, Utils.getInstance().toTitleCase(AppController.getInstance().getCustomerLabel())));

                        }
                    });
                } else {

                    DBManagerKotlin.Companion.fetchRoutes(this, null, null);

                }

            }
        } else {

            hideProgressDialog();
            runOnUiThread(new FailedFetchRunnable(this));
        }

    }

    @Override
    public void notifyDataPasser(ArrayList<DataRoute> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean branch01 = false;

                for (int i = 0; i < list.size(); i++) {
                    if (retailer.getRoute_id().equalsIgnoreCase(list.get(i).getId())) {
                        branch01 = true;
                        hideProgressDialog();

                        openRetailerView(retailer);

                        break;
                    }

                }

                if (!branch01) {
                    hideProgressDialog();
                    Utils.getInstance().showLongToast(NotificationDetailActivity.this,
                            getString(R.string.past_schedule_click, Utils.getInstance().toTitleCase(AppController.getInstance().getCustomerLabel())));

                }


            }
        });
    }

    @Override
    public void notifyFailurePasser(ArrayList<DataRoute> list) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
                runOnUiThread(new FailedFetchRunnable(NotificationDetailActivity.this));
            }
        });


    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<DataRoute> list) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
                runOnUiThread(new FailedFetchRunnable(NotificationDetailActivity.this));
            }
        });

    }

    @Override
    public void onClick(View v) {

        // Create job
        Thread job = new Thread() {
            @Override
            public void run() {
                // Background priority keeps this fetch from competing with UI work.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                Job jb = DBManagerKotlin.Companion.fetchNotifications(NotificationDetailActivity.this, 1, null);
                // The job is registered with the observer added to the lifecycle in onCreate.
                jobCancelObserver.addJob(jb);
            }
        };

        job.start();
    }

}
