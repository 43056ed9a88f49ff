package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;

import com.gz.vitalwires.R;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.sqlite.DataStoreManager;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Opens the filter dialog of the cached distributor list. The choice is saved as the two sales
 * trend preferences, and the list shows only distributors whose sales trend matches (1 for up,
 * -1 for down); with neither ticked the whole cached list shows again.
 */
class FilterClickListener implements View.OnClickListener {
    final DistributorListFragment controller;

    FilterClickListener(DistributorListFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        showFilterDialog(DistributorListFragment.activity, controller.preferences, DistributorListFragment.cachedDistributors,
                new Consumer<ArrayList<Distributor>>() {
                    @Override
                    public void accept(ArrayList<Distributor> shown) {
                        DistributorAdapter2.updateDistributors(shown);
                        DistributorListFragment.adapter.notifyDataSetChanged();
                        DistributorListFragment.noDataView.setVisibility(shown.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Shared by both distributor lists: reads the saved sales trend choice, lets the user change
     * it, saves it and hands the matching part of allDistributors to show.
     */
    static void showFilterDialog(Activity activity, final DataStoreManager preferences,
                                 final ArrayList<Distributor> allDistributors, final Consumer<ArrayList<Distributor>> show) {
        final boolean[] checked = {preferences.getBoolean(PreferenceKeys.filterSalesUpKey, false),
                preferences.getBoolean(PreferenceKeys.filterSalesDownKey, false)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(Html.fromHtml("<font color='#048DDA'>Filter By</font>"));
        builder.setMultiChoiceItems(new CharSequence[]{activity.getString(R.string.sales_trend_up),
                activity.getString(R.string.sales_trend_down)}, checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                checked[which] = isChecked;
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                preferences.putBoolean(PreferenceKeys.filterSalesUpKey, checked[0]);
                preferences.putBoolean(PreferenceKeys.filterSalesDownKey, checked[1]);
                ArrayList<Distributor> shown = new ArrayList<>();
                for (Distributor distributor : allDistributors) {
                    if ((!checked[0] && !checked[1])
                            || (checked[0] && distributor.getSales_trend() == 1)
                            || (checked[1] && distributor.getSales_trend() == -1)) {
                        shown.add(distributor);
                    }
                }
                show.accept(shown);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }
}
