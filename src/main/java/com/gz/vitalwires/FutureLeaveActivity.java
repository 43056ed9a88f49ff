package com.gz.vitalwires;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.model.Response.Request.SelfLeaveRecord;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.LeaveRecordAdapter;

/**
 * Lists the self leave records passed in the intent, with a slide-up leave-type picker that hands
 * off to ApplyLeaveActivity.
 */
public class FutureLeaveActivity extends PermissionGateActivity {

    private ListView leaveHistoryList;
    private ArrayList<SelfLeaveRecord> leaveHistory;
    private RelativeLayout weeklyLeaveLayout, otherLeaveLayout, sickLeaveLayout, casualLeaveLayout;
    private RelativeLayout leaveTypeLayout;
    private View mainView;
    private SelfLeaveRecord selectedLeaveRecord;
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails fast with a NullPointerException if the Utils singleton is not available.
        Objects.requireNonNull(Utils.getInstance());
        setContentView(R.layout.activity_future_leave);
        initToolBar(this, getString(R.string.title_future_leave), null, 0, 0);

        leaveHistoryList = findViewById(R.id.listViewLeaveHistory);
        // The list comes from the "selfLeaveRecordHistory" extra. The same key carries a single
        // record to the detail screen below.
        leaveHistory = (ArrayList<SelfLeaveRecord>) getIntent().getSerializableExtra("selfLeaveRecordHistory");
        unnamed.LeaveRecordAdapter adapter = new unnamed.LeaveRecordAdapter(FutureLeaveActivity.this, leaveHistory);
        leaveHistoryList.setAdapter(adapter);
        leaveHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked record is kept in a field and also sent to Details_LeaveActivity as
                // the extra.
                selectedLeaveRecord = (SelfLeaveRecord) parent.getItemAtPosition(position);
                Intent i = new Intent(FutureLeaveActivity.this, Details_LeaveActivity.class);
                // REORDER_TO_FRONT brings an existing instance of the target forward instead of
                // stacking a new one.
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.putExtra("selfLeaveRecordHistory",selectedLeaveRecord);
                startActivity(i);
            }
        });

        weeklyLeaveLayout = (RelativeLayout) findViewById(R.id.rel_weeklyLeave);
        otherLeaveLayout = (RelativeLayout) findViewById(R.id.rel_otherLeave);
        sickLeaveLayout = (RelativeLayout) findViewById(R.id.rel_sickLeave);
        casualLeaveLayout = (RelativeLayout) findViewById(R.id.rel_casualLeave);
        mainView = findViewById(R.id.mainView);
        leaveTypeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_leaveType);

        RelativeLayout historyLayout = findViewById(R.id.rel_main);
        TextView txtMessage = findViewById(R.id.textview_informAboutLeave);
        TextView txtViewForNoDataFound = findViewById(R.id.txtViewForNoDataFound);

        // Tapping the dim backdrop dismisses the picker. The slide-down animation starts first,
        // then both the picker and the backdrop go GONE.
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_down);
                leaveTypeLayout.startAnimation(animSlideDown);
                mainView.setVisibility(View.GONE);
                leaveTypeLayout.setVisibility(View.GONE);
                mainView.setVisibility(View.GONE);
                leaveTypeLayout.setVisibility(View.GONE);
            }
        });

        // Each leave-type row opens ApplyLeaveActivity with its label in "leave_type". It then
        // finishes this screen, so Back does not return here.
        otherLeaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FutureLeaveActivity.this, ApplyLeaveActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // The label text is passed as is, so it must stay in step with whatever the
                // receiving screen expects.
                intent.putExtra("leave_type","Other Leave");
                startActivity(intent);
                mainView.setVisibility(View.GONE);
                leaveTypeLayout.setVisibility(View.GONE);
                finish();
            }
        });


        weeklyLeaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FutureLeaveActivity.this, ApplyLeaveActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("leave_type","Weekly Off");
                startActivity(intent);
                mainView.setVisibility(View.GONE);
                leaveTypeLayout.setVisibility(View.GONE);
                finish();
            }
        });

        casualLeaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FutureLeaveActivity.this, ApplyLeaveActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("leave_type","Casual Leave");
                startActivity(intent);
                mainView.setVisibility(View.GONE);
                leaveTypeLayout.setVisibility(View.GONE);
                finish();
            }
        });

        sickLeaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FutureLeaveActivity.this, ApplyLeaveActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("leave_type","Sick Leave");
                startActivity(intent);
                mainView.setVisibility(View.GONE);
                leaveTypeLayout.setVisibility(View.GONE);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the change-stage menu and retitles its cancel item as the inform-leave action.
        getMenuInflater().inflate(R.menu.menu_activity_change_stage, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_cancel);
        menuItem.setTitle(getString(R.string.text_menu_inform_leave));
        TextView tv = menuItem.getActionView().findViewById(R.id.tv_menu);
        tv.setText(getString(R.string.text_menu_inform_leave).toUpperCase());
        // The item has a custom action view, so clicks go to this listener rather than to
        // onOptionsItemSelected.
        menuItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_up);
                // Opens the picker with slide_up. The backdrop becomes visible to catch outside
                // taps, and bringToFront keeps the picker drawn above it.
                leaveTypeLayout.startAnimation(animSlideUp);
                leaveTypeLayout.setVisibility(View.VISIBLE);
                mainView.setVisibility(View.VISIBLE);
                leaveTypeLayout.bringToFront();
                leaveTypeLayout.setVisibility(View.VISIBLE);
                leaveTypeLayout.bringToFront();
                mainView.setVisibility(View.VISIBLE);
            }
        });

        // Returning true lets the menu be shown.
        return true;
    }
}
