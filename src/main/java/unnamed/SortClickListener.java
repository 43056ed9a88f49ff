package unnamed;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.utils.Utils;

import java.util.Collections;

/**
 * Opens the sort dialog. The choice is saved as eight boolean preferences, exactly one of them
 * true, and the cached distributor list is sorted to match.
 */
class SortClickListener implements View.OnClickListener {
    final DistributorListFragment controller;

    SortClickListener(DistributorListFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                DistributorListFragment.activity);
        builder.setTitle(Html
                .fromHtml("<font color='#048DDA'>Sort By</font>"));
        // A null listener here; taps are handled by the list view listener set below. The checked
        // index 0 is replaced by SortAdapter.sortOption before the dialog is shown.
        builder.setSingleChoiceItems(controller.sortAdapter, 0, null);
        final AlertDialog dialog = builder.create();
        // getListView is usable only after create(), so the list view is styled and wired here and
        // not on the builder.
        dialog.getListView().setDivider(null);
        dialog.getListView().setDividerHeight(0);
        dialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // With an empty list nothing is saved or sorted and the dialog stays open; only
                // the toast appears.
                if (DistributorListFragment.distributors.size() > 0) {

                    // Set before the sort so the adapter shows the new check at once, even for
                    // positions the switch does not handle.
                    SortAdapter.sortOption = position;
                    controller.sortAdapter.notifyDataSetChanged();

                    // List positions are not sort modes: 0, 1, 3, 4, 6, 7, 9 and 10 map to
                    // sortMode 0 through 7. For example, position 6 gives mode 4. Positions 2, 5
                    // and 8 have no case.
                    switch (position) {
                        case 0:
                            controller.preferences.putBoolean(PreferenceKeys.a2zKey, true);
                            controller.preferences.putBoolean(PreferenceKeys.z2aKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.near2farKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.far2nearKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.up2downKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.down2upKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.high2lowKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.low2highKey, false);

                            // The comparator reads the static sortMode, so it must be set before
                            // Collections.sort. The constructor argument 1 is the same for every
                            // mode.
                            SortComparator2.sortMode = 0;
                            Collections.sort(DistributorListFragment.cachedDistributors, new SortComparator2(1));
                            DistributorAdapter2.updateDistributors(DistributorListFragment.cachedDistributors);
                            DistributorListFragment.adapter.notifyDataSetChanged();
                            break;

                        case 1:
                            controller.preferences.putBoolean(PreferenceKeys.a2zKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.z2aKey, true);
                            controller.preferences.putBoolean(PreferenceKeys.near2farKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.far2nearKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.up2downKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.down2upKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.high2lowKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.low2highKey, false);

                            SortComparator2.sortMode = 1;
                            Collections.sort(DistributorListFragment.cachedDistributors, new SortComparator2(1));
                            DistributorAdapter2.updateDistributors(DistributorListFragment.cachedDistributors);
                            DistributorListFragment.adapter.notifyDataSetChanged();
                            break;

                        case 3:
                            controller.preferences.putBoolean(PreferenceKeys.a2zKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.z2aKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.near2farKey, true);
                            controller.preferences.putBoolean(PreferenceKeys.far2nearKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.up2downKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.down2upKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.high2lowKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.low2highKey, false);

                            SortComparator2.sortMode = 2;
                            // Distance orders use sortByDistance instead of the comparator: true
                            // for near-to-far, false for far-to-near. sortMode is still updated so
                            // it stays in step.
                            DistributorListFragment.sortByDistance(DistributorListFragment.cachedDistributors, true);
                            DistributorAdapter2.updateDistributors(DistributorListFragment.cachedDistributors);
                            DistributorListFragment.adapter.notifyDataSetChanged();
                            break;

                        case 4:
                            controller.preferences.putBoolean(PreferenceKeys.a2zKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.z2aKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.near2farKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.far2nearKey, true);
                            controller.preferences.putBoolean(PreferenceKeys.up2downKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.down2upKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.high2lowKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.low2highKey, false);

                            SortComparator2.sortMode = 3;
                            DistributorListFragment.sortByDistance(DistributorListFragment.cachedDistributors, false);
                            DistributorAdapter2.updateDistributors(DistributorListFragment.cachedDistributors);
                            DistributorListFragment.adapter.notifyDataSetChanged();
                            break;

                        case 6:
                            controller.preferences.putBoolean(PreferenceKeys.a2zKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.z2aKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.near2farKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.far2nearKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.up2downKey, true);
                            controller.preferences.putBoolean(PreferenceKeys.down2upKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.high2lowKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.low2highKey, false);

                            SortComparator2.sortMode = 4;
                            Collections.sort(DistributorListFragment.cachedDistributors, new SortComparator2(1));
                            DistributorAdapter2.updateDistributors(DistributorListFragment.cachedDistributors);
                            DistributorListFragment.adapter.notifyDataSetChanged();
                            break;

                        case 7:
                            controller.preferences.putBoolean(PreferenceKeys.a2zKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.z2aKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.near2farKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.far2nearKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.up2downKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.down2upKey, true);
                            controller.preferences.putBoolean(PreferenceKeys.high2lowKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.low2highKey, false);

                            SortComparator2.sortMode = 5;
                            Collections.sort(DistributorListFragment.cachedDistributors, new SortComparator2(1));
                            DistributorAdapter2.updateDistributors(DistributorListFragment.cachedDistributors);
                            DistributorListFragment.adapter.notifyDataSetChanged();
                            break;

                        case 9:
                            controller.preferences.putBoolean(PreferenceKeys.a2zKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.z2aKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.near2farKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.far2nearKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.up2downKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.down2upKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.high2lowKey, true);
                            controller.preferences.putBoolean(PreferenceKeys.low2highKey, false);

                            SortComparator2.sortMode = 6;
                            Collections.sort(DistributorListFragment.cachedDistributors, new SortComparator2(1));
                            DistributorAdapter2.updateDistributors(DistributorListFragment.cachedDistributors);
                            DistributorListFragment.adapter.notifyDataSetChanged();
                            break;

                        case 10:
                            controller.preferences.putBoolean(PreferenceKeys.a2zKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.z2aKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.near2farKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.far2nearKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.up2downKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.down2upKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.high2lowKey, false);
                            controller.preferences.putBoolean(PreferenceKeys.low2highKey, true);

                            SortComparator2.sortMode = 7;
                            Collections.sort(DistributorListFragment.cachedDistributors, new SortComparator2(1));
                            DistributorAdapter2.updateDistributors(DistributorListFragment.cachedDistributors);
                            DistributorListFragment.adapter.notifyDataSetChanged();
                            break;

                        // Unhandled positions leave the preferences and sort order as they were,
                        // but still dismiss the dialog and refresh below.
                        default:
                            break;
                    }

                    // This refresh runs for every position, including those with no case.
                    dialog.dismiss();
                    DistributorAdapter2.updateDistributors(DistributorListFragment.cachedDistributors);
                    DistributorListFragment.adapter.notifyDataSetChanged();
                } else {
                    Utils.getInstance().showShortToast(DistributorListFragment.activity,
                            controller.getString(R.string.sorting_can_not_be_applied_on_null_list));
                }
            }
        });

        // Rebuilds the highlighted row from saved preferences when the dialog opens; -1 when no
        // flag is set, which matches no list position.
        int sortOptionKey = -1;
        // If several flags were true, the first one in this order wins, for example a2z over
        // low2high.
        if (controller.preferences.getBoolean(PreferenceKeys.a2zKey, false)) {
            sortOptionKey = 0;
        } else if (controller.preferences.getBoolean(PreferenceKeys.z2aKey, false)) {
            sortOptionKey = 1;
        } else if (controller.preferences.getBoolean(PreferenceKeys.near2farKey, false)) {
            sortOptionKey = 3;
        } else if (controller.preferences.getBoolean(PreferenceKeys.far2nearKey, false)) {
            sortOptionKey = 4;
        } else if (controller.preferences.getBoolean(PreferenceKeys.up2downKey, false)) {
            sortOptionKey = 6;
        } else if (controller.preferences.getBoolean(PreferenceKeys.down2upKey, false)) {
            sortOptionKey = 7;
        } else if (controller.preferences.getBoolean(PreferenceKeys.high2lowKey, false)) {
            sortOptionKey = 9;
        } else if (controller.preferences.getBoolean(PreferenceKeys.low2highKey, false)) {
            sortOptionKey = 10;
        }
        // Overrides the checked index 0 passed to the builder, so the saved choice is what appears
        // checked.
        SortAdapter.sortOption = sortOptionKey;
        controller.sortAdapter.notifyDataSetChanged();
        dialog.show();
    }
}
