/*
 * Loads and shows the product summary for one distributor and date. configure must run first,
 * because onCreateView reads the static context, distributor id and date it stores and calls
 * loadData at once. loadData shows a loading dialog and fetches on a worker thread, passing
 * resultHandler to DBManager. The handler sends codes 1 to 3 to showResults, which sets a new
 * DistributorProductAdapter on the UI thread and toggles the empty message and the history
 * screen's email button. The Retrofit call is registered with cancelObserver, which onCreate
 * attaches to the fragment lifecycle.
 */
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gz.vitalwires.DistributorHistory;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.DistributorHistoryProduct;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.RetrofitCancelOberver;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Product summary tab of the distributor history: ordered and stock quantity per product for the
 * selected date, fetched with DBManager.getDistributorHistoryForProducts.
 */
public class RetailSummaryFragment extends Fragment {

    private ListView listView;
    private ProgressDialog progressDialog;
    public DistributorProductAdapter adapter;
    /**
     * Static, so these are shared by every instance and outlive it; configure sets all three, and
     * loadData also overwrites summaryDate.
     */
    private static String distributorId;
    private static String summaryDate;
    private static Context appContext;
    RetrofitCancelOberver cancelObserver;
    private TextView emptyView;

    public static void configure(Context appContext, String distributorId, String summaryDate) {
        RetailSummaryFragment.appContext = appContext;
        RetailSummaryFragment.distributorId = distributorId;
        RetailSummaryFragment.summaryDate = summaryDate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.retail_summary, container, false);
        listView = (ListView) rootView.findViewById(R.id.listViewForProductSummary);
        emptyView = (TextView) rootView.findViewById(R.id.textViewForNoData);
        // The empty message starts visible and stays so until showResults receives rows.
        emptyView.setVisibility(View.VISIBLE);

        // With no container, no view is returned and nothing is fetched.
        if (container == null) {
            return null;
        }
        loadData(appContext, distributorId, summaryDate);

        return rootView;
    }

    /** The list arrives under "historyList"; codes 1 to 3 show it, every code closes the dialog. */
    public Handler resultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ArrayList<DistributorHistoryProduct> products = (ArrayList<DistributorHistoryProduct>) msg.getData()
                    .getSerializable("historyList");
            if (msg.what == 1 || msg.what == 2 || msg.what == 3) {
                showResults(products);
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    public void showResults(final ArrayList<DistributorHistoryProduct> products) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                adapter = new DistributorProductAdapter(appContext, products);
                listView.setAdapter(adapter);
                // For an empty list, DBManager.isExceptionOnNetworkFetching picks the text: the
                // poor-connection message when it is true, otherwise the no-data message.
                if (products.size() == 0) {
                    if (DBManager.isExceptionOnNetworkFetching()) {
                        emptyView.setText(getString(R.string.you_are_in_poor_internet_zone_please_try_again_later));
                    } else {
                        emptyView.setText(getString(R.string.no_data_available));
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    // The email button is a static view on DistributorHistory, shown only when
                    // there are rows to send.
                    DistributorHistory.emailSummaryButton.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    DistributorHistory.emailSummaryButton.setVisibility(View.VISIBLE);
                }
                progressDialog.dismiss();
            }
        });
    }

    /** Fetches the summary on a background-priority thread; resultHandler closes the dialog. */
    public void loadData(Context ctx, final String lDistributorId, final String lDate) {
        // Keeps the static date in step, so a later onCreateView reloads the date last asked for.
        summaryDate = lDate;
        // The dialog is indeterminate and built not cancelable, then made cancelable on the next
        // line so the user can close it.
        progressDialog = ProgressDialog.show(ctx, null, this.getString(R.string.dialog_message_loading), true, false);
        progressDialog.setCancelable(true);
        Thread t1 = new Thread() {
            @Override
            public void run() {
                // Lowers the priority of this worker thread only; the UI thread keeps its
                // priority.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                Call call = DBManager.getDistributorHistoryForProducts(getActivity(),
                        RetailSummaryFragment.this, lDistributorId, lDate, resultHandler);
                // Registering the call ties it to the fragment lifecycle through cancelObserver,
                // which onCreate sets before onCreateView can start this thread.
                cancelObserver.addCall(call);
            }
        };
        t1.start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
    }
}
