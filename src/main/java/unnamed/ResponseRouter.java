package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gz.vitalwires.Attendance;
import com.gz.vitalwires.SplashScreen;
import com.gz.vitalwires.activity.login.EnterPasswordKotlin;
import com.gz.vitalwires.activity.login.EnterUsernameKotlin;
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
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.responseKT.RouteUpdateRequest;
import com.gz.vitalwires.model.responseKT.RouteUpdateResponse;
import com.gz.vitalwires.service.ActivitySyncService;
import com.gz.vitalwires.service.ServiceState;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.tourvisit.TourVisit;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

/**
 * Sends a failed or finished request back to its caller, choosing the path from target and action.
 * Each constructor fills only the fields its own path reads; the rest stay null, zero or false.
 */
public class ResponseRouter {

    private Context context;
    private Activity activity;
    private Handler handler;
    private Bundle bundle;
    private int what;

    private String target, action, extra, message;
    private Task task;
    private int index;
    private ServiceState service;
    private DataNotifier listListener;
    private DataPasser passerListener;
    private ListReceiver indexedListener;
    private ArrayList list;
    private MyErrorResponse error;
    private Object data;
    private boolean success;
    private boolean notifyOnly;

    
    /**
     * Bare form. With no target and no handler, only a 403 has an effect (logout). Every other
     * status ends in a notifyResult that sends nothing.
     */
    public ResponseRouter(Context context, MyErrorResponse error) {
        this.context = context;
        this.error = error;
        // The current activity is taken here, when the router is built, and that is the activity
        // logout later uses.
        this.activity = DBManager.getCurrentActivity();
    }
    
    /**
     * Handler form: the result goes out as a Message carrying this what code and bundle.
     */
    public ResponseRouter(Context context, MyErrorResponse error, Handler handler, Bundle bundle, int what){
        this.context = context;
        this.error = error;
        this.activity = DBManager.getCurrentActivity();
        this.handler = handler;
        this.bundle = bundle;
        this.what = what;
    }
    
    /**
     * Sync form, for target "syncdatapasser". It carries the Task and the ServiceState that the
     * SyncDispatcher callbacks receive.
     */
    public ResponseRouter(Context context, MyErrorResponse error, String target, String action, ServiceState service, Task task, String extra) {
        this.context = context;
        this.error = error;
        this.activity = DBManager.getCurrentActivity();
        this.action = action;
        this.service = service;
        this.task = task;
        this.extra = extra;
        this.target = target;
    }

    /**
     * List form: the action decides which of the three listeners is called, so only that listener
     * has to be non-null.
     */
    public ResponseRouter(Context context, MyErrorResponse error, String target, String action, DataNotifier listListener, ListReceiver indexedListener, DataPasser passerListener, ArrayList list, int index){
        this.context = context;
        this.error = error;
        this.activity = DBManager.getCurrentActivity();
        this.action = action;
        this.list = list;
        this.target = target;
        this.index = index;
        this.listListener = listListener;
        this.passerListener = passerListener;
        this.indexedListener = indexedListener;
    }

    /**
     * All listeners stay null here, so this form suits "retailerpasser". Any "listpasser" action
     * would need a listener.
     */
    public ResponseRouter(Context context, MyErrorResponse error, String target, String action, ArrayList list){
        this.context = context;
        this.error = error;
        this.activity = DBManager.getCurrentActivity();
        this.action = action;
        this.target = target;
        this.list = list;
    }
    
    /**
     * Carries an extra object, which "listobjectpasser" hands over together with the list.
     */
    public ResponseRouter(Context context, MyErrorResponse error, String target, String action, ArrayList list, Object data){
        this.context = context;
        this.error = error;
        this.activity = DBManager.getCurrentActivity();
        this.action = action;
        this.target = target;
        this.list = list;
        this.data = data;
    }
    
    /**
     * Object form for "objectpasser": the receiver gets data and message together.
     */
    public ResponseRouter(Context context, MyErrorResponse error, String target, String action, Object data, String message){
        this.context = context;
        this.error = error;
        this.activity = DBManager.getCurrentActivity();
        this.action = action;
        this.message = message;
        this.data = data;
        this.target = target;
    }
    
    /**
     * Status-only form. notifyOnly makes notifyResult report success and message to a
     * ListItemCallback context.
     */
    public ResponseRouter(Context context, MyErrorResponse error, boolean success, String message){
        this.context = context;
        this.error = error;
        this.activity = DBManager.getCurrentActivity();
        this.success = success;
        this.message = message;
        this.notifyOnly = true;
    }
    
    /**
     * A switch on a null target or action throws NullPointerException, so target must be checked
     * before calling this. An unknown target or action does nothing. Each cast of context throws
     * ClassCastException if the caller does not implement that receiver.
     */
    private void dispatchPassed() {
        switch (target) {
            case "syncdatapasser":
                // No error means the task went through, so its callback runs with the service
                // state unchanged.
                if (error == null) {
                    submitTask();
                } else {
                    // Server errors are handled like a plain resubmission; other errors carry the message along
                    if (error.getStatus() >= 500){
                        submitTask();
                    }else {
                        // Client errors reach the same callback as success, but the server message
                        // is stored on the service state first. service must be non-null here.
                        switch (action) {
                            case "submit_new_retailer":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onNewRetailerSubmitted(service, (Retailer)task);
                                break;
                            case "submit_stock":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onStockSubmitted(service, (Stock)task, extra);
                                break;
                            case "submit_payment":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onPaymentSubmitted(service, (Payment)task, extra);
                                break;
                            case "submit_order":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onOrderSubmitted(service, (Order)task, extra);
                                break;
                            case "submit_attendance":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onAttendanceSubmitted(service, (Attendance)task);
                                break;
                            case "submit_update_retailer_route":
                                service.setMessage(error.getMessage());
                                // A failure has no server reply, so the callback gets a new, empty
                                // response.
                                RouteUpdateRequest req = (RouteUpdateRequest)task;
                                RouteUpdateResponse res = new RouteUpdateResponse();
                                ((SyncDispatcher)context).onRouteUpdateSubmitted(service, req, res);
                                break;
                            case "submit_update_retailer":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onRetailerUpdateSubmitted(service, (Retailer)task);
                                break;
                            case "submit_sales_log":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onSalesLogSubmitted(service, (SalesLog)task, extra);
                                break;
                            case "create_note":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).notifyAdded(service, (VisitNote)task);
                                break;
                            case "error_call_log":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onCallLogSubmitted(service, (CallLogsData)task, extra);
                                break;
                            case "submit_feedback":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onFeedbackSubmitted(service, (Feedback)task, extra);
                                break;
                            case "submit_learn_demo":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onTopicTrackSubmitted(service, (TopicTrack)task, extra);
                                break;
                            case "retailer_contact":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onContactPersonSubmitted(service, (ContactPersonData)task, extra);
                                break;
                            case "submit_feedback_distributer":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onDistributorFeedbackSubmitted(service, (Feedback_distributor)task, extra);
                                break;
                            case "submit_primary_order":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onPrimaryOrderSubmitted(service, (PrimaryOrder)task, extra);
                                break;
                            case "submit_primary_payment":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onPrimaryPaymentSubmitted(service, (PrimaryPayment)task, extra);
                                break;
                            case "submit_dispatch_order":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onDispatchOrderSubmitted(service, (DispatchOrder)task, extra);
                                break;
                            case "campaign_data":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onCampaignDataSubmitted(service, (CampainData)task, null, extra);
                                break;
                            case "submit_dayIn":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onDayInSubmitted(service, (DayInModel)task);
                                break;
                            case "submit_dayOut":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onDayOutSubmitted(service, (DayOutModel)task);
                                break;
                            case "submit_distributer_stock":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onDistributorStockSubmitted(service, (DistributorStock)task, extra);
                                break;
                            case "submit_tour_visit":
                                service.setMessage(error.getMessage());
                                ((SyncDispatcher)context).onTourVisitSubmitted(service, (TourVisit)task);
                                break;
                        }
                    }
                }
                break;
            case "objectpasser":
                switch (action) {
                    case "object_passer":
                        Consumer2 receiver = (Consumer2) context;
                        receiver.sendObject(data);
                        receiver.sendmessage(message);
                        break;
                    case "object_with_data":
                        ObjectReceiver receiver1 = (ObjectReceiver) context;
                        receiver1.setChartData(data);
                        receiver1.sendmessage(message);
                        break;
                }
                break;
            case "listpasser":
                // Each action needs its own listener. "list" and "list_low_net" use listListener,
                // the "_with_data" actions use indexedListener with index, and the "list_data"
                // actions use passerListener.
                switch (action) {
                    case "list":
                        listListener.notifyFailure(list);
                        break;
                    case "list_with_data":
                        indexedListener.notifyFailure(list, index);
                        break;
                    case "list_low_net":
                        listListener.notifyLowNetwork(list);
                        break;
                    case "list_with_data_low_net":
                        indexedListener.notifyLowNetwork(list, index);
                        break;
                    case "list_data":
                        passerListener.notifyFailurePasser(list);
                        break;
                    case "list_data_low_net":
                        passerListener.notifyLowNetworkPasser(list);
                        break;
                }
                break;
            case "listobjectpasser":
                // The cast runs before the action is checked, so the context must implement
                // ProductUpdateReceiver even when the action matches no case.
                ProductUpdateReceiver updateReceiver = (ProductUpdateReceiver) context;
                switch (action) {
                    case "list_with_object":
                        updateReceiver.notifyFailureWithObject(list, data);
                        break;
                    case "list_with_object_low_net":
                        updateReceiver.notifyLowNetworkWithObject(list, data);
                        break;
                }
                break;
            case "retailerpasser":
                // Unlike the other targets, a context that is not a SkuCategoryListener is
                // skipped without error.
                if (context instanceof SkuCategoryListener) {
                    SkuCategoryListener receiver1 = (SkuCategoryListener)context;
                    switch(action) {
                        case "list":
                            receiver1.notifyFailurePasser1(list);
                            break;
                        case "list_low_net":
                            receiver1.notifyLowNetworkPasser1(list);
                            break;

                    }
                }
                break;
        }
    }

    /**
     * Runs the SyncDispatcher callback that matches action, leaving the service state unchanged.
     * The cast comes before the switch, so a context that is not a SyncDispatcher throws even for
     * an unknown action.
     */
    private void submitTask() {
        SyncDispatcher receiver = (SyncDispatcher) context;
        switch (action) {
            case "submit_stock":
                receiver.onStockSubmitted(service, (Stock)task, extra);
                break;
            case "submit_order":
                receiver.onOrderSubmitted(service, (Order)task, extra);
                break;
            case "submit_payment":
                receiver.onPaymentSubmitted(service, (Payment)task, extra);
                break;
            case "submit_new_retailer":
                receiver.onNewRetailerSubmitted(service, (Retailer)task);
                break;
            case "submit_attendance":
                receiver.onAttendanceSubmitted(service, (Attendance)task);
                break;
            case "submit_update_retailer_route":
                RouteUpdateRequest req = (RouteUpdateRequest)task;
                RouteUpdateResponse res = new RouteUpdateResponse();
                receiver.onRouteUpdateSubmitted(service, req, res);
                break;
            case "submit_primary_order":
                receiver.onPrimaryOrderSubmitted(service, (PrimaryOrder)task, extra);
                break;
            case "submit_primary_payment":
                receiver.onPrimaryPaymentSubmitted(service, (PrimaryPayment)task, extra);
                break;
            case "submit_feedback":
                receiver.onFeedbackSubmitted(service, (Feedback)task, extra);
                break;
            case "retailer_contact":
                receiver.onContactPersonSubmitted(service, (ContactPersonData)task, extra);
                break;
            case "submit_feedback_distributer":
                receiver.onDistributorFeedbackSubmitted(service, (Feedback_distributor)task, extra);
                break;
            case "submit_distributer_stock":
                receiver.onDistributorStockSubmitted(service, (DistributorStock)task, extra);
                break;
            case "submit_dispatch_order":
                receiver.onDispatchOrderSubmitted(service, (DispatchOrder)task, extra);
                break;
            case "submit_update_retailer":
                receiver.onRetailerUpdateSubmitted(service, (Retailer)task);
                break;
            case "submit_dayIn":
                receiver.onDayInSubmitted(service, (DayInModel)task);
                break;
            case "submit_dayOut":
                receiver.onDayOutSubmitted(service, (DayOutModel)task);
                break;
            case "create_note":
                receiver.notifyAdded(service, (VisitNote)task);
                break;
            case "error_call_log":
                receiver.onCallLogSubmitted(service, (CallLogsData)task, extra);
                break;
            case "submit_sales_log":
                receiver.onSalesLogSubmitted(service, (SalesLog)task, extra);
                break;
            case "submit_learn_demo":
                receiver.onTopicTrackSubmitted(service, (TopicTrack)task, extra);
                break;
            case "submit_tour_visit":
                receiver.onTourVisitSubmitted(service, (TourVisit)task);
                break;
            case "campaign_data":
                receiver.onCampaignDataSubmitted(service, (CampainData)task, null, extra);
                break;
        }
    }

    /**
     * Does nothing when error is null. A 403 is either reported to a login or splash screen or
     * ends in logout. Every other status is passed back to the caller.
     */
    public void handleError(){
        if (error != null && String.valueOf(error.getStatus()) != null) {
            if (error.getStatus() == 403) {
                // On the login and splash screens a 403 is reported to the screen instead of
                // logging out.
                if (context instanceof EnterPasswordKotlin
                        || context instanceof EnterUsernameKotlin || context instanceof SplashScreen) {
                    notifyResult();
                }else {
                    MyErrorResponse myErrorResponse = error;
                    if (!TextUtils.isEmpty(target) && target.equals("syncdatapasser")) {
                        // The sync flags are cleared before logout so the sync service is not left
                        // marked as running or auto-syncing.
                        ActivitySyncService.syncInProgress = false;
                        ActivitySyncService.autoSync = false;
                        Taskupdate(myErrorResponse);
                    }else {
                        logoutWithError(myErrorResponse);
                    }
                }
            } else {
                // Only an Activity context with a target dispatches directly. Everything else goes
                // through notifyResult, which still dispatches by target when no handler is set.
                if (context instanceof Activity) {
                    if (!TextUtils.isEmpty(target)) {
                        dispatchPassed();
                    } else {
                        notifyResult();
                    }
                } else {
                    notifyResult();
                }
            }
        }
    }

    /**
     * Delivery order: the handler if one was given; otherwise a ListItemCallback for the status-only
     * form; otherwise dispatch by target.
     */
    public void notifyResult(){
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            // A non-empty error message replaces the caller's bundle entirely, and the bundle
            // field itself is overwritten. Example: a bundle holding results plus an error
            // "Timeout" sends only errorMsg = "Timeout".
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                Bundle msgBundle = new Bundle();
                msgBundle.putSerializable("errorMsg", error.getMessage());
                bundle = msgBundle;
            }
            if (bundle != null) {
                msg.setData(bundle);
            }
            handler.sendMessage(msg);
        } else {
            // If the context is not a ListItemCallback, control falls through to the target check.
            // The status-only form has no target, so nothing is sent.
            if (notifyOnly && context != null && context instanceof ListItemCallback) {
                ListItemCallback receiver = (ListItemCallback)context;
                receiver.sendStatus(success);
                receiver.sendMessage(this.message);

            }else {
                if (target != null && !target.equals("")) {
                    dispatchPassed();
                }
            }
        }
    }

    /**
     * Logs out through the activity taken at construction, not through context.
     */
    private void logoutWithError(MyErrorResponse myErrorResponse) {
        Utils.getInstance().logoutWithError(activity, myErrorResponse);
    }

    /**
     * Needs task to be set, so only sync-form routers can reach this. The task is marked not
     * syncing in memory first, so the stored row is written in that state, and logout follows.
     */
    private void Taskupdate(MyErrorResponse myErrorResponse) {
        task.setSyncing(false);
        // Uses the application context, so the helper keeps no reference to an activity.
        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(this.context.getApplicationContext()));
        dataSource.updateIsSyncing(task);
        logoutWithError(myErrorResponse);
    }
}
