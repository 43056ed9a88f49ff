/*
 * Lays out one order as a list. Position 0 is the header, positions 1 through the number of line
 * items are line rows, and one picture row follows when the order has a picture or signature.
 * getItemViewType maps a position to type 0, 1 or 2. onCreateViewHolder then inflates the matching
 * layout and holder, and onBindViewHolder fills it from the order held since construction.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.ProductLineItem;

import java.util.ArrayList;

/**
 * The view-order screen's list: the order's header card (OrderViewHolder) first, then its line
 * items (OrderLineViewHolder: price, quantity, tax and net value, return reasons, warehouse
 * comment), then the order's picture and signature (OrderPictureViewHolder) when it has either.
 */
public class SummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final Order order;
    /**
     * Kept as given, not copied; getLineItems returns this same list, and every line holder is
     * handed it in onCreateViewHolder.
     */
    private final ArrayList<ProductLineItem> lineItems;
    private final boolean imageEnabled;
    private final boolean externalPrice;

    public SummaryAdapter(Context context, Order order, ArrayList<ProductLineItem> lineItems,
                          boolean imageEnabled, boolean externalPrice) {
        this.context = context;
        this.order = order;
        this.lineItems = lineItems;
        this.imageEnabled = imageEnabled;
        this.externalPrice = externalPrice;
    }

    public ArrayList<ProductLineItem> getLineItems() {
        return lineItems;
    }

    private boolean hasPicture() {
        // TextUtils.isEmpty treats null and an empty string alike, so either image string being
        // set adds the picture row.
        return !TextUtils.isEmpty(order.getOrderpic()) || !TextUtils.isEmpty(order.getsignature_image());
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 line items, position 0 gives 0, positions 1 to 3 give 1, and position 4 gives 2;
        // when there is no picture, getItemCount keeps position 4 out of range.
        return position == 0 ? 0 : position <= lineItems.size() ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if (viewType == 0) {
            view = inflater.inflate(R.layout.view_order_header, parent, false);
            return new OrderViewHolder(view, imageEnabled);
        }
        if (viewType == 2) {
            view = inflater.inflate(R.layout.view_order_picture_row, parent, false);
            return new OrderPictureViewHolder(view);
        }
        view = inflater.inflate(R.layout.view_order_summary_row, parent, false);
        OrderLineViewHolder holder = new OrderLineViewHolder(view, externalPrice);
        holder.setItems(lineItems);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The header is chosen by position and the picture row by holder type; the header's second
        // argument is true when the order is not flagged unsync.
        if (position == 0) {
            ((OrderViewHolder) viewHolder).bind(order, !order.isUnsync());
        } else if (viewHolder instanceof OrderPictureViewHolder) {
            ((OrderPictureViewHolder) viewHolder).bind(order);
        } else {
            ((OrderLineViewHolder) viewHolder).bind();
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, plus one when hasPicture holds: 3 line items with a
        // signature give 5.
        return lineItems.size() + 1 + (hasPicture() ? 1 : 0);
    }
}
