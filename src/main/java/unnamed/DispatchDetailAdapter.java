package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.DispatchDetail;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.Dispatch_ProductLineItem;
import com.gz.vitalwires.dao.Retailer;

import java.util.ArrayList;

/**
 * Position 0 is a header row, followed by one row per product.
 */
public class DispatchDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private AppCompatActivity activity;
    private DispatchOrder order;
    private String status;
    private ArrayList<Dispatch_ProductLineItem> products;
    private Retailer retailer;
    private LayoutInflater inflater;
    private View headerView;
    private View rowView;
    private double total;
    private boolean showPrices;
    private boolean canDelete;
    private boolean showHeaderTotals;

    /**
     * setOrder reads from the activity, which must be a DispatchDetail or the cast throws.
     */
    public DispatchDetailAdapter(AppCompatActivity activity, DispatchOrder order, boolean showPrices, boolean canDelete) {
        this.activity = activity;
        this.showPrices = showPrices;
        this.canDelete = canDelete;
        setOrder(order);
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Uses the last inflated header and row: header plus one row per product plus one more. For
     * example, header 200, row 80 and 3 products give 200 + 80 × 4 = 520. This throws
     * NullPointerException until both views have been created.
     */
    public int getContentHeight() {
        return headerView.getMeasuredHeight() + rowView.getMeasuredHeight() * (1 + products.size()) + 0;
    }

    /**
     * Replaces the order and rereads retailer, header totals flag and total from the activity. It
     * does not notify the adapter.
     */
    public void setOrder(DispatchOrder order) {
        this.order = order;
        status = this.order.getStatus();
        products = this.order.getProducts();
        retailer = ((DispatchDetail) activity).retailer;
        showHeaderTotals = ((DispatchDetail) activity).isFromServer;
        total = ((DispatchDetail) activity).paymentAmount;
    }

    @Override
    public int getItemCount() {
        // One extra item for the header.
        return products.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                DispatchViewHolder dvh = (DispatchViewHolder) holder;
                dvh.refreshContent();
                break;
            case 1:
                DispatchProductViewHolder pvh = (DispatchProductViewHolder) holder;
                pvh.bindItem();
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                // Header data is set only here, at creation, with the values current at that
                // moment.
                headerView = inflater.inflate(R.layout.layout_dispatch_detail_header, parent, false);
                DispatchViewHolder dvh = new DispatchViewHolder(headerView, showPrices, canDelete);
                dvh.setDispatchData(order, showHeaderTotals, retailer, total);
                holder = dvh;
                break;
            case 1:
                // Only the latest row view is kept, so getContentHeight assumes every row has its
                // height.
                rowView = inflater.inflate(R.layout.row_delivery_product, parent, false);
                DispatchProductViewHolder pvh = new DispatchProductViewHolder(rowView);
                pvh.setData(activity, products, status, showPrices);
                holder = pvh;
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

}
