package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Attendance;
import com.gz.vitalwires.CallLogDetailActivity;
import com.gz.vitalwires.CustomerUpdateHistory.CustomerHistoryListBean;
import com.gz.vitalwires.CustomerUpdateHistory.ViewCustomerUpdatedDetailActivity;
import com.gz.vitalwires.DispatchDetail;
import com.gz.vitalwires.PaymentDetailScreen;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailerHistoryActivity;
import com.gz.vitalwires.RunningCampaignsActivity;
import com.gz.vitalwires.ViewAttendanceSummary;
import com.gz.vitalwires.ViewFeedbackSummaryActivity;
import com.gz.vitalwires.ViewOrderActivity;
import com.gz.vitalwires.ViewRetailerStockSummaryActivity;
import com.gz.vitalwires.ViewSalesLogsSummaryActivity;
import com.gz.vitalwires.ViewVisitNoteDetailActivity;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Shows customer history rows and keeps a selection for download. The selection methods require
 * the context to be a RetailerHistoryActivity.
 */
public class ActivityHistoryAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<CustomerHistoryListBean> activities;
    private final String companyName;
    private boolean readOnly;
    /**
     * Selected items are tracked by object in two sets split by type, and by id in selectedIds.
     * All three must be changed together.
     */
    private Set<CustomerHistoryListBean> selectedOrders = new HashSet<>();
    private Set<CustomerHistoryListBean> selectedActivities = new HashSet<>();
    private Set<String> selectedIds = new HashSet<>(); // To track selected items by unique identifier
    private boolean selectionMode;

    public ActivityHistoryAdapter(Context context, ArrayList<CustomerHistoryListBean> activities, boolean readOnly) {
        super();
        LayoutInflater.from(context);
        this.context = context;
        this.activities = activities;
        // The retailer label is read once here for companyName. The retailer_creation and
        // visit_note labels read it again on every bind.
        this.companyName = AppController.getInstance().getRetailerLabel();
        AppController.getInstance().getDistributorLabel();
        Utils.getInstance().getCurrencySymbol(this.context);
        this.readOnly = readOnly;

    }
    public static void onRetailerSelectionChanged(
            ActivityHistoryAdapter adapter,
            CustomerHistoryListBean item,
            CompoundButton buttonView,
            boolean isChecked
    ) {
        // The adapter must have been built with a RetailerHistoryActivity as context, or this cast
        // throws ClassCastException.
        RetailerHistoryActivity activity =
                (RetailerHistoryActivity) adapter.context;

        if (isChecked) {
            // The count is taken before this item is added. A total of 20 therefore means the
            // limit was already full: the select-all box is shown as checked and the new check is
            // undone below.
            int totalSelected =
                    adapter.selectedActivities.size()
                            + adapter.selectedOrders.size();

            if (totalSelected == 20) {
                activity.selectAllCheckBox.setChecked(true);
            }

            // Orders and other activities share one limit of 20 items. Example: with 12 orders and
            // 8 activities selected, a 21st check is reverted and a toast is shown.
            if (totalSelected >= 20) {
                // Prevent exceeding limit
                buttonView.setChecked(false);

                Utils.getInstance().showShortToast(
                        adapter.context,
                        adapter.context.getString(
                                R.string.download_selection_limit
                        )
                );
            } else {
                // Add item
                if ("dispatched_order".equals(item.getActivity_type())
                        || "order_return".equals(item.getActivity_type())) {
                    adapter.selectedOrders.add(item);
                } else {
                    adapter.selectedActivities.add(item);
                }

                adapter.selectedIds.add(item.getId());
            }

        } else {
            // Remove item
            adapter.selectedOrders.remove(item);
            // The item is removed from both sets because it sits in at most one of them, and
            // removing an absent item has no effect.
            adapter.selectedActivities.remove(item);
            adapter.selectedIds.remove(item.getId());
        }

        // UI updates (similar to selectUpTo)
        boolean hasOrders = !adapter.selectedOrders.isEmpty();
        boolean hasActivities = !adapter.selectedActivities.isEmpty();

        // The order download is enabled only while an order or return is selected. The general
        // download is enabled while anything is selected.
        if (!hasOrders && !hasActivities) {
            activity.setOrderDownloadEnabled(false);
            activity.setDownloadEnabled(false);
        } else {
            activity.setOrderDownloadEnabled(hasOrders);
            activity.setDownloadEnabled(true);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateView(parent, R.layout.card_myactivity, parent, false);
        return new ActivityViewHolder(view);
    }

    /**
     * Empties all three sets together so they stay in step, resets the parent screen's controls
     * and rebinds the rows so no checkbox stays checked. The context must be a
     * RetailerHistoryActivity.
     */
    public void clearSelection() {
        selectedActivities.clear();
        selectedOrders.clear();
        selectedIds.clear();
        RetailerHistoryActivity parent = (RetailerHistoryActivity) context;
        parent.selectAllCheckBox.setChecked(false);
        parent.setDownloadEnabled(false);
        parent.setOrderDownloadEnabled(false);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ActivityViewHolder activityViewHolder = (ActivityViewHolder) holder;
        final CustomerHistoryListBean activity = activities.get(position);
        // Campaign rows put the label in d and the remarks in c, the reverse of every other type.
        // Check-in and check-out rows never show remarks.
        if (getActivityLabel(activities.get(position)).equalsIgnoreCase("campaign")) {
            activityViewHolder.d.setText(getActivityLabel(activities.get(position)));
            if (!TextUtils.isEmpty(activities.get(position).getRemarks())) {
                activityViewHolder.c.setText(activities.get(position).getRemarks());
            }

        } else {
            activityViewHolder.c.setText(getActivityLabel(activities.get(position)));
            if (TextUtils.isEmpty(activities.get(position).getRemarks()) || activities.get(position).getActivity_type().equalsIgnoreCase("checkin") || activities.get(position).getActivity_type().equalsIgnoreCase("checkout")) {
                activityViewHolder.d.setText("");
            } else {
                activityViewHolder.d.setText(activities.get(position).getRemarks());
            }
        }


        // The status block is hidden first and shown only when there is a dispatch status, so a
        // recycled row does not keep the previous item's status.
        activityViewHolder.p.setVisibility(View.GONE);
        if (activities.get(position).getOrder_dispatch_status() != null && !TextUtils.isEmpty(activities.get(position).getOrder_dispatch_status())) {
            activityViewHolder.p.setVisibility(View.VISIBLE);
            activityViewHolder.o.setVisibility(View.VISIBLE);
            String dispatchStatus = activities.get(position).getOrder_dispatch_status();
            activityViewHolder.o.setText(dispatchStatus);
            // Any status containing "dispatch", in any letter case, takes the same colour as the
            // completed statuses.
            if (TextUtils.equals(dispatchStatus, "Completed") || TextUtils.equals(dispatchStatus, "Completed and Delivered") || dispatchStatus.toLowerCase().contains("dispatch")) {
                AppHelpers.setTextColorFromResource(context, R.color.status_check, activityViewHolder.o);
            } else if (TextUtils.equals(dispatchStatus, "New")) {
                AppHelpers.setTextColorFromResource(context, R.color.statusnew, activityViewHolder.o);
            } else if (TextUtils.equals(dispatchStatus, "Cancelled") || TextUtils.equals(dispatchStatus, "Closed")) {
                AppHelpers.setTextColorFromResource(context, R.color.status_not, activityViewHolder.o);
            } else if (TextUtils.equals(dispatchStatus, "Pending for Approval")) {
                AppHelpers.setTextColorFromResource(context, R.color.teamtextcolor, activityViewHolder.o);
            } else {
                activityViewHolder.o.setTextColor(activityViewHolder.defaultStatusColor);
            }
        }
        if (getActivityLabel(activities.get(position)).equalsIgnoreCase("demo")) {
            activityViewHolder.c.setTextColor(Color.GRAY);
        } else {
            activityViewHolder.c.setTextColor(context.getResources().getColorStateList(R.color.blue_to_orangetext));
        }

        // The activity time must be in "yyyy-MM-dd HH:mm:ss". Both time views show the same value
        // formatted as "hh:mm a, dd MMM yyyy".
        activityViewHolder.a.setText(Utils.getInstance().reformatDate(activities.get(position).getActivity_time(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy"));
        activityViewHolder.b.setText(Utils.getInstance().reformatDate(activities.get(position).getActivity_time(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy"));

        // A non-zero total value replaces the text placed in d above, whether that was remarks or
        // the campaign label. The value must parse as a number, or Double.valueOf throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(activities.get(position).getTotal_value()) && Double.valueOf(activities.get(position).getTotal_value()) != 0.0) {
            activityViewHolder.d.setText(Utils.getInstance().getCurrencySymbol(context) + Utils.getInstance().formatCurrency(Double.parseDouble(activities.get(position).getTotal_value()), true));
        }

        if (activities.get(position).getActivity_type().equalsIgnoreCase("dispatched_order")) {
            // The due date is shown only when a due date exists, the payment is not "completed"
            // and the dispatch status is not "0". Payment status and dispatch status must be
            // non-null for dispatched orders, since equals is called on them.
            if (!TextUtils.isEmpty(activities.get(position).getPayment_due_date()) && !activities.get(position).getPayment_status().equals("completed") && !activities.get(position).getDispatch_status().equals("0")) {
                activityViewHolder.i.setText(R.string.Payment_due_date);
                activityViewHolder.i.setVisibility(View.VISIBLE);
                AppHelpers.setTextColorFromResource(context, R.color.color_subtitle, activityViewHolder.i);
                activityViewHolder.j.setVisibility(View.VISIBLE);
                String formattedDate = Utils.getInstance().reformatDate(activities.get(position).getPayment_due_date(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
                activityViewHolder.j.setText(formattedDate);

                // The due date is parsed with the same input format used for display, and compared
                // against the device clock.
                long dueDateTime = Utils.getInstance().parseDateWithFormat(activities.get(position).getPayment_due_date(), "yyyy-MM-dd HH:mm:ss");
                long currentTime = System.currentTimeMillis();

                activityViewHolder.e.setVisibility(View.VISIBLE);
                // Before the due instant the payment reads as pending; from that instant on it
                // reads as overdue.
                if (currentTime < dueDateTime) {
                    activityViewHolder.e.setText(R.string.Payment_pending);
                    AppHelpers.setTextColorFromResource(context, R.color.color_primary_orange, activityViewHolder.e);
                } else {
                    activityViewHolder.e.setText(R.string.Payment_overdue);
                    AppHelpers.setTextColorFromResource(context, R.color.dark_red_error, activityViewHolder.e);
                }

            } else {
                activityViewHolder.i.setText(R.string.Payment_status);
                AppHelpers.setTextColorFromResource(context, R.color.dark_red_error, activityViewHolder.i);
                activityViewHolder.e.setVisibility(View.INVISIBLE);
                activityViewHolder.i.setVisibility(View.GONE);
                activityViewHolder.j.setVisibility(View.GONE);
                activityViewHolder.p.setVisibility(View.VISIBLE);
                AppHelpers.setTextColorFromResource(context, R.color.teamtextcolor, activityViewHolder.o);
                // For dispatched orders this writes the payment state into o, replacing the
                // dispatch status text set above. Statuses other than the three listed read as not
                // paid.
                if (activities.get(position).getPayment_status().equals("completed")) {
                    activityViewHolder.o.setText(R.string.text_payment_status_paid);
                } else if (activities.get(position).getPayment_status().equals("pending")) {
                    activityViewHolder.o.setText(R.string.text_payment_status_not_paid);
                } else if (activities.get(position).getPayment_status().equals("partial")) {
                    activityViewHolder.o.setText(R.string.partial);
                } else {
                    activityViewHolder.o.setText(R.string.text_payment_status_not_paid);
                }


            }
            activityViewHolder.l.setText(activities.get(position).getInvoice_number());

        } else {
            activityViewHolder.e.setText("");
            activityViewHolder.i.setVisibility(View.GONE);
            activityViewHolder.j.setVisibility(View.GONE);
        }

        // When getBeatRouteThree is "3", the payment due rows stay hidden for dispatched orders,
        // even if they were made visible above.
        if (AppController.getBeatRouteThree().equals("3") && activities.get(position).getActivity_type().equalsIgnoreCase("dispatched_order")) {
            activityViewHolder.i.setVisibility(View.GONE);
            activityViewHolder.j.setVisibility(View.GONE);
        }


        // Read-only mode runs after the branches above and overrides their visibility choices for
        // these views.
        if (readOnly) {
            activityViewHolder.e.setVisibility(View.VISIBLE);
            activityViewHolder.h.setVisibility(View.GONE);
            activityViewHolder.b.setVisibility(View.VISIBLE);
            activityViewHolder.g.setVisibility(View.GONE);
            activityViewHolder.i.setVisibility(View.GONE);
            activityViewHolder.j.setVisibility(View.GONE);

        }
        // Inside ViewOrderActivity, a dispatch status of "2" shows the proforma label and other
        // rows show the arrow instead. The selection checkbox visibility is not set in this
        // branch.
        if (context instanceof ViewOrderActivity) {
            if (activities.get(position).getDispatch_status().equals("2")) {
                activityViewHolder.p.setVisibility(View.VISIBLE);

                AppHelpers.setTextColorFromResource(context, R.color.status_check, activityViewHolder.o);
                activityViewHolder.o.setText(context.getString(R.string.proforma));
                activityViewHolder.n.setVisibility(View.GONE);
            } else {
                activityViewHolder.n.setVisibility(View.VISIBLE);
            }

        } else {
            activityViewHolder.n.setVisibility(View.GONE);
            Log.e("checkpoint", "setValues" + activityViewHolder.c.getText() + " : " + activityViewHolder.a.getText() + " : " + activities.get(position).getActivity_type());
            if (selectionMode) {
                // Check-in and check-out rows never get a checkbox, which matches selectUpTo
                // skipping them.
                boolean isCheckin = activities.get(position).getActivity_type().equalsIgnoreCase("checkin") ||
                        activities.get(position).getActivity_type().equalsIgnoreCase("checkout");
                activityViewHolder.q.setVisibility(isCheckin ? View.GONE : View.VISIBLE);
            } else {
                activityViewHolder.q.setVisibility(View.GONE);
            }

            // The invoice number row shows only for dispatched orders with a non-empty invoice
            // number.
            boolean visibility = activities.get(position).getActivity_type().equalsIgnoreCase("dispatched_order") && activities.get(position).getInvoice_number() != null && !activities.get(position).getInvoice_number().isEmpty();
            activityViewHolder.k.setVisibility(visibility ? View.VISIBLE : View.GONE);
            activityViewHolder.l.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }

        // The listener is detached before setting the checked state. A recycled holder still
        // carries the listener of the row it showed before, so setChecked would otherwise add or
        // remove that earlier item from the selection.
        activityViewHolder.q.setOnCheckedChangeListener(null); // Prevent trigger storm
        // Views are recycled, so the checkbox state is rebuilt from selectedIds on every bind
        // rather than kept in the view.
        activityViewHolder.q.setChecked(selectedIds.contains(activity.getId()));
        activityViewHolder.q.setOnCheckedChangeListener((buttonView, isChecked) -> onRetailerSelectionChanged(this, activity, buttonView, isChecked));

    }

    @Override
    public int getItemCount() {
        return this.activities.size();
    }

    /**
     * Holds the views of one card_myactivity row and opens the matching detail screen on tap.
     */
    public class ActivityViewHolder extends RecyclerView.ViewHolder {
        TextView a;
        TextView b;
        TextView c;
        TextView d;
        TextView e;
        TextView f;
        ImageView n;
        RelativeLayout p;
        RelativeLayout g;
        RelativeLayout h;
        RelativeLayout m;
        TextView i;
        TextView j;
        TextView o;
        final ColorStateList defaultStatusColor;
        CheckBox q;
        TextView k;
        TextView l;

        public ActivityViewHolder(@NonNull View itemView) {
            super(itemView);

            this.a = (TextView) itemView.findViewById(R.id.tv_activity_time);
            this.b = (TextView) itemView.findViewById(R.id.tv_activity_time_detail);
            TextView textView = (TextView) itemView.findViewById(R.id.tv_activity_data);
            this.c = (TextView) itemView.findViewById(R.id.tv_store_name);
            this.d = (TextView) itemView.findViewById(R.id.tv_activity_data);
            this.e = (TextView) itemView.findViewById(R.id.tv_activity_type);
            this.f = (TextView) itemView.findViewById(R.id.tvSubtype);
            this.n = (ImageView) itemView.findViewById(R.id.ib_right_arrow);
            this.p = (RelativeLayout) itemView.findViewById(R.id.relStatus);
            this.o = (TextView) itemView.findViewById(R.id.tvStatusText);
            this.defaultStatusColor = this.o.getTextColors();
            this.g = (RelativeLayout) itemView.findViewById(R.id.rel_payment);
            this.h = (RelativeLayout) itemView.findViewById(R.id.rl_activity_detail);
            this.i = (TextView) itemView.findViewById(R.id.payment_st);
            this.j = (TextView) itemView.findViewById(R.id.text_value_payment_status);
            this.m = (RelativeLayout) itemView.findViewById(R.id.rl_activity_sync_detail);
            this.q = (CheckBox) itemView.findViewById(R.id.cb_group);
            // The sync detail block and the subtype text are always hidden in this adapter.
            this.m.setVisibility(View.GONE);
            this.k = (TextView) itemView.findViewById(R.id.invoiceNumber);
            this.l = (TextView) itemView.findViewById(R.id.tvInvoiceNumber);
            this.f.setVisibility(View.GONE);
            this.d.setEllipsize(TextUtils.TruncateAt.END);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a network connection only a toast is shown. In selection mode the
                    // checkbox is not toggled either.
                    if (DBManager.isNetworkConnected(ActivityHistoryAdapter.this.context)) {
                        Intent i = null;
                        // Detail screens open in ViewOrderActivity, or in RetailerHistoryActivity
                        // outside selection mode. Every other case, including selection mode,
                        // toggles the checkbox.
                        if (context instanceof ViewOrderActivity || (context instanceof RetailerHistoryActivity && !selectionMode)) {
                            if (outerAdapter().activities.get(getPosition()) != null) {
                                if (outerAdapter().activities.get(getPosition()).getActivity_type().equalsIgnoreCase("feedback")) {
                                    i = new Intent(ActivityHistoryAdapter.this.context, ViewFeedbackSummaryActivity.class);
                                    i.putExtra("objectId", outerAdapter().activities.get(getPosition()).getRef_id());
                                    i.putExtra("latitude", outerAdapter().activities.get(getPosition()).getLatitude());
                                    i.putExtra("longitude", outerAdapter().activities.get(getPosition()).getLongitude());
                                } else {
                                    if (outerAdapter().activities.get(getPosition()).getActivity_type().equalsIgnoreCase("order")
                                            || outerAdapter().activities.get(getPosition()).getActivity_type().equalsIgnoreCase("order_return")) {
                                        // Orders and returns open only when checkAutoTime passes;
                                        // otherwise the tap ends here.
                                        if (!Utils.getInstance().checkAutoTime(DBManager.getCurrentActivity())) {
                                            return;
                                        }
                                        Order order = new Order();
                                        order.setOrderid(outerAdapter().activities.get(getPosition()).getRef_id());
                                        order.setCreationdate(outerAdapter().activities.get(getPosition()).getActivity_time());
                                        // total_value must be numeric here; an empty or
                                        // non-numeric value throws NumberFormatException.
                                        order.setAmount(Double.parseDouble(outerAdapter().activities.get(getPosition()).getTotal_value()));
                                        order.setCustomerName(outerAdapter().activities.get(getPosition()).getRetailer_name());
                                        i = new Intent(ActivityHistoryAdapter.this.context, ViewOrderActivity.class);
                                        i.putExtra("parent_activity", "parent_retailer_history");
                                        i.putExtra("Order", order);
                                    } else if (outerAdapter().activities.get(getPosition()).getActivity_type().equalsIgnoreCase("payment")) {
                                        Payment payment = new Payment();
                                        payment.setCustomer(outerAdapter().activities.get(getPosition()).getRetailer_id());
                                        payment.setPaymentId(outerAdapter().activities.get(getPosition()).getRef_id());
                                        payment.setCreationdate(outerAdapter().activities.get(getPosition()).getActivity_time());
                                        i = new Intent(ActivityHistoryAdapter.this.context, PaymentDetailScreen.class);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        i.putExtra("Payment", payment);
                                        i.putExtra("latitude", outerAdapter().activities.get(getPosition()).getLatitude());
                                        i.putExtra("longitude", outerAdapter().activities.get(getPosition()).getLongitude());
                                    } else if (outerAdapter().activities.get(getPosition()).getActivity_type().equalsIgnoreCase("saleslog")) {
                                        i = new Intent(ActivityHistoryAdapter.this.context, ViewSalesLogsSummaryActivity.class);
                                        SalesLog salesLog = new SalesLog();
                                        salesLog.setRetailerId(outerAdapter().activities.get(getPosition()).getRetailer_id());
                                        salesLog.setSalesId(outerAdapter().activities.get(getPosition()).getRef_id());
                                        salesLog.setCreationDate(outerAdapter().activities.get(getPosition()).getActivity_time());
                                        salesLog.setLongitude(outerAdapter().activities.get(getPosition()).getLongitude());
                                        salesLog.setLatitude(outerAdapter().activities.get(getPosition()).getLatitude());
                                        i.putExtra("salesLog", salesLog);
                                    } else if (outerAdapter().activities.get(getPosition()).getActivity_type().equalsIgnoreCase("purchase_log")) {
                                        i = new Intent(ActivityHistoryAdapter.this.context, ViewSalesLogsSummaryActivity.class);
                                        SalesLog salesLog = new SalesLog();
                                        salesLog.setRetailerId(outerAdapter().activities.get(getPosition()).getRetailer_id());
                                        salesLog.setSalesId(outerAdapter().activities.get(getPosition()).getRef_id());
                                        salesLog.setCreationDate(outerAdapter().activities.get(getPosition()).getActivity_time());
                                        salesLog.setLongitude(outerAdapter().activities.get(getPosition()).getLongitude());
                                        salesLog.setLatitude(outerAdapter().activities.get(getPosition()).getLatitude());
                                        i.putExtra("purchaseLog", salesLog);
                                    } else if (outerAdapter().activities.get(getPosition()).getActivity_type().equalsIgnoreCase("campaign") ||
                                            outerAdapter().activities.get(getPosition()).getActivity_type().equalsIgnoreCase("vm_advance")) {

                                        CampainData campainData = new CampainData();
                                        // ref_id must be an integer string for campaign and
                                        // vm_advance rows, or Integer.valueOf throws
                                        // NumberFormatException.
                                        campainData.setId(Integer.valueOf(outerAdapter().activities.get(getPosition()).getRef_id()));
                                        i = new Intent(ActivityHistoryAdapter.this.context, RunningCampaignsActivity.class);
                                        i.putExtra("retailerHistortVM", campainData);
                                        i.putExtra("fromRetailerHistory", true);
                                    } else if (outerAdapter().activities.get(getPosition()).getActivity_type().equalsIgnoreCase("retailer_stock")) {
                                        i = new Intent(ActivityHistoryAdapter.this.context, ViewRetailerStockSummaryActivity.class);
                                        Stock stock = new Stock();
                                        stock.setStockId(outerAdapter().activities.get(getPosition()).getRef_id());
                                        stock.setCreationDate(outerAdapter().activities.get(getPosition()).getActivity_time());
                                        stock.setRetailerId(outerAdapter().activities.get(getPosition()).getRetailer_id());
                                        stock.setLatitude(outerAdapter().activities.get(getPosition()).getLatitude());
                                        stock.setLongitude(outerAdapter().activities.get(getPosition()).getLongitude());
                                        i.putExtra("stock", stock);
                                    } else if (outerAdapter().activities.get(getPosition()).getActivity_type().equalsIgnoreCase("dispatched_order")) {
                                        i = new Intent(ActivityHistoryAdapter.this.context, DispatchDetail.class);
                                        i.putExtra("dispatchId", outerAdapter().activities.get(getPosition()).getRef_id());
                                        i.putExtra("payment_status", outerAdapter().activities.get(getPosition()).getPayment_status());
                                        i.putExtra("payment_amount", outerAdapter().activities.get(getPosition()).getPayment_amount());
                                        i.putExtra("latitude", outerAdapter().activities.get(getPosition()).getLatitude());
                                        i.putExtra("longitude", outerAdapter().activities.get(getPosition()).getLongitude());
                                        i.putExtra("parent_activity", "parent_retailer_history");
                                    } else if (outerAdapter().activities.get(getPosition()).getActivity_type().equalsIgnoreCase("visit_note")) {
                                        VisitNote note = new VisitNote();
                                        note.setId(outerAdapter().activities.get(getPosition()).getRef_id());
                                        note.setLatitude(outerAdapter().activities.get(getPosition()).getLatitude());
                                        note.setLongitude(outerAdapter().activities.get(getPosition()).getLongitude());
                                        i = new Intent(ActivityHistoryAdapter.this.context, ViewVisitNoteDetailActivity.class);
                                        i.putExtra("note", note);
                                    } else if (outerAdapter().activities.get(getPosition()).getActivity_type().equalsIgnoreCase("retailer_call_log")) {
                                        i = new Intent(ActivityHistoryAdapter.this.context, CallLogDetailActivity.class);
                                        i.putExtra("objectId", outerAdapter().activities.get(getPosition()).getRef_id());
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    } else if (outerAdapter().activities.get(getPosition()).getActivity_type().equalsIgnoreCase("retailer_updation")) {
                                        i = new Intent(ActivityHistoryAdapter.this.context, ViewCustomerUpdatedDetailActivity.class);
                                        i.putExtra("activityId", outerAdapter().activities.get(getPosition()).getId());
                                        i.putExtra("retailerId", outerAdapter().activities.get(getPosition()).getRetailer_id());
                                        i.putExtra("CustomerHistoryListBean", outerAdapter().activities.get(getAdapterPosition()));
                                        i.putExtra("date", outerAdapter().activities.get(getPosition()).getActivity_time());
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    } else if (outerAdapter().activities.get(getPosition()).getActivity_type().equalsIgnoreCase("checkin") ||
                                            outerAdapter().activities.get(getLayoutPosition()).getActivity_type().equalsIgnoreCase("checkout")) {
                                        Attendance attendance = new Attendance();
                                        i = new Intent(ActivityHistoryAdapter.this.context, ViewAttendanceSummary.class);
                                        i.putExtra("retailerId", outerAdapter().activities.get(getPosition()).getRetailer_id());
                                        attendance.setDateTime(outerAdapter().activities.get(getPosition()).getActivity_time());
                                        i.putExtra("latitude", outerAdapter().activities.get(getPosition()).getLatitude());
                                        i.putExtra("longitude", outerAdapter().activities.get(getPosition()).getLongitude());
                                        i.putExtra("Attendance", attendance);
                                        i.putExtra("fromServer", true);

                                    }
                                }
                            }
                            // Types with no branch above leave the intent null, so tapping them
                            // opens nothing.
                            if (i != null) {
                                i.putExtra("fromServer", true);
                                // setFlags replaces all flags, so any CLEAR_TOP set in the
                                // branches above is dropped and only NEW_TASK remains.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ActivityHistoryAdapter.this.context.startActivity(i);
                            }
                        } else {

                            // In selection mode a row tap toggles its checkbox when it is shown.
                            // That fires the checked-change listener set during binding, so taps
                            // and checkbox clicks update the selection the same way.
                            if (q.getVisibility() == View.VISIBLE) {
                                q.setChecked(!q.isChecked());
                            }

                        }

                    } else {
                        Utils.getInstance().showShortToast(context, context.getString(R.string.toastNoNetwork));
                    }


                }
            });


        }

        final ActivityHistoryAdapter outerAdapter() {
            return ActivityHistoryAdapter.this;
        }

    }

    /**
     * Returns an empty string for types not listed, and campaign and vm_advance share one label.
     * Example: a purchase_log with remarks "X" gives "Purchase - X". A null type throws
     * NullPointerException at the switch.
     */
    private String getActivityLabel(CustomerHistoryListBean obj) {
        String label = "";
        switch (obj.getActivity_type()) {
            case "retailer_creation":
                label = AppController.getInstance().getRetailerLabel() + " created";
                break;
            case "checkin":
                label = context.getString(R.string.check_in_text2);
                break;
            case "checkout":
                label = context.getString(R.string.check_out_text);
                break;
            case "demo":
                label = "Demo";
                break;
            case "purchase_log":
                label = "Purchase - " + obj.getRemarks();
                break;
            case "saleslog":
                label = "Sales Log";
                break;
            case "feedback":
                label = context.getString(R.string.text_activity_feedback);
                break;
            case "campaign":
                label = context.getString(R.string.text_activity_vm);
                break;
            case "dispatched_order":
                label = context.getString(R.string.text_activity_dispatch_order, companyName);
                break;
            case "order":
                label = context.getString(R.string.text_activity_orders, companyName);
                break;
            case "order_return":
                label = context.getString(R.string.text_activity_returns, companyName);
                break;
            case "payment":
                label = context.getString(R.string.text_activity_order_payment, companyName);
                break;
            case "retailer_updation":
                label = "Update Profile";
                break;
            case "retailer_stock":
                label = context.getString(R.string.text_activity_stock);
                break;
            case "retailer_call_log":
                label = context.getResources().getString(R.string.call);
                break;
            case "vm_advance":
                label = context.getString(R.string.text_activity_vm);
                break;
            case "visit_note":
                label = context.getString(R.string.text_activity_customer_note, AppController.getInstance().getRetailerLabel());
                break;
        }
        return label;
    }

    /**
     * Switching the mode either way always empties the selection and rebinds all rows.
     */
    public void setSelectionMode(boolean selectionMode){
        this.selectionMode = selectionMode;
        clearSelection();
    }

    /**
     * Null or empty input leaves the list untouched, even when actionId is "1". An actionId of "1"
     * replaces the list, and any other value appends to it. The whole list is then re-sorted, so
     * every row is rebound.
     */
    public void updateActivities(ArrayList<CustomerHistoryListBean> activities, String actionId) {
        if (activities != null && activities.size() > 0) {
            int initialSize = this.activities.size();
            System.out.println("Action id is ---" + activities.size());
            if (actionId.equalsIgnoreCase("1")) {
                this.activities.clear();
            }

            this.activities.addAll(activities);
            Collections.sort(this.activities, new DateComparator(0));
            notifyItemRangeInserted(initialSize, this.activities.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Both getters return the live sets, so any change a caller makes alters the adapter's
     * selection.
     */
    public Set<CustomerHistoryListBean> getSelectedOrders() {
        return selectedOrders;
    }

    public Set<CustomerHistoryListBean> getSelectedActivities() {
        return selectedActivities;
    }

    /**
     * With byOrders true, this selects unselected items in list order until the combined selection
     * reaches limit. With byOrders false, it deselects items instead. Check-in and check-out rows
     * are never touched. Example: with 5 already selected and limit 20, at most 15 more are added.
     * The context must be a RetailerHistoryActivity.
     */
    public void selectUpTo(boolean byOrders, int limit) {

        RetailerHistoryActivity parent =
                (RetailerHistoryActivity) context;

        // Count already selected items
        int selectedCount = 0;

        if (byOrders) {
            selectedCount += selectedOrders.size();
            selectedCount += selectedActivities.size();
        }

        // Iterate all data
        for (CustomerHistoryListBean item : activities) {

            // Stop if limit reached
            if (selectedCount >= limit) {
                // When byOrders is false the count stays zero. The loop then stops early only if
                // limit is zero or less, and in that case nothing is deselected.
                break;
            }

            // Skip check-in / check-out
            if (item.getActivity_type().equalsIgnoreCase("checkin") ||
                    item.getActivity_type().equalsIgnoreCase("checkout")) {
                continue;
            }

            if (byOrders) {
                // Avoid duplicates
                if (selectedIds.contains(item.getId())) {
                    // Already selected items are skipped without counting, since they were
                    // included in the starting count.
                    continue;
                }

                selectedIds.add(item.getId());

                if ("dispatched_order".equals(item.getActivity_type()) ||
                        "order_return".equals(item.getActivity_type())) {
                    selectedOrders.add(item);
                } else {
                    selectedActivities.add(item);
                }

                selectedCount++;
            } else {
                // Deselect logic
                selectedIds.remove(item.getId());
                selectedOrders.remove(item);
                selectedActivities.remove(item);
            }
        }

        // Update UI
        boolean hasOrders = !selectedOrders.isEmpty();
        boolean hasActivities = !selectedActivities.isEmpty();

        if (!hasOrders && !hasActivities) {
            parent.setOrderDownloadEnabled(false);
            parent.setDownloadEnabled(false);
        } else {
            parent.setOrderDownloadEnabled(hasOrders);
            parent.setDownloadEnabled(true);
        }

        notifyDataSetChanged();
    }

}
