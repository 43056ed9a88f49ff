package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Attendance;
import com.gz.vitalwires.CallLogDetailActivity;
import com.gz.vitalwires.CustomerUpdateHistory.ViewCustomerUpdatedDetailActivity;
import com.gz.vitalwires.DispatchDetail;
import com.gz.vitalwires.MyActivity;
import com.gz.vitalwires.PaymentDetailScreen;
import com.gz.vitalwires.R;
import com.gz.vitalwires.Retailer_Edit;
import com.gz.vitalwires.RunningCampaignsActivity;
import com.gz.vitalwires.ViewAttendanceSummary;
import com.gz.vitalwires.ViewContactsUnsyncActivity;
import com.gz.vitalwires.ViewFeedbackSummaryActivity;
import com.gz.vitalwires.ViewFeedbackSummaryActivityDistributor;
import com.gz.vitalwires.ViewOrderActivity;
import com.gz.vitalwires.ViewPrimaryOrdersSummaryActivity;
import com.gz.vitalwires.ViewPrimaryPaymentSummaryActivity;
import com.gz.vitalwires.ViewRetailerStockSummaryActivity;
import com.gz.vitalwires.ViewSalesLogsSummaryActivity;
import com.gz.vitalwires.ViewVisitNoteDetailActivity;
import com.gz.vitalwires.activity.DayInOutDetailActivity;
import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.DayInModel;
import com.gz.vitalwires.dao.DayOutModel;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.DistributorStock;
import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.dao.PrimaryOrder;
import com.gz.vitalwires.dao.PrimaryPayment;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.TopicTrack;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.distributor.ViewDistributorStockSummaryActivity;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.Response.vm.VmAdvance;
import com.gz.vitalwires.model.responseKT.RouteUpdateRequest;
import com.gz.vitalwires.service.ActivitySyncService;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.tourvisit.TourVisit;
import com.gz.vitalwires.tourvisit.ViewIndividualTourVisit_kotlin;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Objects;

public class ActivityAdapter extends RecyclerView.Adapter {

    final ArrayList<Task> tasks;
    private final LayoutInflater inflater;
    private final Context context;
    private final MyActivityListFragment listener;
    private String currencySymbol;
    private final String retailerLabel;
    private final String primaryLabel;

    /**
     * The labels and currency symbol are read once here. Later changes to them need a new adapter.
     */
    public ActivityAdapter(Context context, MyActivityListFragment fragment, ArrayList<Task> tasks) {
        this.context = context;
        SQLiteDataSource db = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
        listener = fragment;
        this.tasks = tasks;
        inflater = LayoutInflater.from(context);
        retailerLabel = AppController.getInstance().getRetailerLabel();
        primaryLabel = AppController.getInstance().getDistributorLabel();
        boolean isDeliveryAllowed = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.isDeliveryAllowedKey, false);
        currencySymbol = Utils.getInstance().getCurrencySymbol(context);
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivityViewHolder viewHolder = (ActivityViewHolder) holder;
        // A null entry is skipped, so its row keeps whatever the recycled view last showed.
        if (tasks.get(position) != null)
            viewHolder.bind(tasks.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.card_myactivity, parent, false);
        return new ActivityViewHolder(view);
    }

    /**
     * One holder type serves every Task subtype; bind picks the content by runtime type.
     */
    class ActivityViewHolder extends RecyclerView.ViewHolder {


        final TextView storeName;
        final TextView activityType;
        final TextView activityTime;
        final TextView activityData;
        final TextView openClose;
        final ImageView deleteIcon;
        final ImageView errorIcon;
        final ImageView syncIcon;
        final TextView subtype;
        final ProgressBar progressSync;
        final View view;
        RelativeLayout statusLayout;
        TextView statusText;
        final ColorStateList defaultStatusColor;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            storeName = itemView.findViewById(R.id.tv_store_name);
            activityType = itemView.findViewById(R.id.tv_activity_type);
            activityTime = itemView.findViewById(R.id.tv_activity_time);
            activityData = itemView.findViewById(R.id.tv_activity_data);
            openClose = itemView.findViewById(R.id.tv_activity_open_close);
            deleteIcon = itemView.findViewById(R.id.iv_activity_delete);
            errorIcon = itemView.findViewById(R.id.iv_activity_error);
            syncIcon = itemView.findViewById(R.id.iv_activity_sync);
            subtype = itemView.findViewById(R.id.tvSubtype);
            progressSync = itemView.findViewById(R.id.progress_sync);
            statusLayout= itemView.findViewById(R.id.relStatus);
            statusText= itemView.findViewById(R.id.tvStatusText);
            defaultStatusColor = statusText.getTextColors();
            view = itemView;
            activityData.setEllipsize(TextUtils.TruncateAt.END);
            // clickListener is a field initializer, so it is assigned after super(itemView) and
            // before the rest of this constructor runs. It is therefore non-null here.
            errorIcon.setOnClickListener(clickListener);
            deleteIcon.setOnClickListener(clickListener);
            syncIcon.setOnClickListener(clickListener);
            progressSync.setOnClickListener(clickListener);
            itemView.setOnClickListener(new TaskClickListener(this));
        }

        /**
         * This handles the icon clicks on a row. The whole row's click goes to TaskClickListener.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Task task;
                switch (v.getId()) {
                    case R.id.iv_activity_delete:
                        ((MyActivity) context).showDeleteOrErrorDialog("delete", tasks.get(getAdapterPosition()));
                        break;

                    case R.id.iv_activity_error:
                        String errorMessage = ((MyActivity) context).getTaskErrorMessage(tasks.get(getAdapterPosition()));
                        // The match needs the trailing space. A matching message opens
                        // startPremiumActivity with the task's mobile, which requires the task to
                        // be a Retailer. Any other message opens the error dialog.
                        if (errorMessage!=null && errorMessage.contains("Duplicate ")) {
                            ((MyActivity) context).startPremiumActivity(((Retailer) tasks.get(getAdapterPosition())).getMobile());
                        }else
                            ((MyActivity) context).showDeleteOrErrorDialog("error", tasks.get(getAdapterPosition()));
                        break;
                    // The spinner is clickable only to say a sync is already running.
                    case R.id.progress_sync:
                        Utils.getInstance().showShortToast(context, context.getString(R.string.toast_already_data_syncing));
                        break;
                    case R.id.iv_activity_sync:
                        task = tasks.get(getAdapterPosition());
                        if (task != null) {

                            boolean errorInSync;
                            // Only the first matching branch applies. Types not listed here, such
                            // as VmAdvance, VisitNote, PrimaryPayment and RouteUpdateRequest,
                            // count as not in error and go on to sync.
                            if (task instanceof Feedback) {
                                errorInSync = ((Feedback) task).isError();
                            } else if (task instanceof Retailer) {
                                errorInSync = ((Retailer) task).isError();
                            }  else if (task instanceof Feedback_distributor) {
                                errorInSync = ((Feedback_distributor) task).isError();
                            } else if (task instanceof DispatchOrder) {
                                errorInSync = ((DispatchOrder) task).isError();
                            } else if (task instanceof Order) {
                                errorInSync = ((Order) task).isError();
                            } else if (task instanceof Payment) {
                                errorInSync = ((Payment) task).isError();
                            } else if (task instanceof PrimaryOrder) {
                                errorInSync = ((PrimaryOrder) task).isError();
                            } else if (task instanceof SalesLog) {
                                errorInSync = ((SalesLog) task).isError();
                            } else if (task instanceof Stock) {
                                errorInSync = ((Stock) task).isError();
                            }else if (task instanceof TourVisit) {
                                errorInSync = ((TourVisit) task).getError();
                            } else if (task instanceof DayInModel) {
                                errorInSync = ((DayInModel) task).isError();
                            }else if (task instanceof DayOutModel) {
                                errorInSync = ((DayOutModel) task).isError();
                            }else if (task instanceof DistributorStock) {
                                errorInSync = ((DistributorStock) task).isError();
                            }else if (task instanceof Attendance) {
                                errorInSync = ((Attendance) task).isError();
                            }else if (task instanceof CampainData) {
                                errorInSync = ((CampainData) task).isError();
                            }else if (task instanceof TopicTrack) {
                                errorInSync = ((TopicTrack) task).isError();
                            }else if (task instanceof ContactPersonData) {
                                errorInSync = ((ContactPersonData) task).isError();
                            }
                            else if (task instanceof CallLogsData) {
                                errorInSync = ((CallLogsData) task).isError();
                            }
                            else {
                                errorInSync = false;
                            }
                            // A task already in error is never re-sent from this icon; the toast
                            // is the only effect.
                            if (errorInSync) {
                                Utils.getInstance().showShortToast(context, context.getString(R.string.toast_error_sync));
                            } else {
                                // The service's static flag blocks a second sync request while one
                                // is running. The adapter position is passed to the fragment, not
                                // the task itself.
                                if(ActivitySyncService.syncInProgress) {
                                    Utils.getInstance().showShortToast(context, context.getString(R.string.toast_already_data_syncing));
                                }else {
                                    listener.onSyncClick(getAdapterPosition());

                                }

                            }
                        }
                        break;


                }
            }
        };

        /**
         * This gives the static openTaskDetail access to the outer adapter's context.
         */
        ActivityAdapter getActivityAdapter() {
            return ActivityAdapter.this;
        }

        // Opens the detail screen for the given task; source is "my_activity" or "unsync"
        static void openTaskDetail(ActivityViewHolder holder, Task task, String source) {
            // source is compared with "my_activity" and "unsync" only. For many types, any other
            // value still opens the screen but with fromServer false and no object or id extra.
            // intent stays null when nothing should open, and then no activity starts.
            Intent intent;
            if (task instanceof Feedback) {
                Feedback feedback = (Feedback) task;
                intent = new Intent(holder.getActivityAdapter().context, ViewFeedbackSummaryActivity.class);
                intent.putExtra("callButtons", false);
                // fromServer is true only for "my_activity". In that case the screen gets just the
                // feedback id to load. For "unsync" it gets the whole local object.
                intent.putExtra("fromServer", source.equals("my_activity"));
                intent.putExtra("latitude", feedback.getLatitude());
                intent.putExtra("longitude", feedback.getLongitude());
                if (source.equals("unsync")) {
                    intent.putExtra("feedback", feedback);
                } else if (source.equals("my_activity")) {
                    intent.putExtra("objectId", feedback.getFeedbackId());
                }
            } else if (task instanceof ContactPersonData) {
                ContactPersonData contactPersonData = (ContactPersonData) task;
                intent = new Intent(holder.getActivityAdapter().context, ViewContactsUnsyncActivity.class);
                intent.putExtra("callButtons", false);
                if (source.equals("my_activity")) {
                    intent.putExtra("contactpersondata", contactPersonData);
                } else if (source.equals("unsync")) {
                    intent.putExtra("contactpersondata", contactPersonData);
                }
            } else if (task instanceof CallLogsData) {
                CallLogsData callLogsData = (CallLogsData) task;
                intent = new Intent(holder.getActivityAdapter().context, CallLogDetailActivity.class);
                intent.putExtra("fromServer", source.equals("my_activity"));
                intent.putExtra("callButtons", false);
                if (source.equals("my_activity")) {
                    // A call log from the activity list without a server id is passed as the full
                    // object, because there is no id to load by.
                    if (callLogsData.getId() == null) {
                        intent.putExtra("callLogData", callLogsData);
                    } else {
                        intent.putExtra("objectId", callLogsData.getId());
                    }
                } else if (source.equals("unsync")) {
                    intent.putExtra("callLogData", callLogsData);
                }
            } else if (task instanceof Retailer) {
                Retailer retailer = (Retailer) task;
                if (source.equals("my_activity")) {
                    if (!retailer.isNew) {
                        intent = new Intent(holder.getActivityAdapter().context, ViewCustomerUpdatedDetailActivity.class);
                        intent.putExtra("activityId", retailer.getActivity_id());
                        intent.putExtra("retailerId", retailer.getId());
                        intent.putExtra("date", retailer.getDate());
                        intent.putExtra("allowRetailerRedirect", true);
                    } else {
                        ((MyActivity) holder.getActivityAdapter().context).progressDialog = ProgressDialog.show(holder.getActivityAdapter().context, null, "Loading ...", true, false);
                        // A new retailer opened from the activity list starts no screen here. A
                        // blocking, non-cancelable "Loading ..." dialog is stored in MyActivity's
                        // progressDialog and the details are fetched by retailer id; intent stays
                        // null.
                        DBManagerKotlin.Companion.fetchRetailerDetails(holder.getActivityAdapter().context, retailer.getId(), false);
                        intent = null;
                    }
                } else if (source.equals("unsync")) {
                    intent = new Intent(holder.getActivityAdapter().context, Retailer_Edit.class);
                    intent.putExtra("retailer", retailer);
                    intent.putExtra("isEditable", "false");
                    intent.putExtra("fromUnsync", true);
                } else {
                    intent = null;
                }
            } else if (task instanceof RouteUpdateRequest) {
                RouteUpdateRequest routeUpdateRequest = (RouteUpdateRequest) task;
                if (source.equals("my_activity")) {
                    intent = new Intent(holder.getActivityAdapter().context, ViewCustomerUpdatedDetailActivity.class);
                    intent.putExtra("activityId", "");
                    intent.putExtra("retailerId", routeUpdateRequest.getRetailerId());
                    intent.putExtra("date", routeUpdateRequest.getDate());
                    intent.putExtra("allowRetailerRedirect", true);
                    intent.putExtra("show_offline", false);
                } else if (source.equals("unsync")) {
                    intent = new Intent(holder.getActivityAdapter().context, ViewCustomerUpdatedDetailActivity.class);
                    intent.putExtra("show_offline", true);
                    intent.putExtra("retailerId", routeUpdateRequest.getRetailerId());
                } else {
                    intent = null;
                }
            } else if (task instanceof VmAdvance) {
                if (source.equals("my_activity")) {
                    VmAdvance vmAdvance = (VmAdvance) task;
                    intent = new Intent(holder.getActivityAdapter().context, RunningCampaignsActivity.class);
                    intent.putExtra("vmAdvance", vmAdvance);
                    intent.putExtra("latitude", vmAdvance.getLatitude());
                    intent.putExtra("longitude", vmAdvance.getLongitude());
                    intent.putExtra("fromUnsync", true);
                } else {
                    intent = null;
                }
            } else if (task instanceof VisitNote) {
                VisitNote visitNote = (VisitNote) task;
                intent = new Intent(holder.getActivityAdapter().context, ViewVisitNoteDetailActivity.class);
                intent.putExtra("note", visitNote);
                intent.putExtra("fromServer", source.equals("my_activity"));
            } else if (task instanceof Feedback_distributor) {
                Feedback_distributor feedback = (Feedback_distributor) task;
                intent = new Intent(holder.getActivityAdapter().context, ViewFeedbackSummaryActivityDistributor.class);
                intent.putExtra("callButtons", false);
                intent.putExtra("fromServer", source.equals("my_activity"));
                if (source.equals("my_activity")) {
                    intent.putExtra("objectId", feedback.getFeedbackId());
                } else if (source.equals("unsync")) {
                    intent.putExtra("feedback", feedback);
                }
            } else if (task instanceof DispatchOrder) {
                DispatchOrder dispatchOrder = (DispatchOrder) task;
                intent = new Intent(holder.getActivityAdapter().context, DispatchDetail.class);
                intent.putExtra("dispatchId", dispatchOrder.getId());
                intent.putExtra("fromServer", source.equals("my_activity"));
                intent.putExtra("payment_status", dispatchOrder.getPayment_status());
                intent.putExtra("payment_amount", dispatchOrder.getPayment_amount());
                intent.putExtra("latitude", dispatchOrder.getLat());
                intent.putExtra("longitude", dispatchOrder.getLon());
                intent.putExtra("parent_activity", "parent_my_activity");
            } else if (task instanceof Order) {
                Order order = (Order) task;
                // An empty DispatchOrder is always passed with an order, so the "dispatchOrder"
                // extra is never missing.
                DispatchOrder dispatchOrder = new DispatchOrder();
                // If the order cannot be opened, the method returns before any intent is built, so
                // the CLEAR_TOP start at the end is skipped too.
                if (!Utils.getInstance().checkAutoTime((Activity) holder.getActivityAdapter().context)) {
                    return;
                }
                intent = new Intent(holder.getActivityAdapter().context, ViewOrderActivity.class);
                intent.putExtra("parent_activity", "parent_my_activity");
                intent.putExtra("Order", order);
                intent.putExtra("dispatchOrder", dispatchOrder);
                intent.putExtra("fromServer", source.equals("my_activity"));
            } else if (task instanceof Payment) {
                Payment payment = (Payment) task;
                intent = new Intent(holder.getActivityAdapter().context, PaymentDetailScreen.class);
                intent.putExtra("Payment", payment);
                intent.putExtra("fromServer", source.equals("my_activity"));
                intent.putExtra("latitude", payment.getLat());
                intent.putExtra("longitude", payment.getLon());
                intent.putExtra("parent_activity", "parent_my_activity");
            } else if (task instanceof PrimaryOrder) {
                PrimaryOrder primaryOrder = (PrimaryOrder) task;
                // This runs before the intent is built. If it throws, no screen opens.
                Objects.requireNonNull(primaryOrder);
                intent = new Intent(holder.getActivityAdapter().context, ViewPrimaryOrdersSummaryActivity.class);
                intent.putExtra("parent_activity", "parent_my_activity");
                intent.putExtra("Order", primaryOrder);
                intent.putExtra("fromServer", source.equals("my_activity"));
            } else if (task instanceof PrimaryPayment) {
                PrimaryPayment primaryPayment = (PrimaryPayment) task;
                intent = new Intent(holder.getActivityAdapter().context, ViewPrimaryPaymentSummaryActivity.class);
                intent.putExtra("parent_activity", "parent_my_activity");
                intent.putExtra("Order", primaryPayment);
                intent.putExtra("fromServer", source.equals("my_activity"));
            } else if (task instanceof SalesLog) {
                SalesLog saleslog = (SalesLog) task;
                intent = new Intent(holder.getActivityAdapter().context, ViewSalesLogsSummaryActivity.class);
                intent.putExtra("salesLog", saleslog);
                intent.putExtra("fromServer", source.equals("my_activity"));
                intent.putExtra("latitude", saleslog.getLatitude());
                intent.putExtra("longitude", saleslog.getLongitude());
            } else if (task instanceof Stock) {
                Stock stock = (Stock) task;
                intent = new Intent(holder.getActivityAdapter().context, ViewRetailerStockSummaryActivity.class);
                intent.putExtra("stock", stock);
                intent.putExtra("fromServer", source.equals("my_activity"));
            } else if (task instanceof DayInModel) {
                DayInModel dayInModel = (DayInModel) task;
                intent = new Intent(holder.getActivityAdapter().context, DayInOutDetailActivity.class);
                intent.putExtra("activity_type", "day_in");
                intent.putExtra("dayIn", dayInModel);
                intent.putExtra("fromServer", source.equals("my_activity"));
            } else if (task instanceof DayOutModel) {
                DayOutModel dayOutModel = (DayOutModel) task;
                intent = new Intent(holder.getActivityAdapter().context, DayInOutDetailActivity.class);
                intent.putExtra("activity_type", "day_out");
                intent.putExtra("dayOut", dayOutModel);
                intent.putExtra("fromServer", source.equals("my_activity"));
            } else if (task instanceof TourVisit) {
                TourVisit tourVisit = (TourVisit) task;
                intent = new Intent(holder.getActivityAdapter().context, ViewIndividualTourVisit_kotlin.class);
                intent.putExtra("id", tourVisit.getId());
                intent.putExtra("Place", tourVisit.getPlaceName());
                intent.putExtra("DateTime", tourVisit.getDateTime());
                intent.putExtra("Remarks", tourVisit.getRemarks());
                intent.putExtra("Purpose", tourVisit.getPurpose());
                intent.putExtra("LocationAccuracy", tourVisit.getLocationAccuracy());
                intent.putExtra("starting_km_reading", tourVisit.getStarting_km_reading());
                intent.putExtra("ending_km_reading", tourVisit.getEnding_km_reading());
                intent.putExtra("fromServer", source.equals("my_activity"));
                if (source.equals("my_activity")) {
                    // Server images are sent as the base URL plus "tourVisitImage/" plus the
                    // stored name, e.g. "a.jpg" becomes base + "tourVisitImage/a.jpg". An empty
                    // name stays empty rather than becoming a bare folder URL.
                    if (tourVisit.getImagepath().isEmpty()) {
                        intent.putExtra("Imagepath", "");
                    } else {
                        intent.putExtra("Imagepath", DBManager.getBaseUrl() + "tourVisitImage/" + tourVisit.getImagepath());
                    }
                } else if (source.equals("unsync")) {
                    // Unsynced visits pass the stored path unchanged.
                    intent.putExtra("Imagepath", tourVisit.getImagepath());
                }
            } else if (task instanceof DistributorStock) {
                DistributorStock stock = (DistributorStock) task;
                intent = new Intent(holder.getActivityAdapter().context, ViewDistributorStockSummaryActivity.class);
                intent.putExtra("stock", stock);
                intent.putExtra("fromServer", source.equals("my_activity"));
            } else if (task instanceof Attendance) {
                Attendance attendance = (Attendance) task;
                intent = new Intent(holder.getActivityAdapter().context, ViewAttendanceSummary.class);
                intent.putExtra("Attendance", attendance);
                intent.putExtra("Imagepath", attendance.getImagepath());
                intent.putExtra("is_cloud_image", attendance.getIs_cloud_image());
                intent.putExtra("retailerId", attendance.getRetailer_id());
                intent.putExtra("fromServer", source.equals("my_activity"));
                intent.putExtra("latitude", attendance.getLatitude());
                intent.putExtra("longitude", attendance.getLongitude());
            } else if (task instanceof CampainData) {
                CampainData campainData = (CampainData) task;
                intent = new Intent(holder.getActivityAdapter().context, RunningCampaignsActivity.class);
                intent.putExtra("campaign", campainData);
                intent.putExtra("fromUnsync", true);
                // The raw source string is passed on, and "editReponse" is the string "true", not
                // a boolean. It is set only for "my_activity".
                intent.putExtra("activityType", source);
                if (source.equals("my_activity")) {
                    intent.putExtra("editReponse", "true");
                }
            } else {
                intent = null;
            }
            if (intent != null) {
                // If the target screen is already in the back stack, CLEAR_TOP removes the screens
                // above it and reuses it instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                holder.getActivityAdapter().context.startActivity(intent);
            }
        }

        /**
         * Branch order matters for types that match more than one instanceof check, since only the
         * first match binds.
         */
        public void bind(Task task) {
            // Rows are recycled, and only the Order branch shows the status strip. It is hidden
            // first so it does not carry over from a previous order row.
            statusLayout.setVisibility(View.GONE);
            if (task instanceof Feedback) {
                Feedback feedback = (Feedback) task;
                String feedbackType = context.getString(R.string.text_activity_feedback);
                // This pattern repeats in most branches. An unsynced, not-yet-failed task seen
                // while offline is changed in place to an error with the no-network message and
                // shouldDelete false. The row then shows the error and sync icons but no delete
                // icon. The change is made on the object in tasks, and nothing in this adapter
                // clears it when the network returns.
                if(task.isUnsync() && !feedback.isError() && !DBManager.isNetworkConnected(context)) {
                    feedback.setShouldDelete(false);
                    feedback.setError(true);
                    feedback.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                bindCommon(feedback.getRetailerName(), feedbackType, feedback.getFeedbackDate(), feedback.getCategory(), feedback.isError(), feedback.shouldDelete(), feedback.isUnsync(), feedback.isSyncing(), feedback.getRetailer_subtype());
            } else if (task instanceof ContactPersonData){
                ContactPersonData contactPersonData=(ContactPersonData)task;
                String retailerStatus=null;
                if(contactPersonData.getRetailer_id()==null){
                    retailerStatus = context.getResources().getString(R.string.text_new_retailer,retailerLabel);
                }else{
                    retailerStatus=context.getResources().getString(R.string.text_updated_retailer,retailerLabel);
                }
                if (task.isUnsync() && !contactPersonData.isError() && !DBManager.isNetworkConnected(context)) {
                    contactPersonData.setShouldDelete(false);
                    contactPersonData.setError(true);
                    contactPersonData.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                bindCommon(contactPersonData.getName(), retailerStatus, contactPersonData.getLast_updated_date(), contactPersonData.getAddress(), contactPersonData.isError(), contactPersonData.shouldDelete(), contactPersonData.isUnsync(), contactPersonData.isSyncing(), contactPersonData.getRetailer_subtype());
            }else if(task instanceof CallLogsData){
                CallLogsData callLogsData=(CallLogsData)task;
                String callLogSubject=context.getResources().getString(R.string.call);
                if(task.isUnsync() && !callLogsData.isError() && !DBManager.isNetworkConnected(context)) {
                    callLogsData.setShouldDelete(false);
                    callLogsData.setError(true);
                    callLogsData.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                bindCommon(callLogsData.getRetailer_name(), callLogSubject, callLogsData.getTimestamp(), callLogsData.getRetailer_address(), callLogsData.isError(), callLogsData.shouldDelete(), callLogsData.isUnsync(), callLogsData.isSyncing(), callLogsData.getRetailer_subtype());
            }else if (task instanceof Retailer) {
                Retailer retailer = (Retailer) task;
                String retailerStatus = null;
                if (retailer.isNew()){
                    retailerStatus = context.getResources().getString(R.string.text_new_retailer,retailerLabel);
                }else{
                    retailerStatus=context.getResources().getString(R.string.text_updated_retailer,retailerLabel);
                }
                if(task.isUnsync() && !retailer.isError() && !DBManager.isNetworkConnected(context)) {
                    retailer.setShouldDelete(false);
                    retailer.setError(true);
                    retailer.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                // The mobile number is the description only while the retailer is unsynced; synced
                // rows show no description.
                String mobileVisibleInOfflineMode = "";
                if(task.isUnsync()) {
                    mobileVisibleInOfflineMode = retailer.getMobile();
                }
                bindCommon(retailer.getName(),retailerStatus , retailer.getCreated_date(), mobileVisibleInOfflineMode, retailer.isError(), retailer.shouldDelete(), retailer.isUnsync(), retailer.isSyncing(), retailer.getRetailer_subtype());
            } else if (task instanceof RouteUpdateRequest) {
                RouteUpdateRequest routeUpdateRequest = (RouteUpdateRequest) task;
                String retailerStatus =context.getResources().getString(R.string.text_updated_retailer,retailerLabel);
                // Any error on a route update also turns on the delete icon. If the task is
                // offline and not yet in error, the next step turns it off again.
                if(routeUpdateRequest.isError()){
                    routeUpdateRequest.setShouldDelete(true);
                }
                if(task.isUnsync() && !routeUpdateRequest.isError() && !DBManager.isNetworkConnected(context)) {
                    routeUpdateRequest.setShouldDelete(false);
                    routeUpdateRequest.setError(true);
                    routeUpdateRequest.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                bindCommon(routeUpdateRequest.getRetailerName(),retailerStatus , routeUpdateRequest.getCreated_date(), "", routeUpdateRequest.isError(), routeUpdateRequest.shouldDelete(), routeUpdateRequest.isUnsync(), routeUpdateRequest.isSyncing(), routeUpdateRequest.getRetailerSubType());
            }else if (task instanceof VmAdvance) {
                VmAdvance vmAdvance = (VmAdvance) task;
                String visitNote = context.getString(R.string.text_activity_vm);
                // The error flag is passed as a constant false, so a VmAdvance row never shows the
                // error or delete icons.
                bindCommon(vmAdvance.getName(), visitNote, vmAdvance.getActivity_time(), vmAdvance.getRemarks(), false, vmAdvance.shouldDelete(), vmAdvance.isUnsync(), vmAdvance.isSyncing(),vmAdvance.getRetailer_subtype());
            } else if (task instanceof VisitNote) {
                VisitNote visitNote = (VisitNote) task;
                String customerNote = context.getString(R.string.text_activity_customer_note, AppController.getInstance().getRetailerLabel());
                if(task.isUnsync() && !visitNote.isError() && !DBManager.isNetworkConnected(context)) {
                    visitNote.setShouldDelete(false);
                    visitNote.setError(true);
                    visitNote.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                bindCommon(visitNote.getName(), customerNote, visitNote.getCreated_date(), visitNote.getRemarks(), visitNote.isError(), visitNote.shouldDelete(), visitNote.isUnsync(), visitNote.isSyncing(),visitNote.getRetailer_subtype());
            } else if (task instanceof Feedback_distributor) {
                Feedback_distributor feedback = (Feedback_distributor) task;
                String feedbackType = context.getString(R.string.text_activity_distributor_feedback,primaryLabel);
                if(task.isUnsync() && !feedback.isError() && !DBManager.isNetworkConnected(context)) {
                    feedback.setShouldDelete(false);
                    feedback.setError(true);
                    feedback.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                bindCommon(feedback.getDistributorName(), feedbackType,feedback.getFeedbackDate(), feedback.getCategory(), feedback.isError(), feedback.shouldDelete(), feedback.isUnsync(), feedback.isSyncing(),feedback.getRetailer_subtype());
            } else if (task instanceof DispatchOrder) {
                DispatchOrder dispatchOrder = (DispatchOrder) task;
                if(task.isUnsync() && !dispatchOrder.isError() && !DBManager.isNetworkConnected(context)) {
                    dispatchOrder.setShouldDelete(false);
                    dispatchOrder.setError(true);
                    dispatchOrder.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                String dispatchOrderText = context.getString(R.string.text_activity_dispatch_order, retailerLabel);

                String amount;
                double invoiceDiscount=0;
                // The invoice-level discount is subtracted only for unsynced dispatches, and the
                // string must parse as a double.
                if(!TextUtils.isEmpty(dispatchOrder.getInvoice_level_discount())&& task.isUnsync()){
                    invoiceDiscount=Double.parseDouble(dispatchOrder.getInvoice_level_discount());
                }
                // When the stored amount is zero or less and both gross and tax are present, the
                // total is rebuilt. Example: gross "100", tax "18", unsynced discount "5" gives
                // 113.00. Otherwise, amount 120 with the same discount gives 115.00.
                if(dispatchOrder.getAmount()<=0.0 && !TextUtils.isEmpty(dispatchOrder.getGrossValue()) && !TextUtils.isEmpty(dispatchOrder.getTaxValue())){

                    amount = currencySymbol + Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals((Double.parseDouble(dispatchOrder.getGrossValue()) + Double.parseDouble(dispatchOrder.getTaxValue()))-invoiceDiscount, 2), true);
                }else{
                    amount = currencySymbol + Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals((dispatchOrder.getAmount()-invoiceDiscount), 2), true);

                }
                bindCommon(dispatchOrder.getCustomerName(), dispatchOrderText, dispatchOrder.getOrderdate(), amount, dispatchOrder.isError(), dispatchOrder.shouldDelete(), dispatchOrder.isUnsync(), dispatchOrder.isSyncing(), dispatchOrder.getRetailer_subtype());
            } else if (task instanceof Order) {
                Order order = (Order) task;
                // A non-zero payment amount marks the order as order plus payment, and that label
                // wins over the return check.
                String activityText;
                //For handling if order has payment also
                if (order.getPymtAmt()!=0) {
                    activityText = context.getString(R.string.text_activity_order_payment, retailerLabel);

                } else {
                    // && binds tighter than ||, so this reads as (type is "order_return") OR (any
                    // returned products). A null type name with return products still shows as a
                    // return.
                    if (order.getType_name() != null && order.getType_name().equalsIgnoreCase("order_return") || !order.getRetproducts().isEmpty()) {
                        activityText = context.getString(R.string.text_activity_returns, retailerLabel);
                    } else activityText = context.getString(R.string.text_activity_orders, retailerLabel);
                }
                double invoiceDiscount=0;
                if(!TextUtils.isEmpty(order.getInvoice_level_discount())&& task.isUnsync()){
                    invoiceDiscount=Double.parseDouble(order.getInvoice_level_discount());
                }
                // Synced rows outside an update show the server amount without any discount.
                // Otherwise, an amount of 0 with payment 50 and discount 5 shows 45.00. Any other
                // case shows the net amount minus the discount, which applies only when unsynced.
                String description = (!order.isUnsync() && !listener.isUpdating) ? currencySymbol + Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(order.getAmount(), 2), true) : (order.getAmount() == 0 && order.getPymtAmt() != 0) ? currencySymbol + Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals((order.getPymtAmt()-invoiceDiscount), 2), true) : currencySymbol + Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals((order.getNetAmount()-invoiceDiscount), 2), true);

                // If the offline branch does not apply, any stored error message forces the error
                // flag and also the delete icon.
                if(task.isUnsync() && !order.isError() && !DBManager.isNetworkConnected(context)) {
                    order.setShouldDelete(false);
                    order.setError(true);
                    order.setErrorMessage(context.getString(R.string.toastNoNetwork));
                } else if(order.getErrorMessage()!=null){
                    order.setError(true);
                    order.setShouldDelete(true);
                }
                bindCommon(order.getCustomerName(), activityText, order.getCreationdate(), description, order.isError(), order.shouldDelete(), order.isUnsync(), order.isSyncing(), order.getRetailer_subtype());
                String statusText=order.getOrderStatus();
                // Only these statuses set a color. "Completed", "Completed and Delivered" or
                // anything containing "dispatch" in any case uses one color; "New" uses a second;
                // "Cancelled" and "Closed" use a third. Other statuses use the view's default
                // color.
                if(statusText!=null && !TextUtils.isEmpty(statusText)) {
                    statusLayout.setVisibility(View.VISIBLE);
                    this.statusText.setText(statusText);
                    if (TextUtils.equals(statusText, "Completed")||TextUtils.equals(statusText, "Completed and Delivered") || statusText.toLowerCase().contains("dispatch")) {
                        AppHelpers.setTextColorFromResource(context, R.color.status_check, this.statusText);
                    } else if (TextUtils.equals(statusText,"New")) {
                        AppHelpers.setTextColorFromResource(context, R.color.statusnew, this.statusText);
                    } else if (TextUtils.equals(statusText,"Cancelled") || TextUtils.equals(statusText,"Closed")) {
                        AppHelpers.setTextColorFromResource(context, R.color.status_not, this.statusText);
                    } else {
                        this.statusText.setTextColor(defaultStatusColor);
                    }
                }

            } else if (task instanceof Payment) {
                Payment payment = (Payment) task;
                String paymentText = context.getString(R.string.text_activity_order_payment, retailerLabel);

                // Synced payments outside an update show the amount; otherwise they show the
                // payment amount. No discount is applied here.
                String description = ((!payment.isUnsync() && !listener.isUpdating)) ? currencySymbol + Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(payment.getAmount(), 2), true) : currencySymbol + Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(payment.getPymtAmt(), 2), true);
                if(task.isUnsync() && !payment.isError() && !DBManager.isNetworkConnected(context)) {
                    payment.setShouldDelete(false);
                    payment.setError(true);
                    payment.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                bindCommon(payment.getCustomerName(), paymentText, payment.getCreationdate(), description, payment.isError(), payment.shouldDelete(), payment.isUnsync(), payment.isSyncing(), payment.getRetailer_subtype());
            } else if (task instanceof PrimaryOrder) {
                PrimaryOrder primaryOrder = (PrimaryOrder) task;
                String primaryOrderText;
                if (primaryOrder.getPymtAmt()!=0) {
                    primaryOrderText = context.getString(R.string.text_activity_primary_payment, primaryLabel);
                } else {
                    primaryOrderText = context.getString(R.string.text_activity_primary_orders, primaryLabel);
                }
                // This follows the same three-way rule as Order but never subtracts an invoice
                // discount.
                String description = (!primaryOrder.isUnsync()&&!listener.isUpdating)? currencySymbol+ Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(primaryOrder.getAmount(), 2), true): (primaryOrder.getAmount()==0&&primaryOrder.getPymtAmt()!=0)? currencySymbol+ Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(primaryOrder.getPymtAmt(), 2), true): currencySymbol+ Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(primaryOrder.getNetAmount(), 2), true);
                if(task.isUnsync() && !primaryOrder.isError() && !DBManager.isNetworkConnected(context)) {
                    primaryOrder.setShouldDelete(false);
                    primaryOrder.setError(true);
                    primaryOrder.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                bindCommon(primaryOrder.getCustomerName(), primaryOrderText, primaryOrder.getCreationdate(), description, primaryOrder.isError(), primaryOrder.shouldDelete(), primaryOrder.isUnsync(), primaryOrder.isSyncing(), primaryOrder.getRetailer_subtype());
            } else if (task instanceof PrimaryPayment) {
                PrimaryPayment primaryPayment = (PrimaryPayment) task;
                String primaryPaymentText = context.getString(R.string.text_activity_primary_payment, primaryLabel);
                String description = (!primaryPayment.isUnsync()&&!listener.isUpdating)? currencySymbol+ Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(primaryPayment.getAmount(), 2), true): (primaryPayment.getAmount()==0&&primaryPayment.getPymtAmt()!=0)? currencySymbol+ Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(primaryPayment.getPymtAmt(), 2), true): currencySymbol+ Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(primaryPayment.getNetAmount(), 2), true);
                if (task.isUnsync() && !primaryPayment.isError() && !DBManager.isNetworkConnected(context)) {
                    primaryPayment.setShouldDelete(false);
                    primaryPayment.setError(true);
                    primaryPayment.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                bindCommon(primaryPayment.getCustomerName(), primaryPaymentText, primaryPayment.getCreationdate(), description, primaryPayment.isError(), primaryPayment.shouldDelete(), primaryPayment.isUnsync(), primaryPayment.isSyncing(), primaryPayment.getRetailer_subtype());
            } else if (task instanceof SalesLog) {
                SalesLog saleslog = (SalesLog) task;
                String salesLogText = context.getString(R.string.text_activity_sales_log);
                if(task.isUnsync() && !saleslog.isError() && !DBManager.isNetworkConnected(context)) {
                    saleslog.setShouldDelete(false);
                    saleslog.setError(true);
                    saleslog.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                String totalAmount=task.isUnsync()? currencySymbol + Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(saleslog.getAmount(), 2), true):currencySymbol + Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(saleslog.getAmount(), 2), true);
                bindCommon(saleslog.getRetailerName(),salesLogText, saleslog.getCreationDate(),  totalAmount, saleslog.isError(), saleslog.shouldDelete(), saleslog.isUnsync(),  saleslog.isSyncing(), saleslog.getRetailer_subtype());
            } else if (task instanceof Stock) {
                Stock stock = (Stock) task;
                String stockText = context.getString(R.string.text_activity_stock);
                if(task.isUnsync() && !stock.isError() && !DBManager.isNetworkConnected(context)) {
                    stock.setShouldDelete(false);
                    stock.setError(true);
                    stock.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                bindCommon(stock.getRetailerName(), stockText, stock.getCreationDate(), "", stock.isError(), stock.shouldDelete(), stock.isUnsync(), stock.isSyncing(), stock.getRetailer_subtype());
            } else if (task instanceof TourVisit) {
                TourVisit tourVisit = (TourVisit) task;
                String tourVisitText = context.getString(R.string.text_activity_tour_visit);
                if(task.isUnsync() && !tourVisit.getError() && !DBManager.isNetworkConnected(context)) {
                    tourVisit.setShouldDelete(false);
                    tourVisit.setError(true);
                    tourVisit.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                bindCommon(tourVisit.getPurpose(), tourVisitText, tourVisit.getDateTime(), "", tourVisit.getError(), tourVisit.shouldDelete(), tourVisit.isUnsync(), tourVisit.isSyncing(), tourVisit.getRetailer_subtype());
            }else if (task instanceof DayOutModel) {
                DayOutModel dayOutModel = (DayOutModel) task;
                String dayOutText = context.getString(R.string.text_activity_day_out);
                if(task.isUnsync() && !dayOutModel.isError() && !DBManager.isNetworkConnected(context)) {
                    dayOutModel.setShouldDelete(false);
                    dayOutModel.setError(true);
                    dayOutModel.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                // The error flag is a Boolean here; null counts as no error for display. The row
                // uses datetime and falls back to activity_time when it is null.
                bindCommon(dayOutText,"",dayOutModel.getDatetime()!=null?dayOutModel.getDatetime():dayOutModel.getActivity_time(),"", dayOutModel.isError()!=null && Boolean.TRUE.equals(dayOutModel.isError()), dayOutModel.shouldDelete(), dayOutModel.isUnsync(), dayOutModel.isSyncing(), "");
            }else if (task instanceof DayInModel) {
                DayInModel dayInModel = (DayInModel) task;
                String dayInText = context.getString(R.string.text_activity_day_in);
                if(task.isUnsync() && !dayInModel.isError() && !DBManager.isNetworkConnected(context)) {
                    dayInModel.setShouldDelete(false);
                    dayInModel.setError(true);
                    dayInModel.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                bindCommon(dayInText,"", dayInModel.getDatetime()!=null?dayInModel.getDatetime():dayInModel.getActivity_time(),"",dayInModel.isError()!=null && Boolean.TRUE.equals(dayInModel.isError()), dayInModel.shouldDelete(), dayInModel.isUnsync(), dayInModel.isSyncing(), "");
            } else if (task instanceof DistributorStock) {
                DistributorStock stock = (DistributorStock) task;
                String stockText = context.getString(R.string.text_activity_distributor_stock,primaryLabel);
                if(task.isUnsync() && !stock.isError() && !DBManager.isNetworkConnected(context)) {
                    stock.setShouldDelete(false);
                    stock.setError(true);
                    stock.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                bindCommon(stock.getDistributorName(), stockText, stock.getDate(), "", stock.isError(), stock.shouldDelete(), stock.isUnsync(), stock.isSyncing(), stock.getRetailer_subtype());
            }
            else if (task instanceof Attendance) {
                Attendance stock = (Attendance) task;
                String stockText;
                // A type name equal to the check-in label, ignoring case, shows the check-in text;
                // any other non-null type shows check-out.
                if(stock.getType_name()!=null) {
                    stockText= stock.getType_name().equalsIgnoreCase(context.getString(R.string.text_activity_checkin)) ? context.getString(R.string.check_in_text2) :
                            context.getString(R.string.check_out_text);
                    bindCommon(stock.getRetailer_name(), stockText, stock.getLogin_time(), "", stock.isError(), stock.shouldDelete(), stock.isUnsync(), stock.isSyncing(), stock.getRetailer_subtype());

                }else{
                    stockText = context.getString(R.string.text_activity_attendance);
                    bindCommon(stockText, "", stock.getLogin_time(), "", stock.isError(), stock.shouldDelete(), stock.isUnsync(), stock.isSyncing(), stock.getRetailer_subtype());

                }

                // The offline error is set after bindCommon in this branch, so it appears only
                // from the next bind of this task.
                if(task.isUnsync() && !stock.isError() && !DBManager.isNetworkConnected(context)) {
                    stock.setShouldDelete(false);
                    stock.setError(true);
                    stock.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
            }
            else if (task instanceof CampainData) {
                CampainData vmBeforeImage = (CampainData) task;
                String campVmText = context.getString(R.string.text_activity_vm);
                if(task.isUnsync() && !vmBeforeImage.isError() && !DBManager.isNetworkConnected(context)) {
                    vmBeforeImage.setShouldDelete(false);
                    vmBeforeImage.setError(true);
                    vmBeforeImage.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                bindCommon(vmBeforeImage.getRetailer_name(), campVmText, vmBeforeImage.getCreated_date(), vmBeforeImage.getName(), vmBeforeImage.isError(), vmBeforeImage.shouldDelete(), vmBeforeImage.isUnsync(), vmBeforeImage.isSyncing(), vmBeforeImage.getRetailer_subtype());

            }
            else if (task instanceof TopicTrack) {
                TopicTrack topicTrack = (TopicTrack) task;
                String stockText = topicTrack.getType();
                String topicTitle="";
                // "Self" and "Learn" both display as "Learn" with the title "Self"; "demo" uses
                // the entity name as title. Any other type keeps its raw type text with an empty
                // title.
                if (topicTrack.getType().equalsIgnoreCase("Self")||topicTrack.getType().equalsIgnoreCase("Learn")) {
                    stockText = "Learn";
                   topicTitle="Self";
                }
                else if (topicTrack.getType().equalsIgnoreCase("demo")) {
                    topicTitle=topicTrack.getEntityname();
                }
                if(task.isUnsync() && !topicTrack.isError() && !DBManager.isNetworkConnected(context)) {
                    topicTrack.setShouldDelete(false);
                    topicTrack.setError(true);
                    topicTrack.setErrorMessage(context.getString(R.string.toastNoNetwork));
                }
                bindTopicRow(topicTitle, stockText, topicTrack.getDate(),topicTrack.getContent_name(), topicTrack.isError(), topicTrack.shouldDelete(), topicTrack.isUnsync(), topicTrack.isSyncing(), topicTrack.getEvent(),topicTrack.getRetailer_subtype());
            }
        }


        /**
         * Draws the shared row layout; every branch of bind ends here. The parameter named arrow
         * carries the task's error flag and errorIconStatus carries shouldDelete. With an error,
         * the error and sync icons show, and the delete icon shows only if shouldDelete is true.
         * Without an error, both the error and delete icons hide. The sync icon or spinner then
         * depends on showSync (unsynced) and shouldShowProgress (syncing).
         */
        private void bindCommon(String title, String activityType, String time, String description, boolean arrow, boolean errorIconStatus, boolean showSync, boolean shouldShowProgress, String subType) {
            // The title color is reset on every bind because bindTopicRow turns it gray and rows
            // are recycled.
            storeName.setTextColor(context.getResources().getColorStateList(R.color.blue_to_orangetext));
            // An empty title clears the text. The title and
            // description are parsed as HTML, so tags in the data are rendered, not shown.
            if (!TextUtils.isEmpty(title))
                storeName.setText(Html.fromHtml(title));
            else
                storeName.setText("");

            this.activityType.setVisibility(View.VISIBLE);
            this.activityType.setText(activityType);
            // The subtype is looked up in the shared paymentModes map. A missing key sets no text,
            // and the view goes INVISIBLE so it keeps its space.
            subtype.setText(AppController.paymentModes.get(subType));
            if (subtype.getText().toString().isEmpty()) {
                subtype.setVisibility(View.INVISIBLE);
            } else {
                subtype.setVisibility(View.VISIBLE);
            }
            // An empty time also leaves the old text. The stored 24-hour form is shown in 12-hour
            // form, e.g. "14:30:00" appears as "02:30 PM".
            if (!TextUtils.isEmpty(time))
                activityTime.setText(Utils.getInstance().reformatDate(time, "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy"));
            if (!TextUtils.isEmpty(description)) {
                activityData.setVisibility(View.VISIBLE);
                activityData.setText(Html.fromHtml(description));
            }else {
                activityData.setVisibility(View.INVISIBLE);
            }

            openClose.setVisibility(View.GONE);

            // A dispatch is recognized by comparing the formatted label. Only a dispatch in error
            // asks MyActivity to update van stock visibility.
            if (activityType.equals(context.getString(R.string.text_activity_dispatch_order, retailerLabel)) && arrow) {
                if (context instanceof MyActivity) {
                    ((MyActivity) context).updateVanStockVisibility();
                }

            }

            if (arrow) {
                if (errorIconStatus) {
                    deleteIcon.setVisibility(View.VISIBLE);
                } else {
                    deleteIcon.setVisibility(View.GONE);
                }
                errorIcon.setVisibility(View.VISIBLE);
                progressSync.setVisibility(View.GONE);
                syncIcon.setVisibility(View.VISIBLE);
                SharedAdapters.setImageResource(context, R.drawable.ic_myactivity_unsync_icon, syncIcon);
            } else {
                // Without an error, neither the delete nor the error icon is shown, whatever
                // shouldDelete says.
                deleteIcon.setVisibility(View.GONE);
                errorIcon.setVisibility(View.GONE);
                // Unsynced rows show the spinner while syncing and the sync icon otherwise; synced
                // rows show neither.
                if (showSync) {
                    if (shouldShowProgress) {
                        progressSync.setVisibility(View.VISIBLE);
                        syncIcon.setVisibility(View.GONE);
                    } else {
                        progressSync.setVisibility(View.GONE);
                        syncIcon.setVisibility(View.VISIBLE);
                        SharedAdapters.setImageResource(context, R.drawable.ic_myactivity_unsync_icon, syncIcon);
                    }
                } else {
                    syncIcon.setVisibility(View.GONE);
                    progressSync.setVisibility(View.GONE);
                }
            }
        }
        /**
         * This binds like bindCommon, then applies the topic styling on top: a gray title and the
         * open/close label from the event.
         */
        private void bindTopicRow(String title, String activityType, String time, String description, boolean arrow, boolean errorIconStatus, boolean showSync, boolean shouldShowProgress, String openCloseType, String subType) {
            bindCommon( title,  activityType,  time,  description,  arrow,  errorIconStatus,  showSync,  shouldShowProgress, subType);
            // This must come after bindCommon, which sets the default title color.
            storeName.setTextColor(Color.GRAY);
            subtype.setText(AppController.paymentModes.get(subType));
            if (subtype.getText().toString().isEmpty()) {
                subtype.setVisibility(View.INVISIBLE);
            } else {
                subtype.setVisibility(View.VISIBLE);
            }
            // An empty event hides the open/close label, which bindCommon has already hidden.
            if (TextUtils.isEmpty(openCloseType))
                openClose.setVisibility(View.GONE);
            else {
                openClose.setVisibility(View.VISIBLE);
                openClose.setText(openCloseType);
            }
        }

    }

}
