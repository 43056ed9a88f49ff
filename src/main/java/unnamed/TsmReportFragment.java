package unnamed;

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
 * Shows the team report list fetched over the network. Each request is handed to a lifecycle
 * observer registered in onCreate.
 */
public class TsmReportFragment extends Fragment implements View.OnClickListener, DataNotifier<ItemRecord> {
    private static String errorMessage;
    ListView reportsList;
    private RelativeLayout promotersButton;
    RetrofitCancelOberver cancelObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cancelObserver = new RetrofitCancelOberver();
        // The observer follows this fragment's lifecycle, so it must be added before any call is
        // registered in onActivityCreated.
        getLifecycle().addObserver(cancelObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_team_today, container, false);
        reportsList = view.findViewById(R.id.reports_list_id);
        promotersButton = view.findViewById(R.id.btnReportingPromoters);
        promotersButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // errorMessage is static and shared; it is shown and cleared once the page becomes
            // visible.
            if (errorMessage != null && !errorMessage.equalsIgnoreCase("") && getActivity() != null) {
                Utils.getInstance().showShortToast(getActivity(), errorMessage);
                errorMessage = "";
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Sends the request only when connected. Offline, only the error text is stored and no
        // call is made.
        if (DBManager.isNetworkConnected(getActivity())) {
            Call call = DBManager.getTsmReportDetails(getActivity(), this, DBManager.idForReport, "");
            cancelObserver.addCall(call);
        } else {
            errorMessage = getString(R.string.please_check_your_internet_connection);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == promotersButton.getId()) {
            TeamDetailsActivity_SR.reportType = "ReportingPromoters";
            Intent ii = new Intent(getActivity(), TeamDetailsActivity_SR.class);
            ii.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(ii);
        }
    }

    @Override
    public void notifyData(ArrayList<ItemRecord> popupItems) {
        if (getActivity() != null) {
            if (popupItems.size() > 0) {
                getActivity().runOnUiThread(new ReportItemsRunnable(this, popupItems));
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

    @Override
    public void notifyLowNetwork(ArrayList<ItemRecord> popupItems) {
        if (getActivity() != null && isAdded()) {
            if (popupItems.size() > 0) {
                getActivity().runOnUiThread(new ReportItemsRunnable(this, popupItems));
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

    @Override
    public void notifyFailure(ArrayList<ItemRecord> popupItems) {
        if (getActivity() != null && isAdded()) {
            if (popupItems.size() > 0) {
                getActivity().runOnUiThread(new ReportItemsRunnable(this, popupItems));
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
}
