package com.gz.vitalwires;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;

import unnamed.DataNotifier;
import unnamed.TeamReportListAdapter;
import unnamed.TeamReportItem;

/**
 * Lists one team's reports. Results arrive through the DataNotifier callbacks, and each callback
 * either appends a non-empty list or hides the progress views and shows a toast for its outcome.
 */
public class TeamActivity2 extends PermissionGateActivity implements DataNotifier<TeamReportItem> {

    ArrayList<TeamReportItem> reports;
    ListView listView;
    String teamId, teamName;
    Context context;
    ProgressBar progressBar;
    TextView progressText;
    RetrofitCancelOberver cancelObserver;

    @Override
    public void onClick(View view) {
    }

    @Override
    public void notifyData(ArrayList<TeamReportItem> reportList) {
        // All three callbacks append any non-empty list, so a failure or low-network result that
        // still carries rows is shown like a success. Only an empty list produces the
        // outcome-specific toast.
        if (reportList.size() > 0) {
            appendReports(reportList);
        } else {
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            Utils.getInstance().showShortToast(this, getString(R.string.toastNoData));
        }
    }

    @Override
    public void notifyFailure(ArrayList<TeamReportItem> reportList) {
        if (reportList.size() > 0) {
            appendReports(reportList);
        } else {
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            Utils.getInstance().showShortToast(this, getString(R.string.toastError));
        }
    }

    @Override
    public void notifyLowNetwork(ArrayList<TeamReportItem> reportList) {
        if (reportList.size() > 0) {
            appendReports(reportList);
        } else {
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            Utils.getInstance().showShortToast(this, getString(R.string.toastNoNetwork));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Objects.requireNonNull(Utils.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(Utils.getInstance());
        Bundle extras = getIntent().getExtras();
        // Without extras, teamId and teamName stay null and the toolbar title falls back to "".
        if (getIntent().getExtras() != null) {
            teamId = extras.getString("id");
            teamName = extras.getString("name");
        }
        setContentView(R.layout.team_main);
        initToolBar(this, TextUtils.isEmpty(teamName) ? "" : teamName, null, 0, 0);

        // Registered on the lifecycle before the background thread starts, so the request made
        // there can be tracked right after it is issued.
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);

        context = getApplicationContext();
        listView = findViewById(R.id.lvReports);
        progressBar = findViewById(R.id.pbar);
        progressText = findViewById(R.id.progress_text);
        progressText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressText.setText(getResources().getString(R.string.please_wait));
        Thread bkgdThread = new Thread() {
            @Override
            public void run() {
                if (DBManager.isNetworkConnected(getApplicationContext())) {
                    // reports is created only for a non-empty teamId, but the request is issued
                    // either way.
                    if (teamId != null && !teamId.equals("")) {
                        reports = new ArrayList<>();
                    }
                    Call call = DBManager.getReportsDetails(teamId, TeamActivity2.this);
                    cancelObserver.track(call);
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
                        }
                    });
                }

                runOnUiThread(new Runnable() {
                    public void run() {
                        listView.setAdapter(new TeamReportListAdapter(context, reports));
                        progressBar.setVisibility(View.GONE);
                        progressText.setVisibility(View.GONE);
                    }
                });

            }
        };
        bkgdThread.start();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                if (position >= reports.size()) {
                    return;
                }

                // An available report is marked requested, the fetching message is shown and the
                // report is loaded on its own thread. reports is then replaced by an empty list,
                // so later appends start from nothing.
                if (reports.get(position).isReportAvailable() == true) {
                    TeamActivity2 context = TeamActivity2.this;
                    String idForReport = reports.get(position).getReportId();
                    reports.get(position).markRequested();
                    context.progressBar.setVisibility(View.VISIBLE);
                    context.progressText.setVisibility(View.VISIBLE);
                    context.progressText.setText(context.getResources().getString(R.string.fetching_report_data));
                    (new TeamReportsLoadThread(context,idForReport)).start();
                    reports=new ArrayList<>();
                } else {
                    // Unavailable reports of type "4" open TeamDetails_Activity. The report id
                    // travels through the static DBManager.idForReport, not the intent, and
                    // REORDER_TO_FRONT brings an existing instance forward instead of stacking a
                    // new one.
                    if (reports.get(position).getReportType().equals("4")) {
                        if (reports.get(position).isReportAvailable() == false) {
                            DBManager.idForReport = reports.get(position).getReportId();
                            Intent intent = new Intent(context, TeamDetails_Activity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * reports accumulates every batch, while the adapter is rebuilt from this batch alone.
     */
    public void appendReports(final ArrayList<TeamReportItem> reportList1) {
        runOnUiThread(new Runnable() {
            public void run() {
                reports.addAll(reportList1);
                listView.setAdapter(new TeamReportListAdapter(context, reportList1));
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
            }
        });
    }
}
