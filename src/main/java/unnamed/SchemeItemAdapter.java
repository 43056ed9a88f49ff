/*
 * ListView adapter with one row per candidate product, reusing a recycled row view when one is
 * passed. Each row hides the product image and fills in the name, a quantity equal to
 * actualDiscount, the item's scheme price and that price times actualDiscount. Both money values
 * are prefixed with currencySymbol.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of the Buy-X-Get-Y free-item dialog: each candidate Y item with the free units still
 * allowed, its unit price after the Y discount and the value of those units.
 */
class SchemeItemAdapter extends BaseAdapter {
    final Context context;
    final ArrayList<ProductLineItem> items;
    /**
     * Same value for every row: it is both the quantity shown and the multiplier for the net
     * value.
     */
    final double actualDiscount;
    final String currencySymbol;
    private final LayoutInflater inflater;

    SchemeItemAdapter(Context context, ArrayList<ProductLineItem> items, double actualDiscount, String currencySymbol) {
        this.context = context;
        this.items = items;
        this.actualDiscount = actualDiscount;
        this.currencySymbol = currencySymbol;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every field is overwritten below on each call, so a reused view keeps nothing from its
        // previous row.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.view_order_summary_row, parent, false);
        // Example: actualDiscount 2.0 shows quantity "2" and, with scheme price 50, a net value
        // formatted from 100; with 2.5 it shows "2.50" and 125.
        ProductLineItem item = items.get(position);
        view.findViewById(R.id.iv_product).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tvProductName)).setText(item.getProduct().getDescription());
        ((TextView) view.findViewById(R.id.tvQuantity)).setText(actualDiscount % 1 == 0 ? String.valueOf((long) actualDiscount) : String.format(Locale.US, "%.2f", actualDiscount));
        ((TextView) view.findViewById(R.id.tvPrice)).setText(currencySymbol + Utils.getInstance().formatCurrency(item.getSchemePrice(), true));
        ((TextView) view.findViewById(R.id.tvNetValue)).setText(currencySymbol + Utils.getInstance().formatCurrency(item.getSchemePrice() * actualDiscount, true));
        return view;
    }
}
