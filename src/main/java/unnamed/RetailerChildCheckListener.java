package unnamed;

import android.widget.CompoundButton;

import com.gz.vitalwires.dao.Retailer;

/**
 * Passes a child row's checkbox change in RetailerAdapter, with the row's retailer, route and
 * positions, on to RetailerAdapter.onChildCheckChanged. Kind 0 is the only kind posted.
 */
public final class RetailerChildCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RetailerAdapter adapter;
    public final Retailer retailer;
    public final String routeName;
    public final int groupPosition;
    public final int childPosition;
    public final int kind;

    public RetailerChildCheckListener(RetailerAdapter adapter, Retailer retailer, String routeName, int groupPosition, int childPosition, int kind) {
        this.adapter = adapter;
        this.retailer = retailer;
        this.routeName = routeName;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RetailerAdapter.onChildCheckChanged(adapter, retailer, routeName, groupPosition, childPosition, buttonView, isChecked);
    }
}
