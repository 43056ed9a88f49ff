package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.DistributorHistoryOrder;
import com.gz.vitalwires.utils.Utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * One group per order; each group's children are that order's products.
 */
public class RetailOrderAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<DistributorHistoryOrder> orders;
    NumberFormat priceFormat;

    public RetailOrderAdapter(Context context, ArrayList<DistributorHistoryOrder> orders) {
        this.context = context;
        this.orders = orders;
        // The US locale fixes '.' as the decimal mark, and "0.00" always gives two decimals with
        // no grouping, e.g. 1234.5 becomes "1234.50". The cast assumes getInstance returns a
        // DecimalFormat.
        NumberFormat format = NumberFormat.getInstance(new Locale("en", "US"));
        this.priceFormat = format;
        ((DecimalFormat) format).applyPattern("0.00");
    }

    public Object getChild(int groupPosition, int childPosition) {
        return this.orders.get(groupPosition).getProducts().get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within the group, which is why hasStableIds() returns false.
        return (long) childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String strQuantity;
        View v = convertView;
        ViewGroup viewGroup = parent;
        // Child rows keep no holder, so their views are looked up again on every bind.
        if (v == null) {
            v = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.retail_store_item, viewGroup, false);
        }
        TextView txtViewForProductName = (TextView) v.findViewById(R.id.txtViewForProductName);
        TextView txtViewForPrice = (TextView) v.findViewById(R.id.txtViewForPrice);
        TextView txtViewForQuantity = (TextView) v.findViewById(R.id.txtViewForQuantity);
        ImageView imgViewForChildListSeperator = (ImageView) v.findViewById(R.id.imgViewForChildListSeperator);
        txtViewForProductName.setText(this.orders.get(groupPosition).getProducts().get(childPosition).getDescription());
        String strPrice = this.orders.get(groupPosition).getProducts().get(childPosition).getPrice();
        String rawQuantity = this.orders.get(groupPosition).getProducts().get(childPosition).getQuantity();
        // An empty price or quantity is shown raw, and non-numeric text makes parseDouble throw.
        // Quantity also gets two decimals: "3" shows as "3.00".
        if (!TextUtils.isEmpty(strPrice)) {
            strPrice = this.priceFormat.format(Double.parseDouble(strPrice));
        }
        if (!TextUtils.isEmpty(rawQuantity)) {
            strQuantity = this.priceFormat.format(Double.parseDouble(rawQuantity));
        } else {
            strQuantity = rawQuantity;
        }
        // The currency symbol is prefixed even when the price is empty.
        txtViewForPrice.setText(Utils.getInstance().getCurrencySymbol(this.context) + strPrice);
        txtViewForQuantity.setText(strQuantity);
        // The separator shows only under the last child of the group.
        if (isLastChild) {
            imgViewForChildListSeperator.setVisibility(View.VISIBLE);
        } else {
            imgViewForChildListSeperator.setVisibility(View.GONE);
        }
        return v;
    }

    public int getChildrenCount(int groupPosition) {
        return this.orders.get(groupPosition).getProducts() != null ? this.orders.get(groupPosition).getProducts().size() : 0;
    }

    public Object getGroup(int groupPosition) {
        return this.orders.get(groupPosition);
    }

    public int getGroupCount() {
        return this.orders.size();
    }

    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v = convertView;
        GroupViewHolder holder = null;
        // The holder is kept as the view's tag so recycled group rows skip findViewById.
        if (v == null) {
            holder = new GroupViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            v = infalInflater.inflate(R.layout.retail_store_group, parent, false);
            holder.bottomTitle = (RelativeLayout) v.findViewById(R.id.relativeLayoutForBottomTitle);
            holder.retailerName = (TextView) v.findViewById(R.id.txtViewForRetailerName);
            holder.orderNo = (TextView) v.findViewById(R.id.txtViewForOrderNo);
            holder.totalValue = (TextView) v.findViewById(R.id.txtViewForTotalOrderValue);
            holder.paymentText = (TextView) v.findViewById(R.id.txtViewForPayment);
            holder.indicator = (ImageView) v.findViewById(R.id.imgViewForGroupIndicator);
            holder.separator = (ImageView) v.findViewById(R.id.imgViewForListSeperator);
            v.setTag(holder);
        } else {
            holder = (GroupViewHolder) v.getTag();
        }
        holder.retailerName.setText(this.orders.get(groupPosition).getName());
        holder.orderNo.setText(this.orders.get(groupPosition).getOrderId());
        // Value and payment must be numeric strings; parseDouble throws on null or text.
        holder.totalValue.setText(String.valueOf(Utils.getInstance().roundToDecimals(Double.parseDouble(this.orders.get(groupPosition).getValue()), 2)));
        holder.paymentText.setText(String.valueOf(Utils.getInstance().roundToDecimals(Double.parseDouble(this.orders.get(groupPosition).getPayment()), 2)));
        // Expanded groups hide the separator and show the bottom title only if the order has
        // products; collapsed groups do the reverse.
        if (isExpanded) {
            SharedAdapters.setImageResource(this.context, R.drawable.list_expand_arrow, holder.indicator);
            if (getChildrenCount(groupPosition) != 0) {
                holder.bottomTitle.setVisibility(View.VISIBLE);
            } else {
                holder.bottomTitle.setVisibility(View.GONE);
            }
            holder.separator.setVisibility(View.GONE);
        } else {
            SharedAdapters.setImageResource(this.context, R.drawable.list_collapse_arrow, holder.indicator);
            holder.bottomTitle.setVisibility(View.GONE);
            holder.separator.setVisibility(View.VISIBLE);
        }
        return v;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        RelativeLayout bottomTitle;
        ImageView indicator;
        ImageView separator;
        TextView retailerName, orderNo, totalValue, paymentText;
    }
}
