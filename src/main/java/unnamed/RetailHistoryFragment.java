package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.DistributorHistory;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.DistributorHistoryOrder;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.widgets.CustomFontTextView;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Shows the order history of one retail store in an expandable list. The store id, name and
 * context come from static fields, so configure() must run before the view is created.
 */
public class RetailHistoryFragment extends Fragment {

    private ExpandableListView listView;
    private ProgressDialog progressDialog;
    public RetailOrderAdapter adapter;
    private static String storeId;
    private static String storeName;
    private static Context appContext;
    RetrofitCancelOberver cancelObserver;
    private TextView emptyView;

    /**
     * The values are static and shared by every instance, so the last call wins. onCreateView
     * passes them to loadHistory, so this must be called before that.
     */
    public static void configure(Context appContext, String storeId, String storeName) {
        RetailHistoryFragment.appContext = appContext;
        RetailHistoryFragment.storeId = storeId;
        RetailHistoryFragment.storeName = storeName;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.retail_store, container, false);
        CustomFontTextView retailerLabel = (CustomFontTextView) rootView.findViewById(R.id.tv_retailstore_retailer_text);
        retailerLabel.setText(AppController.getInstance().getRetailerLabel());
        listView = (ExpandableListView) rootView.findViewById(R.id.listViewForRetailStore);
        emptyView = (TextView) rootView.findViewById(R.id.textViewForNoData);
        emptyView.setVisibility(View.VISIBLE);

        // Without a container nothing is loaded and the inflated view is discarded.
        if (container == null) {
            return null;
        }
        loadHistory(appContext, storeId, storeName);

        return rootView;
    }

    /**
     * The list arrives under the key "retailList". For what codes 1, 2 and 3 the list goes to
     * showResults whether or not it is empty. Any other code only closes the dialog.
     */
    public Handler resultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ArrayList<DistributorHistoryOrder> distributorHistoryOrderArrayList = (ArrayList<DistributorHistoryOrder>) msg.getData()
                    .getSerializable("retailList");
            if (distributorHistoryOrderArrayList == null) {
                distributorHistoryOrderArrayList = new ArrayList<>();
            }

            if (msg.what == 1) {
                if (ListUtils.isNullOrEmpty(distributorHistoryOrderArrayList)) {
                    showResults(distributorHistoryOrderArrayList);
                } else {
                    showResults(distributorHistoryOrderArrayList);
                }
            } else if(msg.what == 2) {
                if (ListUtils.isNullOrEmpty(distributorHistoryOrderArrayList)) {
                    showResults(distributorHistoryOrderArrayList);
                } else {
                    showResults(distributorHistoryOrderArrayList);
                }
            } else if(msg.what == 3) {
                if (ListUtils.isNullOrEmpty(distributorHistoryOrderArrayList)) {
                    showResults(distributorHistoryOrderArrayList);
                } else {
                    showResults(distributorHistoryOrderArrayList);
                }
            }

            // This runs for every message code, including codes that show no results.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            return false;
        }
    });

    /**
     * Builds a new adapter over the given list on the UI thread and toggles the empty text and the
     * email summary button to match.
     */
    public void showResults(final ArrayList<DistributorHistoryOrder> distributorHistoryOrderArrayList) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                adapter = new RetailOrderAdapter(appContext,
                        distributorHistoryOrderArrayList);
                listView.setAdapter(adapter);

                // With no rows, the message depends on whether DBManager recorded a network-fetch
                // exception. The email summary button is shown only when there are rows.
                if(distributorHistoryOrderArrayList.size() == 0)
                {
                    String message = "";
                    if(DBManager.isExceptionOnNetworkFetching())
                        message = getString(R.string.you_are_in_poor_internet_zone_please_try_again_later);
                    else
                        message = getString(R.string.no_data_available);

                    emptyView.setText(message);

                    emptyView.setVisibility(View.VISIBLE);
                    DistributorHistory.emailSummaryButton.setVisibility(View.GONE);
                }
                else {
                    emptyView.setVisibility(View.GONE);
                    DistributorHistory.emailSummaryButton.setVisibility(View.VISIBLE);
                }

                progressDialog.dismiss();
            }
        });

        // When called on the UI thread, the Runnable above has already run, so this notifies the
        // new adapter. From another thread it may still see the previous one.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            DistributorHistory.selectedDate.equalsIgnoreCase(storeName);
        }
    }

    /**
     * Fetches the history on a background-priority thread. The result comes back through
     * resultHandler, which closes the dialog.
     */
    public void loadHistory(Context ctx, String lStoreId, String lStorename) {
        // Overwrites the static storeName shared by all instances.
        storeName = lStorename;

        progressDialog = ProgressDialog
                .show(ctx, null,
                          this.getString(R.string.dialog_message_loading),
                        true, false);
        // This overrides the false passed to show(), so the user can dismiss the dialog.
        progressDialog.setCancelable(true);
        Thread t1 = new Thread() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                Call call = DBManager.getDistributorHistoryForRetailStore(getActivity(),
                        RetailHistoryFragment.this, lStoreId, lStorename, resultHandler);
                // cancelObserver is attached to this fragment's lifecycle in onCreate, which runs
                // before onCreateView and so before this thread starts.
                cancelObserver.addCall(call);
            }
        };
        t1.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
    }
}
