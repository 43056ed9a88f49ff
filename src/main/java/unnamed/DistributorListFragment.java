package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists cached distributors with distance, sort and filter controls. State lives in static fields
 * so the static helpers, the handler and the loader thread can all reach the current view.
 */
public class DistributorListFragment extends Fragment implements Refreshable {
  /**
   * The two flags form a handshake between the list and the location. Whichever of the two arrives
   * second posts message 1, so distances are computed only once both exist.
   */
  public static boolean locationPending = false,dataLoaded=false;
  public static DistributorAdapter2 adapter;
  static ListView listView;
  static TextView resultCountView;
  static Activity activity;
  static ArrayList<Distributor> distributors, cachedDistributors = new ArrayList<>();
  static String resultCountText;
  public static RelativeLayout filterButton, sortButton;
  static ArrayList<DistributorSort> sortOptions;
  static TextView noDataView;
  private static DistributorListFragment instance;
  private static String territory;
  private static String region;
  DataStoreManager preferences;
  SortAdapter sortAdapter;
  LocationProvider locationPresenter;
  private View filterContainer;
  private static boolean filterEnabled;
  // Recomputes distances once both the distributor list and the location are available.
  private static Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(@NonNull Message msg) {
      if (msg.what == 1) {
        try {
          // Only locationPending is cleared here, so a later setLocation recomputes against the
          // loaded list.
          locationPending = false;
          if (distributors != null) {
            if (distributors.size() > 0) {
              for (int i = 0; i < distributors.size(); i++) {
                Distributor distributor = distributors.get(i);
                String lat = distributor.getLatitude();
                String lon = distributor.getLongitude();
                // A distributor with no coordinates (null, the text "null", empty text, or 0,0)
                // gets the unknown label instead of a distance.
                try {
                if(distributor.getLatitude()==null&&distributor.getLongitude()==null){
                  distributor.setDistance(activity.getString(R.string.unKnown));
                }else if(distributor.getLatitude().equalsIgnoreCase("null")&&distributor.getLongitude().equalsIgnoreCase("null")) {
                  distributor.setDistance(activity.getString(R.string.unKnown));
                } else if(distributor.getLatitude().equalsIgnoreCase("")&&distributor.getLongitude().equalsIgnoreCase("")){
                  distributor.setDistance(activity.getString(R.string.unKnown));
                }
                else  if(Double.parseDouble(distributor.getLatitude())==0&&Double.parseDouble(distributor.getLongitude())==0){
                  distributor.setDistance(activity.getString(R.string.unKnown));

                } else {
                  // territory and region hold the latitude and longitude passed to setLocation.
                  // The distance is stored as text, so sortByDistance has to parse it back.
                  distributor.setDistance(Utils.getInstance().calculateDistanceKm(territory, region, lat, lon) + "");
                }
                } catch (NullPointerException | NumberFormatException e) {
                  distributor.setDistance(activity.getString(R.string.unKnown));
                }
                distributors.set(i, distributor);
              }
              DistributorAdapter2.updateDistributors(distributors);
              // Distances have changed, so the stored sort and filter selections are cleared.
              resetFirstRunFlags();
              resetSecondaryFlags();
              if (adapter != null)
                adapter.notifyDataSetChanged();
            }
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }

      }
      return true;
    }
  });


  /**
   * Stores the reference point. If the list is already loaded, this schedules the distance pass;
   * otherwise the loader posts it when it finishes. A null argument leaves everything unchanged.
   */
  public static void setLocation(String territoryKpi, String regionKpi) {
    if (territoryKpi == null || regionKpi == null
            || TextHelpers.concat(territoryKpi, "") == null || TextHelpers.concat(regionKpi, "") == null)
      return;


    territory = territoryKpi;
    region = regionKpi;
    locationPending = true;
    if (dataLoaded)
      handler.sendEmptyMessage(1);
  }

  /**
   * An empty list greys out both buttons. Otherwise only sort is re-enabled, and the filter button
   * keeps the state set by onCreateView or loadDistributors.
   */
  public static void updateSortButton(ArrayList<Distributor> dist) {
    if(dist.size()==0){
      filterButton.setClickable(false);
      filterButton.setAlpha(0.3f);
      sortButton.setClickable(false);
      sortButton.setAlpha(0.3f);
    }
    else {
      for (Distributor distributor : dist) {
        if (!TextUtils.isEmpty(distributor.getOutstanding_value())) {
          break;
        }
      }
      sortButton.setClickable(true);
      sortButton.setAlpha(1.0f);
    }
  }

  /**
   * Clears the stored sales filter choices in the "PreferencesBeatRoute" store.
   */
  public static void resetFirstRunFlags() {
    DataStoreManager prefs = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
    prefs.putBoolean(PreferenceKeys.filterSalesUpKey, false);
    prefs.putBoolean(PreferenceKeys.filterSalesDownKey, false);

  }

  /**
   * Clears every stored sort direction, so no option shows as selected.
   */
  public static void resetSecondaryFlags() {
    DataStoreManager prefs = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
    prefs.putBoolean(PreferenceKeys.a2zKey, false);
    prefs.putBoolean(PreferenceKeys.z2aKey, false);
    prefs.putBoolean(PreferenceKeys.near2farKey, false);
    prefs.putBoolean(PreferenceKeys.far2nearKey, false);
    prefs.putBoolean(PreferenceKeys.up2downKey, false);
    prefs.putBoolean(PreferenceKeys.down2upKey, false);
    prefs.putBoolean(PreferenceKeys.high2lowKey, false);
    prefs.putBoolean(PreferenceKeys.low2highKey, false);
  }

  /**
   * Sorts the list in place by the numeric distance text, using selection sort. Text that does not
   * parse counts as MAX_VALUE when ascending and -1 when descending, so unknown distances always
   * end up last. For example, ascending ["5.2", "unknown", "1.0"] becomes ["1.0", "5.2",
   * "unknown"]. asc is unboxed, so it must not be null.
   */
  public static void sortByDistance(ArrayList<Distributor> list, Boolean asc) {
    Double minDist = -1d;
    if (asc) {
      minDist = Double.MAX_VALUE;
    }
    if (list.size() > 1) {
      int i, j;
      for (i = 0; i < list.size() - 1; i++) {
        int next = i;
        for (j = i + 1; j < list.size(); j++) {
          String currentDist = list.get(j).getDistance();
          String oldDist = list.get(next).getDistance();


          Double currentDouble = minDist;
          Double oldDouble = minDist;
          try {
            currentDouble = Double.valueOf(currentDist);
          } catch (Exception e) {
          }

          try {
            oldDouble = Double.valueOf(oldDist);
          } catch (Exception e) {

          }

          if (asc ? currentDouble < oldDouble : currentDouble > oldDouble) {
            next = j;
          }
        }
        // Swaps positions i and next by removing and re-inserting each item; when next equals i
        // the list is unchanged.
        Distributor tmp = list.get(next);
        Distributor tmp2 = list.get(i);
        list.remove(next);
        list.add(next, tmp2);
        list.remove(i);
        list.add(i, tmp);
      }
    }

  }

  /**
   * Clears the current list, reloads it from the cache on a worker thread, then binds a new
   * adapter on the UI thread.
   */
  public static void loadDistributors() {

    if (distributors != null)
      if (distributors.size() > 0) {
        // The adapter is dropped first, so refresh() does nothing while the list is being rebuilt.
        adapter = null;
        distributors.clear();
      }

    new Thread() {
      @Override
      public void run() {
        distributors = new ArrayList<>();
        distributors = DBManager.getDistributorListFromCache(activity);
        boolean enableFilterButtons=false;
        // Marks the data as ready before checking locationPending, so a location that arrived
        // earlier still triggers the distance pass.
        dataLoaded = true;
        if(locationPending)
          handler.sendEmptyMessage(1);

        // Keeps a separate copy of the full loaded list.
        cachedDistributors.clear();
        cachedDistributors.addAll(distributors);
        resetSecondaryFlags();
        resetFirstRunFlags();
        // Filtering and the credit/sales sort options need at least one outstanding value.
        for (Distributor distributor : distributors){
          if (!TextUtils.isEmpty(distributor.getOutstanding_value())) {
            enableFilterButtons=true;
            break;
          }
        }
        // With no outstanding values, filtering is disabled and the sort options are rebuilt
        // without the credit and sales groups.
        if(!enableFilterButtons){
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              filterButton.setClickable(false);
              filterButton.setAlpha(0.3f);
            }
          });
          sortOptions.clear();
          instance.buildSortOptions(enableFilterButtons);
          instance.sortAdapter = new SortAdapter(activity, sortOptions);
        }

        // The adapter is created and bound on the UI thread.
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            adapter = new DistributorAdapter2(activity, distributors, filterEnabled);
            updateSortButton(distributors);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (distributors.size() == 0) {
              noDataView.setVisibility(View.VISIBLE);
            } else noDataView.setVisibility(View.GONE);
          }
        });
      }
    }.start();
  }

  @Override
  public void refresh() {
    // Does nothing until loadDistributors has bound an adapter.
    if (adapter != null) {
      DistributorAdapter2.updateDistributors(distributors);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Applies the last session position at once if there is one, then asks for a fresh fix.
   */
  public void loadLocation() {
    if (AppSession.getInstance().longitude != null) {
      setLocation(AppSession.getInstance().latitude, AppSession.getInstance().longitude);
    }

    locationPresenter = new AuthCallback(activity);
    locationPresenter.start2();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    try {
      Thread.sleep(1500);
    } catch (Exception e) {
      e.printStackTrace();
    }
    LocationManager service = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED)
      loadLocation();
   else if (requestCode == 9999)
      locationPresenter.onActivityResult(requestCode);
    else NearbyDistributorListFragment.loadDistributorsNear(null, null);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (adapter != null)
      adapter = null;
    preferences = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View layout = inflater.inflate(R.layout.distributor_list_offline, container, false);
    // activity and instance are set here because the static helpers and buildSortOptions read
    // them.
    activity = getActivity();
    instance = this;
    preferences = DataStoreManager.Companion.getInstance(getContext(), "PreferencesBeatRoute");
    Objects.requireNonNull(AppSession.getInstance());
    filterEnabled = preferences.getBoolean(PreferenceKeys.enableRetailerPremiumFilterKey, false);
    listView = (ListView) layout.findViewById(R.id.swipe_lv_list);
    resultCountView = layout.findViewById(R.id.tvResultCount);
    if (resultCountText != null) {
      resultCountView.setVisibility(View.VISIBLE);
      resultCountView.setText(resultCountText);
    } else resultCountView.setVisibility(View.GONE);

    noDataView = (TextView) layout.findViewById(R.id.textview_nodata);
    String text = getString(R.string.no_distributor_data_found, AppController.getInstance().getDistributorLabel());
    noDataView.setText(text);
    noDataView.setVisibility(View.VISIBLE);
    // Without a container the view is not attached, so the sort, filter and loading setup is
    // skipped.
    if (container == null) {
      return null;
    }
    preferences = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
    // Starts with the full option set. loadDistributors rebuilds it without credit and sales if no
    // distributor has an outstanding value.
    buildSortOptions(true);
    sortAdapter = new SortAdapter(activity, sortOptions);
    filterContainer = layout.findViewById(R.id.vFilterSort);
    filterButton = filterContainer.findViewById(R.id.relFilter);
    if (!filterEnabled){
      filterButton.setClickable(false);
      filterButton.setAlpha(0.3f);
    }
    else {
      filterButton.setOnClickListener(new FilterClickListener(this));
    }
    sortButton = filterContainer.findViewById(R.id.relSort);
    sortButton.setOnClickListener(new SortClickListener(this));
    loadDistributors();
    return layout;
  }

  @Override
  public void onPause() {
    super.onPause();
    Objects.requireNonNull(AppSession.getInstance());
  }


  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    resetSecondaryFlags();
    resetFirstRunFlags();
    Objects.requireNonNull(AppSession.getInstance());
    if (resultCountText != null) {
      resultCountView.setVisibility(View.VISIBLE);
      resultCountView.setText(resultCountText);
    } else resultCountView.setVisibility(View.GONE);
    // When an adapter already exists, the cache is reloaded on this thread and the bound adapter
    // is refreshed.
    if (adapter != null) {
      distributors = DBManager.getDistributorListFromCache(activity);
      cachedDistributors.clear();
      cachedDistributors.addAll(distributors);
      DistributorAdapter2.updateDistributors(distributors);
      adapter.notifyDataSetChanged();
    }
    loadLocation();
  }


  /**
   * Replaces sortOptions with a new list on each call. Entries come in ascending and descending
   * pairs. Credit and sales appear only when filtering is enabled and the caller passes true.
   */
  public void buildSortOptions(boolean EnabledbuttonStatus) {
    sortOptions = new ArrayList<>();
    DistributorSort alphabetical = new DistributorSort();
    alphabetical.setText1(instance.getString(R.string.alphabetical));
    alphabetical.setText2(instance.getString(R.string.a2z));
    alphabetical.setIcon(R.drawable.sort_icon_grey_8);
    alphabetical.setTick(R.drawable.icon_selected);
    alphabetical = AppStrategies.appendSort(sortOptions, alphabetical);
    alphabetical.setText1(getString(R.string.alphabetical));
    alphabetical.setText2(getString(R.string.z2a));
    alphabetical.setText2(getString(R.string.z2a));
    alphabetical.setIcon(R.drawable.sort_icon_grey_7);
    alphabetical.setTick(R.drawable.icon_selected);
    sortOptions.add(alphabetical);

    DistributorSort distance = new DistributorSort();
    distance.setText1("");
    distance.setText2("");
    distance.setIcon(R.drawable.transp);
    distance.setTick(R.drawable.transp);

    distance = AppStrategies.appendSort(sortOptions, distance);
    distance.setText1(getString(R.string.distance));
    distance.setText2(getString(R.string.near2far));
    distance.setIcon(R.drawable.sort_icon_grey_6);
    distance.setTick(R.drawable.icon_selected);
    distance = AppStrategies.appendSort(sortOptions, distance);
    distance.setText1(getString(R.string.distance));
    distance.setText2(getString(R.string.far2near));
    distance.setIcon(R.drawable.sort_icon_grey_5);
    distance.setTick(R.drawable.icon_selected);
    sortOptions.add(distance);

    if (filterEnabled && EnabledbuttonStatus) {
      DistributorSort credit = new DistributorSort();
      credit.setText1("");
      credit.setText2("");
      credit.setIcon(R.drawable.transp);
      credit.setTick(R.drawable.transp);
      credit = AppStrategies.appendSort(sortOptions, credit);
      credit.setText1(getString(R.string.credit2));
      credit.setText2(getString(R.string.up2down));
      credit.setIcon(R.drawable.sort_icon_grey_4);
      credit.setTick(R.drawable.icon_selected);
      credit = AppStrategies.appendSort(sortOptions, credit);
      credit.setText1(getString(R.string.credit2));
      credit.setText2(getString(R.string.down2up));
      credit.setIcon(R.drawable.sort_icon_grey_3);
      credit.setTick(R.drawable.icon_selected);
      sortOptions.add(credit);

      DistributorSort sales = new DistributorSort();
      sales.setText1("");
      sales.setText2("");
      sales.setIcon(R.drawable.transp);
      sales.setTick(R.drawable.transp);
      sales = AppStrategies.appendSort(sortOptions, sales);
      sales.setText1(getString(R.string.secondary_sales2, AppController.getInstance().getRetailerLabel()));
      sales.setText2(getString(R.string.high2low));
      sales.setIcon(R.drawable.sort_icon_grey_2);
      sales.setTick(R.drawable.icon_selected);
      sales = AppStrategies.appendSort(sortOptions, sales);
      sales.setText1(getString(R.string.secondary_sales2, AppController.getInstance().getRetailerLabel()));
      sales.setText2(getString(R.string.low2high));
      sales.setIcon(R.drawable.sort_icon_grey_1);
      sales.setTick(R.drawable.icon_selected);
      sortOptions.add(sales);
    }
  }
}
