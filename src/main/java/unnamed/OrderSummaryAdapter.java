package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

/**
 * Lists order line items with their price, tax, net value and quantity. activityTaxMode decides
 * where the tax and price values come from.
 */
public class OrderSummaryAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    String currencySymbol;
    boolean activityTaxMode;
    private ArrayList<ProductLineItem> items;

    public OrderSummaryAdapter(Context context, ArrayList<ProductLineItem> items, boolean activityTaxMode) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.activityTaxMode = activityTaxMode;
        this.context = context;
        currencySymbol = Utils.getInstance().getCurrencySymbol(
                this.context);
    }

    /**
     * c is the number of decimal places. For example, d=12.345 and c=2 gives factor 100; 1234.5
     * rounds to 1235, so the result is 12.35.
     */
    public static double roundToDecimals(double d, int c) {
        double factor = (long) Math.pow(10.0, c);
        return Math.round(d * factor) / factor;
    }

    @Override
    public int getCount() {
        return items.size();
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
        ViewHolder holder;
        // Views are recycled, so the child lookups happen only once per row view and are then kept
        // in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_primary_order_summary_row_new, null);
            holder = new ViewHolder();
            holder.productName = (TextView) convertView.findViewById(R.id.tvProductName);
            holder.productName.setTextColor(ContextCompat.getColor(context, R.color.color_sku_name_not_clickable));
            holder.priceText = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.taxValueText = (TextView) convertView.findViewById(R.id.tvTaxValue);
            holder.remarksText = (TextView) convertView.findViewById(R.id.textvalueremarks);
            holder.warehouseRemarksLayout = (LinearLayout) convertView.findViewById(R.id.ll_warehouse_remarks);
            holder.taxLabel = (TextView) convertView.findViewById(R.id.tv1);
            holder.netValueText = (TextView) convertView.findViewById(R.id.tvNetValue);
            holder.quantityText = (TextView) convertView.findViewById(R.id.tvQuantity);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.ivArrow);
            holder.plusIcon = (ImageView) convertView.findViewById(R.id.ivPlus);
            holder.taxDetailLayout = (RelativeLayout) convertView.findViewById(R.id.relTaxDetail);
            holder.detailsLayout = (RelativeLayout) convertView.findViewById(R.id.relDetails);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ViewHolder clickHolder = holder;
        // The listener is set again on every bind because a recycled holder may now belong to a
        // different row. Only VISIBLE and GONE are toggled; any other visibility is left as it is.
        holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickHolder.taxDetailLayout.getVisibility() == View.VISIBLE) {
                    clickHolder.taxDetailLayout.setVisibility(View.GONE);
                    clickHolder.plusIcon.setImageResource(R.drawable.order_plus_3review_v5);
                } else if (clickHolder.taxDetailLayout.getVisibility() == View.GONE) {
                    clickHolder.taxDetailLayout.setVisibility(View.VISIBLE);
                    clickHolder.plusIcon.setImageResource(R.drawable.order_minus_review_detail);
                }
            }
        });
        // A null item is not bound; the row view is returned as it is.
        if (items.get(position)!=null) {
            ProductLineItem item = items.get(position);
            holder.productName.setText(item.getProduct().getDescription());

            double taxValue = 0.0;
            if (activityTaxMode) {
                taxValue = item.getMyActivityTaxValue();
            } else {
                // The price includes tax. Net = price*100/(100+p) and tax = net*p/100. For
                // example, price 118 at p=18 gives net 100 and tax 18.
                double taxPercentage = DBManager.fetchTax(item.getProduct(), false);
                double netRate2 = (item.getPrice() * 100) / (100 + taxPercentage);
                taxValue = (netRate2 * taxPercentage) / 100;
            }

            // A zero tax hides both the tax value and its label.
            if (taxValue == 0.0) {
                holder.taxValueText.setVisibility(View.GONE);
                holder.taxLabel.setVisibility(View.GONE);
            } else {
                holder.taxValueText.setVisibility(View.VISIBLE);
                holder.taxLabel.setVisibility(View.VISIBLE);

                StringBuilder taxBuilder = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
                holder.taxValueText.setText(Html.fromHtml(taxBuilder.append(BuilderHelpers.appendBoth(taxBuilder, currencySymbol, "</font></b><font color=\"#666666\">")
                        .formatCurrency(roundToDecimals(taxValue, 2), false)).append("</font>").toString()));
            }

            if (!TextUtils.isEmpty(item.getWarehouse_comment())) {
                holder.remarksText.setText(item.getWarehouse_comment());
                holder.warehouseRemarksLayout.setVisibility(View.VISIBLE);
            } else {
                holder.warehouseRemarksLayout.setVisibility(View.GONE);
            }

            // The selling-unit SKU price is used only in activityTaxMode with a conversion rate
            // present; otherwise the line price is used. The tax is rounded to 2 places before it
            // is subtracted.
            if (AppHelpers2.hasNoConvertRate(item) || !activityTaxMode) {
                StringBuilder netBuilder = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
                holder.netValueText.setText(Html.fromHtml(netBuilder.append(BuilderHelpers.appendBoth(netBuilder, currencySymbol, "</font></b><font color=\"#666666\">")
                        .formatCurrency(roundToDecimals(item.getPrice() - roundToDecimals(taxValue, 2), 2), false)).append("</font>").toString()));
            } else {
                StringBuilder netBuilder = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
                holder.netValueText.setText(Html.fromHtml(netBuilder.append(BuilderHelpers.appendBoth(netBuilder, currencySymbol, "</font></b><font color=\"#666666\">")
                        .formatCurrency(roundToDecimals(item.getSelling_unit_sku_price() - roundToDecimals(taxValue, 2), 2), false)).append("</font>").toString()));
            }

            // A unit of measure with a space is split there. The first part is shown in bold after
            // the price, and the second part is shown only if the split gives one.
            if (!TextUtils.isEmpty(item.getProduct().getUom()) && item.getProduct().getUom().contains(" ")) {
                String[] uom = SharedFunctions.splitUom(item, " ");
                String rsikhs = uom[0];
                String cs = "";
                if (uom.length > 1) {
                    cs = uom[1];
                }
                StringBuilder priceBuilder = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
                holder.priceText.setText(Html.fromHtml(priceBuilder.append(BuilderHelpers.appendBoth(priceBuilder, currencySymbol, "</font></b><font color=\"#666666\">")
                        .formatCurrency(item.getPrice(), false)).append("     |     </font><b><font color=\"#404040\">").append(rsikhs)
                        .append("</font></b><font color=\"#666666\">").append(cs).append("</font>").toString()));
            } else {
                StringBuilder priceBuilder = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
                holder.priceText.setText(Html.fromHtml(priceBuilder.append(BuilderHelpers.appendBoth(priceBuilder, currencySymbol, "</font></b><font color=\"#666666\">")
                        .formatCurrency(item.getPrice(), false)).append("</font>").toString()));
            }

            // Tax and net value are computed and written again here whether or not the tax was
            // zero. Visibility stays as the zero check above set it.
            if (activityTaxMode) {
                taxValue = item.getMyActivityTaxValue();
            } else {
                double taxPercentage = DBManager.fetchTax(item.getProduct(), false);
                double netRate2 = (item.getPrice() * 100) / (100 + taxPercentage);
                taxValue = (netRate2 * taxPercentage) / 100;
            }
            StringBuilder taxBuilder = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
            holder.taxValueText.setText(Html.fromHtml(taxBuilder.append(BuilderHelpers.appendBoth(taxBuilder, currencySymbol, "</font></b><font color=\"#666666\">")
                    .formatCurrency(roundToDecimals(taxValue, 2), false)).append("</font>").toString()));

            if (AppHelpers2.hasNoConvertRate(item) || !activityTaxMode) {
                StringBuilder netBuilder = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
                holder.netValueText.setText(Html.fromHtml(netBuilder.append(BuilderHelpers.appendBoth(netBuilder, currencySymbol, "</font></b><font color=\"#666666\">")
                        .formatCurrency(roundToDecimals(item.getPrice() - roundToDecimals(taxValue, 2), 2), false)).append("</font>").toString()));
            } else {
                StringBuilder netBuilder = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
                holder.netValueText.setText(Html.fromHtml(netBuilder.append(BuilderHelpers.appendBoth(netBuilder, currencySymbol, "</font></b><font color=\"#666666\">")
                        .formatCurrency(roundToDecimals(item.getSelling_unit_sku_price() - roundToDecimals(taxValue, 2), 2), false)).append("</font>").toString()));
            }
            // A zero or negative quantity uses INVISIBLE, not GONE, so the row keeps its layout
            // space.
            if (item.getQuantity() > 0) {
                // The quantity follows the same rule as the net value: selling-unit quantity only
                // in activityTaxMode with a conversion rate.
                if (AppHelpers2.hasNoConvertRate(item) || !activityTaxMode) {
                    holder.quantityText.setText(AppHelpers2.newBuilderFrom("").append(item.getQuantity()).append("").toString());
                } else {
                    holder.quantityText.setText(AppHelpers2.newBuilderFrom("").append(item.getSelling_unit_quantity()).append("").toString());
                }
                holder.quantityText.setVisibility(View.VISIBLE);
            } else {
                holder.quantityText.setText("");
                holder.quantityText.setVisibility(View.INVISIBLE);
            }

            // ORDER items get the up arrow; every other type gets the down arrow.
            if (item.getType() == ProductLineItem.ORDER) {
                holder.arrowIcon.setImageResource(R.drawable.arrow_up);
            } else {
                holder.arrowIcon.setImageResource(R.drawable.arrow_down);
            }
        }
        return convertView;
    }

    /**
     * Holds the child views of one row so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView productName;
        TextView priceText;
        TextView taxValueText;
        TextView remarksText;
        LinearLayout warehouseRemarksLayout;
        TextView netValueText;
        TextView quantityText;
        TextView taxLabel;
        ImageView arrowIcon;
        ImageView plusIcon;
        RelativeLayout taxDetailLayout;
        RelativeLayout detailsLayout;
    }
}
