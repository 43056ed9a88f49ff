package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gz.vitalwires.R;
import com.gz.vitalwires.TeamDetailsActivity_SR;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;

public class TeamReportFragment extends Fragment implements View.OnClickListener, DataNotifier<ItemRecord> {

    RetrofitCancelOberver cancelObserver;
    ListView reportsList;
    private RelativeLayout promotersButton;
    private ProgressDialog progressDialog;
    /**
     * Static, so it is shared by every instance and outlives the fragment. It is set when offline
     * and shown, then reset to "", once the page becomes visible.
     */
    static String toastMessage;

    @Override
    public void notifyData(final ArrayList<ItemRecord> reportList) {
        // The dialog is dismissed before the activity check, so it closes even after the fragment
        // has detached.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (getActivity() == null) {
            return;
        }
        // A non-empty list is rendered on the UI thread; an empty list only shows a toast.
        if (reportList.size() > 0) {
            this.getActivity().runOnUiThread(new ReportListRenderer(this, reportList));
        } else {
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showShortToast(TeamReportFragment.this.getActivity(), TeamReportFragment.this.getString(R.string.toastNoData));
                }
            });
        }
    }

    @Override
    public void notifyFailure(final ArrayList<ItemRecord> reportList) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        // Unlike the other two callbacks, this also requires isAdded(), since the toast's
        // getString needs an attached fragment.
        if (this.getActivity() == null || !this.isAdded()) {
            return;
        }
        if (reportList.size() > 0) {
            this.getActivity().runOnUiThread(new ReportListRenderer(this, reportList));
        } else {
            TeamReportFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showShortToast(TeamReportFragment.this.getActivity(), TeamReportFragment.this.getString(R.string.toastError));
                }
            });
        }
    }

    @Override
    public void notifyLowNetwork(final ArrayList<ItemRecord> reportList) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (getActivity() == null) {
            return;
        }
        if (reportList.size() > 0) {
            this.getActivity().runOnUiThread(new ReportListRenderer(this, reportList));
        } else {
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showShortToast(TeamReportFragment.this.getActivity(), TeamReportFragment.this.getString(R.string.toastNoNetwork));
                }
            });
        }
    }

    /**
     * A request starts only when connected. Offline, the message is stored in toastMessage and
     * nothing is fetched.
     */
    public void onActivityCreated(Bundle savedInstanceState) {

        if (DBManager.isNetworkConnected(getActivity())) {
            // The dialog is shown non-cancelable and then made cancelable, so back can dismiss it
            // while the request keeps running.
            progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.please_wait), true, false);
            progressDialog.setCancelable(true);
            progressDialog.show();
            Call call = DBManager.getTsmReportDetails(getActivity(), this, DBManager.idForReport, "month");
            // cancelObserver is created in onCreate, which must run before this or the call throws
            // NullPointerException.
            cancelObserver.addCall(call);
        } else {
            toastMessage = getString(R.string.please_check_your_internet_connection);
        }

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == promotersButton.getId()) {
            // Static field read by TeamDetailsActivity_SR; it must be set before the activity
            // starts.
            TeamDetailsActivity_SR.reportType = "ReportingPromoters";
            Intent intent = new Intent(getActivity(), TeamDetailsActivity_SR.class);
            // Brings an existing instance of the activity to the front instead of stacking a new
            // one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_team_thismonth, container, false);
        reportsList = view.findViewById(R.id.reports_list_id);
        promotersButton = view.findViewById(R.id.btnReportingPromoters);
        promotersButton.setOnClickListener(this);
        return view;
    }

    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            // A pending non-empty message is shown and reset to "" when the page becomes visible.
            if (toastMessage != null && !toastMessage.equalsIgnoreCase("")) {
                if (getActivity() != null) {
                    Utils.getInstance().showShortToast(getActivity(), toastMessage);
                }
                toastMessage = "";
            }
        }
    }
}
