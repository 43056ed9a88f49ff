package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gz.vitalwires.R;
import com.gz.vitalwires.TeamDetailsActivity_SR;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.TeamDetails;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Shows the team report list. Results arrive through the DataNotifier callbacks and can come from
 * a non-UI thread, so list and progress updates are posted with runOnUiThread.
 */
public class TeamWeekReportFragment extends Fragment implements DataNotifier<TeamDetails>, PermissionListener
{

    TeamDetailsAdapter presenter;
    ListView reportsList;
    ProgressBar progressBar;
    TextView progressText;
    /**
     * These fields are static, so they are shared by every instance of this fragment.
     */
    static ArrayList<TeamDetails> teams;
    static String pendingMessage;
    RetrofitCancelOberver cancelObserver;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionRequester requester = new PermissionRequester(this.getActivity());
        // The observer is tied to this fragment's lifecycle. The report call is handed to it in
        // onActivityCreated.
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);

    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.view_sr_team, container, false);
        reportsList = view.findViewById(R.id.reports_list_id);
        progressBar = view.findViewById(R.id.pbar);
        progressText = view.findViewById(R.id.progress_text);
        String id;
        if(TeamDetailsActivity_SR.reportType.equalsIgnoreCase("ReportingPromoters")) {
            id = DBManager.getBaseUrl() + DBManager.idForReport;
        }else {
            id = DBManager.getBaseUrl() + TeamDetailsActivity_SR.teamKey;
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String str = "";
        if (isVisibleToUser) {
            // When the fragment becomes visible, a stored non-empty message is shown and reset to
            // "". A null message stays null.
            if (pendingMessage != null && !pendingMessage.equalsIgnoreCase(str)) {
                if (getActivity() != null) {
                    Utils.getInstance().showShortToast(getActivity(), pendingMessage);
                }
                pendingMessage = str;
            }

        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);


    }

    /**
     * A non-empty list updates the rows. An empty list shows the no-data toast and null shows the
     * no-network toast. Progress bar and text are hidden in every case, as long as the fragment
     * has an activity.
     */
    @Override
    public void notifyData(ArrayList<TeamDetails> data) {
        if(getActivity() != null) {
            if (data != null) {
                if (data.size() > 0) {
                    getActivity().runOnUiThread(new TeamListUpdater(this, data));
                }
                else {
                    Utils.getInstance().showShortToast(getActivity(), getString(R.string.toastNoData));
                }
            } else {
                Utils.getInstance().showShortToast(getActivity(), getString(R.string.toastNoNetwork));
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                     progressBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                }
            });
        }
    }


    @Override
    public void notifyFailure(ArrayList<TeamDetails> objList){
        // In addition to having an activity, the fragment must be added. Both an empty list and
        // null show the error toast. The progress bar and progressText are both hidden here.
        if (getActivity() != null && isAdded()) {
            if (objList != null) {
                if (objList.size() > 0) {
                    getActivity().runOnUiThread(new TeamListUpdater(this, objList));
                } else {
                    Utils.getInstance().showShortToast(getActivity(), getString(R.string.toastError));
                }
            } else {
                Utils.getInstance().showShortToast(getActivity(), getString(R.string.toastError));
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                }
            });
        }
    }
    @Override
    public void notifyLowNetwork(ArrayList<TeamDetails> data) {
        // Even on a slow network a non-empty list is still shown. An empty list or null shows the
        // no-network toast.
        if(getActivity() != null) {
            if (data != null) {
                if (data.size() > 0) {
                    getActivity().runOnUiThread(new TeamListUpdater(this, data));
                }
                else {
                    Utils.getInstance().showShortToast(getActivity(), getString(R.string.toastNoNetwork));
                }
            } else {
                Utils.getInstance().showShortToast(getActivity(), getString(R.string.toastNoNetwork));
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onCreateView has already run at this point, so the progress views used below are set.
        // The request is made only when online and teamSRReportTabCalled is set.
        if(DBManager.isNetworkConnected(getActivity()))
        {
            if(DBManager.teamSRReportTabCalled) {
                progressBar.setVisibility(View.VISIBLE);
                progressText.setText(getResources().getString(R.string.please_wait));
                progressText.setVisibility(View.VISIBLE);
                String id;
                // A "ReportingPromoters" report type (matched case-insensitively) uses
                // idForReport. Any other type uses teamKey. The range is always "7days".
                if(TeamDetailsActivity_SR.reportType.equalsIgnoreCase("ReportingPromoters")){
                    id = DBManager.idForReport;
                }else {
                    id = TeamDetailsActivity_SR.teamKey;
                }
                Call call2 = DBManager.getPPReportDetails(getActivity(), this, id, "7days");
                cancelObserver.a(call2);
            }
        } else {

            // When offline, no request is made. The message is kept in pendingMessage instead.
            pendingMessage = getString(R.string.please_check_your_internet_connection);
        }
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(getActivity(), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to PermissionHelper after the fragment's own handling in super.
        PermissionHelper.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }
}
