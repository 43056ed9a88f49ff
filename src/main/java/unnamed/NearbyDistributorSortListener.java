/*
 * Shows a single-choice sort dialog for the nearby distributor list, saves the chosen option and
 * reorders the shared static list. On open, the first saved flag in KEYS is mapped through
 * POSITIONS to the row shown as checked. A tap on a row maps its position back to a mode index,
 * rewrites all eight flags, then sorts by distance or by SortComparator2. It then pushes the list
 * to DistributorAdapter and refreshes the view.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import androidx.datastore.preferences.core.Preferences;

import com.gz.vitalwires.R;
import com.gz.vitalwires.utils.Utils;

import java.util.Collections;

/**
 * Opens the sort dialog of the search / nearby distributor list, as SortClickListener does for
 * the cached list: the choice is saved as eight boolean preferences, exactly one of them true, and
 * NearbyDistributorListFragment.distributors is sorted to match.
 */
class NearbyDistributorSortListener implements View.OnClickListener {
    /** List positions of the sort options; positions 2, 5 and 8 are separators. */
    static final int[] POSITIONS = {0, 1, 3, 4, 6, 7, 9, 10};
    /**
     * Parallel to POSITIONS: index k is the sort mode, KEYS[k] its flag and POSITIONS[k] its
     * dialog row.
     */
    static final Preferences.Key[] KEYS = {PreferenceKeys.a2zKey, PreferenceKeys.z2aKey, PreferenceKeys.near2farKey,
            PreferenceKeys.far2nearKey, PreferenceKeys.up2downKey, PreferenceKeys.down2upKey,
            PreferenceKeys.high2lowKey, PreferenceKeys.low2highKey};
    final NearbyDistributorListFragment controller;

    NearbyDistributorSortListener(NearbyDistributorListFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(NearbyDistributorListFragment.activity);
        builder.setTitle(Html.fromHtml("<font color='#048DDA'>Sort By</font>"));
        // The null listener is replaced by the item click listener set below, and the checked row
        // comes from SortAdapter.sortOption before show.
        builder.setSingleChoiceItems(controller.sortAdapter, 0, null);
        final AlertDialog dialog = builder.create();
        dialog.getListView().setDivider(null);
        dialog.getListView().setDividerHeight(0);
        dialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // On an empty list nothing is saved or sorted and the dialog stays open with a
                // toast.
                if (NearbyDistributorListFragment.distributors.size() > 0) {
                    SortAdapter.sortOption = position;
                    controller.sortAdapter.notifyDataSetChanged();
                    // Example: tapping row 4 finds mode 3, so only far2nearKey is written true and
                    // the list is sorted by distance with false. A separator row (2, 5, 8) matches
                    // no mode, so it saves and sorts nothing, yet still dismisses.
                    for (int mode = 0; mode < POSITIONS.length; mode++) {
                        if (POSITIONS[mode] != position) {
                            continue;
                        }
                        for (int k = 0; k < KEYS.length; k++) {
                            // Every key is written on each choice, so exactly one flag stays true.
                            controller.preferenceManager.putBoolean(KEYS[k], k == mode);
                        }
                        // The mode is stored statically before sorting.
                        SortComparator2.sortMode = mode;
                        // Distance orders (modes 2 and 3) use sortByDistance, the others the
                        // comparator.
                        if (mode == 2 || mode == 3) {
                            NearbyDistributorListFragment.sortByDistance(NearbyDistributorListFragment.distributors, mode == 2);
                        } else {
                            Collections.sort(NearbyDistributorListFragment.distributors, new SortComparator2(1));
                        }
                    }
                    dialog.dismiss();
                    // The adapter is handed the sorted list before being told its data changed.
                    DistributorAdapter.updateDistributors(NearbyDistributorListFragment.distributors);
                    NearbyDistributorListFragment.adapter.notifyDataSetChanged();
                } else {
                    Utils.getInstance().showShortToast(NearbyDistributorListFragment.activity,
                            controller.getString(R.string.sorting_can_not_be_applied_on_null_list));
                }
            }
        });

        // The saved choice is what appears checked; -1 when no flag is set.
        int sortOptionKey = -1;
        // The first true flag in KEYS order wins.
        for (int k = 0; k < KEYS.length; k++) {
            if (controller.preferenceManager.getBoolean(KEYS[k], false)) {
                sortOptionKey = POSITIONS[k];
                break;
            }
        }
        SortAdapter.sortOption = sortOptionKey;
        controller.sortAdapter.notifyDataSetChanged();
        dialog.show();
    }
}
