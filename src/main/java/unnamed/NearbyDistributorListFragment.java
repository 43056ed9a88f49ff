package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.DistributorSort;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.DotsProgressBar;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import retrofit2.Call;

public class NearbyDistributorListFragment extends Fragment implements View.OnClickListener {
   public static RetrofitCancelOberver cancelObserver;
    /**
     * Like the other static handlers, this one binds at class load to the Looper of the loading
     * thread, so the class has to be loaded first on a thread that has one. Code 1 means the fetch
     * succeeded. Codes 2 and 3 both fall back to the saved list through resultHandler code 3.
     */
    public static Handler fetchHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The list from the message bundle replaces the static list entirely rather than
            // merging into it.
            distributors = (ArrayList) msg.getData().getSerializable("distributorList");
            if (msg.what == 1) {
                dataReady = true;
                notifyDistributorsLoaded();
                boolean hasOutstandings = false;
                Iterator<Distributor> i = distributors.iterator();
                while (true) {
                    if (!i.hasNext()) {
                        break;
                    } else if (!TextUtils.isEmpty(i.next().getOutstanding_value())) {
                        hasOutstandings = true;
                        break;
                    }
                }
                // When no distributor has an outstanding value, the sort menu is rebuilt without
                // the credit and sales entries.
                if (!hasOutstandings) {
                    instance.sortOptions.clear();
                    instance.buildSortOptions(false);
                    instance.sortAdapter = new SortAdapter(activity, instance.sortOptions);
                }
            } else if (msg.what == 2) {
                resultHandler.sendEmptyMessage(3);
            } else if (msg.what == 3) {
                resultHandler.sendEmptyMessage(3);
            }
            // The dialog is dismissed whatever the code, so every reply ends the wait shown by
            // searchDistributors.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            return false;
        }
    });
    /**
     * Codes 1 to 3 are all treated alike here: the reply becomes the current list and is shown as
     * search results.
     */
    public static Handler searchHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ArrayList<Distributor> list = (ArrayList) msg.getData().getSerializable("distributorList");
            distributors = list;
            updateFilterButtons(list);
            AppSession.getInstance();
            if (msg.what == 1) {
                showSearchResults();
            } else if (msg.what == 2) {
                showSearchResults();
            } else if (msg.what == 3) {
                showSearchResults();
            }
            if (NearbyDistributorListFragment.progressDialog != null) {
                if (NearbyDistributorListFragment.progressDialog.isShowing()) {
                    NearbyDistributorListFragment.progressDialog.dismiss();
                }
            }
            return false;
        }
    });
    public static ArrayList<Distributor> distributors = new ArrayList<>();
    /**
     * Starts as the text "null", which is non-empty, so code 1 writes the count text even before a
     * label is set.
     */
    public static String lastLocationLabel = "null";
    private static boolean filterEnabled;
    private static ProgressDialog progressDialog = null;
    public static DistributorAdapter adapter;
    DataStoreManager preferenceManager;
    SQLiteDataSource dataSource;
    static ArrayList<Distributor> displayedDistributors = new ArrayList<>();
    static Activity activity;
    public static TextView resultCountText;
    public static boolean locationFetched = false;
    public static boolean dataReady = false;
    private static Handler resultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Code 1 runs only once both the list and the origin are known, because dataReady and
            // locationFetched are each checked before it is posted. It turns coordinates into a
            // distance string for each distributor.
            if (msg.what == 1) {
                try {
                    if (NearbyDistributorListFragment.distributors != null && NearbyDistributorListFragment.distributors.size() > 0) {
                        for (int i = 0; i < NearbyDistributorListFragment.distributors.size(); i++) {
                            Distributor distributor = NearbyDistributorListFragment.distributors.get(i);
                            String loc_lat = distributor.getLatitude();
                            String loc_lon = distributor.getLongitude();
                            // Either coordinate null, the text "null" or empty, or both parsing to
                            // 0, gives the unknown label. A coordinate that fails to parse marks
                            // only that distance unknown.
                            try {
                            if (distributor.getLatitude() == null || distributor.getLongitude() == null) {
                                distributor.setDistance(NearbyDistributorListFragment.activity.getString(R.string.unKnown));
                            } else if (distributor.getLatitude().equalsIgnoreCase("null") || distributor.getLongitude().equalsIgnoreCase("null")) {
                                distributor.setDistance(NearbyDistributorListFragment.activity.getString(R.string.unKnown));
                            } else if (distributor.getLatitude().equalsIgnoreCase("") || distributor.getLongitude().equalsIgnoreCase("")) {
                                distributor.setDistance(NearbyDistributorListFragment.activity.getString(R.string.unKnown));
                            } else if (Double.parseDouble(distributor.getLatitude()) == 0.0d && Double.parseDouble(distributor.getLongitude()) == 0.0d) {
                                distributor.setDistance(NearbyDistributorListFragment.activity.getString(R.string.unKnown));
                            } else {
                                // The origin comes from loadDistributorsNear. The distance is
                                // stored as text, for example "12.5", and sortByDistance parses it
                                // back.
                                String distance = Utils.getInstance().calculateDistanceKm(NearbyDistributorListFragment.originLatitude, NearbyDistributorListFragment.originLongitude, loc_lat, loc_lon);
                                distributor.setDistance("" + distance);
                            }
                            } catch (NumberFormatException ex) {
                                distributor.setDistance(NearbyDistributorListFragment.activity.getString(R.string.unKnown));
                            }
                            NearbyDistributorListFragment.distributors.set(i, distributor);
                        }
                        NearbyDistributorListFragment.resultCountText.setVisibility(View.VISIBLE);
                        if (!NearbyDistributorListFragment.lastLocationLabel.isEmpty()) {
                            // The count comes from displayedDistributors, the copy taken in
                            // notifyDistributorsLoaded or showSearchResults, not from
                            // distributors.
                            NearbyDistributorListFragment.resultCountText.setText(NearbyDistributorListFragment.activity.getString(R.string.distributors_found_within_100_km_of_your_last_known_location, Integer.valueOf(NearbyDistributorListFragment.displayedDistributors.size()), AppController.getInstance().getDistributorLabel()));
                        }
                        DistributorAdapter.updateDistributors(NearbyDistributorListFragment.distributors);
                        NearbyDistributorListFragment.resetSortPreferences();
                        NearbyDistributorListFragment.resetFilterPreferences();
                        if (NearbyDistributorListFragment.adapter != null) {
                            NearbyDistributorListFragment.adapter.notifyDataSetChanged();
                        }
                    }
                    NearbyDistributorListFragment.progressBar.setVisibility(View.GONE);
                    NearbyDistributorListFragment.noDataText.setVisibility(View.GONE);
                    NearbyDistributorListFragment.messageText.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                System.out.println(msg.what);
                // The list and the adapter are set up only on the first successful result. Once an
                // adapter exists, this code only hides the progress bar.
                if (NearbyDistributorListFragment.adapter == null && NearbyDistributorListFragment.distributors != null && NearbyDistributorListFragment.distributors.size() > 0) {
                    NearbyDistributorListFragment.adapter = new DistributorAdapter(NearbyDistributorListFragment.activity, NearbyDistributorListFragment.distributors, NearbyDistributorListFragment.filterEnabled);
                    if (NearbyDistributorListFragment.distributors.size() != 0) {
                        boolean outstandingValueExists = false;
                        Iterator it = NearbyDistributorListFragment.distributors.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (!TextUtils.isEmpty(((Distributor) it.next()).getOutstanding_value())) {
                                outstandingValueExists = true;
                                break;
                            }
                        }
                        // The filter is greyed out (alpha 0.3, not clickable) when no distributor
                        // has an outstanding value. It is turned back on only when filterEnabled
                        // is set. Sort is turned on whenever the list is non-empty.
                        if (!outstandingValueExists) {
                            instance.filterLayout.setClickable(false);
                            instance.filterLayout.setAlpha(0.3f);
                        } else if (NearbyDistributorListFragment.filterEnabled) {
                            instance.filterLayout.setClickable(true);
                            instance.filterLayout.setAlpha(1.0f);
                        }
                        instance.sortLayout.setClickable(true);
                        instance.sortLayout.setAlpha(1.0f);
                    } else {
                        instance.filterLayout.setClickable(false);
                        instance.filterLayout.setAlpha(0.3f);
                        instance.sortLayout.setClickable(false);
                        instance.sortLayout.setAlpha(0.3f);
                    }
                    NearbyDistributorListFragment.listView.setAdapter(NearbyDistributorListFragment.adapter);
                    NearbyDistributorListFragment.resetSortPreferences();
                    NearbyDistributorListFragment.resetFilterPreferences();
                    NearbyDistributorListFragment.saveSearchButton.setVisibility(View.VISIBLE);
                    // This keeps lastLocationLabel non-empty, which code 1 needs before it writes
                    // the count text.
                    NearbyDistributorListFragment.lastLocationLabel = AppController.getInstance().getDistributorLabel().toLowerCase() + NearbyDistributorListFragment.activity.getString(R.string._within_100_km);
                    NearbyDistributorListFragment.resultCountText.setText(AppController.getInstance().getDistributorLabel() + NearbyDistributorListFragment.activity.getString(R.string._within_100_km));
                } else if (NearbyDistributorListFragment.distributors == null || NearbyDistributorListFragment.distributors.size() <= 0) {
                    NearbyDistributorListFragment.noDataText.setVisibility(View.VISIBLE);
                }
                NearbyDistributorListFragment.progressBar.setVisibility(View.GONE);
                NearbyDistributorListFragment.messageText.setVisibility(View.VISIBLE);
                NearbyDistributorListFragment.noDataText.setVisibility(NearbyDistributorListFragment.distributors == null || NearbyDistributorListFragment.distributors.size() <= 0 ? View.VISIBLE : View.GONE);
            } else if (msg.what == 3) {
                NearbyDistributorListFragment.resultCountText.setText(NearbyDistributorListFragment.activity.getString(R.string.toastNoNetwork));
                NearbyDistributorListFragment.progressBar.setVisibility(View.GONE);
                NearbyDistributorListFragment.messageText.setVisibility(View.GONE);
                System.out.println(msg.what);
                if (NearbyDistributorListFragment.distributors == null) {
                    NearbyDistributorListFragment.distributors = new ArrayList<>();
                }
                // Replaces the contents in place with the copy saved by notifyDistributorsLoaded.
                // An empty saved copy shows no list.
                NearbyDistributorListFragment.distributors.clear();
                NearbyDistributorListFragment.distributors.addAll(AppSession.getInstance().savedDistributors);
                if (NearbyDistributorListFragment.adapter == null && NearbyDistributorListFragment.distributors != null && NearbyDistributorListFragment.distributors.size() > 0) {
                    NearbyDistributorListFragment.adapter = new DistributorAdapter(NearbyDistributorListFragment.activity, NearbyDistributorListFragment.distributors, NearbyDistributorListFragment.filterEnabled);
                    if (NearbyDistributorListFragment.distributors.size() != 0) {
                        boolean outstandingValueExists2 = false;
                        Iterator it2 = NearbyDistributorListFragment.distributors.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            } else if (!TextUtils.isEmpty(((Distributor) it2.next()).getOutstanding_value())) {
                                outstandingValueExists2 = true;
                                break;
                            }
                        }
                        if (!outstandingValueExists2) {
                            instance.filterLayout.setClickable(false);
                            instance.filterLayout.setAlpha(0.3f);
                        } else if (NearbyDistributorListFragment.filterEnabled) {
                            instance.filterLayout.setClickable(true);
                            instance.filterLayout.setAlpha(1.0f);
                        }
                        instance.sortLayout.setClickable(true);
                        instance.sortLayout.setAlpha(1.0f);
                    } else {
                        instance.filterLayout.setClickable(false);
                        instance.filterLayout.setAlpha(0.3f);
                        instance.sortLayout.setClickable(false);
                        instance.sortLayout.setAlpha(0.3f);
                    }
                    NearbyDistributorListFragment.listView.setAdapter(NearbyDistributorListFragment.adapter);
                    NearbyDistributorListFragment.resetSortPreferences();
                    NearbyDistributorListFragment.resetFilterPreferences();
                    NearbyDistributorListFragment.saveSearchButton.setVisibility(View.VISIBLE);
                    NearbyDistributorListFragment.lastLocationLabel = AppController.getInstance().getDistributorLabel().toLowerCase() + NearbyDistributorListFragment.activity.getString(R.string._within_100_km);
                    NearbyDistributorListFragment.resultCountText.setText(NearbyDistributorListFragment.activity.getString(R.string.previously_fetched_distributor_within_km, AppController.getInstance().getDistributorLabel()));
                } else if (NearbyDistributorListFragment.distributors == null || NearbyDistributorListFragment.distributors.size() <= 0) {
                    NearbyDistributorListFragment.noDataText.setVisibility(View.VISIBLE);
                }
                NearbyDistributorListFragment.progressBar.setVisibility(View.GONE);
                NearbyDistributorListFragment.messageText.setVisibility(View.VISIBLE);
                NearbyDistributorListFragment.noDataText.setVisibility(NearbyDistributorListFragment.distributors == null || NearbyDistributorListFragment.distributors.size() <= 0 ? View.VISIBLE : View.GONE);
            } else if (msg.what == 4) {
                NearbyDistributorListFragment.resultCountText.setText(NearbyDistributorListFragment.activity.getString(R.string.poor_internet_connection_try_again_later));
                NearbyDistributorListFragment.progressBar.setVisibility(View.GONE);
                NearbyDistributorListFragment.messageText.setVisibility(View.GONE);
                if (NearbyDistributorListFragment.distributors == null) {
                    NearbyDistributorListFragment.distributors = new ArrayList<>();
                }
                NearbyDistributorListFragment.distributors.clear();
                NearbyDistributorListFragment.distributors.addAll(AppSession.getInstance().savedDistributors);
                if (NearbyDistributorListFragment.adapter == null && NearbyDistributorListFragment.distributors != null && NearbyDistributorListFragment.distributors.size() > 0) {
                    NearbyDistributorListFragment.adapter = new DistributorAdapter(NearbyDistributorListFragment.activity, NearbyDistributorListFragment.distributors, NearbyDistributorListFragment.filterEnabled);
                    if (NearbyDistributorListFragment.distributors.size() != 0) {
                        boolean outstandingValueExists3 = false;
                        Iterator it3 = NearbyDistributorListFragment.distributors.iterator();
                        while (true) {
                            if (!it3.hasNext()) {
                                break;
                            } else if (!TextUtils.isEmpty(((Distributor) it3.next()).getOutstanding_value())) {
                                outstandingValueExists3 = true;
                                break;
                            }
                        }
                        if (!outstandingValueExists3) {
                            instance.filterLayout.setClickable(false);
                            instance.filterLayout.setAlpha(0.3f);
                        } else if (NearbyDistributorListFragment.filterEnabled) {
                            instance.filterLayout.setClickable(true);
                            instance.filterLayout.setAlpha(1.0f);
                        }
                        instance.sortLayout.setClickable(true);
                        instance.sortLayout.setAlpha(1.0f);
                    } else {
                        instance.filterLayout.setClickable(false);
                        instance.filterLayout.setAlpha(0.3f);
                        instance.sortLayout.setClickable(false);
                        instance.sortLayout.setAlpha(0.3f);
                    }
                    NearbyDistributorListFragment.listView.setAdapter(NearbyDistributorListFragment.adapter);
                    NearbyDistributorListFragment.resetSortPreferences();
                    NearbyDistributorListFragment.resetFilterPreferences();
                    NearbyDistributorListFragment.saveSearchButton.setVisibility(View.VISIBLE);
                    NearbyDistributorListFragment.lastLocationLabel = AppController.getInstance().getDistributorLabel().toLowerCase() + NearbyDistributorListFragment.activity.getString(R.string._within_100_km);
                    NearbyDistributorListFragment.resultCountText.setText(NearbyDistributorListFragment.activity.getString(R.string.previously_fetched_distributor_within_km, AppController.getInstance().getDistributorLabel()));
                } else if (NearbyDistributorListFragment.distributors == null || NearbyDistributorListFragment.distributors.size() <= 0) {
                    NearbyDistributorListFragment.noDataText.setVisibility(View.VISIBLE);
                }
                NearbyDistributorListFragment.progressBar.setVisibility(View.GONE);
                NearbyDistributorListFragment.messageText.setVisibility(View.VISIBLE);
                NearbyDistributorListFragment.noDataText.setVisibility(NearbyDistributorListFragment.distributors == null || NearbyDistributorListFragment.distributors.size() <= 0 ? View.VISIBLE : View.GONE);
            } else if (msg.what == 5) {
                // Code 5 is the server's empty-result marker (see notifyDistributorsLoaded).
                NearbyDistributorListFragment.resultCountText.setText(NearbyDistributorListFragment.activity.getString(R.string.no) + AppController.getInstance().getDistributorLabel() + NearbyDistributorListFragment.activity.getString(R.string.found_within_100_km));
                NearbyDistributorListFragment.progressBar.setVisibility(View.GONE);
                NearbyDistributorListFragment.messageText.setVisibility(View.GONE);
                NearbyDistributorListFragment.noDataText.setVisibility(View.VISIBLE);
            }
            // Returning true consumes the message.
            return true;
        }
    });
    public RelativeLayout sortLayout;
    public RelativeLayout filterLayout;
    private static NearbyDistributorListFragment instance;
    private static ListView listView;
    static Button saveSearchButton;
    private static TextView noDataText;
    private static TextView messageText;
    private static DotsProgressBar progressBar;
    private static String originLatitude;
    private static String originLongitude;
    static LocationProvider locationDialog;
    SortAdapter sortAdapter;
    private ArrayList<DistributorSort> sortOptions;
    private View filterSortView;

    /**
     * Cached session coordinates are used at once if a longitude is present, and a fresh location
     * fetch is started either way. A null latitude is handled by the null check in
     * loadDistributorsNear.
     */
    public static void refreshLocation() {
        if (AppSession.getInstance().longitude != null) {
            loadDistributorsNear(AppSession.getInstance().latitude, AppSession.getInstance().longitude);
        }
        locationDialog = new AuthCallback(activity);
        locationDialog.start2();
    }

    /**
     * The term is kept in lastLocationLabel so the zero-results text can name it. The dialog
     * cannot be cancelled and is dismissed by searchHandler or by the no-network path below.
     */
    public static void searchDistributors(final String searchTerm) {
        lastLocationLabel = searchTerm;
        String pleaseWait = activity.getString(R.string.fetching_) + AppController.getInstance().getDistributorLabel() + " ...";
        progressDialog = ProgressDialog.show(activity, null, pleaseWait, true, false);
        new Thread() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                try {
                    // Looper.prepare throws if the thread already has a Looper. The check and the
                    // catch keep that from stopping the search.
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (DBManager.isNetworkConnected(activity)) {
                    try {
                        distributors.clear();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    DBManager.hasTimeoutError = false;
                    Call call=DBManager.searchDistributorList(NearbyDistributorListFragment.activity, searchTerm, NearbyDistributorListFragment.searchHandler);
                    // The call is registered with the observer attached to this fragment's
                    // lifecycle in onCreate.
                    cancelObserver.addCall(call);
                    // Returning here skips the no-network toast, which only runs when the network
                    // check fails.
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                             @Override
                             public void run() {
                                Utils.getInstance().showShortToast(NearbyDistributorListFragment.activity, NearbyDistributorListFragment.activity.getString(R.string.poor_internet_connection_try_again_later));
                                if (NearbyDistributorListFragment.progressDialog != null) {
                                    if (NearbyDistributorListFragment.progressDialog.isShowing()) {
                                        NearbyDistributorListFragment.progressDialog.dismiss();
                                    }
                                }
                            }
                         });
            }
        }.start();
    }

    /**
     * Null coordinates show the can't-locate message. The no-data text appears only when nothing
     * is listed yet.
     */
    public static void loadDistributorsNear(String loc_lat, String loc_lon) {
        resultCountText.setText(activity.getString(R.string.fetching_) + AppController.getInstance().getDistributorLabel() + activity.getString(R.string._within_100_km));
        progressBar.setVisibility(View.VISIBLE);
        if (loc_lat == null || loc_lon == null) {
            if (distributors == null || distributors.size() <= 0) {
                noDataText.setVisibility(View.VISIBLE);
            }
            resultCountText.setVisibility(View.VISIBLE);
            resultCountText.setText(activity.getString(R.string.can_t_determine_your_current_location));
            progressBar.setVisibility(View.GONE);
            return;
        } else if (TextHelpers.concat(loc_lat, "") == null || TextHelpers.concat(loc_lon, "") == null) {
            if (distributors == null || distributors.size() <= 0) {
                noDataText.setVisibility(View.VISIBLE);
            }
            resultCountText.setVisibility(View.VISIBLE);
            resultCountText.setText(activity.getString(R.string.can_t_determine_your_current_location));
            progressBar.setVisibility(View.GONE);
            return;
        } else {
            // This is set before the fetch so that a search finishing first (showSearchResults)
            // can queue the distance pass.
            locationFetched = true;
            originLatitude = loc_lat;
            originLongitude = loc_lon;
            new Thread() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    if (DBManager.isNetworkConnected(activity)) {
                        try {
                            // A throwaway instance is used only to reach loadDistributorsOnline.
                            // That method returns the same static list, or posts code 3 when
                            // offline.
                            NearbyDistributorListFragment instance = new NearbyDistributorListFragment();
                            try {
                                distributors.clear();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            distributors = instance.loadDistributorsOnline();
                            if (!(originLongitude == null || originLatitude == null)) {
                                Call call=DBManager.load100KMDistributorList(activity, originLatitude, originLongitude, NearbyDistributorListFragment.fetchHandler);
                                cancelObserver.addCall(call);
                            }
                        } catch (Exception e) {
                            // Any failure while starting the fetch falls back to the saved list
                            // with the poor-connection message.
                            resultHandler.sendEmptyMessage(4);
                        }
                    } else {
                        resultHandler.sendEmptyMessage(4);
                    }
                }
            }.start();
            // This runs right after the worker starts, not after it finishes. It only covers data
            // that was already ready.
            if (dataReady) {
                resultHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Applies the same rule as resultHandler. An empty list greys out both sort and filter. With
     * outstanding values present but filterEnabled false, the filter keeps its current state.
     */
    public static void updateFilterButtons(ArrayList<Distributor> showingDistributors) {
        if (showingDistributors.size() != 0) {
            boolean outstandingValueExists = false;
            Iterator it = showingDistributors.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (!TextUtils.isEmpty(((Distributor) it.next()).getOutstanding_value())) {
                    outstandingValueExists = true;
                    break;
                }
            }
            if (!outstandingValueExists) {
                instance.filterLayout.setClickable(false);
                instance.filterLayout.setAlpha(0.3f);
            } else if (filterEnabled) {
                instance.filterLayout.setClickable(true);
                instance.filterLayout.setAlpha(1.0f);
            }
            instance.sortLayout.setClickable(true);
            instance.sortLayout.setAlpha(1.0f);
            return;
        }
        instance.filterLayout.setClickable(false);
        instance.filterLayout.setAlpha(0.3f);
        instance.sortLayout.setClickable(false);
        instance.sortLayout.setAlpha(0.3f);
    }


    /**
     * Blocks the calling thread for 1500 ms before acting. Code 100 with result 0
     * (Activity.RESULT_CANCELED) retries the location, and 9999 goes to the location dialog.
     * Anything else shows the can't-locate state.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Thread.sleep(1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED) {
            refreshLocation();
        } else if (requestCode == 9999) {
            locationDialog.onActivityResult(requestCode);
        } else {
            loadDistributorsNear(null, null);
            DistributorAdapter2 distributorAdapter2 = DistributorListFragment.adapter;
        }
    }

    /**
     * Clears only the two sales-direction flags, filterSalesUpKey and filterSalesDownKey.
     */
    public static void resetSortPreferences() {
        DataStoreManager dm= DataStoreManager.Companion.getInstance(activity,"PreferencesBeatRoute");
        dm.putBoolean(PreferenceKeys.filterSalesUpKey, false);
        dm.putBoolean(PreferenceKeys.filterSalesDownKey, false);
    }

    /**
     * Clears all eight ordering flags: alphabetical, distance, credit and sales in both
     * directions.
     */
    public static void resetFilterPreferences() {
        DataStoreManager dm= DataStoreManager.Companion.getInstance(activity,"PreferencesBeatRoute");
        dm.putBoolean(PreferenceKeys.a2zKey, false);
        dm.putBoolean(PreferenceKeys.z2aKey, false);
        dm.putBoolean(PreferenceKeys.near2farKey, false);
        dm.putBoolean(PreferenceKeys.far2nearKey, false);
        dm.putBoolean(PreferenceKeys.up2downKey, false);
        dm.putBoolean(PreferenceKeys.down2upKey, false);
        dm.putBoolean(PreferenceKeys.high2lowKey, false);
        dm.putBoolean(PreferenceKeys.low2highKey, false);
    }

    // Selection sort by distance; distances that cannot be parsed end up last.
    public static void sortByDistance(ArrayList<Distributor> distributors2, Boolean ascending) {
        Double defaultDistance;
        int j;
        if (ascending.booleanValue()) {
            defaultDistance = Double.MAX_VALUE;
        } else {
            defaultDistance = Double.valueOf(-1.0d);
        }
        if (distributors2.size() > 1) {
            int i = 0;
            while (i < distributors2.size() - 1) {
                int min = i;
                for (j = i + 1; j < distributors2.size(); j++) {
                    String j_dis = distributors2.get(j).getDistance();
                    String min_dis = distributors2.get(min).getDistance();
                    Double j_dis_value = defaultDistance;
                    Double min_dis_value = defaultDistance;
                    try {
                        j_dis_value = Double.valueOf(j_dis);
                    } catch (Exception e) {
                    }
                    try {
                        min_dis_value = Double.valueOf(min_dis);
                    } catch (Exception e2) {
                    }
                    // When j is not strictly better than the current pick, its value is
                    // overwritten with the pick's value so the equality test below fails. min
                    // therefore moves only on a strict improvement, and ties keep the earlier
                    // entry.
                    if (!(ascending.booleanValue() ? j_dis_value.doubleValue() < min_dis_value.doubleValue() : j_dis_value.doubleValue() > min_dis_value.doubleValue())) {
                        j_dis_value = min_dis_value;
                    }
                    if (!j_dis_value.equals(min_dis_value)) {
                        min = j;
                    }
                }
                // Swaps positions i and min using remove and add. Example with [A, B, C], i=0,
                // min=2: [A, B] then [A, B, A] then [B, A] then [C, B, A]. When min equals i the
                // list is left unchanged.
                Distributor temp = distributors2.get(min);
                Distributor temp2 = distributors2.get(i);
                distributors2.remove(min);
                distributors2.add(min, temp2);
                distributors2.remove(i);
                distributors2.add(i, temp);
                i++;
            }
        }
    }

    /**
     * Queue order matters here. Code 2 creates the adapter and sets lastLocationLabel before code
     * 1 fills in distances and the count, because both run in turn on the same handler.
     */
    public static void notifyDistributorsLoaded() {
        if (distributors.size() > 0) {
            // Keeps a copy that resultHandler codes 3 and 4 show when the network is missing or
            // slow. An empty result leaves the earlier copy in place.
            AppSession.getInstance().savedDistributors.clear();
            AppSession.getInstance().savedDistributors.addAll(distributors);
            // An id of "zero" in any letter case on the first entry marks an empty result. It
            // posts code 5 and returns before any distance pass is queued.
            if (distributors.get(0).getId().equalsIgnoreCase("zero")) {
                resultHandler.sendEmptyMessage(5);
                return;
            } else {
                displayedDistributors.clear();
                displayedDistributors.addAll(distributors);
                resultHandler.sendEmptyMessage(2);
            }
        } else {
            resultHandler.sendEmptyMessage(2);
        }
        if (dataReady) {
            resultHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Called from searchHandler. List views are changed only inside runOnUiThread below.
     */
    public static void showSearchResults() {
        dataReady = true;
        if (locationFetched) {
            resultHandler.sendEmptyMessage(1);
        }
        try {
            displayedDistributors.clear();
            displayedDistributors.addAll(distributors);
        } catch (Exception ex) {
            Utils.getInstance().showShortToast(activity, activity.getString(R.string.poor_internet_connection_try_again_later));
            resultCountText.setText(activity.getString(R.string.poor_internet_connection_try_again_later));
            messageText.setVisibility(View.GONE);
        }
        resetFilterPreferences();
        resetSortPreferences();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first result attaches a new adapter to the current ListView. Later results
                // swap the data into the existing one.
                if (adapter == null) {
                    adapter = new DistributorAdapter(activity, distributors, filterEnabled);
                    updateFilterButtons(distributors);
                    listView.setAdapter(adapter);
                } else {
                    DistributorAdapter.updateDistributors(distributors);
                    adapter.notifyDataSetChanged();
                }
                if (distributors.size() == 0) {
                    saveSearchButton.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                    noDataText.setText(activity.getString(R.string.please_use_search_from_top_to_search_for_) + AppController.getInstance().getDistributorLabel() + ".");
                    // hasTimeoutError separates a timed-out request from a search that really
                    // matched nothing.
                    if (!DBManager.hasTimeoutError) {
                        Utils.getInstance().showShortToast(activity, activity.getString(R.string.no) + AppController.getInstance().getDistributorLabel() + activity.getString(R.string._found_please_try_different_search_criteria));
                        AppStrategies.appendAndShow(new StringBuilder().append(activity.getString(R.string.we_have_0_search_result_for_)), lastLocationLabel, resultCountText);
                        messageText.setVisibility(View.GONE);
                        return;
                    }
                    Utils.getInstance().showShortToast(activity, activity.getString(R.string.poor_internet_connection_try_again_later));
                    resultCountText.setText(activity.getString(R.string.poor_internet_connection_try_again_later));
                    messageText.setVisibility(View.GONE);
                    return;
                }
                noDataText.setVisibility(View.GONE);
                saveSearchButton.setVisibility(View.VISIBLE);
            }
        });
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Has a side effect: every call stores the current time. It returns whether the previous
     * stored time was today. With nothing stored, the default is now, so the first call returns
     * true.
     */
    public boolean isFetchedToday() {
        DataStoreManager dm= DataStoreManager.Companion.getInstance(activity,"PreferencesBeatRoute");
        Calendar cal = Calendar.getInstance();
        long aSkuDistributorListDate1MilliSec = dm.getLong(PreferenceKeys.skuDistListDate1Key, Long.valueOf(cal.getTimeInMillis())).longValue();
        cal.setTimeInMillis(aSkuDistributorListDate1MilliSec);
        if (dm.getLong(PreferenceKeys.skuDistListDate1Key, Long.valueOf(0)).longValue() != 0) {
            dm.putLong(PreferenceKeys.skuDistListDate1Key, System.currentTimeMillis());
        } else {
            dm.putLong(PreferenceKeys.skuDistListDate1Key, System.currentTimeMillis());
        }
        return DBManager.isSameDay(aSkuDistributorListDate1MilliSec);
    }

    /**
     * Returns the static list unchanged. When offline it also posts code 3 to show the saved list.
     */
    public ArrayList<Distributor> loadDistributorsOnline() {
        if (DBManager.isNetworkConnected(activity)) {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        } else {
            resultHandler.sendEmptyMessage(3);
        }
        return distributors;
    }

    /**
     * Builds the sort menu in order: alphabetical A to Z and Z to A, a blank separator, distance
     * near to far and far to near. Only when both filterEnabled and the argument are true does it
     * add a separator, credit in both directions, another separator and secondary sales in both
     * directions. With no activity attached, the list stays empty.
     */
    public void buildSortOptions(boolean hasLocationDistributors) {
        this.sortOptions = new ArrayList<>();
        DistributorSort sortSettings = new DistributorSort();
        if (getActivity() != null) {
            sortSettings.setText1(getActivity().getResources().getString(R.string.alphabetical));
            sortSettings.setText2(getString(R.string.a2z));
            sortSettings.setIcon(R.drawable.sort_icon_grey_8);
            sortSettings.setTick(R.drawable.icon_selected);
            DistributorSort sortSettings2 = AppStrategies.appendSort(this.sortOptions, sortSettings);
            sortSettings2.setText1(getString(R.string.alphabetical));
            sortSettings2.setText2(getString(R.string.z2a));
            sortSettings2.setText2(getString(R.string.z2a));
            sortSettings2.setIcon(R.drawable.sort_icon_grey_7);
            sortSettings2.setTick(R.drawable.icon_selected);
            this.sortOptions.add(sortSettings2);
            DistributorSort sortSettings3 = new DistributorSort();
            sortSettings3.setText1("");
            sortSettings3.setText2("");
            sortSettings3.setIcon(R.drawable.transp);
            sortSettings3.setTick(R.drawable.transp);
            DistributorSort sortSettings4 = AppStrategies.appendSort(this.sortOptions, sortSettings3);
            sortSettings4.setText1(getString(R.string.distance));
            sortSettings4.setText2(getString(R.string.near2far));
            sortSettings4.setIcon(R.drawable.sort_icon_grey_6);
            sortSettings4.setTick(R.drawable.icon_selected);
            DistributorSort sortSettings5 = AppStrategies.appendSort(this.sortOptions, sortSettings4);
            sortSettings5.setText1(getString(R.string.distance));
            sortSettings5.setText2(getString(R.string.far2near));
            sortSettings5.setIcon(R.drawable.sort_icon_grey_5);
            sortSettings5.setTick(R.drawable.icon_selected);
            this.sortOptions.add(sortSettings5);
            if (filterEnabled && hasLocationDistributors) {
                DistributorSort sortSettings6 = new DistributorSort();
                sortSettings6.setText1("");
                sortSettings6.setText2("");
                sortSettings6.setIcon(R.drawable.transp);
                sortSettings6.setTick(R.drawable.transp);
                DistributorSort sortSettings7 = AppStrategies.appendSort(this.sortOptions, sortSettings6);
                sortSettings7.setText1(getString(R.string.credit2));
                sortSettings7.setText2(getString(R.string.up2down));
                sortSettings7.setIcon(R.drawable.sort_icon_grey_4);
                sortSettings7.setTick(R.drawable.icon_selected);
                DistributorSort sortSettings8 = AppStrategies.appendSort(this.sortOptions, sortSettings7);
                sortSettings8.setText1(getString(R.string.credit2));
                sortSettings8.setText2(getString(R.string.down2up));
                sortSettings8.setIcon(R.drawable.sort_icon_grey_3);
                sortSettings8.setTick(R.drawable.icon_selected);
                this.sortOptions.add(sortSettings8);
                DistributorSort sortSettings9 = new DistributorSort();
                sortSettings9.setText1("");
                sortSettings9.setText2("");
                sortSettings9.setIcon(R.drawable.transp);
                sortSettings9.setTick(R.drawable.transp);
                DistributorSort sortSettings10 = AppStrategies.appendSort(this.sortOptions, sortSettings9);
                sortSettings10.setText1(getString(R.string.secondary_sales2, AppController.getInstance().getRetailerLabel()));
                sortSettings10.setText2(getString(R.string.high2low));
                sortSettings10.setIcon(R.drawable.sort_icon_grey_2);
                sortSettings10.setTick(R.drawable.icon_selected);
                DistributorSort sortSettings11 = AppStrategies.appendSort(this.sortOptions, sortSettings10);
                sortSettings11.setText1(getString(R.string.secondary_sales2, AppController.getInstance().getRetailerLabel()));
                sortSettings11.setText2(getString(R.string.low2high));
                sortSettings11.setIcon(R.drawable.sort_icon_grey_1);
                sortSettings11.setTick(R.drawable.icon_selected);
                this.sortOptions.add(sortSettings11);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Saving needs a non-empty list. The runnable gets a warning that offline data will be
        // replaced.
        if (v.equals(saveSearchButton) && distributors != null && distributors.size() > 0) {
            new Handler().post(new SaveSearchRunnable(this, getString(R.string.any_offline_data_will_be_replaced_with_current) + AppController.getInstance().getDistributorLabel() + " list"));
        } else if (v.equals(saveSearchButton)) {
            Utils.getInstance().showShortToast(activity, AppController.getInstance().getDistributorLabel() + getString(R.string._not_found));
        }
    }

    /**
     * Each fragment gets its own cancel observer, replacing the static one. The adapter is cleared
     * so the next result attaches a new adapter to the new ListView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       cancelObserver=new RetrofitCancelOberver();
       getLifecycle().addObserver(cancelObserver);
       preferenceManager = DataStoreManager.Companion.getInstance(activity,"PreferencesBeatRoute");
        if (adapter != null) {
            adapter = null;
        }

        Log.e("checkpoint","onCreate fragment");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View listView2 = layoutInflater.inflate(R.layout.distributorlist_online, viewGroup, false);
        activity = getActivity();
        // The static fields are rebound to this view, so the handlers always update the latest
        // view.
        instance = this;
        // Both flags are reset so code 1 waits for both a new list and a new location.
        locationFetched = false;
        dataReady = false;
        AppSession.getInstance();
        preferenceManager = DataStoreManager.Companion.getInstance(AppController.appContext,"PreferencesBeatRoute");
        filterEnabled = preferenceManager.getBoolean(PreferenceKeys.enableDistributorPremiumFunctionalityKey, false);
        listView = (ListView) listView2.findViewById(R.id.listView1);
        noDataText = (TextView) listView2.findViewById(R.id.textview_nodata);
        noDataText.setVisibility(View.GONE);
        saveSearchButton = (Button) listView2.findViewById(R.id.btnsaveSearch);
        saveSearchButton.setOnClickListener(this);
        saveSearchButton.setVisibility(View.GONE);
        progressBar = (DotsProgressBar) listView2.findViewById(R.id.dotsProgressBar);
        progressBar.setVisibility(View.GONE);
        messageText = (TextView) listView2.findViewById(R.id.tvMSg);
        messageText.setVisibility(View.GONE);
        // Returning null here stops before resultCountText and the sort and filter layouts are
        // set. onViewCreated is not called in that case.
        if (viewGroup == null) {
            return null;
        }
        resultCountText = (TextView) listView2.findViewById(R.id.tvResultCount);


        // Starts with the full menu. fetchHandler drops the credit and sales entries later if no
        // outstanding values arrive.
        buildSortOptions(true);
        sortAdapter = new SortAdapter(activity, this.sortOptions);
        this.filterSortView = listView2.findViewById(R.id.vFilterSort);
        this.filterLayout = (RelativeLayout) this.filterSortView.findViewById(R.id.relFilter);
        if (!filterEnabled) {
            this.filterLayout.setClickable(false);
            this.filterLayout.setAlpha(0.3f);
        } else {
            this.filterLayout.setOnClickListener(new NearbyDistributorFilterListener(this));
        }
        this.sortLayout = (RelativeLayout) this.filterSortView.findViewById(R.id.relSort);
        this.sortLayout.setOnClickListener(new NearbyDistributorSortListener(this));
        return listView2;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.print("on start");
    }

    @Override
    public void onStop() {
        super.onStop();

        // Clearing the adapter makes the next load build and attach a fresh one.
        adapter = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("checkpoint","onViewCreated");
        resultCountText.setText(getString(R.string.fetching_) + AppController.getInstance().getDistributorLabel() + activity.getString(R.string._within_100_km));
        progressBar.setVisibility(View.VISIBLE);
        progressBar.startAnimation();
        dataReady=false;
        resetSortPreferences();
        resetFilterPreferences();
        Log.e("checkpoint","isLocationFetched" + locationFetched);
        // Sort and filter stay disabled until a result turns them back on.
        if (!locationFetched) {
            filterLayout.setClickable(false);
            sortLayout.setClickable(false);
            refreshLocation();
        }
    }

}
