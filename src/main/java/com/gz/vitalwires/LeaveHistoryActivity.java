package com.gz.vitalwires;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.Request.SelfLeaveRecord;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;

import unnamed.DataPasser;
import unnamed.PermissionHelper;
import unnamed.LeaveRecordAdapter;
import unnamed.PermissionRequester;

/**
 * This screen shows the user's own leave history from DBManager and offers a picker of leave types
 * that opens the apply-leave screen.
 */
public class LeaveHistoryActivity extends PermissionGateActivity implements DataPasser<SelfLeaveRecord> {

    ListView leaveListView;
    RelativeLayout leaveTypeLayout;
    private View mainView;
    RelativeLayout noLeaveHistoryLayout;
    private RelativeLayout weeklyLeaveLayout, otherLeaveLayout, sickLeaveLayout, casualLeaveLayout;
    LeaveRecordAdapter leaveAdapter;

    private SelfLeaveRecord selectedRecord;

    ProgressBar progressBar;
    TextView progressText;
    ImageView cloudOffIcon;
    TextView noLeaveHistoryText;
    TextView noInternetText;

    Button tryAgainButton;
    RetrofitCancelOberver cancelObserver;


    @Override
    public void notifyDataPasser(ArrayList<SelfLeaveRecord> selfLeaveRecordList) {


        try {
            // An empty list means nothing to show. The toast appears only when the last network
            // fetch ended in an exception, so a plain empty result shows the empty layout with no
            // message. A null list throws here, is caught below, and changes no views.
            if (selfLeaveRecordList.size() == 0) {
                if (DBManager.isExceptionOnNetworkFetching())
                    Utils.getInstance().showShortToast(LeaveHistoryActivity.this, getString(R.string.failed_to_fetch_detail));
                // runOnUiThread runs the task at once on the main thread, or posts it there from
                // another thread, so views are touched safely whichever thread delivers the
                // result.
                runOnUiThread(new LeaveHistoryHideViewsTask(this));

            } else {
                runOnUiThread(new LeaveHistoryUpdateRunnable(this, selfLeaveRecordList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.d("leave_list", String.valueOf(selfLeaveRecordList));

    }

    @Override
    public void notifyFailurePasser(ArrayList<SelfLeaveRecord> selfLeaveRecordList) {


        try {
            if (selfLeaveRecordList.size() == 0) {
                if (DBManager.isExceptionOnNetworkFetching())
                    Utils.getInstance().showShortToast(LeaveHistoryActivity.this, getString(R.string.failed_to_fetch_detail));
                runOnUiThread(new LeaveHistoryViewsUpdater(this));

            } else {
                runOnUiThread(new LeaveHistoryAdapterUpdater(this, selfLeaveRecordList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.d("leave_list", String.valueOf(selfLeaveRecordList));
    }


    @Override
    public void notifyLowNetworkPasser(ArrayList<SelfLeaveRecord> selfLeaveRecordList) {
        try {
            // Unlike the other two callbacks, an empty list here always raises a toast: the
            // fetch-failed message if the fetch threw, otherwise the no-history message.
            if (selfLeaveRecordList.size() == 0) {
                if (DBManager.isExceptionOnNetworkFetching())
                    Utils.getInstance().showShortToast(LeaveHistoryActivity.this, getString(R.string.failed_to_fetch_detail));
                else
                    Utils.getInstance().showShortToast(LeaveHistoryActivity.this, getString(R.string.no_leave_history_found));
                runOnUiThread(new LeaveHistoryVisibleTask(this));

            } else {
                runOnUiThread(new LeaveHistoryAdapterTask(this, selfLeaveRecordList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.d("leave_list", String.valueOf(selfLeaveRecordList));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fails fast with a NullPointerException if the Utils singleton is missing, before
        // any view is built.
        Objects.requireNonNull(Utils.getInstance());
        setContentView(R.layout.activity_leave_history);

        initToolBar(this, getString(R.string.title_leave_history), null, 0, 0);

        cancelObserver = new RetrofitCancelOberver();
        // The observer is registered before any request starts, so the first fetch and every retry
        // can be tracked.
        getLifecycle().addObserver(cancelObserver);

        PermissionRequester permissionRequester = new PermissionRequester(this);

        weeklyLeaveLayout = (RelativeLayout) findViewById(R.id.rel_weeklyLeave);
        otherLeaveLayout = (RelativeLayout) findViewById(R.id.rel_otherLeave);
        sickLeaveLayout = findViewById(R.id.rel_sickLeave);
        casualLeaveLayout = findViewById(R.id.rel_casualLeave);

        mainView = findViewById(R.id.mainView);
        leaveListView = (ListView) findViewById(R.id.listViewLeaveHistory);
        leaveTypeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_leaveType);

        progressBar = (ProgressBar)findViewById(R.id.pbar);
        progressText = (TextView)findViewById(R.id.progress_text);
        noLeaveHistoryText = (TextView)findViewById(R.id.textView_noLeaveHistory);
        noLeaveHistoryLayout = (RelativeLayout)findViewById(R.id.rel_No_leaveHistory);
        cloudOffIcon = (ImageView)findViewById(R.id.iv_cloudOff);
        tryAgainButton = (Button)findViewById(R.id.btn_tryAgain);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry starts only with a connection. The spinner and loading text are shown
                // first, and the result arrives through the notify callbacks.
                if (DBManager.isNetworkConnected(getApplicationContext())) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressText.setText(getString(R.string.dialog_message_loading));
                    progressText.setVisibility(View.VISIBLE);
                    Call call = DBManager.getSelfLeave(LeaveHistoryActivity.this);
                    cancelObserver.track(call);
                } else {
                    Utils.getInstance().showShortToast(getApplicationContext(), getString(R.string.no_internet_connection_make_sure_wi_fi_or_cellular_data_is_turned_on));
                }
            }
        });
        noInternetText = (TextView)findViewById(R.id.tv_NoInternetConnection);
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);


        // This is the first fetch, started with the spinner already visible. This activity
        // implements DataPasser, so the result comes back to the notify methods above.
        Call call = DBManager.getSelfLeave(this);
        cancelObserver.track(call);



        leaveListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter's item at the tapped row is passed on whole under the
                // "selfLeaveRecordHistory" key. The receiving screen must read that same key.
                selectedRecord = (SelfLeaveRecord) parent.getItemAtPosition(position);

                Intent leaveDetailsIntent = new Intent(LeaveHistoryActivity.this, Details_LeaveActivity.class);

                leaveDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // This putExtra overload only accepts Serializable or Parcelable values, so
                // SelfLeaveRecord must stay one of those.
                leaveDetailsIntent.putExtra("selfLeaveRecordHistory", selectedRecord);
                startActivity(leaveDetailsIntent);

                // finish() removes the list from the back stack, so Back from the details screen
                // does not return here.
                finish();
            }
        });




        // A tap on the area around the open picker closes it again.
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                leaveTypeLayout.startAnimation(animation);
                mainView.setVisibility(View.GONE);
                leaveTypeLayout.setVisibility(View.GONE);

                mainView.setVisibility(View.GONE);
                leaveTypeLayout.setVisibility(View.GONE);
            }
        });



        otherLeaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent LeaveIntent = new Intent(LeaveHistoryActivity.this, ApplyLeaveActivity.class);
                LeaveIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // The four leave-type rows differ only in this "leave_type" string. Keep the
                // values identical across them and wherever they are read.
                LeaveIntent.putExtra("leave_type", "Other Leave");
                startActivity(LeaveIntent);
                mainView.setVisibility(View.GONE);
                leaveTypeLayout.setVisibility(View.GONE);

                finish();
            }
        });



        weeklyLeaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent LeaveIntent = new Intent(LeaveHistoryActivity.this, ApplyLeaveActivity.class);
                LeaveIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                LeaveIntent.putExtra("leave_type","Weekly Off");
                startActivity(LeaveIntent);
                mainView.setVisibility(View.GONE);
                leaveTypeLayout.setVisibility(View.GONE);

                finish();
            }
        });



        casualLeaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent LeaveIntent = new Intent(LeaveHistoryActivity.this, ApplyLeaveActivity.class);

                LeaveIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                LeaveIntent.putExtra("leave_type", "Casual Leave");
                startActivity(LeaveIntent);
                mainView.setVisibility(View.GONE);
                leaveTypeLayout.setVisibility(View.GONE);

                finish();
            }
        });

        sickLeaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent LeaveIntent = new Intent(LeaveHistoryActivity.this, ApplyLeaveActivity.class);

                LeaveIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                LeaveIntent.putExtra("leave_type", "Sick Leave");
                startActivity(LeaveIntent);
                mainView.setVisibility(View.GONE);
                leaveTypeLayout.setVisibility(View.GONE);

                finish();
            }
        });



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This reuses another screen's menu and relabels its menu_cancel item as the inform-leave
        // action. The layout must give that item an action view containing tv_menu, or the next
        // lines throw.
        getMenuInflater().inflate(R.menu.menu_activity_change_stage, menu);

        MenuItem item = menu.findItem(R.id.menu_cancel);
        item.setTitle(getString(R.string.text_menu_inform_leave));
        TextView tv = item.getActionView().findViewById(R.id.tv_menu);
        tv.setText(getString(R.string.text_menu_inform_leave));


        // The click is set on the action view itself, because clicks on a custom action view do
        // not reach onOptionsItemSelected.
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This opens the leave-type picker. bringToFront keeps the panel drawn above the
                // list, and mainView is shown with it so a tap outside the panel can close it.
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                leaveTypeLayout.startAnimation(animation);
                leaveTypeLayout.setVisibility(View.VISIBLE);
                mainView.setVisibility(View.VISIBLE);
                leaveTypeLayout.bringToFront();

                leaveTypeLayout.setVisibility(View.VISIBLE);
                leaveTypeLayout.bringToFront();
                mainView.setVisibility(View.VISIBLE);
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public void onPermissionDenied(int requestCode) {
        // A denied permission is handled entirely by PermissionHelper. A granted one needs no
        // action on this screen.
        PermissionHelper.getInstance().handlePermissionDenied(this,requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }

}
