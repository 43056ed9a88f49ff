package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import com.gz.vitalwires.DistributorDetailActivity;
import com.gz.vitalwires.adapter.SelectionRouteListAdapter;
import com.gz.vitalwires.dao.Retailer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps the activity's retailer and route selections in step with one retailer's checkbox. Both
 * context and the listener must be DistributorDetailActivity, or the casts throw.
 */
public final class RetailerCheckListener2 implements View.OnClickListener {
    public final DistributorItemBinding binding;
    public final Context context;
    public final Retailer retailer;
    public final Map retailerMap;
    public final SelectionRouteListAdapter.ItemCheckedChangeListener itemCheckedChangeListener;
    
    public RetailerCheckListener2(DistributorItemBinding distributorItemBinding, Context context, Retailer retailer, Map map, SelectionRouteListAdapter.ItemCheckedChangeListener itemCheckedChangeListener2) {
        this.binding = distributorItemBinding;
        this.context = context;
        this.retailer = retailer;
        this.retailerMap = map;
        this.itemCheckedChangeListener = itemCheckedChangeListener2;
    }

    @Override
    public final void onClick(View view) {
        DistributorItemBinding binding = this.binding;
        Context context = this.context;
        Retailer retailer = this.retailer;
        Map retailerMap = this.retailerMap;
        SelectionRouteListAdapter.ItemCheckedChangeListener itemCheckedChangeListener = this.itemCheckedChangeListener;

        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(retailer, "$retailer");
        Intrinsics.checkNotNullParameter(retailerMap, "$retailerMap");
        Intrinsics.checkNotNullParameter(itemCheckedChangeListener, "$itemCheckedChangeListener");
        // The retailer set is updated first, so the route check below already sees this click.
        if (binding.cbChild.isChecked()) {
            ((DistributorDetailActivity) context).selectedRetailers.add(retailer);
        } else {
            ((DistributorDetailActivity) context).selectedRetailers.remove(retailer);
        }
        // A null route id is looked up and recorded as the empty string.
        String route_id = retailer.getRoute_id();
        if (route_id == null) {
            route_id = "";
        }
        // The route counts as selected when every retailer of the route is selected.
        boolean allSelected = true;
        // With no list for the route, the route is unselected. An empty list leaves allSelected
        // true.
        ArrayList list = (ArrayList) retailerMap.get(route_id);
        if (list == null) {
            allSelected = false;
        } else if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (!((DistributorDetailActivity) context).selectedRetailers.contains((Retailer) it.next())) {
                    allSelected = false;
                    break;
                }
            }
        }
        // A route key is added or removed on every click, so it tracks the current state of all
        // its retailers.
        if (allSelected) {
            ((DistributorDetailActivity) context).selectedKeys.add(route_id);
        } else {
            ((DistributorDetailActivity) context).selectedKeys.remove(route_id);
        }
        ((DistributorDetailActivity) itemCheckedChangeListener).refreshRecycler();
    }
}
