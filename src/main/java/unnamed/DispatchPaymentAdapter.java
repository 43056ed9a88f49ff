/*
 * Supplies one row per DispatchPaymentDetails to an adapter-backed list, parsing the string
 * quantity, price and tax fields into numbers and showing the amounts with the currency symbol
 * resolved once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.DispatchPaymentDetails;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

/**
 * Rows of a payment made against dispatches: SKU, dispatched quantity, billing price, tax and the
 * line value (billing price + tax) * quantity, as the payment summary totals them.
 */
public class DispatchPaymentAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final String currencySymbol;
    private final ArrayList<DispatchPaymentDetails> items;

    public DispatchPaymentAdapter(Context context, ArrayList<DispatchPaymentDetails> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        currencySymbol = Utils.getInstance().getCurrencySymbol(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list never asks getItem or getView for a
        // position.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; every text field is set below on each call, so no
        // old value stays visible.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_dispatch_payment, parent, false);
        }
        DispatchPaymentDetails item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tvProductName)).setText(item.getSkuDescription());
        ((TextView) convertView.findViewById(R.id.tvQuantity)).setText(item.getDispatchedQty());
        // parseDouble throws NumberFormatException for a non-numeric string and
        // NullPointerException for null, so each of these three fields must hold a number.
        double qty = Double.parseDouble(item.getDispatchedQty());
        double price = Double.parseDouble(item.getSkuBillingPrice());
        // Example: price 100, tax 18 and quantity 3 give a net value of (100 + 18) * 3 = 354.
        double tax = Double.parseDouble(item.getTaxBillingValue());
        ((TextView) convertView.findViewById(R.id.tvPrice)).setText(currencySymbol + Utils.getInstance().formatCurrency(price, false));
        ((TextView) convertView.findViewById(R.id.tvTaxValue)).setText(currencySymbol + Utils.getInstance().formatCurrency(tax, false));
        ((TextView) convertView.findViewById(R.id.tvNetValue)).setText(currencySymbol + Utils.getInstance().formatCurrency((price + tax) * qty, false));
        return convertView;
    }
}
