package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.RouteSelectionActivity;
import com.gz.vitalwires.activity.UnaprovedUnassignedCustomerActivity;
import com.gz.vitalwires.dao.AssociatedCustomersData;
import com.gz.vitalwires.dao.Retailer;

public final class ClickDispatcher4 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ClickDispatcher4(final Object owner, final Object argument, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(final View view) {
        // kind decides how owner and argument are cast; a kind paired with the wrong objects
        // throws ClassCastException only when clicked.
        switch (this.kind) {
            case 0: {
                ((AssociatedCustomerViewHolder)this.owner).showOptionsMenu((AssociatedCustomersData)this.argument, view);
                break;
            }
            case 1: {
                ((TeamFilterListAdapter.FilterViewHolder)this.owner).onItemClick(view);
                break;
            }
            case 2: {
                RecyclerView.ViewHolder holder = (InventoryHeaderAdapter.HeaderViewHolder)this.owner;
                String previousQuery = (String)this.argument;
                ((SearchView)holder.itemView.findViewById(R.id.mbutton_search)).setQuery(previousQuery, true);
                break;
            }
            case 3: {
                ((CustomerViewHolder)this.owner).onCallClick((AssociatedCustomersData)this.argument, view);
                break;
            }
            // Every kind other than 0 to 3 lands here, so owner must be a UnapprovedUnassignedCustomerAdapter.
            default: {
                UnapprovedUnassignedCustomerAdapter adapter = (UnapprovedUnassignedCustomerAdapter)this.owner;
                Retailer retailer = (Retailer)this.argument;
                Intent intent = new Intent(adapter.getContext(), RouteSelectionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("retailer", retailer);
                ((UnaprovedUnassignedCustomerActivity)adapter.getContext()).startActivityForResult(intent, 102);
                break;
            }
        }
    }
}
