package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.OrderSummaryViewTypeActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the order summary screen: position 0 is the summary section (SummaryViewHolder: picture,
 * signature, remarks, addresses, custom questions), and row n + 1 shows line item n
 * (OrderSummaryViewHolder). The flags are handed to the summary section in the order of its
 * constructor.
 */
public class OrderSummaryItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SUMMARY = 0, TYPE_ITEM = 1;

    private final OrderSummaryViewTypeActivity activity;
    private final Order order;
    private final ArrayList<ProductLineItem> items;
    private final boolean isDispatch, isDispatchRequest, isDispatchEdit;
    private final String screenType;
    private final List<CustomQuestionModel> customQuestions;
    private final boolean preventOverStock;
    private final String selfInventory;
    private final boolean groupSkuOverStock, vanUserCollect, orderApprovalEnabled, showBasePrice, hasBasePriceDiff, editOrder;

    private SummaryViewHolder summaryHolder;
    private SummaryViewHolder boundSummary;
    private String picturePath = "";
    private boolean viewTouched;

    public OrderSummaryItemsAdapter(OrderSummaryViewTypeActivity activity, Order order, ArrayList<ProductLineItem> items,
                                    boolean isDispatch, boolean isDispatchRequest, boolean isDispatchEdit,
                                    String screenType, List<CustomQuestionModel> customQuestions,
                                    Boolean preventOverStock, String selfInventory, boolean groupSkuOverStock,
                                    Boolean vanUserCollect, boolean orderApprovalEnabled, boolean showBasePrice,
                                    boolean hasBasePriceDiff, boolean editOrder) {
        this.activity = activity;
        this.order = order;
        this.items = items;
        this.isDispatch = isDispatch;
        this.isDispatchRequest = isDispatchRequest;
        this.isDispatchEdit = isDispatchEdit;
        this.screenType = screenType;
        this.customQuestions = customQuestions;
        this.preventOverStock = Boolean.TRUE.equals(preventOverStock);
        this.selfInventory = selfInventory;
        this.groupSkuOverStock = groupSkuOverStock;
        this.vanUserCollect = Boolean.TRUE.equals(vanUserCollect);
        this.orderApprovalEnabled = orderApprovalEnabled;
        this.showBasePrice = showBasePrice;
        this.hasBasePriceDiff = hasBasePriceDiff;
        this.editOrder = editOrder;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_SUMMARY : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return (items == null ? 0 : items.size()) + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both holders cast their item view's context to the activity, so the rows are inflated
        // with the activity itself.
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_SUMMARY) {
            View view = inflater.inflate(R.layout.order_summary_section_row, parent, false);
            summaryHolder = new SummaryViewHolder(view, isDispatch, isDispatchRequest, isDispatchEdit, screenType,
                    customQuestions, preventOverStock, items, selfInventory, groupSkuOverStock, vanUserCollect,
                    orderApprovalEnabled, showBasePrice, hasBasePriceDiff, editOrder);
            return summaryHolder;
        }
        View view = inflater.inflate(R.layout.order_summary_product_row, parent, false);
        OrderSummaryViewHolder holder = new OrderSummaryViewHolder(view, isDispatch);
        holder.setItems(items);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SummaryViewHolder) {
            // bind rewrites remarks and addresses, so each summary holder is bound once: a refresh
            // or a scroll back to the top keeps what the user entered.
            if (holder != boundSummary) {
                ((SummaryViewHolder) holder).bind(order);
                boundSummary = (SummaryViewHolder) holder;
            }
        } else {
            ((OrderSummaryViewHolder) holder).bind(items.get(position - 1));
        }
    }

    /**
     * The order with the summary section's picture, signature, remarks and addresses written in.
     */
    public Order getOrder() {
        return summaryHolder != null ? summaryHolder.fillOrder(order) : order;
    }

    public List<CustomQuestionModel> getCustomQuestions() {
        return summaryHolder != null ? summaryHolder.getCustomQuestions() : customQuestions;
    }

    /**
     * Result of a presigned-URL lookup started by a line item row.
     */
    public void updateTaskResult(String result, Task task, ImageHolder imageHolder) {
        if (imageHolder instanceof OrderSummaryViewHolder) {
            ((OrderSummaryViewHolder) imageHolder).onS3UrlLoaded(result, task);
        }
    }

    /**
     * A new picture path comes from the camera; the same path with a retailer comes from the
     * ship-to/bill-to/influencer picker.
     */
    public void updateImageAndRetailer(String path, Retailer retailer) {
        if (summaryHolder == null) {
            return;
        }
        if (!TextUtils.isEmpty(path) && !path.equals(picturePath)) {
            picturePath = path;
            summaryHolder.setPicture(path, retailer);
        } else {
            summaryHolder.setRetailer(retailer);
        }
    }

    /** Request 106 comes from the signature dialog's save button. */
    public void onStoragePermissionGranted() {
        if (summaryHolder != null) {
            summaryHolder.saveSignature();
        }
    }

    /** Request 116 comes from the camera menu button. */
    public void onCameraPermissionGranted() {
        if (summaryHolder != null) {
            summaryHolder.openCamera();
        }
    }

    /** Whether the user has touched the screen since the summary opened. */
    public void setViewTouched(boolean viewTouched) {
        this.viewTouched = viewTouched;
    }

    /**
     * Shows the custom questions again with the errors of required questions left blank.
     */
    public void showQuestionErrors() {
        if (summaryHolder != null) {
            summaryHolder.rebuildQuestions(customQuestions, true);
        }
    }
}
