package com.gz.vitalwires;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.Response.vm.HistoryDataList;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

import unnamed.GenericListAdapter;
import unnamed.PreferenceKeys;

/**
 * Lists report history entries for one campaign and retailer. Tapping a row opens
 * RunningCampaignsActivity in history mode.
 */
public class CampaignsReportHistryActivity extends PermissionGateActivity implements GenericListAdapter.ListViewInterface
        , AdapterView.OnItemClickListener {
    RetrofitCancelOberver cancelObserver;

    private ListView listView;
    private GenericListAdapter adapter;
    private TextView emptyView;
    private List<HistoryDataList> historyList = new ArrayList<>();

    private Integer campaignId;
    private String retailerId;

    /**
     * Message codes are 1 for success, with the list under "historyList", and 2 or 3 for failure.
     * The progress dialog is hidden for every code.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            hideProgressDialog();
            switch (message.what) {
                case 1: {
                    Bundle data = message.getData();
                    ArrayList<HistoryDataList> list = (ArrayList<HistoryDataList>) data.
                            getSerializable("historyList");
                    // A null list leaves the current rows unchanged.
                    if (list != null) {
                        // The adapter holds this same list instance, so it is refilled in place
                        // rather than replaced.
                        historyList.clear();
                        historyList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
                // Codes 2 and 3 are handled the same way: the empty view shows an error or a
                // no-internet message depending on connectivity.
                case 2:
                    if (Utils.getInstance().isOnline(CampaignsReportHistryActivity.this)) {
                        emptyView.setText(R.string.toastError);
                    } else {
                        emptyView.setText(R.string.text_no_internet);
                    }
                    break;

                case 3:
                    if (Utils.getInstance().isOnline(CampaignsReportHistryActivity.this)) {
                        emptyView.setText(R.string.toastError);
                    } else {
                        emptyView.setText(R.string.text_no_internet);
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Utils.getInstance();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.getInstance();
        setContentView(R.layout.activity_campaigns_report_histry);


        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);

        // This preference only chooses the toolbar title.
        boolean fromStore = DataStoreManager.Companion.
                getInstance(this, "PreferencesBeatRoute").getBoolean(PreferenceKeys.fromStoreKey, false);

        if(fromStore) {
            initToolBar(this, getString(R.string.title_campaigns_store_guideline), null,0,0);
        }else{
            initToolBar(this, getString(R.string.title_campaigns_report_history), null,0,0);

        }

        emptyView = (TextView) findViewById(R.id.tv_empty_view);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            CampainData campainData = (CampainData) bundle.getSerializable("campaign_data");

            retailerId = bundle.getString("retailerId");
            campaignId = campainData.getId();
        }
        listView = (ListView) findViewById(R.id.lv_report_history);
        adapter = new GenericListAdapter<>(this, R.layout.row_camp_report_history, historyList, this);
        listView.setAdapter(adapter);
        // The empty view appears while there are no rows and also carries the failure text set by
        // the handler.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public View getView(int position, View view, ViewGroup parent, int resource, LayoutInflater inflater) {
        View rowView = view;
        // reuse views
        final ViewHolder holder;
        if (rowView == null) {
            LayoutInflater layoutInflater = inflater;
            rowView = layoutInflater.inflate(resource, parent, false);
            holder = new ViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        final HistoryDataList historyData = historyList.get(position);
        String dateTxt = null;
        String timeTxt = null;
        String dateTime = null;
        if (historyData.getCreated_date() != null) {
            dateTime = historyData.getCreated_date();
            // If parsing fails, date keeps its new Date() value, so the row shows the current
            // time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:SS", Locale.US);
            Date date = new Date();
            try {
                date = sdf.parse(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // "dd MMMM yyyy" gives a two-digit day, the full month name and the year. "hh:mm aa"
            // gives 12-hour time with AM/PM.
            dateTxt = new SimpleDateFormat("dd MMMM yyyy", Locale.US).format(date);
            holder.dateText.setText(dateTxt);

            timeTxt = new SimpleDateFormat("hh:mm aa", Locale.US).format(date);
            holder.timeText.setText(timeTxt);
        }
        // Copied into finals so the click listener can capture them.
        final String dateVal = dateTxt;
        final String timeVal = timeTxt;
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("history_data", historyData);
                bundle.putBoolean("from_history", true);
                // Passed on as "date, time".
                bundle.putString("historyDate", dateVal + ", " + timeVal);
                Intent intent = new Intent(CampaignsReportHistryActivity.this, RunningCampaignsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        return rowView;
    }

    private class ViewHolder {
        private TextView dateText;
        private TextView timeText;

        public ViewHolder(View v) {
            dateText = (TextView) v.findViewById(R.id.tv_date);
            timeText = (TextView) v.findViewById(R.id.tv_time);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The request starts here, after onCreate has read the ids and attached the adapter, so
     * handler results always find the adapter ready.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showProgressDialogWithText("");
        Call task = DBManager.getCampaignHistoryList(this, campaignId + "", retailerId + "",
                messageHandler);
        cancelObserver.addCall(task);
    }
}
