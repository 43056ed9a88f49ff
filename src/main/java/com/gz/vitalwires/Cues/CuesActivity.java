package com.gz.vitalwires.Cues;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.Cues.Bean.ActionsBean;
import com.gz.vitalwires.Cues.Bean.CueResponseBean;
import com.gz.vitalwires.Cues.Bean.CuesBean;
import com.gz.vitalwires.Cues.Bean.CuesScheduleBean;
import com.gz.vitalwires.CustomWebViewActivity;
import com.gz.vitalwires.MyScheduledListActivity;
import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.SliderIntroActivity;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.eNums.DataHolderEnum;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.AppHelpers;
import unnamed.AppHelpers2;
import unnamed.DataPasser;
import unnamed.Helpers;

/**
 * Chat-style screen where bot messages, user replies and loading rows share one adapter, told
 * apart by typeBot (1), typeUser (2) and typeLoading (3). Network calls run on background threads.
 */
public class CuesActivity extends PermissionGateActivity implements DataPasser<ScheduleData> {
    private CuesAdapter adapter;
    private ImageView backButton;
    private TextView headerText;
    private RecyclerView recyclerView;
    CuesBean pendingCue;
    /**
     * Makes the failure message appear at most once per activity instance. After either handler
     * sets it, later failures add nothing.
     */
    Boolean isFailed = false;
    private int typeBot = 1;
    private int typeUser = 2;
    private int typeLoading = 3;
    private LinearLayoutManager layoutManager;
    private RecyclerView.SmoothScroller smoothScroller;
    String notificationId = "";
    String selectedDate = "";
    public static final int defaultValue = 0;

    /**
     * Created while the activity is constructed, so it binds to the main looper and may touch
     * views. what 1 carries a CueResponseBean under "data". what 2 is a failure with "errorMsg" or
     * "message".
     */
    Handler webViewHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 1:

                    CueResponseBean cueResponseBean = (CueResponseBean) bundle.getSerializable("data");
                    // With a web view, the bot message is added only when a description exists;
                    // otherwise the loading row is removed. The page opens in both cases.
                    if (cueResponseBean.getWebView() != null) {
                        if (!TextUtils.isEmpty(cueResponseBean.getDescription())) {
                            CuesBean cuesBean = new CuesBean();
                            cuesBean.setText(cueResponseBean.getTitle());
                            cuesBean.setDate("");
                            cuesBean.setTimestamp(cueResponseBean.getTimestamp());
                            cuesBean.setArrayList_options(cueResponseBean.getActions());
                            cuesBean.setType(typeBot);
                            cuesBean.setDescription(cueResponseBean.getDescription());
                            cuesBean.setOptionsVisible(true);
                            adapter.addItem(cuesBean);
                            smoothScroller.setTargetPosition(adapter.items.size() - 1);
                            layoutManager.startSmoothScroll(smoothScroller);
                        } else adapter.removeLoadingItem();
                        Intent intent = new Intent(CuesActivity.this, CustomWebViewActivity.class);
                        intent.putExtra(getString(R.string.from_option), "custom");
                        String webviewurl = "";

                        webviewurl = Utils.getInstance().toSentenceCase(cueResponseBean.getWebView().getType());
                        intent.putExtra("title", webviewurl);
                        webviewurl = "https://" + DBManager.getWebviewBaseurl() + cueResponseBean.getWebView().getUrl();
                        if (webviewurl.contains("?"))
                            webviewurl = AppHelpers.joinToNewBuilder(webviewurl, "&access-token=").append(DBManager.getSessionTocken(CuesActivity.this)).toString();

                        else
                            webviewurl = AppHelpers.joinToNewBuilder(webviewurl, "?access-token=").append(DBManager.getSessionTocken(CuesActivity.this)).toString();

                        intent.putExtra("url", webviewurl);

                        startActivity(intent);
                    } else {
                        CuesBean cuesBean = new CuesBean();
                        cuesBean.setText(cueResponseBean.getTitle());
                        cuesBean.setDate("");
                        cuesBean.setTimestamp(cueResponseBean.getTimestamp());
                        cuesBean.setArrayList_options(cueResponseBean.getActions());
                        cuesBean.setType(typeBot);
                        cuesBean.setDescription(cueResponseBean.getDescription());
                        cuesBean.setOptionsVisible(true);
                        adapter.addItem(cuesBean);
                        smoothScroller.setTargetPosition(adapter.items.size() - 1);
                        layoutManager.startSmoothScroll(smoothScroller);
                    }
                    break;
                case 2:
                    if (!isFailed) {
                        Log.e("checkpoint", "FAILURE HANDLER!!!!");
                        ArrayList<CuesBean> cl = new ArrayList<>();
                        CuesBean c = new CuesBean();
                        if (bundle.containsKey("errorMsg"))
                            c.setDescription(AppHelpers2.newBuilder("").append(bundle.get("errorMsg")).toString());
                        else
                            c.setDescription(AppHelpers2.newBuilder("").append(bundle.get("message")).toString());
                        c.setType(typeBot);
                        c.setOptionsVisible(false);
                        cl.add(c);
                        adapter.addItem(cl.get(0));
                        smoothScroller.setTargetPosition(adapter.items.size() - 1);
                        layoutManager.startSmoothScroll(smoothScroller);
                        isFailed = true;
                    }
                    break;
            }
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing by default.
            return false;
        }
    });
    /**
     * With extra_data the product list opens. Without it the reply is only stored in pendingCue,
     * and one of the DataPasser callbacks shows it later.
     */
    Handler replyHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            Log.e("checkpoint", "handlerpostReply");
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 1:

                    CueResponseBean cueResponseBean = (CueResponseBean) bundle.getSerializable("data");
                    // If extra_data is present but its data is null, only the loading row is
                    // removed.
                    if (cueResponseBean.getExtra_data() != null) {
                        adapter.removeLoadingItem();
                        if (cueResponseBean.getExtra_data().getData() != null) {
                            // Lists larger than 41175 entries are not opened, and a toast is shown
                            // instead. The data travels through DataHolderEnum, not the Intent.
                            if (cueResponseBean.getExtra_data().getData().size() <= 41175) {
                                DataHolderEnum.setData(cueResponseBean);
                                Intent intent = new Intent(CuesActivity.this, CuesProductListActivity.class);
                                startActivity(intent);
                            } else
                                Utils.getInstance().showShortToast(CuesActivity.this, getResources().getString(R.string.large_data));
                        }
                    } else {
                        // Unlike the web view reply, no description is set on this message.
                        pendingCue = new CuesBean();
                        pendingCue.setText(cueResponseBean.getTitle());
                        pendingCue.setDate("");
                        pendingCue.setTimestamp(cueResponseBean.getTimestamp());
                        pendingCue.setArrayList_options(cueResponseBean.getActions());
                        pendingCue.setType(typeBot);
                        pendingCue.setOptionsVisible(true);
                    }
                    break;
                case 2:
                    if (!isFailed) {
                        Log.e("checkpoint", "FAILURE HANDLER!!!!");
                        ArrayList<CuesBean> cl = new ArrayList<>();
                        CuesBean c = new CuesBean();
                        if (bundle.containsKey("errorMsg"))
                            c.setDescription(AppHelpers2.newBuilder("").append(bundle.get("errorMsg")).toString());
                        else
                            c.setDescription(AppHelpers2.newBuilder("").append(bundle.get("message")).toString());
                        c.setType(typeBot);
                        c.setOptionsVisible(false);
                        cl.add(c);
                        adapter.addItem(cl.get(0));
                        smoothScroller.setTargetPosition(adapter.items.size() - 1);
                        layoutManager.startSmoothScroll(smoothScroller);
                        isFailed = true;
                    }
                    break;
            }
            return false;
        }
    });
    RetrofitCancelOberver cancelObserver;

    @Override
    public void notifyDataPasser(ArrayList<ScheduleData> schedules) {
        // Success, failure and low network all add the same pending reply. The schedule list
        // passed in is not read.
        adapter.addItem(pendingCue);
        smoothScroller.setTargetPosition(adapter.items.size() - 1);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    @Override
    public void notifyFailurePasser(ArrayList<ScheduleData> schedules) {
        adapter.addItem(pendingCue);
        smoothScroller.setTargetPosition(adapter.items.size() - 1);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<ScheduleData> schedules) {
        adapter.addItem(pendingCue);
        smoothScroller.setTargetPosition(adapter.items.size() - 1);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cues);
        Log.e("checkpoint", "CUES ACTIVITY OBNCREATE");
        cancelObserver=new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        setStatusBarColor(Color.WHITE);
        getSupportActionBar().setCustomView(R.layout.layout_settingheader);
        setStatusBarColor(Color.WHITE);
        // The light status bar flag draws dark icons so they stay visible on the white bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        backButton = findViewById(R.id.imageView_back);
        headerText = findViewById(R.id.text_header);
        recyclerView = findViewById(R.id.rvlist);
        headerText.setText(getResources().getString(R.string.cuesbot_detail_header));

        backButton.setOnClickListener(new BackClickListener(this));

        ArrayList<CuesBean> cuesList = new ArrayList<>();
        adapter = new CuesAdapter(this, cuesList);
        layoutManager = new LinearLayoutManager(CuesActivity.this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // SNAP_TO_END lines up the target row's bottom with the list's bottom, so the newest
        // message is fully visible.
        smoothScroller = new LinearSmoothScroller(CuesActivity.this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_END;
            }
        };
        String id = "";
        // The cue id is read only when a notification id is present. Otherwise both stay empty.
        // getStringExtra returns null for an extra that was not sent.
        if (getIntent().hasExtra("notification_id")) {
            id = getIntent().getStringExtra("cue_id");
            notificationId = getIntent().getStringExtra("notification_id");
            boolean clicked_in_notification = getIntent().getBooleanExtra("push_notification_click", false);
            if (clicked_in_notification)
                Utils.getInstance().logAnalyticsEvent(this, "cues_clicked_in_push", id);
            else Utils.getInstance().logAnalyticsEvent(this, "cues_clicked_in_list", id);
        }
        // The loading row stays until the fetch task's reply replaces or removes it.
        CuesBean bean = new CuesBean();
        bean.setType(typeLoading);
        adapter.addItem(bean);

        new Thread(new CuesFetchTask(this, id, notificationId)).start();
    }

    /**
     * The six listed types are handled specially. Any other type echoes its label as a user
     * message and posts the choice through ReplyOptionsTask. call, user_profile and open_schedule
     * add no row and keep the options visible.
     */
    public void handleAction(ActionsBean actionsBean, int position) {
        if (actionsBean.getType().equalsIgnoreCase("call") || actionsBean.getType().equalsIgnoreCase("user_profile") || actionsBean.getType().equalsIgnoreCase("schedule_visit") || actionsBean.getType().equalsIgnoreCase("open_schedule") || actionsBean.getType().equalsIgnoreCase("list") || actionsBean.getType().equalsIgnoreCase("web_view")) {
            if (actionsBean.getType().equalsIgnoreCase("call")) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                Intent intent1 = Helpers.actionIntent(Intent.ACTION_DIAL);
                intent1.setData(Uri.parse(AppHelpers2.newBuilder("tel:").append(actionsBean.getValue()).toString()));
                startActivity(intent1);
            } else if (actionsBean.getType().equalsIgnoreCase("user_profile")) {
                Intent webIntent = new Intent(CuesActivity.this, CustomWebViewActivity.class);
                webIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                webIntent.putExtra(getString(R.string.from_option), "CUES");
                // The token is appended with no separator and the id with "&", so the stored
                // profile URL must end where the token value begins.
                String webviewurl = DBManager.getUserProfileUrl() + DBManager.getSessionTocken(CuesActivity.this) + "&id=" + actionsBean.getValue();
                webIntent.putExtra("url", webviewurl);
                startActivity(webIntent);
            } else if (actionsBean.getType().equalsIgnoreCase("open_schedule")) {
                Intent intent2 = new Intent(CuesActivity.this, MyScheduledListActivity.class);
                 // The first Intent is always replaced. selectedDate is the last date picked here,
                 // or empty if none was.
                 intent2 = UtilsKotlin.Companion.isBeatRouteAllowed() ? new Intent(CuesActivity.this, SliderIntroActivity.class) : new Intent(CuesActivity.this, MyScheduledListActivity.class);
                intent2.putExtra("date", selectedDate);
                intent2.putExtra("FromScreen", "MyScheduleList");
                startActivity(intent2);
            } else if (actionsBean.getType().equalsIgnoreCase("schedule_visit")) {
                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog mDatePicker = new DatePickerDialog(CuesActivity.this, R.style.DateTimePickerTheme, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        // The picker's month is zero-based, hence the +1. Parsing and
                        // re-formatting pads the fields, so month index 2 and day 5 give "-03-05".
                        String selectedDateformat = selectedyear + "-" + (selectedmonth + 1) + "-" + selectedday;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        try {
                            Date date = sdf.parse(selectedDateformat);
                            String formattedDate = sdf.format(date);
                            selectedDate = formattedDate;
                        } catch (ParseException e) {
                            selectedDate = "";
                            e.printStackTrace();
                        }
                        // position is the cue row whose options were tapped. Its options are
                        // hidden only after a date is chosen, so cancelling the picker leaves them
                        // usable.
                        adapter.items.get(position).setOptionsVisible(false);
                        adapter.notifyItemChanged(position);
                        CuesBean bean = new CuesBean();
                        bean.setText(actionsBean.getLabel());
                        bean.setType(typeUser);
                        adapter.addItem(bean);
                        CuesBean loadingBean = new CuesBean();
                        loadingBean.setType(typeLoading);
                        adapter.addItem(loadingBean);

                        CuesScheduleBean cuesScheduleBean = new CuesScheduleBean();
                        cuesScheduleBean.setSchedule_date("" + selectedDate);
                        String cueId = actionsBean.getId();
                        String notificationId = CuesActivity.this.notificationId;
                        new Thread(new PostOptionsReplyTask(CuesActivity.this, cuesScheduleBean, cueId, notificationId)).start();
                        smoothScroller.setTargetPosition(adapter.items.size() - 1);
                        layoutManager.startSmoothScroll(smoothScroller);


                    }
                }, mYear, mMonth, mDay);
                // The minimum is set one second before now so that today stays selectable.
                mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

                mDatePicker.show();


            } else if (actionsBean.getType().equalsIgnoreCase("list")) {
                // list and web_view add only a loading row, with no user message, and leave the
                // options visible.
                CuesBean loadingBean = new CuesBean();
                loadingBean.setType(typeLoading);
                adapter.addItem(loadingBean);
                smoothScroller.setTargetPosition(adapter.items.size() - 1);
                layoutManager.startSmoothScroll(smoothScroller);
                String cueId = actionsBean.getId();
                String notificationId = this.notificationId;
                new Thread(new PostOptionsReplyTask(CuesActivity.this, null, cueId, notificationId)).start();
            } else if (actionsBean.getType().equalsIgnoreCase("web_view")) {
                CuesBean loadingBean = new CuesBean();
                loadingBean.setType(typeLoading);
                adapter.addItem(loadingBean);
                smoothScroller.setTargetPosition(adapter.items.size() - 1);
                layoutManager.startSmoothScroll(smoothScroller);
                String cueId = actionsBean.getId();
                String notificationId = this.notificationId;
                new Thread(new ReplyOptionsTask(CuesActivity.this, cueId, notificationId)).start();
            }

        } else {
            CuesBean bean = new CuesBean();
            bean.setText(actionsBean.getLabel());
            bean.setType(typeUser);
            adapter.addItem(bean);
            CuesBean loadingBean = new CuesBean();
            loadingBean.setType(typeLoading);
            adapter.addItem(loadingBean);
            String cueId = actionsBean.getId();
            String notificationId = this.notificationId;
            new Thread(new ReplyOptionsTask(CuesActivity.this, cueId, notificationId)).start();
            smoothScroller.setTargetPosition(adapter.items.size() - 1);
            layoutManager.startSmoothScroll(smoothScroller);
        }


    }
}
