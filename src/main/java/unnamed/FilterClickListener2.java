package unnamed;

import android.view.View;

import com.gz.vitalwires.distributor.Distributor;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Opens the sales trend filter dialog for the search / nearby distributor list; the shown rows
 * are the matching part of DistributorListFragment2.distributors.
 */
class FilterClickListener2 implements View.OnClickListener {
    final DistributorListFragment2 controller;

    FilterClickListener2(DistributorListFragment2 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        FilterClickListener.showFilterDialog(DistributorListFragment2.activity, controller.preferenceManager, DistributorListFragment2.distributors,
                new Consumer<ArrayList<Distributor>>() {
                    @Override
                    public void accept(ArrayList<Distributor> shown) {
                        DistributorAdapter.updateDistributors(shown);
                        DistributorListFragment2.adapter.notifyDataSetChanged();
                    }
                });
    }
}
