package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
 * Loads team report details and receives the results through the DataNotifier callbacks.
 */
public class TeamTodayReportFragment extends Fragment implements DataNotifier<TeamDetails>, PermissionListener {
    private TeamDetailsAdapter adapter;
    private ProgressBar progressBar;
    private TextView progressText;
    ListView reportsList;

    RetrofitCancelOberver cancelObserver;
    /**
     * Both fields are static, so they are shared by all instances and outlive the fragment. The
     * cache is only ever appended to here.
     */
    private static ArrayList<TeamDetails> teamDetailsCache = null;
    private static String errorMessage;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        {
            // The views come from onCreateView, which runs before onActivityCreated, so they are
            // set by this point.
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            if (DBManager.isNetworkConnected(getActivity())) {
                String typeString = "";
                // The case-insensitive report type chooses the request id: idForReport for
                // ReportingPromoters, teamKey for anything else.
                if (TeamDetailsActivity_SR.reportType.equalsIgnoreCase("ReportingPromoters")) {
                    typeString = DBManager.idForReport;
                } else {
                    typeString = TeamDetailsActivity_SR.teamKey;
                }

                Call mobiliesCall = DBManager.getPPReportDetails(getActivity(), this, typeString, "");
                // The call is registered with the lifecycle-bound cancel observer created in
                // onCreate, which runs before this method.
                cancelObserver.addCall(mobiliesCall);
            } else {
                // When offline, no request is made. The message is stored and the progress views
                // are hidden.
                errorMessage = getString(R.string.please_check_your_internet_connection);
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
            }
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PermissionRequester(getActivity());
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_sr_team,
                container, false);

        reportsList = (ListView) view.findViewById(R.id.reports_list_id);
        progressBar = (ProgressBar) view.findViewById(R.id.pbar);
        progressText = (TextView) view.findViewById(R.id.progress_text);
        String typeString = "";
        if (TeamDetailsActivity_SR.reportType.equalsIgnoreCase("ReportingPromoters")) {
            typeString = DBManager.getBaseUrl() + DBManager.idForReport;
        } else {
            typeString = DBManager.getBaseUrl() + TeamDetailsActivity_SR.teamKey;
        }


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(getActivity(), requestCode);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(getActivity(),requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void showTeamDetails(final ArrayList<TeamDetails> details) {
        // getActivity() must be non-null here. All three notify callbacks check it before calling
        // in.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The cache is created on first use and grows with every delivery, including
                    // repeats of the same data.
                    if (teamDetailsCache == null) {
                        teamDetailsCache = new ArrayList<>();
                    }
                    teamDetailsCache.addAll(details);
                    progressBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                    // The adapter is replaced only for a non-empty list. An empty list keeps the
                    // old adapter and shows a toast instead.
                    if (details.size() != 0) {
                        adapter = new TeamDetailsAdapter(getActivity(), details);

                        reportsList.setAdapter(adapter);


                    }
                    if (details.size() == 0) {
                        // A network exception or a timeout gives the poor-connection message;
                        // otherwise the message is no data found.
                        if (DBManager.isExceptionOnNetworkFetching()) {
                            errorMessage = getString(R.string.poor_internet_connection_try_again_later);
                        } else if (DBManager.hasTimeoutError) {
                            errorMessage = getString(R.string.poor_internet_connection_try_again_later);
                        } else {
                            errorMessage = getString(R.string.no_data_found);
                        }
                        Utils.getInstance().showShortToast(TeamTodayReportFragment.this.getActivity(), errorMessage);
                    }

                } catch (Exception e) {
                    // Any exception while updating the list is logged and not rethrown.
                    Log.i("", e.getLocalizedMessage());
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible clears any stored error message to an empty string.
        if (isVisibleToUser) {

            if (errorMessage != null && !errorMessage.equalsIgnoreCase("")) {
                errorMessage = "";
            }
        }
    }

    @Override
    public void notifyData(final ArrayList<TeamDetails> details) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (details != null) {
                        if (details.size() > 0) {
                            showTeamDetails(details);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            progressText.setVisibility(View.GONE);
                            Utils.getInstance().showShortToast(getActivity(), getString(R.string.toastNoData));
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        progressText.setVisibility(View.GONE);
                        Utils.getInstance().showShortToast(getActivity(), getString(R.string.toastNoNetwork));
                    }
                }
            });
        }
    }

    @Override
    public void notifyFailure(final ArrayList<TeamDetails> details) {
        Activity activity = getActivity();
        // This callback also requires isAdded(), since getString needs an attached fragment.
        if (activity != null && isAdded()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (details != null) {
                        if (details.size() > 0) {
                            showTeamDetails(details);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            progressText.setVisibility(View.GONE);
                            Utils.getInstance().showShortToast(getActivity(), getString(R.string.toastError));
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        progressText.setVisibility(View.GONE);
                        Utils.getInstance().showShortToast(getActivity(), getString(R.string.toastError));
                    }
                }
            });
        }
    }

    @Override
    public void notifyLowNetwork(final ArrayList<TeamDetails> mobiles) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mobiles != null) {
                        if (mobiles.size() > 0) {
                            showTeamDetails(mobiles);
                        } else {
                            Utils.getInstance().showShortToast(getActivity(), getString(R.string.toastNoNetwork));
                            progressBar.setVisibility(View.GONE);
                            progressText.setVisibility(View.GONE);
                        }
                    } else {
                        Utils.getInstance().showShortToast(getActivity(), getString(R.string.toastNoNetwork));
                        progressBar.setVisibility(View.GONE);
                        progressText.setVisibility(View.GONE);
                    }
                }
            });

        }
    }
}
