package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.DistributorStock;
import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.dao.PrimaryOrder;
import com.gz.vitalwires.dao.PrimaryPayment;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.model.Response.DispatchRetailerHistory;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * List adapter for task history rows. The label, value and icon of each row are chosen by the
 * runtime subtype of each Task.
 */
public class TaskHistoryAdapter extends BaseAdapter {
    ArrayList<Task> tasks;

    String currencySymbol;
    private LayoutInflater inflater;
    Context context;

    public TaskHistoryAdapter(Context context, ArrayList<Task> tasks) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // The caller's list is copied, so later changes to it show only after updateTasks. A null
        // list throws here from addAll.
        this.tasks = new ArrayList<Task>();
        this.tasks.addAll(tasks);
        // The currency symbol is read once, so a later change appears only in a new adapter.
        currencySymbol = Utils.getInstance().getCurrencySymbol(context);

    }

    /**
     * Replaces the rows; a null or empty list clears them. Sorting happens only here, so the
     * constructor keeps the caller's order.
     */
    public void updateTasks(ArrayList<Task> tasks) {
        this.tasks.clear();
        if (tasks != null && tasks.size() > 0) {
            System.out.println("ACtion id is ---" + tasks.size());
            this.tasks.addAll(tasks);
            Collections.sort(this.tasks, new DateTimeComparator(1));
        }

        // Called even after clearing, so the list view also refreshes when it becomes empty.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A ViewHolder keeps references to children views to avoid unneccessary
        // calls

        final ViewHolder holder;

        // Rows are recycled: a new view stores its holder in the tag, and a reused view reads it
        // back.
        if (convertView == null) {
            // Get the layout from XML file and inflate to View object
            convertView = inflater.inflate(R.layout.retailerhistroy_row, null);

            // Creating ViewHolder and store reference to children view
            // to holder
            holder = new ViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
            holder.dateView = (TextView) convertView.findViewById(R.id.tvDate);
            holder.valueView = (TextView) convertView
                    .findViewById(R.id.tvValue);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.ivDelete);

            holder.retailerView = (TextView) convertView
                    .findViewById(R.id.tvRetailer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Entries that are null or of an unmatched type set no field, so the row keeps what the
        // recycled view already showed.
        if (tasks.get(position) != null && tasks.get(position) instanceof Feedback_distributor) {
            Feedback_distributor feedback_distributor = (Feedback_distributor) tasks.get(position);
            holder.timeView.setVisibility(View.VISIBLE);
            // Stored dates use the yyyy-MM-dd HH:mm:ss pattern. The time is shown in 12-hour form
            // with AM/PM, and the date as day, short month and year.
            holder.timeView.setText(Utils.getInstance()
                    .reformatDate(
                            feedback_distributor.getFeedbackDate(),
                            "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
            holder.dateView.setText(Utils.getInstance()
                    .reformatDate(
                            feedback_distributor.getFeedbackDate(),
                            "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
            SharedFunctions.setTextFromResource(context, R.string.feedback, holder.retailerView);
            holder.valueView.setText(feedback_distributor.getCategory());
            holder.iconView.setBackgroundResource(R.drawable.feedback_icon);
        } else if (tasks.get(position) != null && tasks.get(position) instanceof PrimaryOrder) {
            PrimaryOrder primaryOrder = (PrimaryOrder) tasks.get(position);
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(Utils.getInstance()
                    .reformatDate(primaryOrder.getCreationdate(),
                            "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
            holder.dateView.setText(Utils.getInstance()
                    .reformatDate(primaryOrder.getCreationdate(),
                            "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
            // Any non-zero payment amount marks the row as a payment, otherwise as an order
            // intent. The icon below follows the same rule.
            if (primaryOrder.getPymtAmt() != 0.0) {
                SharedFunctions.setTextFromResource(context, R.string.payment, holder.retailerView);
            } else {
                SharedFunctions.setTextFromResource(context, R.string.order_intent, holder.retailerView);
            }

            // The payment amount is shown only when the order amount is exactly zero and a payment
            // exists. Otherwise the amount is shown, even when it is zero.
            if (primaryOrder.getAmount() == 0.0
                    && primaryOrder.getPymtAmt() != 0.0) {
                holder.valueView
                        .setText(currencySymbol
                                + Utils.getInstance().formatCurrency(
                                primaryOrder.getPymtAmt(), false));
            } else {
                holder.valueView
                        .setText(currencySymbol
                                + Utils.getInstance().formatCurrency(
                                primaryOrder.getAmount(), false));
            }

            if (primaryOrder.getPymtAmt() != 0) {
                holder.iconView.setBackgroundResource(R.drawable.payment_icon);
            } else {
                holder.iconView.setBackgroundResource(R.drawable.order_icon);
            }
        } else if (tasks.get(position) != null) {
            if (tasks.get(position) instanceof PrimaryPayment) {
                // Payments follow the same label, value and icon rules as orders.
                PrimaryPayment primaryOrder = (PrimaryPayment) tasks
                        .get(position);
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(Utils
                        .getInstance()
                        .reformatDate(primaryOrder.getCreationdate(),
                                "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
                holder.dateView.setText(Utils
                        .getInstance()
                        .reformatDate(primaryOrder.getCreationdate(),
                                "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
                if (primaryOrder.getPymtAmt() != 0.0) {
                    SharedFunctions.setTextFromResource(context, R.string.payment, holder.retailerView);
                } else {
                    SharedFunctions.setTextFromResource(context, R.string.order_intent, holder.retailerView);
                }
                if (primaryOrder.getAmount() == 0.0
                        && primaryOrder.getPymtAmt() != 0.0) {
                    holder.valueView
                            .setText(currencySymbol
                                    + Utils.getInstance().formatCurrency(
                                    primaryOrder.getPymtAmt(), false));
                } else {
                    holder.valueView
                            .setText(currencySymbol
                                    + Utils.getInstance().formatCurrency(
                                    primaryOrder.getAmount(), false));
                }
                if (primaryOrder.getPymtAmt() != 0) {
                    holder.iconView
                            .setBackgroundResource(R.drawable.payment_icon);
                } else {
                    holder.iconView.setBackgroundResource(R.drawable.order_icon);
                }
            } else {
                if (tasks.get(position) instanceof DistributorStock) {
                    DistributorStock distributorStock = (DistributorStock) tasks
                            .get(position);
                    holder.timeView.setVisibility(View.VISIBLE);
                    holder.timeView.setText(Utils
                            .getInstance()
                            .reformatDate(distributorStock.getCreationDate(),
                                    "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
                    holder.dateView.setText(Utils
                            .getInstance()
                            .reformatDate(distributorStock.getCreationDate(),
                                    "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
                    SharedFunctions.setTextFromResource(context, R.string.text_activity_stock, holder.retailerView);
                    // Stock rows show the name of the user who took the stock instead of an
                    // amount.
                    holder.valueView.setText(distributorStock.getTakenByUserName());
                    holder.iconView.setBackgroundResource(R.drawable.saleslog_icon);
                } else {
                    if (tasks.get(position) instanceof DispatchRetailerHistory) {
                        DispatchRetailerHistory dispatchRetailer = (DispatchRetailerHistory) tasks.get(position);
                        // Dispatch rows have no time part, so only the invoice date is shown.
                        holder.timeView.setVisibility(View.GONE);
                        holder.dateView.setText(Utils.getInstance()
                                .reformatDate(dispatchRetailer.getInvoiceDate(),
                                        "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
                        SharedFunctions.setTextFromResource(context, R.string.create_dispatch, holder.retailerView);
                        // The value and the tax are parsed from strings and summed as doubles,
                        // without formatCurrency: "100.0" and "18.5" show as the symbol followed
                        // by 118.5. A null or non-numeric string throws here while binding.
                        holder.valueView.setText(currencySymbol
                                + (Double.parseDouble(dispatchRetailer.getValue()) + Double.parseDouble(dispatchRetailer.getTotal_tax_value())));
                        holder.iconView.setBackgroundResource(R.drawable.icon_dispatch);
                    }
                }
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView timeView, dateView, valueView;
        ImageView iconView;
        TextView retailerView;

    }

}
