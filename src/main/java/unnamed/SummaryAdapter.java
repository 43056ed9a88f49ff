package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The view-order screen's list: the order's header card (OrderViewHolder) first, then its line
 * items: name, quantity, unit price and line value. The SKU image
 * row shows only when images are enabled; with external pricing the external unit price is shown.
 */
public class SummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final Order order;
    private final ArrayList<ProductLineItem> lineItems;
    private final boolean imageEnabled;
    private final boolean externalPrice;
    private final ImageLoaderHelper imageLoader;
    private final String currencySymbol;

    public SummaryAdapter(Context context, Order order, ArrayList<ProductLineItem> lineItems,
                          boolean imageEnabled, boolean externalPrice) {
        this.context = context;
        this.order = order;
        this.lineItems = lineItems;
        this.imageEnabled = imageEnabled;
        this.externalPrice = externalPrice;
        this.imageLoader = new ImageLoaderHelper(context);
        this.currencySymbol = Utils.getInstance().getCurrencySymbol(context);
    }

    public ArrayList<ProductLineItem> getLineItems() {
        return lineItems;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View header = LayoutInflater.from(context).inflate(R.layout.view_order_header, parent, false);
            return new OrderViewHolder(header, imageEnabled);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.view_order_summary_row, parent, false);
        return new SummaryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (position == 0) {
            ((OrderViewHolder) viewHolder).bind(order, !order.isUnsync());
            return;
        }
        SummaryHolder holder = (SummaryHolder) viewHolder;
        ProductLineItem item = lineItems.get(position - 1);
        holder.nameView.setText(item.getProduct().getDescription());

        // Product lines carry the quantity in selling units in tempOrderQuantity; return lines keep
        // it in quantity.
        double quantity = item.getTempOrderQuantity() > 0 ? item.getTempOrderQuantity() : item.getQuantity();
        holder.quantityView.setText(quantity % 1 == 0 ? String.valueOf((long) quantity) : String.format(Locale.US, "%.2f", quantity));

        double unitPrice = externalPrice ? item.getSelling_unit_sku_price() : item.getType() == ProductLineItem.RETURN ? item.getPrice() : item.getSellingPrice();
        holder.priceView.setText(currencySymbol + Utils.getInstance().formatCurrency(unitPrice, true));
        holder.netValueView.setText(currencySymbol + Utils.getInstance().formatCurrency(unitPrice * quantity, true));

        if (imageEnabled) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.ic_list_sku_image_default);
            if (!TextUtils.isEmpty(item.getProduct().getPreSignedS3Url())) {
                imageLoader.loadImage(item.getProduct().getPreSignedS3Url(), holder.imageView);
            }
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return lineItems.size() + 1;
    }

    static class SummaryHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView nameView;
        final TextView quantityView;
        final TextView priceView;
        final TextView netValueView;

        SummaryHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_product);
            nameView = (TextView) itemView.findViewById(R.id.tvProductName);
            quantityView = (TextView) itemView.findViewById(R.id.tvQuantity);
            priceView = (TextView) itemView.findViewById(R.id.tvPrice);
            netValueView = (TextView) itemView.findViewById(R.id.tvNetValue);
        }
    }
}
