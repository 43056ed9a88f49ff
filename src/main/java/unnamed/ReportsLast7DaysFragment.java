package unnamed;

import android.app.Dialog;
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

/**
 * Shows the last-7-days report. Results arrive through the DataNotifier callbacks, which post
 * every view change to the UI thread.
 */
public class ReportsLast7DaysFragment extends Fragment implements
        View.OnClickListener, DataNotifier<ItemRecord> {
    static String pendingMessage;
    ListView reportsList;
    private RelativeLayout promotersButton;
    private Dialog progressDialog;
    RetrofitCancelOberver cancelObserver;

    /**
     * The dialog is dismissed before the activity check, so it closes even when the fragment is
     * detached. A non-empty list fills the report; an empty one only shows a toast.
     */
    @Override
    public void notifyData(final ArrayList<ItemRecord> data) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();

        }
        if (getActivity() != null) {
            if (data.size() > 0) {

                getActivity().runOnUiThread(new ReportsListUpdater(this,data));
            } else {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Utils.getInstance().showShortToast(getActivity(), getString(R.string.toastNoData));
                    }
                });
            }
        }
    }

    /**
     * Unlike the other callbacks, this one also requires isAdded(). Any records that came with the
     * failure are still shown; only an empty list gives the error toast.
     */
    @Override
    public void notifyFailure(final ArrayList<ItemRecord> data) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();

        }
        if (getActivity() != null && isAdded()) {
            if (data.size() > 0) {
                getActivity().runOnUiThread(new ReportsListUpdater(this,data));
            } else {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Utils.getInstance().showShortToast(getActivity(), getString(R.string.toastError));
                    }
                });
            }
        }
    }

    /**
     * Records received on a weak connection are still shown; an empty list gives the no-network
     * toast.
     */
    @Override
    public void notifyLowNetwork(final ArrayList<ItemRecord> data) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (getActivity() != null) {
            if (data.size() > 0) {
                getActivity().runOnUiThread(new ReportsListUpdater(this,data));
            } else {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Utils.getInstance().showShortToast(getActivity(), getString(R.string.toastNoNetwork));
                    }
                });
            }
        }
    }

    /**
     * The request starts only when a network is available. The call is handed to cancelObserver,
     * which onCreate has already created, so it is tied to this fragment's lifecycle.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (DBManager.isNetworkConnected(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.please_wait),
                    true, false);
            // The dialog cannot be cancelled, so it stays up until one of the notify callbacks
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            Call calls = DBManager.getTsmReportDetails(getActivity(), this,
                    DBManager.idForReport, "7days");
            cancelObserver.addCall(calls);
        } else {
            // pendingMessage is static, so it is shared by every instance of this fragment.
            pendingMessage = getString(R.string.please_check_your_internet_connection);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == promotersButton.getId()) {
            // reportType is a static field, so it must be set before the activity starts, which
            // reads it.
            TeamDetailsActivity_SR.reportType = "ReportingPromoters";
            Intent subordinate_interns = new Intent(getActivity(),
                    TeamDetailsActivity_SR.class);
            subordinate_interns
                    .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(subordinate_interns);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be set up here: onActivityCreated runs later and registers calls on it.
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.view_team_last7days, container,
                false);

        reportsList = (ListView) view.findViewById(R.id.reports_list_id);
        promotersButton = (RelativeLayout) view
                .findViewById(R.id.btnReportingPromoters);
        promotersButton.setOnClickListener(this);


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Becoming visible shows the pending message once, then clears it.
        if (visible) {
            if (pendingMessage != null && !pendingMessage.equalsIgnoreCase("") && getActivity() != null) {
                Utils.getInstance().showShortToast(getActivity(), pendingMessage);
                pendingMessage = "";
            }
        }
    }
}
