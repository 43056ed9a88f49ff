package unnamed;

import android.view.View;

import com.gz.vitalwires.distributor.Distributor;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Opens the sales trend filter dialog for the search / nearby distributor list; the shown rows
 * are the matching part of NearbyDistributorListFragment.distributors.
 */
class NearbyDistributorFilterListener implements View.OnClickListener {
    final NearbyDistributorListFragment controller;

    NearbyDistributorFilterListener(NearbyDistributorListFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        FilterClickListener.showFilterDialog(NearbyDistributorListFragment.activity, controller.preferenceManager, NearbyDistributorListFragment.distributors,
                new Consumer<ArrayList<Distributor>>() {
                    @Override
                    public void accept(ArrayList<Distributor> shown) {
                        DistributorAdapter.updateDistributors(shown);
                        NearbyDistributorListFragment.adapter.notifyDataSetChanged();
                    }
                });
    }
}
