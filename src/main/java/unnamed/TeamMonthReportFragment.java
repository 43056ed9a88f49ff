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
 * Shows one month of team report details. The request starts in onActivityCreated, and results are
 * posted to the UI thread through FetchResultRunnable.
 */
public class TeamMonthReportFragment extends Fragment implements DataNotifier<TeamDetails>,PermissionListener{
    /**
     * Static, so it is shared by every instance. It is set when there is no network, and shown
     * and cleared when the tab becomes visible.
     */
    static String errorMessage;
    ListView reportsList;
    ProgressBar progressBar;
    TextView progressText;
    TeamDetailsAdapter presenter;

    static ArrayList<TeamDetails> cachedTeams;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        new PermissionRequester(getActivity());
        // Must exist before onActivityCreated, which adds the report call to it. Adding it as a
        // lifecycle observer lets it follow this fragment's lifecycle.
        cancelObserver = new RetrofitCancelOberver();
        this.getLifecycle().addObserver(cancelObserver);
    }

    RetrofitCancelOberver cancelObserver;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the visible case shows and resets the message. Hiding the tab keeps any pending
        // error.
        if (isVisibleToUser) {
            // task to do when the user sees the tab in the activity
            if (errorMessage !=null && !errorMessage.equalsIgnoreCase("")){
                if (getActivity() != null) {
                    Utils.getInstance().showShortToast(getActivity(), errorMessage);
                }
                errorMessage="";
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.view_sr_team, container, false);
        reportsList=view.findViewById(R.id.reports_list_id);
        progressBar=view.findViewById(R.id.pbar);
        progressText=view.findViewById(R.id.progress_text);
        if(TeamDetailsActivity_SR.reportType.equalsIgnoreCase("ReportingPromoters")) {
            DBManager.getBaseUrl();
            String reportId=DBManager.idForReport;
        }else{
            DBManager.getBaseUrl();
            String reportId=TeamDetailsActivity_SR.teamKey;
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // When offline, only errorMessage is set. No request is made and the progress views stay
        // as the layout defines them.
        if(DBManager.isNetworkConnected(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            progressText.setText(getResources().getString(R.string.please_wait));
            progressText.setVisibility(View.VISIBLE);

            String id;
            // The ReportingPromoters type reports by DBManager.idForReport. Every other type uses
            // the team key.
            if(TeamDetailsActivity_SR.reportType.equalsIgnoreCase("ReportingPromoters")) {
                id=DBManager.idForReport;
            }else{
                id = TeamDetailsActivity_SR.teamKey;
            }
            // The period is fixed to "month". The call is registered so it shares the fragment's
            // lifecycle.
            Call call= DBManager.getPPReportDetails(getActivity(),this,id,"month");
            cancelObserver.addCall(call);
        }
        else{
            errorMessage=getString(R.string.please_check_your_internet_connection);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void notifyData(ArrayList<TeamDetails> notifydata) {
        // Results can arrive after the fragment has left its activity. Returning early keeps
        // getString and the toasts from running without an activity.
        if(getActivity()==null){
            return;
        }
        // A null list is reported as no network and an empty list as no data. Only a non-empty
        // list is rendered.
        if(notifydata!=null){
            if(notifydata.size()>0) {
                getActivity().runOnUiThread(
                        new FetchResultRunnable(TeamMonthReportFragment.this, notifydata));
            }
            else{
                Utils.getInstance().showShortToast(getActivity(),getString(R.string.toastNoData));
            }
        }
        else{
            Utils.getInstance().showShortToast(getActivity(),getString(R.string.toastNoNetwork));
        }
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
    }

    @Override
    public void notifyFailure(ArrayList<TeamDetails> notifydata) {
        // Unlike the other callbacks, this one also requires the fragment to still be added.
        if(getActivity()==null || !isAdded()){
            return;
        }
        // A failure that still carries rows shows them. Only a null or empty list produces the
        // error toast.
        if(notifydata!=null){
            if(notifydata.size()>0) {
                getActivity().runOnUiThread(
                        new FetchResultRunnable(TeamMonthReportFragment.this, notifydata));
            }
            else{
                Utils.getInstance().showShortToast(getActivity(),getString(R.string.toastError));
            }
        }
        else{
            Utils.getInstance().showShortToast(getActivity(),getString(R.string.toastError));
        }
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
    }

    @Override
    public void notifyLowNetwork(ArrayList<TeamDetails> notifydata) {
        if(getActivity()==null){
            return;
        }
        // Data delivered on a slow network is still rendered when non-empty.
        if(notifydata!=null){
            if(notifydata.size()>0) {
                getActivity().runOnUiThread(
                        new FetchResultRunnable(TeamMonthReportFragment.this, notifydata));
            }
            else{
                Utils.getInstance().showShortToast(getActivity(),getString(R.string.toastNoNetwork));
            }
        }
        else{
            Utils.getInstance().showShortToast(getActivity(),getString(R.string.toastNoNetwork));
        }
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results to PermissionHelper so a denial can reach onPermissionDenied.
        PermissionHelper.getInstance().onRequestPermissionsResult(getActivity(),requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(getActivity(), requestCode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
