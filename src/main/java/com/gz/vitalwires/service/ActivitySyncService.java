package com.gz.vitalwires.service;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.FixedJobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Attendance;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.CustomFields;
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
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.TopicTrack;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.docUploads.ResumeDocUploadBroadcast;
import com.gz.vitalwires.model.Response.FilesToUpload;
import com.gz.vitalwires.model.Response.Request.CancelLeaveRequest;
import com.gz.vitalwires.model.Response.Request.SelfLeaveRecord;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.Response.vm.CampainResponse;
import com.gz.vitalwires.model.Response.vm.ElementData;
import com.gz.vitalwires.model.Response.vm.ResponseDetail;
import com.gz.vitalwires.model.responseKT.CustomFieldRequestItem;
import com.gz.vitalwires.model.responseKT.RouteUpdateRequest;
import com.gz.vitalwires.model.responseKT.RouteUpdateResponse;
import com.gz.vitalwires.notification.NotificationBean;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.tourvisit.TourVisit;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.utils.RetrofitJobCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

import unnamed.DateTimeComparator;
import unnamed.Helpers;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.StringResolver;
import unnamed.SyncDispatcher;
import unnamed.SyncFlags;

public class ActivitySyncService extends FixedJobIntentService implements SyncDispatcher {
    /**
     * Set true at the start of a pass and false in finishSync.
     */
    public static boolean syncInProgress;
    public static boolean autoSync;
    public ArrayList<Task> taskList;
    private SQLiteDataSource dataSource;
    private ArrayList<Order> orders;
    private ArrayList<Payment> payments;
    private ArrayList<CampainData> campaigns;

    private ArrayList<Retailer> retailers;
    private ArrayList<RouteUpdateRequest> retailerRoutes;
    private ArrayList<PrimaryOrder> primaryOrders;
    private ArrayList<PrimaryPayment> primaryPayments;
    private ArrayList<SalesLog> salesLogs;
    private ArrayList<Feedback> feedbacks;
    private ArrayList<Feedback_distributor> distributorFeedbacks;
    private ArrayList<Stock> stocks;
    private ArrayList<DispatchOrder> dispatchOrders;
    private ArrayList<DistributorStock> distributorStocks;
    private ArrayList<TourVisit> tourVisits;
    private ArrayList<DayInModel> dayIns;
    private ArrayList<DayOutModel> dayOuts;
    private ArrayList<VisitNote> visitNotes;
    private ArrayList<Attendance> attendances;
    private ArrayList<ContactPersonData> contactPersons;
    private ArrayList<CallLogsData> callLogs;
    private ArrayList<TopicTrack> topicTracks;

    private String userRole = "", sessionUser = "";
    /**
     * Success and failure notices use separate ids, so a failure notice does not replace the
     * success one.
     */
    private int successNotificationId = 102;
    private int failureNotificationId = 103;

    private int syncedCount, failedCount, totalTaskCount;
    private String username = "";
    private String lastError = "";
    private int completedCount = 0;
    private String listType = "", syncType = "", autoDispatchSetting;
    private int taskType;
    private boolean dispatchSyncEnabled, deliverySyncEnabled;
    private Task singleTask;

    /**
     * Posts UI updates for the run: 3 when it starts, 2 when an item is sent, 1 when an item
     * finishes and 0 when the run ends. It is created without a looper argument, so it uses the
     * looper of the thread that constructs the service.
     */
    private final Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {

            if (msg.what == 0) {
                if (syncedCount > 0) {
                    // E.g. 3 synced out of 5 reads "3" + text + "5".
                    String syncText = syncedCount + getString(R.string.activity_s_synced_successfully_out_of) + totalTaskCount;
                    showSyncNotification(ActivitySyncService.this, getString(R.string.notification), username, syncText, successNotificationId);
                } else if (syncType.equals("manual_sync")) {
                    String syncText = getString(R.string.failed_to_sync_activity_s);
                    showSyncNotification(ActivitySyncService.this, getString(R.string.error_), username, syncText, successNotificationId);
                }
                // The failure notice shows only lastError, the message of the latest counted
                // failure.
                if (failedCount > 0)
                    showSyncNotification(ActivitySyncService.this, getString(R.string.notification), username, lastError, failureNotificationId);
            }

            if (msg.what == 1) {
                Intent intent = Helpers.actionIntent("activity_syncing");
                intent.setPackage(AppController.appContext.getPackageName());
                intent.putExtra("sync_type", syncType);
                intent.putExtra("list_type", listType);
                intent.putExtra("activity_type", 1);
                Task task = (Task) msg.getData().getSerializable("task");
                // Binary image fields are blanked on the task before it goes into the broadcast,
                // so the image data is not carried in the intent extras, which pass through Binder
                // with its size limit.
                if (task instanceof Order) {
                    ((Order) task).setSecondarysignatureImageBinary("");
                } else if (task instanceof Payment) {
                    ((Payment) task).setPaymentPicture("");
                } else if (task instanceof Retailer) {
                    ((Retailer) task).setImage_binary("");
                } else if (task instanceof DispatchOrder) {
                    ((DispatchOrder) task).setImage_binary("");
                } else if (task instanceof PrimaryOrder) {
                    ((PrimaryOrder) task).setImage_binary("");
                } else if (task instanceof PrimaryPayment) {
                    ((PrimaryPayment) task).setImage_binary("");
                } else if (task instanceof SalesLog) {
                    ((SalesLog) task).setImage_binary("");
                    ((SalesLog) task).setSignatureImageBinary("");
                } else if (task instanceof TourVisit) {
                    ((TourVisit) task).setImage("");
                } else if (task instanceof CampainData) {
                    ((CampainData) task).setImage_binary("");
                }

                intent.putExtra("task", task);
                sendBroadcast(intent);
            }
            if (msg.what == 2) {
                Intent intent = Helpers.actionIntent("activity_syncing");
                intent.setPackage(AppController.appContext.getPackageName());
                intent.putExtra("sync_type", syncType);
                intent.putExtra("list_type", listType);
                Task tempTask1 = (Task) msg.getData().getSerializable("task");
                intent.putExtra("task", tempTask1);
                intent.putExtra("activity_time", tempTask1.getDate());
                intent.putExtra("position", msg.getData().getInt(("position")));
                intent.putExtra("activity_type", 2);
                sendBroadcast(intent);
            }
            // Codes 0 and 3 carry no task. activity_type is the message code itself, so receivers
            // can tell start from end.
            if (msg.what == 0 || msg.what == 3) {
                Intent intent = Helpers.actionIntent("activity_syncing");
                intent.setPackage(AppController.appContext.getPackageName());
                intent.putExtra("sync_type", syncType);
                intent.putExtra("activity_type", msg.what);
                intent.putExtra("sync_type", syncType);
                sendBroadcast(intent);
            }
        }
    };

    // Passed to the retailer submit calls; ignores every message it gets
    Handler callbackHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * Posts or replaces the notification with this id; cancelling first clears an earlier one with
     * the same id. On Android O and later, the low-importance channel "101" must exist before
     * posting; creating it again with the same id keeps an existing channel's importance.
     */
    static void showSyncNotification(ActivitySyncService context, String icon, String title, String message, int id) {
        String NOTIFICATION_CHANNEL_ID = "101";

        NotificationCompat.Builder builder = null;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(id);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "FIELDAPP", importance);
            notificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setTicker("Fieldapp sync update")
                .setAutoCancel(true)
                .setContentText(message);
        // An explicit mutability flag is required for PendingIntents when targeting Android 12 and
        // later. Request code 0 with FLAG_UPDATE_CURRENT makes both notifications share one
        // PendingIntent.
        PendingIntent notifyPendingIntent =
                PendingIntent.getActivity(
                        context.getApplicationContext(),
                        0,
                        new Intent(),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                );
        builder.setContentIntent(notifyPendingIntent);
        // Big text style lets long messages, such as server errors, expand instead of being cut
        // off.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);
        bigTextStyle.bigText(message);
        notificationManager.notify(id, bigTextStyle.build());
    }

    /**
     * BUILDS TASK LIST AS PER LIST TYPE AND TASK TYPE
     */
    private void buildTaskList() {
        taskList.clear();
        if (this.listType.equals("all_unsync")) {
            switch (this.taskType) {
                // Each task type selects one kind of record; 999 takes everything the user's role
                // allows.
                case 998:
                    if (this.attendances != null && this.attendances.size() > 0) {
                        this.taskList.addAll(this.attendances);
                    }
                    break;
                case 1:
                    if (this.orders != null && this.orders.size() > 0) {
                        this.taskList.addAll(this.orders);
                    }
                    break;
                case 2:
                    if (this.feedbacks != null && this.feedbacks.size() > 0) {
                        this.taskList.addAll(this.feedbacks);
                    }
                    if (this.distributorFeedbacks != null && this.distributorFeedbacks.size() > 0) {
                        this.taskList.addAll(this.distributorFeedbacks);
                    }
                    break;
                case 3:
                    if (this.tourVisits != null && this.tourVisits.size() > 0) {
                        this.taskList.addAll(this.tourVisits);
                    }
                    break;
                case 4:
                    if (this.salesLogs != null && this.salesLogs.size() > 0) {
                        this.taskList.addAll(this.salesLogs);
                    }
                    break;
                case 5:
                    if (this.stocks != null && this.stocks.size() > 0) {
                        this.taskList.addAll(this.stocks);
                    }
                    break;
                case 6:
                    if (this.distributorStocks != null && this.distributorStocks.size() > 0) {
                        this.taskList.addAll(this.distributorStocks);
                    }
                    break;
                case 7:
                    if (this.payments != null && this.payments.size() > 0) {
                        this.taskList.addAll(this.payments);
                    }
                    break;
                case 9:
                    if (this.primaryPayments != null && this.primaryPayments.size() > 0) {
                        // Primary lists are only loaded for roles 2, 4 and 5, and the same roles
                        // are required here.
                        if (this.userRole.equals("2") || this.userRole.equals("4") || this.userRole.equals("5")) {
                            this.taskList.addAll(this.primaryPayments);
                        }
                    }
                    break;
                case 10:
                    if (this.primaryOrders != null && this.primaryOrders.size() > 0) {
                        if (this.userRole.equals("2") || this.userRole.equals("4") || this.userRole.equals("5")) {
                            this.taskList.addAll(this.primaryOrders);
                        }
                    }
                    break;
                case 11:
                    if (this.retailers != null && this.retailers.size() > 0) {
                        for (Retailer retailer : this.retailers) {
                            // Types 11 and 12 split the same retailer list into new and existing
                            // retailers.
                            if (retailer.isNew()) {
                                this.taskList.add(retailer);
                            }
                        }
                    }
                    break;
                case 12:
                    if (this.retailers != null && this.retailers.size() > 0) {
                        for (Retailer retailer : this.retailers) {
                            if (!retailer.isNew()) {
                                this.taskList.add(retailer);
                            }
                        }
                    }
                    break;
                case 13:
                    if (this.retailerRoutes != null && this.retailerRoutes.size() > 0) {
                        this.taskList.addAll(this.retailerRoutes);
                    }
                    break;
                case 15:
                    if (this.dispatchOrders != null && this.dispatchOrders.size() > 0) {
                        this.taskList.addAll(this.dispatchOrders);
                    }
                    break;
                case 16:
                    if (this.visitNotes != null && this.visitNotes.size() > 0) {
                        this.taskList.addAll(this.visitNotes);
                    }
                    break;
                case 17:
                    if (this.campaigns != null && this.campaigns.size() > 0) {
                        this.taskList.addAll(this.campaigns);
                    }
                    break;
                case 20:
                    if (this.topicTracks != null && this.topicTracks.size() > 0) {
                        for (TopicTrack t : this.topicTracks) {
                            // Types 20 and 21 split topic tracks by type, compared without case;
                            // getType must not return null.
                            if (t.getType().equalsIgnoreCase("Self")) {
                                this.taskList.add(t);
                            }
                        }
                    }
                    break;
                case 21:
                    if (this.topicTracks != null && this.topicTracks.size() > 0) {
                        for (TopicTrack t : this.topicTracks) {
                            if (t.getType().equalsIgnoreCase("Demo")) {
                                this.taskList.add(t);
                            }
                        }
                    }
                    break;
                case 22:
                    if (this.callLogs != null && this.callLogs.size() > 0) {
                        this.taskList.addAll(this.callLogs);
                    }
                    break;
                case 23:
                    if (this.dayIns != null && this.dayIns.size() > 0) {
                        this.taskList.addAll(this.dayIns);
                    }
                    break;
                case 24:
                    if (this.dayOuts != null && this.dayOuts.size() > 0) {
                        this.taskList.addAll(this.dayOuts);
                    }
                    break;
                case 999:
                    // Type 999 adds lists without null checks. onHandleWork sets every list to an
                    // empty one before loading.
                    this.taskList.addAll(this.orders);
                    this.taskList.addAll(this.salesLogs);
                    this.taskList.addAll(this.feedbacks);
                    this.taskList.addAll(this.distributorFeedbacks);
                    this.taskList.addAll(this.stocks);
                    this.taskList.addAll(this.campaigns);
                    // With dispatch and delivery sync both off, all stored dispatches and payments
                    // are sent directly. Otherwise only those returned by the order-specific
                    // queries go now; the rest follow from onOrderSubmitted and onDispatchOrderSubmitted once
                    // their parent succeeds.
                    if (!this.dispatchSyncEnabled && !this.deliverySyncEnabled) {
                        this.taskList.addAll(this.dispatchOrders);
                        this.taskList.addAll(this.payments);
                        // Each sum counts exactly the lists added above it, so for 999
                        // totalTaskCount equals taskList.size(). E.g. 2 orders, 1 payment and
                        // nothing else gives 3.
                        this.totalTaskCount = ((this.payments.size() + (this.dispatchOrders.size() + (this.campaigns.size() + (this.stocks.size() + (this.distributorFeedbacks.size() + (this.feedbacks.size() + (this.salesLogs.size() + this.orders.size()))))))));
                    } else {
                        ArrayList<Payment> orderSpecificPayment = this.dataSource.getOrderSpecificPayment(this, "", "", false, true);
                        this.taskList.addAll(orderSpecificPayment);
                        ArrayList<DispatchOrder> orderSpecificDispatch = this.dataSource.getOrderSpecificDispatch(this, "", false, true);
                        this.taskList.addAll(orderSpecificDispatch);
                        this.totalTaskCount = this.orders.size() + this.salesLogs.size() + this.feedbacks.size() + this.distributorFeedbacks.size() + this.stocks.size() + this.campaigns.size() + orderSpecificDispatch.size() + orderSpecificPayment.size();
                    }
                    // The role blocks must add the same lists that onHandleWork loads for each
                    // role; other lists stay empty.
                    if (this.userRole.equals("2") || this.userRole.equals("4") || this.userRole.equals("5")) {
                        this.taskList.addAll(this.attendances);
                        this.taskList.addAll(this.distributorStocks);
                        this.taskList.addAll(this.retailers);
                        this.taskList.addAll(this.retailerRoutes);
                        this.taskList.addAll(this.tourVisits);
                        this.taskList.addAll(this.dayIns);
                        this.taskList.addAll(this.dayOuts);
                        this.taskList.addAll(this.visitNotes);
                        this.taskList.addAll(this.primaryOrders);
                        this.taskList.addAll(this.primaryPayments);
                        this.taskList.addAll(this.topicTracks);
                        this.taskList.addAll(this.contactPersons);
                        this.taskList.addAll(this.callLogs);
                        this.totalTaskCount = this.totalTaskCount + (this.callLogs.size() + (this.contactPersons.size() + (this.topicTracks.size() + (this.primaryPayments.size() + (this.primaryOrders.size() + (this.visitNotes.size() + (this.dayOuts.size() + (this.dayIns.size() + (this.tourVisits.size() + (this.retailerRoutes.size() + (this.retailers.size() + (this.distributorStocks.size() + this.attendances.size()))))))))))));
                    }
                    if (this.userRole.equals("1")) {
                        this.taskList.addAll(this.attendances);
                        this.taskList.addAll(this.tourVisits);
                        this.taskList.addAll(this.topicTracks);
                        this.taskList.addAll(this.dayIns);
                        this.taskList.addAll(this.dayOuts);
                        this.totalTaskCount = this.totalTaskCount + (this.dayOuts.size() + (this.dayIns.size() + (this.topicTracks.size() + (this.tourVisits.size() + this.attendances.size()))));
                    }
                    if (this.userRole.equals("3")) {
                        this.taskList.addAll(this.retailers);
                        this.taskList.addAll(this.retailerRoutes);
                        this.taskList.addAll(this.visitNotes);
                        this.taskList.addAll(this.contactPersons);
                        this.taskList.addAll(this.callLogs);
                        this.totalTaskCount = this.totalTaskCount + (this.callLogs.size() + (this.contactPersons.size() + (this.visitNotes.size() + (this.retailerRoutes.size() + this.retailers.size()))));
                    }
                    break;
                default:
                    break;
            }
            // Other types count the built list directly.
            if (this.taskType != 999) {
                this.totalTaskCount = this.taskList.size();
            }
        } else if (this.listType.equals("single_activity")) {
            if (this.singleTask != null) {
                // A single task is only queued if it is still stored and not already in flight, so
                // an item that has finished or is being sent is not sent twice.
                if (this.dataSource.checkIfTaskIsAvailableInDb(this.singleTask) && !this.singleTask.isSyncing()) {
                    if (this.singleTask instanceof DispatchOrder) {
                        // A dispatch is replaced by its stored parent order when there is one, and
                        // otherwise falls back to the dispatch itself.
                        Task fullTask = this.dataSource.getOrder(this, ((DispatchOrder) this.singleTask).getOrderid());
                        if (fullTask == null) {
                            fullTask = this.singleTask;
                        }
                        if (fullTask != null) {
                            this.taskList.add(fullTask);
                        }
                    } else if (this.singleTask instanceof Payment) {
                        // A payment resolves to its order, then to the dispatch it belongs to,
                        // then to its stored payment row, and finally to the task as received. A
                        // candidate with an empty date counts as not found.
                        Task fullTask = this.dataSource.getOrder(this, ((Payment) this.singleTask).getOrderid());
                        if (fullTask == null || TextUtils.isEmpty(fullTask.getDate())) {
                            fullTask = this.dataSource.getDispatchOrderForPayment(this, ((Payment) this.singleTask).getDispatchId(), ((Payment) this.singleTask).getOrderid());
                        }
                        if (fullTask == null || TextUtils.isEmpty(fullTask.getDate())) {
                            fullTask = this.dataSource.getPayment(((Payment) this.singleTask).getPaymentId());
                        }
                        if (fullTask == null || TextUtils.isEmpty(fullTask.getDate())) {
                            fullTask = this.singleTask;
                        }
                        if (fullTask != null) {
                            this.taskList.add(fullTask);
                        }
                    } else if (this.singleTask instanceof Order) {
                        // For these types the stored record replaces the received one. If none is
                        // found, nothing is queued and the count stays 0, so syncTaskList finishes
                        // at once.
                        Task fullTask = this.dataSource.getOrder(this, ((Order) this.singleTask).getOrderid());
                        if (fullTask != null) {
                            this.taskList.add(fullTask);
                        }
                    } else if (this.singleTask instanceof Stock) {
                        Task fullTask = this.dataSource.getStock(this, ((Stock) this.singleTask).getStockId(), "");
                        if (fullTask != null) {
                            this.taskList.add(fullTask);
                        }
                    } else if (this.singleTask instanceof Retailer) {
                        Task fullTask = this.dataSource.getRetailerForSync(this, ((Retailer) this.singleTask).getId());
                        if (fullTask != null) {
                            this.taskList.add(fullTask);
                        }
                    } else if (this.singleTask instanceof RouteUpdateRequest) {
                        Task fullTask = this.dataSource.getRetailerRoutesForSync(((RouteUpdateRequest) this.singleTask).getRetailerId());
                        if (fullTask != null) {
                            this.taskList.add(fullTask);
                        }
                    } else if (this.singleTask instanceof SalesLog) {
                        Task fullTask = this.dataSource.getSalesLog(this, ((SalesLog) this.singleTask).getSalesId());
                        if (fullTask != null) {
                            this.taskList.add(fullTask);
                        }
                    } else if (this.singleTask instanceof Feedback) {
                        Task fullTask = this.dataSource.getFeedback(this, ((Feedback) this.singleTask).getFeedbackId());
                        if (fullTask != null) {
                            this.taskList.add(fullTask);
                        }
                    } else if (this.singleTask instanceof CampainData) {
                        Task fullTask = this.dataSource.getCampaignDataForAdHocSync(this, Integer.toString(((CampainData) this.singleTask).getId().intValue()));
                        if (fullTask != null) {
                            this.taskList.add(fullTask);
                        }
                    } else if (this.singleTask instanceof TopicTrack) {
                        Task fullTask = this.dataSource.fetchTopicTrack(((TopicTrack) this.singleTask).getActivity_date());
                        if (fullTask != null) {
                            this.taskList.add(fullTask);
                        }
                    } else if (this.singleTask instanceof VisitNote) {
                        Task fullTask = this.dataSource.getVisitNote(((VisitNote) this.singleTask).getDate());
                        if (fullTask != null) {
                            this.taskList.add(fullTask);
                        }
                    } else if (this.singleTask instanceof ContactPersonData) {
                        Task fullTask = this.dataSource.getRetailerContact(((ContactPersonData) this.singleTask).getLast_updated_date());
                        if (fullTask != null) {
                            this.taskList.add(fullTask);
                        }
                    } else if (this.singleTask instanceof CallLogsData) {
                        CallLogsData fullTask = this.dataSource.getCallLog(((CallLogsData) this.singleTask).getTimestamp());

                        if (fullTask != null) {
                            this.taskList.add(fullTask);
                        }
                    } else {
                        // Other task types are sent as received.
                        this.taskList.add(this.singleTask);
                    }
                }
                // This is 0 or 1 here.
                this.totalTaskCount = this.taskList.size();
            }
        }
    }

    /**
     * Status "0" starts a new upload and "1" resumes one; any other status is left alone.
     */
    private void processUpload(FilesToUpload fileToUpload, int fromScreen) {
        if (fileToUpload.getStatus().equalsIgnoreCase("0")) {
            Utils.getInstance().enqueueUploadWork(fileToUpload, fromScreen);
        } else if (fileToUpload.getStatus().equalsIgnoreCase("1")) {
            Utils.getInstance().enqueueResumeUpload(fromScreen, fileToUpload);
        }
    }

    /**
     * SEND BROADCAST MESSAGES TO UPDATE CORRESPONDING LIST
     *
     * @param tempTask
     */
    private void sendTaskMessage(Task tempTask, int position) {
        // The message kind follows the task's syncing flag: 2 (started, with its list position)
        // while the flag is set, and 1 (finished) once it is cleared. Callers set or clear the
        // flag first.
        Message msg = messageHandler.obtainMessage();
        Bundle b = new Bundle();
        if (tempTask.isSyncing()) {
            msg.what = 2;
            b.putInt("position", position);
        } else {
            msg.what = 1;
        }
        b.putSerializable("task", tempTask);
        msg.setData(b);
        messageHandler.sendMessage(msg);
    }

    @Override
    public synchronized void onDayInSubmitted(ServiceState serviceState, DayInModel task) {

        if (serviceState.running) {
            Log.v("ActivitySyncService", "Tour visit synced successfully");
            dataSource.deleteDayIn(task);

            syncedCount++;

            List<CustomQuestionModel> customQuestionModels = task.getCustom_attributes();
            boolean uploadVideo = false;
            String sfolder = StringResolver.resolve("14", ActivitySyncService.this);

            if (ListUtils.isNotEmpty(customQuestionModels) && customQuestionModels != null) {
                for (int i = 0; i < customQuestionModels.size(); i++) {
                    CustomQuestionModel customFields = customQuestionModels.get(i);
                    // Because | binds tighter than &&, this reads as a non-empty path and
                    // (signature or image). Both type comparisons always run, so the field type
                    // must not be null here.
                    if (!TextUtils.isEmpty(customFields.getPath()) && customFields.getField_type().equalsIgnoreCase("signature") | customFields.getField_type().equalsIgnoreCase("image")) {

                        File file = new File(customFields.getPath());

                        FilesToUpload upload = CreateFileUpload(customFields.getPath(), sfolder + file.getName(), 1);
                        // CreateFileUpload has already inserted the row. A count of 1 therefore
                        // means this file is the only queued upload, and it is started directly.
                        // With other rows pending, e.g. a count of 3, the file is only queued and
                        // left to the repeating resume alarm.
                        if (getPendingUploadCount() == 1) {
                            processUpload(upload, 1);
                            scheduleResumeUpload(1);
                        }
                        uploadVideo = true;
                    }
                }
            }
            // Re-arms the resume alarm whenever at least one file was queued, so files left in the
            // queue are picked up later.
            if (uploadVideo == true) {
                scheduleResumeUpload(1);
            }
            task.setUnsync(false);
        } else {
            // A no-network result is neither written as an error nor counted as a failure; the row
            // stays unsynced for a later run.
            if (serviceState.message != null) {
                if (!serviceState.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "Day In sync failed");
                    dataSource.markAsErrorDayIn(task, serviceState.message);
                    failedCount++;
                    lastError = serviceState.message;
                }
            }
        }
        // The error flag follows the message alone, so any message marks the task. Messages other
        // than the no-network text set shouldDelete, so a later pass counts the task without
        // sending it. A no-network failure leaves the task queued for the next run.
        task.setError(serviceState.message != null);
        if (task.isError()) {
            task.setErrorMessage(serviceState.message);
            if (!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }

        // Syncing is cleared and persisted before the finish broadcast. sendTaskMessage picks the
        // "finished" message from this flag, so this order matters.
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);

        sendTaskMessage(task, -1);
        // Every callback ends with exactly one onItemProcessed, so the run can reach its total.
        onItemProcessed();
    }



    @Override
    public void onDispatchOrderSubmitted(ServiceState serviceState, DispatchOrder task, String orderId) {
        if (serviceState.running) {
            Log.v("ActivitySyncService", "Dispatch synced successfully");

            // When dispatch or delivery sync is on, payments tied to this dispatch are sent only
            // now, after the dispatch has succeeded. Each payment takes this dispatch's id before
            // it is submitted.
            if (dispatchSyncEnabled || deliverySyncEnabled) {
                ArrayList<Payment> payments = dataSource.getOrderSpecificPayment(this, task.getOrderid(), task.getId(), true, true);
                if (!payments.isEmpty()) {
                    // The total is raised before any payment is submitted, so the run cannot reach
                    // its total and finish while these payments are still outstanding; e.g. a
                    // total of 4 with 2 payments found becomes 6.
                    totalTaskCount += payments.size();
                    for (Payment payment : payments) {
                        if (!payment.isSyncing()) {
                            payment.setSyncing(true);
                            payment.setDispatchId(task.getId());
                            dataSource.updateIsSyncing(payment);
                            sendTaskMessage(payment, -1);
                            Log.v("ActivitySyncService", "Sending data to server : item at " + "-1" + " no. is payment (order specific - after dispatch)");
                            // A payment already in error is counted without being sent.
                            if (payment.isError()) {
                                onItemProcessed();
                            } else {
                                payment.getPaymentId();
                                DBManager.submitPayment(ActivitySyncService.this, payment);
                            }
                        }
                    }
                }
            }

            dataSource.deleteDispatchOrder(orderId, "");
            syncedCount++;

            List<CustomQuestionModel> customQuestionModels = task.getCustom_attributes();
            boolean uploadVideo = false;
            String sfolder = StringResolver.resolve("12", ActivitySyncService.this);

            if (ListUtils.isNotEmpty(customQuestionModels)) {
                for (int i = 0; i < customQuestionModels.size(); i++) {
                    CustomQuestionModel customFields = customQuestionModels.get(i);
                    if (!TextUtils.isEmpty(customFields.getPath())) {
                        if (customFields.getField_type().equalsIgnoreCase("multiple_image")) {
                            try {
                                // For multiple images the path holds a JSON array of local paths.
                                // A parse failure or a non-string entry ends this field's loop and
                                // is logged; the other fields are still scanned.
                                JSONArray jsonArray = new JSONArray(customFields.getPath());

                                for (int j = 0; j < jsonArray.length(); j++) {
                                    String tempUrl = (String) jsonArray.get(j);
                                    File file = new File(tempUrl);
                                    FilesToUpload upload = CreateFileUpload(tempUrl, sfolder + file.getName(), 1);
                                    if (getPendingUploadCount() == 1) {
                                        processUpload(upload, 1);
                                        scheduleResumeUpload(1);
                                    }
                                    uploadVideo = true;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (customFields.getField_type().equalsIgnoreCase("signature") || customFields.getField_type().equalsIgnoreCase("image")) {
                            File file = new File(customFields.getPath());
                            FilesToUpload upload = CreateFileUpload(customFields.getPath(), sfolder + file.getName(), 1);
                            if (getPendingUploadCount() == 1) {
                                processUpload(upload, 1);
                                scheduleResumeUpload(1);
                            }
                            uploadVideo = true;
                        }
                    }
                }
            }
            if (uploadVideo == true) {
                scheduleResumeUpload(1);
            }

            task.setUnsync(false);
            // A delayed upload is scheduled 5000 ms after this callback, and only when the setting
            // read from IS_SELF_INVENTORY is "1".
            if (autoDispatchSetting != null && autoDispatchSetting.equals("1")) {
                UtilsKotlin.Companion.scheduleDelayedUpload(getApplicationContext(), 5000L);
            }
        } else {
            if (serviceState.message != null) {
                if (!serviceState.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "Dispatch sync failed");
                    dataSource.markasErrorDispatch(task, serviceState.message);
                    failedCount++;
                    lastError = serviceState.message;
                }
            }
        }
        task.setError(serviceState.message != null);
        if (task.isError()) {
            task.setErrorMessage(serviceState.message);
            if (!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        task.isSyncing();
        sendTaskMessage(task, -1);
        onItemProcessed();
    }

    @Override
    public synchronized void onDayOutSubmitted(ServiceState serviceState, DayOutModel task) {

        if (serviceState.running) {
            Log.v("ActivitySyncService", "Tour visit synced successfully");
            dataSource.deleteDayOut(task);

            syncedCount++;

            List<CustomQuestionModel> customQuestionModels = task.getCustom_attributes();
            boolean uploadVideo = false;
            String sfolder = StringResolver.resolve("15", ActivitySyncService.this);

            if (ListUtils.isNotEmpty(customQuestionModels) && customQuestionModels != null) {
                for (int i = 0; i < customQuestionModels.size(); i++) {
                    CustomQuestionModel customFields = customQuestionModels.get(i);
                    if (!TextUtils.isEmpty(customFields.getPath()) && customFields.getField_type().equalsIgnoreCase("signature") | customFields.getField_type().equalsIgnoreCase("image")) {

                        File file = new File(customFields.getPath());

                        FilesToUpload upload = CreateFileUpload(customFields.getPath(), sfolder + file.getName(), 1);
                        if (getPendingUploadCount() == 1) {
                            processUpload(upload, 1);
                            scheduleResumeUpload(1);
                        }
                        uploadVideo = true;
                    }
                }
            }
            if (uploadVideo == true) {
                ActivitySyncService.this.scheduleResumeUpload(1);
            }
            task.setUnsync(false);
        } else {
            if (serviceState.message != null) {
                if (!serviceState.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "dayOut sync failed");
                    dataSource.markAsErrorDayOut(task, serviceState.message);
                    failedCount++;
                    lastError = serviceState.message;
                }
            }
        }
        task.setError(serviceState.message != null);
        if (task.isError()) {
            task.setErrorMessage(serviceState.message);
            if (!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);
        onItemProcessed();
    }

    @Override
    public synchronized void onAttendanceSubmitted(ServiceState serviceState, Attendance task) {

        if (serviceState.running) {
            syncedCount++;
            boolean isUploadStarted = false;
            if (!TextUtils.isEmpty(task.getImagepath())) {
                String sfolder = StringResolver.resolve("3", ActivitySyncService.this);
                File file = new File(task.getImagepath());
                FilesToUpload upload = CreateFileUpload(task.getImagepath(), sfolder + file.getName(), 1);
                if (getPendingUploadCount() == 1) {
                    processUpload(upload, 1);
                    scheduleResumeUpload(1);
                }
                isUploadStarted = true;
            }
            if (isUploadStarted) {
                scheduleResumeUpload(0);
            }

            dataSource.deleteAttendance(task);
            task.setUnsync(false);
        } else {
            if (serviceState.message != null){
                if(!serviceState.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "attendance sync failed");
                    dataSource.markAsErrorAttendance(task, serviceState.message);
                    failedCount++;
                    lastError = serviceState.message;
                }
            }
        }
        task.setError(serviceState.message!=null);
        if(task.isError()){
            task.setErrorMessage(serviceState.message);
            if(!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);
        onItemProcessed();
    }

    @Override
    public void onCallLogSubmitted(final ServiceState state, CallLogsData task, String retId) {

        if (state.running) {
            Log.v("ActivitySyncService", "Call Log synced successfully");
            dataSource.deleteCallLog(retId);
            syncedCount++;
            task.setUnsync(false);
        } else {
            if (state.message != null) {
                if (!state.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "Call Log sync failed");
                    dataSource.markAsErrorCallLog(task, state.message);
                    failedCount++;
                    lastError = state.message;
                }
            }
        }
        task.setError(state.message != null);
        if (task.isError()) {
            task.setErrorMessage(state.message);
            if (!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);
        onItemProcessed();
    }

    @Override
    public synchronized void onFeedbackSubmitted(ServiceState serviceState, Feedback task, String feedbackId) {

        if (serviceState.running) {
            Log.v("ActivitySyncService", "Feedback synced successfully");
            dataSource.deleteFeedback(feedbackId, "");
            syncedCount++;
            task.setUnsync(false);
        } else {
            if (serviceState.message != null) {
                if (!serviceState.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "Feedback sync failed");
                    dataSource.markAsErrorFeedback(task, serviceState.message);
                    failedCount++;
                    lastError = serviceState.message;
                }
            }
        }
        task.setError(serviceState.message != null);
        if (task.isError()) {
            task.setErrorMessage(serviceState.message);
            if (!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);
        onItemProcessed();
    }

    @Override
    public synchronized void onStockSubmitted(ServiceState serviceState, Stock task, String orderId) {

        if (serviceState.running) {
            Log.v("ActivitySyncService", "Stock synced successfully");
            dataSource.deleteStock(orderId, "");
            syncedCount++;
            List<ProductLineItem> productLineItem;
            boolean isUploadStarted = false;
            String sfolder = StringResolver.resolve("2", ActivitySyncService.this);
            String path =task.getImagepath();
            // Only paths under /storage or the app's own files folder count as local files to
            // upload.
            if (!TextUtils.isEmpty(path) && (path.contains("/storage") || path.contains("com.gz.vitalwires/files"))) {
                File file = new File(path);
                FilesToUpload upload = CreateFileUpload(path, sfolder + file.getName(), 1);

                if (getPendingUploadCount() == 1) {
                    processUpload(upload, 1);
                    scheduleResumeUpload(1);
                }
                isUploadStarted = true;
            }

            List<CustomQuestionModel> customQuestionModels = task.getCustom_attributes();
            if (ListUtils.isNotEmpty(customQuestionModels) && customQuestionModels != null) {
                for (int i = 0; i < customQuestionModels.size(); i++) {
                    CustomQuestionModel customFields = customQuestionModels.get(i);
                    if (!TextUtils.isEmpty(customFields.getPath())) {
                        if (customFields.getField_type().equalsIgnoreCase("signature") | customFields.getField_type().equalsIgnoreCase("image")) {
                            File file = new File(customFields.getPath());
                            FilesToUpload upload = CreateFileUpload(customFields.getPath(), sfolder + file.getName(), 1);
                            if (getPendingUploadCount() == 1) {
                                processUpload(upload, 1);
                                scheduleResumeUpload(1);
                            }
                            isUploadStarted = true;
                        }
                    }
                }
            }

            productLineItem = task.getProducts();
            if (ListUtils.isNotEmpty(productLineItem)) {
                for (int i = 0; i < productLineItem.size(); i++) {
                    ProductLineItem productLineItem1 = productLineItem.get(i);
                    if (ListUtils.isNotEmpty(productLineItem1.getRequestCustomAttributesList())) {
                        for (CustomFieldRequestItem customFields : productLineItem1.getRequestCustomAttributesList()) {
                            // The field type is checked for emptiness first because both
                            // comparisons below always run.
                            if (!TextUtils.isEmpty(customFields.getPath()) && !TextUtils.isEmpty(customFields.getField_type())) {
                                if (customFields.getField_type().equalsIgnoreCase("signature") | customFields.getField_type().equalsIgnoreCase("image")) {
                                    File file = new File(customFields.getPath());

                                    FilesToUpload upload = CreateFileUpload(customFields.getPath(), sfolder + file.getName(), 1);
                                    if (getPendingUploadCount() == 1) {
                                        processUpload(upload, 1);
                                        scheduleResumeUpload(1);
                                    }
                                    isUploadStarted = true;
                                }
                            }

                        }
                    }
                }
            }
            if (isUploadStarted) {
                scheduleResumeUpload(1);
            }
            task.setUnsync(false);
        } else {
            if (serviceState.message != null) {
                if (!serviceState.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "Stock sync failed");
                    dataSource.markAsErrorStock(task, serviceState.message);
                    failedCount++;
                    lastError = serviceState.message;
                }
            }
        }
        task.setError(serviceState.message != null);
        if (task.isError()) {
            task.setErrorMessage(serviceState.message);
            if (!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);
        onItemProcessed();
    }

    @Override
    public synchronized void onPaymentSubmitted(ServiceState serviceState, final Payment task, String paymentId) {

        if (serviceState.running) {
            Log.v("ActivitySyncService", "Payment synced successfully");
            dataSource.deletePayment(paymentId, "");
            syncedCount++;

            boolean isUploadStarted = false;
            // The customer is part of the server folder, e.g. resolved prefix + customer + "/" +
            // file name.
            String sfolder = StringResolver.resolve("7", ActivitySyncService.this) + task.getCustomer() + "/";
            List<CustomQuestionModel> customQuestionModels = task.getCustom_attributes();
            if (ListUtils.isNotEmpty(customQuestionModels)) {
                for (int i = 0; i < customQuestionModels.size(); i++) {
                    CustomQuestionModel customFields = customQuestionModels.get(i);
                    // Only null is excluded here; an empty path still reaches the type check.
                    if (customFields.getPath() != null) {
                        if (customFields.getField_type().equalsIgnoreCase("signature") | customFields.getField_type().equalsIgnoreCase("image")) {
                            File file = new File(customFields.getPath());
                            FilesToUpload upload = CreateFileUpload(customFields.getPath(), sfolder + file.getName(), 1);
                            if (getPendingUploadCount() == 1) {
                                processUpload(upload, 1);
                                scheduleResumeUpload(1);
                            }
                            isUploadStarted = true;
                        }
                    }
                }
            }
            if (isUploadStarted) {
                scheduleResumeUpload(1);
            }
            task.setUnsync(false);
        } else {
            if (serviceState.message != null) {
                if (!serviceState.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "Payment sync failed");
                    dataSource.markAsErrorPayment(task, serviceState.message);
                    failedCount++;
                    lastError = serviceState.message;
                }
            }
        }
        task.setError(serviceState.message != null);
        if (task.isError()) {
            task.setErrorMessage(serviceState.message);
            if (!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);
        onItemProcessed();
    }

    @Override
    public synchronized void onSyncResult(ServiceState serviceState, SelfLeaveRecord task) {

    }

    @Override
    public synchronized void onDistributorFeedbackSubmitted(ServiceState serviceState, Feedback_distributor task, String orderId) {
        if (serviceState.running) {
            Log.v("ActivitySyncService", "Distributor Feedback synced successfully");
            dataSource.deleteFeedbackDistributor(orderId, "");
            syncedCount++;
            task.setUnsync(false);
        } else {
            if (serviceState.message != null) {
                if (!serviceState.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "Distributor sync failed");
                    dataSource.markAsErrorFeedbackDistributor(task, serviceState.message);
                    failedCount++;
                    lastError = serviceState.message;
                }
            }
        }
        task.setError(serviceState.message != null);
        if (task.isError()) {
            task.setErrorMessage(serviceState.message);
            if (!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);
        onItemProcessed();
    }

    @Override
    public synchronized void onContactPersonSubmitted(ServiceState serviceState, ContactPersonData task, String orderId) {

        if (serviceState.running) {
            Log.v("ActivitySyncService", "Contact person synced successfully");
            dataSource.deleteContactPerson(task);
            syncedCount++;

            boolean isUploadStarted = false;
            String sfolder = StringResolver.resolve("9", ActivitySyncService.this);
            ArrayList<ContactPerson> contactPersons = task.getContactPersonArrayList();
            if (ListUtils.isNotEmpty(contactPersons)) {
                for (ContactPerson contactPerson : contactPersons) {

                    List<CustomQuestionModel> customQuestionModels = contactPerson.getCustom_attributes();
                    if (ListUtils.isNotEmpty(customQuestionModels)) {
                        for (int i = 0; i < customQuestionModels.size(); i++) {
                            CustomQuestionModel customFields = customQuestionModels.get(i);
                            if (!TextUtils.isEmpty(customFields.getPath()) && !customFields.getPath().contains("https://")) {
                                if (customFields.getField_type().equalsIgnoreCase("signature") | customFields.getField_type().equalsIgnoreCase("image")) {
                                    File file = new File(customFields.getPath());
                                    FilesToUpload upload = CreateFileUpload(customFields.getPath(), sfolder + file.getName(), 1);
                                    if (getPendingUploadCount() == 1) {
                                        processUpload(upload, 1);
                                        scheduleResumeUpload(1);
                                    }
                                    isUploadStarted = true;
                                }
                            }
                        }
                    }
                }
            }
            if (isUploadStarted) {
                scheduleResumeUpload(1);
            }
            task.setUnsync(false);
        } else {
            // Unlike the other callbacks, a contact person failure is marked, counted and flagged
            // for deletion for every message, the no-network text included.
            if (serviceState.message != null) {
                Log.v("ActivitySyncService", "Contact Person sync failed");
                dataSource.markAsErrorContactPerson(task,serviceState.message);
                failedCount++;
                lastError = serviceState.message;
            }
        }
        task.setError(serviceState.message != null);
        if (task.isError()) {
            task.setErrorMessage(serviceState.message);
            task.setShouldDelete(true);
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);
        onItemProcessed();

    }

    @Override
    public synchronized void onTourVisitSubmitted(ServiceState serviceState, TourVisit task) {
        if (serviceState.running) {
            Log.v("ActivitySyncService", "Tour visit synced successfully");
            dataSource.deleteTourVisit(task);
            syncedCount++;
            task.setUnsync(false);
        } else {
            if (serviceState.message != null) {
                if (!serviceState.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "Tour visit sync failed");
                    dataSource.markAsErrorTourVisit(task, serviceState.message);
                    failedCount++;
                    lastError = serviceState.message;
                }
            }
        }
        task.setError(serviceState.message != null);
        if (task.getError()) {
            task.setErrorMessage(serviceState.message);
            if (!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);
        onItemProcessed();
    }

    @Override
    public synchronized void onOrderSubmitted(ServiceState serviceState, Order task, String orderId) {
        if (serviceState.running) {
            Log.v("ActivitySyncService", "Order synced successfully");
            // Only syncs other than manual ones log the analytics event.
            if(!syncType.equals("manual_sync")){
                Utils.getInstance().logAnalyticsRole(this,"SecondaryOrderAutoSync");
            }
            // With dispatch or delivery sync on, an order's dispatches are sent only after the
            // order itself succeeds.
            if (dispatchSyncEnabled || deliverySyncEnabled) {
                ArrayList<DispatchOrder> dispatch = dataSource.getOrderSpecificDispatch(this, task.getOrderid(), true, true);
                if (!dispatch.isEmpty()) {
                    // As with payments after a dispatch, the total is raised first so the run
                    // stays open until these dispatches report back; e.g. a total of 5 with 1
                    // dispatch found becomes 6.
                    totalTaskCount += dispatch.size();
                    for (DispatchOrder dispatchOrder : dispatch) {
                        if(!dispatchOrder.isSyncing()) {
                            dispatchOrder.setSyncing(true);
                            dataSource.updateIsSyncing(dispatchOrder);
                            sendTaskMessage(dispatchOrder, -1);
                            Log.v("ActivitySyncService", "Sending data to server : item at " + "-1" + " no. is Delivery(order specific - after delivery)");
                            if (dispatchOrder.isError()) {
                                onItemProcessed();
                            } else {
                                dispatchOrder.getId();
                                // Once 1500 ms have passed since the last dispatch submission, the
                                // remembered order date is cleared, so a dispatch with the same
                                // date can be sent again.
                                if (AppController.launchTime + 1500 <= Calendar.getInstance().getTimeInMillis()) {
                                    AppController.lastError = "";
                                    Log.d("LastAttendanceSyncTime", "Last Time 0->" + AppController.launchTime + " Current Time" + Calendar.getInstance().getTimeInMillis());
                                }
                                // In this path a proforma dispatch is submitted even when its
                                // order date matches the remembered one.
                                if (!(AppController.lastError.equals(dispatchOrder.getOrderdate())) || dispatchOrder.isIs_proforma()) {
                                    AppController.launchTime = Calendar.getInstance().getTimeInMillis();
                                    AppController.lastError = dispatchOrder.getOrderdate();
                                    DBManager.submitDeliveryRelatedDispatch(ActivitySyncService.this, dispatchOrder, false);
                                } else {
                                    dispatchOrder.setSyncing(false);
                                    dataSource.updateIsSyncing(dispatchOrder);
                                    sendTaskMessage(dispatchOrder, -1);
                                    onItemProcessed();
                                }

                            }
                        }
                    }
                }
            }

            dataSource.deleteOrder(orderId, "");
            syncedCount++;
            boolean isUploadVideo = false;
            String sfolder = "";
            // Orders with return products are stored under a different resolved folder than plain
            // orders.
            if (task.getRetproducts().size() > 0) {
                sfolder = StringResolver.resolve("11", ActivitySyncService.this);
            } else {
                sfolder = StringResolver.resolve("10", ActivitySyncService.this);
            }
            List<CustomQuestionModel> customQuestionModels = task.getCustom_attributes();
            if (ListUtils.isNotEmpty(customQuestionModels)) {
                for (int i = 0; i < customQuestionModels.size(); i++) {
                    CustomQuestionModel customFields = customQuestionModels.get(i);
                    if (!TextUtils.isEmpty(customFields.getPath())) {
                        if (customFields.getField_type().equalsIgnoreCase("signature") | customFields.getField_type().equalsIgnoreCase("image")) {
                            File file = new File(customFields.getPath());
                            FilesToUpload upload = CreateFileUpload(customFields.getPath(), sfolder + file.getName(), 1);
                            if (getPendingUploadCount() == 1) {
                                processUpload(upload, 1);
                                scheduleResumeUpload(1);
                            }
                            isUploadVideo = true;
                        }
                    }
                }
            }
            if (isUploadVideo == true) {
                scheduleResumeUpload(1);
            }
            task.setUnsync(false);
        } else {
            if (serviceState.message != null) {
                if (!serviceState.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "Order sync failed");
                    // On a server failure other than no-network, the order's dispatches are still
                    // submitted when dispatch or delivery sync is on, under the same 1500 ms date
                    // check.
                    if (dispatchSyncEnabled || deliverySyncEnabled) {
                        ArrayList<DispatchOrder> dispatch = dataSource.getOrderSpecificDispatch(this, orderId, true, true);
                        if (!dispatch.isEmpty()) {
                            totalTaskCount += dispatch.size();
                            for (DispatchOrder dispatchOrder : dispatch) {
                                if(!dispatchOrder.isSyncing()) {
                                    dispatchOrder.setSyncing(true);
                                    dataSource.updateIsSyncing(dispatchOrder);
                                    sendTaskMessage(dispatchOrder, -1);
                                    Log.v("ActivitySyncService", "Sending data to server : item at " + "-1" + " no. is Delivery(order specific - after delivery)");
                                    if (dispatchOrder.isError()) {
                                        onItemProcessed();
                                    } else {
                                        dispatchOrder.getId();
                                        if (AppController.launchTime + 1500 <= Calendar.getInstance().getTimeInMillis()) {
                                            AppController.lastError = "";
                                            Log.d("LastAttendanceSyncTime", "Last Time 0->" + AppController.launchTime + " Current Time" + Calendar.getInstance().getTimeInMillis());
                                        }
                                        if (!(AppController.lastError.equals(dispatchOrder.getOrderdate()))) {
                                            AppController.launchTime = Calendar.getInstance().getTimeInMillis();
                                            AppController.lastError = dispatchOrder.getOrderdate();
                                            DBManager.submitDeliveryRelatedDispatch(ActivitySyncService.this, dispatchOrder, false);
                                        } else {
                                            dispatchOrder.setSyncing(false);
                                            dataSource.updateIsSyncing(dispatchOrder);
                                            sendTaskMessage(dispatchOrder, -1);
                                            onItemProcessed();
                                        }

                                    }
                                }
                            }
                        }
                    }
                    dataSource.markAsErrorOrder(task, serviceState.message, orderId);
                    failedCount++;
                    lastError = serviceState.message;
                }
            }
        }
        task.setError(serviceState.message != null);
        if (task.isError()) {
            task.setErrorMessage(serviceState.message);
            if (!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);

        onItemProcessed();
    }

    @Override
    public synchronized void onRetailerUpdateSubmitted(ServiceState serviceState, Retailer task) {
        if (serviceState.running) {
            Log.v("ActivitySyncService", "Updated retailer synced successfully");
            dataSource.deleteRetailer(task);
            syncedCount++;
            boolean isUploadVideo = false;
            if (task.getImagepath().contains("file://")) {
                String sfolder = StringResolver.resolve("4", ActivitySyncService.this) + task.getId() + "/";
                String imagePath = task.getImagePath().replace("file://", "");
                File actualimg = new File(imagePath);
                FilesToUpload upload = CreateFileUpload(imagePath, sfolder + actualimg.getName(), 1);
                if (getPendingUploadCount() == 1) {
                    processUpload(upload, 1);
                    scheduleResumeUpload(1);
                }
            }
            if (task.getContact_person_pic_path().contains("file://")) {
                String sfolder = StringResolver.resolve("4", ActivitySyncService.this) + task.getId() + "/";
                String imagePath = task.getContact_person_pic_path().replace("file://", "");
                File actualimg = new File(imagePath);
                FilesToUpload upload = CreateFileUpload(imagePath, sfolder + actualimg.getName(), 1);
                if (getPendingUploadCount() == 1) {
                    processUpload(upload, 1);
                    scheduleResumeUpload(1);
                }
            }

            SyncFlags.retailersUpdated = true;
            String sfolder = StringResolver.resolve("0", ActivitySyncService.this);
            String sfolder2 = StringResolver.resolve("6", ActivitySyncService.this);
            ArrayList<CustomFields> customFieldsArrayList = task.getCustomFields(false);

            for (int i = 0; i < customFieldsArrayList.size(); i++) {
                CustomFields customFields = customFieldsArrayList.get(i);
                if (customFields != null && !TextUtils.isEmpty(customFields.getField_type()) && (customFields.getField_type().equalsIgnoreCase(Custom_Field_Types.file_doc) || customFields.getField_type().equalsIgnoreCase(Custom_Field_Types.file_img))) {

                    if (!TextUtils.isEmpty(customFields.getLocal_value())) {
                        File file1 = new File(customFields.getLocal_value());
                        // Custom file fields go through the variant that keeps their temp folder.
                        // They are queued with fromScreen 0, unlike the image uploads above.
                        FilesToUpload upload = CreateFileUploadWithFolder(customFields.getLocal_value(), sfolder2 + file1.getName(), 0, customFields.getTemp_folder());
                        if (getPendingUploadCount() == 1) {
                            processUpload(upload, 0);
                            scheduleResumeUpload(0);
                        }
                        isUploadVideo = true;
                    }
                }
            }
            ArrayList<StatutoryFields> statutoryFieldsArrayList = task.getStatutoryFields();
            for (int i = 0; i < statutoryFieldsArrayList.size(); i++) {
                StatutoryFields customFields = statutoryFieldsArrayList.get(i);
                if (customFields.getLocal_filename() != null && !customFields.getLocal_filename().equalsIgnoreCase("")) {
                    File file1 = new File(customFields.getLocal_filename());
                    FilesToUpload upload = CreateFileUploadWithFolder(customFields.getLocal_filename(), sfolder + file1.getName(), 0, customFields.getTemp_folder());
                    if (getPendingUploadCount() == 1) {
                        processUpload(upload, 0);
                        scheduleResumeUpload(0);
                    }
                    isUploadVideo = true;
                }
            }
            if (isUploadVideo == true) {
                scheduleResumeUpload(0);
            }
            task.setUnsync(false);
        } else {
            if (serviceState.message != null) {
                if (!serviceState.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "Updated retailer sync failed");
                    // These messages are neither marked in the database nor counted as failures.
                    // They still differ from the no-network text, so the task is flagged
                    // shouldDelete below.
                    if (!serviceState.message.equalsIgnoreCase("Time Out")&&!serviceState.message.equalsIgnoreCase("No Internet")&&!serviceState.message.equalsIgnoreCase("TimeOut")&&!serviceState.message.equalsIgnoreCase("true")) {
                        dataSource.markAsErrorRetailer(task, serviceState.message);
                        failedCount++;
                        lastError = serviceState.message;
                    }
                }
            }
        }
        task.setError(serviceState.message != null);
        if (task.isError()) {
            task.setErrorMessage(serviceState.message);
            if (!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);
        onItemProcessed();
    }

    @Override
    public synchronized void onDistributorStockSubmitted(ServiceState serviceState, DistributorStock task, String orderId) {
        if (serviceState.running) {
            Log.v("ActivitySyncService", "Distributor Stock synced successfully");
            dataSource.deleteDistributorStock(orderId, "");
            syncedCount++;
            task.setUnsync(false);
        } else {
            if (serviceState.message != null) {
                if (!serviceState.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "Distributor stock sync failed");
                    dataSource.markAsErrorDistributorStock(task, serviceState.message);
                    failedCount++;
                    lastError = serviceState.message;
                }
            }
        }
        task.setError(serviceState.message != null);
        if (task.isError()) {
            task.setErrorMessage(serviceState.message);
            if (!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);
        onItemProcessed();
    }

    @Override
    public synchronized void onTopicTrackSubmitted(ServiceState serviceState, TopicTrack task, String trackId) {
        if (serviceState.running) {
            Log.v("ActivitySyncService", "Tracking synced successfully");
            dataSource.deleteTrackData("", trackId);
            syncedCount++;
            task.setUnsync(false);
        } else {
            if (serviceState.message != null) {
                if (!serviceState.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "Tracking sync failed");
                    dataSource.markAsErrorTrack(task, serviceState.message);
                    failedCount++;
                    lastError = serviceState.message;
                }
            }
        }
        task.setError(serviceState.message != null);
        if (task.isError()) {
            task.setErrorMessage(serviceState.message);
            if (!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);
        onItemProcessed();
    }

    @Override
    public synchronized void onSalesLogSubmitted(ServiceState state, SalesLog task, String salesId) {

        if (state.running) {
            Log.v("ActivitySyncService", "Log Sales synced successfully");
            dataSource.deleteSalesOrder(salesId, "");
            syncedCount++;
            boolean isUploadVideo = false;
            String sfolder = StringResolver.resolve("5", ActivitySyncService.this);
            String path = task.getImagepath();
            if (!TextUtils.isEmpty(path) && (path.contains("/storage") || path.contains("com.gz.vitalwires/files"))) {
                File file = new File(path);
                FilesToUpload upload = CreateFileUpload(path, sfolder + file.getName(), 1);
                if (getPendingUploadCount() == 1) {
                    processUpload(upload, 1);
                    scheduleResumeUpload(1);
                }

                isUploadVideo = true;
            }
            List<CustomQuestionModel> customQuestionModels = task.getCustom_attributes();
            if (ListUtils.isNotEmpty(customQuestionModels)) {
                for (int i = 0; i < customQuestionModels.size(); i++) {
                    CustomQuestionModel customFields = customQuestionModels.get(i);
                    if (!TextUtils.isEmpty(customFields.getPath())) {
                        if (customFields.getField_type().equalsIgnoreCase("signature") | customFields.getField_type().equalsIgnoreCase("image")) {
                            File file = new File(customFields.getPath());
                            FilesToUpload upload = CreateFileUpload(customFields.getPath(), sfolder + file.getName(), 1);
                            if (getPendingUploadCount() == 1) {
                                processUpload(upload, 1);
                                scheduleResumeUpload(1);
                            }
                            isUploadVideo = true;
                        }
                    }
                }
            }
            if (isUploadVideo == true) {
                scheduleResumeUpload(1);
            }
            task.setUnsync(false);
        } else {
            if (state.message != null) {
                if (!state.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "Log Sales sync failed");
                    dataSource.markAsErrorSalesOrder(task, state.message);
                    failedCount++;
                    lastError = state.message;
                }
            }
        }
        task.setError(state.message != null);
        if (task.isError()) {
            task.setErrorMessage(state.message);
            if (!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);
        onItemProcessed();
    }

    @Override
    public void onPrimaryPaymentSubmitted(ServiceState state, PrimaryPayment task, String orderId) {

        if (state.running) {
            Log.v("ActivitySyncService", "Primary Order synced successfully");
            dataSource.deletePrimaryPayment(orderId, "");
            syncedCount++;
            boolean isUploadVideo = false;
            String sfolder = StringResolver.resolve("8", ActivitySyncService.this) + task.getCustomer() + "/";

            List<CustomQuestionModel> customQuestionModels = task.getCustom_attributes();
            if (ListUtils.isNotEmpty(customQuestionModels)) {
                for (int i = 0; i < customQuestionModels.size(); i++) {
                    CustomQuestionModel customFields = customQuestionModels.get(i);
                    if (customFields.getPath() != null) {
                        if (customFields.getField_type().equalsIgnoreCase("signature") | customFields.getField_type().equalsIgnoreCase("image")) {
                            File file = new File(customFields.getPath());
                            FilesToUpload upload = CreateFileUpload(customFields.getPath(), sfolder + file.getName(), 1);
                            if (getPendingUploadCount() == 1) {
                                processUpload(upload, 1);
                                scheduleResumeUpload(1);
                            }
                            isUploadVideo = true;
                        }
                    }
                }
            }
            if (isUploadVideo == true) {
                scheduleResumeUpload(1);
            }
            task.setUnsync(false);
        } else {
            if (state.message != null) {
                if (!state.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "Primary Order sync failed");
                    dataSource.markAsErrorPrimaryPayment(task, state.message);
                    failedCount++;
                    lastError = state.message;
                }
            }
        }
        task.setError(state.message != null);
        if (task.isError()) {
            task.setErrorMessage(state.message);
            if (!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);
        onItemProcessed();
    }

    @Override
    public void notifyAdded(ServiceState state, VisitNote task) {
        if (state.running) {
            Log.v("ActivitySyncService", "Visit note synced successfully");
            dataSource.deleteVisitNote(task);
            syncedCount++;
            task.setUnsync(false);
        } else {
            if (state.message != null) {
                if (!state.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "Visit note sync failed");
                    dataSource.markAsErrorVisitNOte(task, state.message);
                    failedCount++;
                    lastError = state.message;
                }
            }
        }
        task.setError(state.message != null);
        if (task.isError()) {
            task.setErrorMessage(state.message);
            if (!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);
        onItemProcessed();
    }

    @Override
    public synchronized void onCampaignDataSubmitted(ServiceState serviceState, CampainData retailerData, CampainResponse responseObject, String campaignId) {

        // A null response is rebuilt from the campaign's own element data, so the upload scan
        // below always has a detail list. With no elements the list stays empty and nothing is
        // uploaded.
        if (responseObject == null) {
            responseObject = new CampainResponse();
            ArrayList<ResponseDetail> responseDetailArrayList = new ArrayList<ResponseDetail>();
            List<ElementData> mElementData = retailerData.getElement();
            if (ListUtils.isNotEmpty(mElementData)) {
                DBManager.getResponseObject(mElementData, ActivitySyncService.this, responseDetailArrayList);
            }
            responseObject.setResponse_details(responseDetailArrayList);
        }

        if (serviceState.running) {
            Log.v("ActivitySyncService", "Campaign synced successfully");
            // A submit-once campaign is recorded against its retailer both on success and when the
            // server answers with the submit-once error.
            if (retailerData.getSubmit_once() != null && retailerData.getSubmit_once().equals("1")) {
                dataSource.insertSubmittedOnceCampaign(campaignId, retailerData.getRetailer_id());
            }
            dataSource.deleteCampaign(campaignId, retailerData, "");
            syncedCount++;
            boolean isUploadVideo = false;
            Boolean uploadFlag = false;
            String sfolder = StringResolver.resolve("1", ActivitySyncService.this);
            // The resolved text is a format pattern filled in with the campaign id.
            String sfolder2 = String.format(StringResolver.resolve("13", ActivitySyncService.this), campaignId);
            List<ResponseDetail> responseDetailList = responseObject.getResponse_details();
            ResponseDetail responseDetail;
            for (int i = 0; i < responseDetailList.size(); i++) {
                responseDetail = responseDetailList.get(i);
                if (responseDetail.getPath() != null) {
                    // Type 12 files under the app's files folder, but outside /files/Pictures/,
                    // are not uploaded here. They are recorded through updateVideoUpload with
                    // status "0" and handed to the compression step started after the loop.
                    if (responseDetail.getQuestion_input_type() == 12 && responseDetail.getPath().contains("com.gz.vitalwires/files") && !(responseDetail.getPath().contains("/files/Pictures/"))) {
                        uploadFlag = true;
                        File file = new File(responseDetail.getPath());
                        String path = responseDetail.getPath();
                        String serverpath = sfolder2 + file.getName();
                        String type = file.getName();
                        FilesToUpload fileToUpload = new FilesToUpload();
                        fileToUpload.setPath(path);
                        fileToUpload.setServerPath(serverpath);
                        fileToUpload.setStatus("0");
                        fileToUpload.setName(type);
                        dataSource.updateVideoUpload(fileToUpload);

                    } else if (responseDetail.getQuestion_input_type() == 13) {

                        //check multiple image file to Upload
                        try {
                            // For type 13 the path holds a JSON array of file paths. Only entries
                            // under /storage or the app's files folder are queued. A parse failure
                            // or a non-string entry ends the loop for this field only; the other
                            // response details are still scanned.
                            JSONArray jsonArray = new JSONArray(responseDetail.getPath());
                            for (int j = 0; j < jsonArray.length(); j++) {
                                String tempUrl = (String) jsonArray.get(j);
                                if (tempUrl.contains("/storage") || tempUrl.contains("com.gz.vitalwires/files")) {
                                    File file = new File(tempUrl);
                                    FilesToUpload upload = CreateFileUpload(tempUrl, sfolder + file.getName(), 0);
                                    if (getPendingUploadCount() == 1) {
                                        processUpload(upload, 0);
                                        scheduleResumeUpload(0);
                                    }
                                    isUploadVideo = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (responseDetail.getPath().contains("/storage") || responseDetail.getPath().contains("com.gz.vitalwires/files")) {
                        // Any other answer with a local file (types 6 and 9, with or without a spot
                        // value, and type 12 pictures) is uploaded; a remote path is not.
                        File file = new File(responseDetail.getPath());
                        FilesToUpload upload = CreateFileUpload(responseDetail.getPath(), sfolder + file.getName(), 0);
                        if (getPendingUploadCount() == 1) {
                            processUpload(upload, 0);
                            scheduleResumeUpload(0);
                        }
                        isUploadVideo = true;
                    }
                }
            }
            // Compression starts once after the scan, and only if some type 12 file was recorded.
            if(uploadFlag){
                UtilsKotlin.Companion companion = UtilsKotlin.Companion;
                companion.startCompressingVideo(getApplicationContext());
                companion.resetUploadableVideos();
            }
            if (isUploadVideo == true) {
                scheduleResumeUpload(0);
            }
            retailerData.setUnsync(false);
            // The local record takes its id and audit fields from the response, and the finish
            // broadcast carries them.
            retailerData.setId(responseObject.getCampaign_id());
            retailerData.setResponse_modified_by_name(responseObject.getModified_by_name());
            retailerData.setResponse_modified_date(responseObject.getModified_date());
            retailerData.setSubmission_date(responseObject.getSubmission_date());
            retailerData.setResponse_submitted_by_name(responseObject.getCreated_by_name());
        } else {
            if (serviceState.message != null) {
                if (!serviceState.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "Campaign sync failed");
                    if (serviceState.message.equalsIgnoreCase(getString(R.string.submit_once_error))) {
                        if (retailerData.getSubmit_once() != null && retailerData.getSubmit_once().equals("1")) {
                            dataSource.insertSubmittedOnceCampaign(campaignId, retailerData.getRetailer_id());
                        }
                    }
                    dataSource.markAsErrorCampaign(retailerData, serviceState.message);
                    failedCount++;
                    lastError = serviceState.message;
                }
            }
        }


        retailerData.setError(serviceState.message != null);
        if (retailerData.isError()) {
            retailerData.setErrorMessage(serviceState.message);
            if (!retailerData.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                retailerData.setShouldDelete(true);
            }
        }
        retailerData.setSyncing(false);
        dataSource.updateIsSyncing(retailerData);
        sendTaskMessage(retailerData, -1);
        onItemProcessed();
    }

    @Override
    public synchronized void onRouteUpdateSubmitted(ServiceState state, RouteUpdateRequest task, RouteUpdateResponse response) {
        if (state.running) {
            dataSource.deleteRetailerRoute(task);
            syncedCount++;
            SyncFlags.retailersUpdated = true;
            task.setUnsync(false);
            Intent intent = new Intent();
            intent.setAction("activity_syncing");
            intent.setPackage(AppController.appContext.getPackageName());
            Retailer retailer = new Retailer();
            retailer.setId(task.getRetailerId());
            // This broadcast carries the server response rather than the request. sendTaskMessage
            // below sends a second, finished broadcast with the request itself.
            intent.putExtra("task", response);
            intent.putExtra("activity_type", 1);
            sendBroadcast(intent);
        } else {
            if (state.message != null) {
                if (!state.message.equals(getString(R.string.toastNoNetwork))) {
                    // As for retailers, these messages are neither marked nor counted but still
                    // lead to shouldDelete.
                    if (!state.message.equalsIgnoreCase("Time Out")&&!state.message.equalsIgnoreCase("No Internet")&&!state.message.equalsIgnoreCase("TimeOut")&&!state.message.equalsIgnoreCase("true")) {
                        dataSource.markAsErrorRetailerRoute(task, state.message);
                        failedCount++;
                        lastError = state.message;
                    }
                }
            }
        }
        task.setError(state.message != null);
        // isError implies a non-null message, so the equals call is only reached when there is
        // one.
        if (task.isError() && (!state.message.equals(getString(R.string.toastNoNetwork)))) {
            task.setShouldDelete(true);
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);
        onItemProcessed();
    }

    /**
     * COUNTS A PROCESSED ITEM
     * PROCESSING IS COMPLETE WHEN COMPLETED COUNT IS EQUAL TO TOTAL COUNT
     */
    public void onItemProcessed() {
        // Completion is an exact equality test. The run ends on the call that brings
        // completedCount to totalTaskCount; e.g. with a total of 3, the third call runs
        // finishSync. A call after that, or a total raised after the count has already passed it,
        // never matches again. So each queued item must be counted exactly once, and totals must
        // be raised before extra items are submitted.
        if (++completedCount == totalTaskCount) {
            finishSync();
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if(!DBManager.getSessionTocken(AppController.appContext).isEmpty()){
            syncInProgress = true;

            // Inform the user that sync has started
            Message msg = messageHandler.obtainMessage();
            // The start broadcast goes out before anything is loaded.
            msg.what = 3;
            messageHandler.sendMessage(msg);
            // The pass counters are set to zero at the start of a pass.
            syncedCount = 0;
            completedCount = 0;
            failedCount = 0;
            // Initialize data source for accessing DB

            dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(this));

            // Initialize list of all lists
            taskList = new ArrayList<>();
            orders = new ArrayList<>();
            retailers = new ArrayList<>();
            retailerRoutes = new ArrayList<>();
            primaryOrders = new ArrayList<>();
            salesLogs = new ArrayList<>();
            feedbacks = new ArrayList<>();
            campaigns = new ArrayList<>();
            distributorFeedbacks = new ArrayList<>();
            stocks = new ArrayList<>();
            dispatchOrders = new ArrayList<>();
            distributorStocks = new ArrayList<>();
            tourVisits = new ArrayList<>();
            dayIns = new ArrayList<>();
            dayOuts = new ArrayList<>();
            visitNotes = new ArrayList<>();
            attendances = new ArrayList<>();
            topicTracks = new ArrayList<>();
            payments = new ArrayList<>();
            primaryPayments = new ArrayList<>();
            contactPersons = new ArrayList<>();
            callLogs = new ArrayList<>();

            // Get user role from Shared Preferences
            DataStoreManager preferences = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
            userRole = preferences.getString(PreferenceKeys.userRoleKey, "");
            sessionUser = preferences.getString(PreferenceKeys.emailIdKey, "");
            Log.v("ActivitySyncService", "UserRole is : " + userRole);
            // Either flag switches dispatches and payments to the order-specific path in
            // buildTaskList and the callbacks.
            dispatchSyncEnabled = preferences.getBoolean(PreferenceKeys.isDeliveryAllowedKey, false);
            deliverySyncEnabled = preferences.getBoolean(PreferenceKeys.isMultipleDispatchRequestEnableKey, false);
            autoDispatchSetting = preferences.getString(PreferenceKeys.isSelfInventoryKey, "");
            // task_type defaults to 1 when the extra is missing.
            taskType = intent.getIntExtra("task_type", 1);
            listType = intent.getStringExtra("list_type");
            syncType = intent.getStringExtra("sync_type");
            intent.getStringExtra("selected_date");
            singleTask = (Task) intent.getSerializableExtra("task");
            username = intent.getStringExtra("Username");

            // syncType must not be null here; autoSync is only ever set to true.
            if(syncType.equals("auto_sync")){
                autoSync = true;
            }
            // Build task list
            try {
                if (listType.equals("all_unsync")) {
                    // Orders and dispatch orders are deduplicated through a HashSet, which relies
                    // on those classes' equals and hashCode. The order the set loses does not
                    // matter, because taskList is sorted afterwards.
                    orders = new ArrayList<>((new HashSet<Order>(dataSource.getAllOrder(this, true))));
                    payments = dataSource.getAllPayment(this, true);
                    dispatchOrders = new ArrayList<>((new HashSet<DispatchOrder>(dataSource.getDeliveryRelatedAllDispatchOrder(this, true))));
                    salesLogs = dataSource.getAllSalesLog(this, true);
                    feedbacks = dataSource.getAllFeedback(this, true);
                    campaigns = dataSource.getAllCampaignData(this, true);
                    distributorFeedbacks = dataSource.getAllFeedbackDistributor(this, true);
                    stocks = dataSource.getAllStock(this, true);
                    attendances = dataSource.getAttendanceItems(this, true);

                    // Which lists load depends on the role and must match what buildTaskList adds
                    // for type 999; lists that are not loaded stay empty.
                    if (userRole.equals("2") || userRole.equals("4") || userRole.equals("5")) {
                        distributorStocks = dataSource.getAllDistributorStock(this, true);
                        tourVisits = dataSource.getTourVisitItems(this, true);
                        dayIns = dataSource.getAllDayIns(this, true);
                        dayOuts = dataSource.getAllDayOuts(this, true);
                        visitNotes = dataSource.getAllVisitNotes(this, true);
                        primaryOrders = dataSource.getAllPrimaryOrder(this, true);
                        primaryPayments = dataSource.getAllPrimaryPayment(this, true);
                        retailers = dataSource.getAllRetailers(this, true);
                        retailerRoutes = dataSource.getAllRetailerRoutes(this, true);
                        topicTracks = dataSource.fetchAllTopicTrack(this, true);
                        callLogs = dataSource.getAllCallLogs(this, true);
                        ArrayList<ContactPersonData> contactPersons1 = dataSource.getAllRetailerContact(this, true);

                        if (ListUtils.isNotEmpty(contactPersons1)) {
                            for (ContactPersonData contactPersonData : contactPersons1) {
                                // Contacts with retailer id 0 are left out.
                                if (contactPersonData.getRetailer_id() != 0) {
                                    contactPersons.add(contactPersonData);
                                }
                            }
                        }
                    }
                    if (userRole.equals("1")) {
                        tourVisits = dataSource.getTourVisitItems(this, true);
                        topicTracks = dataSource.fetchAllTopicTrack(this, true);
                        dayIns = dataSource.getAllDayIns(this, true);
                        dayOuts = dataSource.getAllDayOuts(this, true);
                    }
                    if (userRole.equals("3")) {
                        retailers = dataSource.getAllRetailers(this, true);
                        retailerRoutes = dataSource.getAllRetailerRoutes(this, true);
                        visitNotes = dataSource.getAllVisitNotes(this, true);
                        callLogs = dataSource.getAllCallLogs(this, true);
                        ArrayList<ContactPersonData> contactPersons1 = dataSource.getAllRetailerContact(this, true);

                        if (ListUtils.isNotEmpty(contactPersons1)) {
                            for (ContactPersonData contactPersonData : contactPersons1) {
                                if (contactPersonData.getRetailer_id() != 0) {
                                    contactPersons.add(contactPersonData);
                                }
                            }
                        }
                    }
                }
                buildTaskList();
                // Items are sorted after building, so they go out in DateTimeComparator order. A
                // failure while loading is only logged, and syncTaskList still runs with whatever
                // was built.
                Collections.sort(taskList, new DateTimeComparator(1));
                Log.v("ActivitySyncService", "Fetched tasklist has size : " + taskList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // syncTaskList runs outside the try block, so an empty or failed build still ends
            // through finishSync.
            syncTaskList();

            String lastSyncTimestamp = dataSource.getUserTimestamp(sessionUser, "VAN_SKUS");

            // Refresh the van stock when no dispatch orders are stored and the last fetch is older than 2 hours
            if (dataSource.getRowCount("DispatchOrder") == 0 && Utils.getInstance().isTimestampExpired(lastSyncTimestamp, 7200000)) {
                new RetrofitJobCancelOberver().addJob(DBManagerKotlin.Companion.fetchVanStock(ActivitySyncService.this, null, true));

            }
        }
    }

    @Override
    public synchronized void notifyDone(ServiceState serviceState, CancelLeaveRequest task) {

    }

    /**
     * Ends the pass. An auto sync sends a local broadcast, syncInProgress is cleared, and message
     * 0 posts the notifications and the end broadcast before the service stops.
     */
    public void finishSync() {
        if (syncType.equals("auto_sync")) {
            Log.d("SyncJobService", "AutoSyncAction: Syncing completed");
            Intent intent = new Intent();
            intent.setAction("AutoSyncActivities");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else if (syncType.equals("manual_sync")) {
            Log.d("ActivitySyncService", "ManualSyncAction: Syncing completed");
        }

        syncInProgress = false;

        Message msg = messageHandler.obtainMessage();
        msg.what = 0;
        messageHandler.sendMessage(msg);
        stopSelf();
    }

    @Override
    public synchronized void onPrimaryOrderSubmitted(ServiceState serviceState, PrimaryOrder task, String orderId) {
        if (serviceState.running) {
            Log.v("ActivitySyncService", "Primary Order synced successfully");
            dataSource.deletePrimaryOrder(orderId, "");
            syncedCount++;
            task.setUnsync(false);
        } else {
            if (serviceState.message != null) {
                if (!serviceState.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "Primary Order sync failed");
                    dataSource.markAsErrorPrimaryOrder(task, serviceState.message);
                    failedCount++;
                    lastError = serviceState.message;
                }
            }
        }
        task.setError(serviceState.message != null);
        if (task.isError()) {
            task.setErrorMessage(serviceState.message);
            if (!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);
        onItemProcessed();
    }

    /**
     * Counts every row in FilesToUpload, including one inserted just before.
     */
    public int getPendingUploadCount() {
        return dataSource.getRowCount("FilesToUpload");
    }

    /**
     * Inserts a new queue row with status "0" and returns the first row of the queue. That is the
     * new row only when it is the only one, and callers use the result only in that case.
     */
    public FilesToUpload CreateFileUpload(String imagepath, String sfolder, int fromScreen) {
        FilesToUpload fileToUpload = new FilesToUpload();
        fileToUpload.setPath(imagepath);
        fileToUpload.setServerPath(sfolder);
        fileToUpload.setStatus("0");
        fileToUpload.setFromClass(fromScreen);
        dataSource.createFileToUpload(fileToUpload);
        return dataSource.getFirstFileToUpload();
    }


    /**
     * Same as CreateFileUpload, but the row also keeps the field's temp folder.
     */
    public FilesToUpload CreateFileUploadWithFolder(String imagepath, String sfolder, int fromScreen,String temp_folder) {
        FilesToUpload fileToUpload = new FilesToUpload();
        fileToUpload.setPath(imagepath);
        fileToUpload.setServerPath(sfolder);
        fileToUpload.setStatus("0");
        fileToUpload.setFromClass(fromScreen);
        fileToUpload.setTemp_folder(temp_folder);
        dataSource.createFileToUpload(fileToUpload);
        return dataSource.getFirstFileToUpload();
    }

    @Override
    public synchronized void onNewRetailerSubmitted(ServiceState serviceState, Retailer task) {
        if (serviceState.running) {
            Log.v("ActivitySyncService", "New retailer synced successfully");
            dataSource.deleteRetailer(task);
            // Contacts stored with the retailer's date are removed together with it.
            dataSource.deleteContactPerson("",task.getDate());
            syncedCount++;
            boolean isUploadVideo = false;
            if (!TextUtils.isEmpty(task.getImagepath())) {
                String sfolder = StringResolver.resolve("4", ActivitySyncService.this) + task.getId() + "/";
                final String imagePath = task.getImagePath().replace("file://", "");
                File actualimg = new File(imagePath);
                FilesToUpload upload = CreateFileUpload(imagePath, sfolder + actualimg.getName(), 1);
                if (getPendingUploadCount() == 1) {
                    processUpload(upload, 1);
                    scheduleResumeUpload(1);
                }
                isUploadVideo = true;
            }
            if (!TextUtils.isEmpty(task.getContact_person_pic_path())) {
                String sfolder = StringResolver.resolve("4", ActivitySyncService.this) + task.getId() + "/";
                final String imagePath = task.getContact_person_pic_path().replace("file://", "");
                File actualimg = new File(imagePath);
                FilesToUpload upload = CreateFileUpload(imagePath, sfolder + actualimg.getName(), 1);
                if (getPendingUploadCount() == 1) {
                    processUpload(upload, 1);
                    scheduleResumeUpload(1);
                }
                isUploadVideo = true;
            }
            SyncFlags.retailersUpdated = true;
            // For roles 4 and 5 the synced retailer is also written to the retailer list table,
            // but only when retailer data exists for its distributor.
            if (userRole.equalsIgnoreCase("4") || userRole.equalsIgnoreCase("5")) {
                if (dataSource.getRetailerData(task.getDistributor_id()).size() > 0) {
                    Log.e("checkpoint", "RETAILER INSERTED IN TSM TABLE");
                    ArrayList<Retailer> retailers = new ArrayList<Retailer>();
                    retailers.add(task);
                    dataSource.createRetailerListCreate(retailers, "0");
                } else {
                    Log.e("checkpoint", "RETAILER NOT INSERTED IN TSM TABLE");
                }
            }

            String customfoldername = StringResolver.resolve("0", ActivitySyncService.this);
            String compress_foldername = StringResolver.resolve("6", ActivitySyncService.this);
            ArrayList<CustomFields> customFieldsArrayList = task.getCustomFields(false);
            for (int i = 0; i < customFieldsArrayList.size(); i++) {
                CustomFields customFields = customFieldsArrayList.get(i);
                if (customFields.getField_type().equalsIgnoreCase(Custom_Field_Types.file_doc) || customFields.getField_type().equalsIgnoreCase(Custom_Field_Types.file_img)) {
                    if (customFields.getLocal_value() != null && !customFields.getLocal_value().equalsIgnoreCase("")) {
                        File file1 = new File(customFields.getLocal_value());
                        FilesToUpload upload = CreateFileUploadWithFolder(customFields.getLocal_value(), compress_foldername + file1.getName(), 0, customFields.getTemp_folder());
                        if (getPendingUploadCount() == 1) {
                            processUpload(upload, 0);
                            scheduleResumeUpload(0);
                        }
                        isUploadVideo = true;
                    }
                }
            }
            ArrayList<StatutoryFields> statutoryFieldsArrayList = task.getStatutoryFields();
            for (int i = 0; i < statutoryFieldsArrayList.size(); i++) {
                StatutoryFields statutoryFields = statutoryFieldsArrayList.get(i);
                if (statutoryFields.getLocal_filename() != null && !statutoryFields.getLocal_filename().equalsIgnoreCase("")) {
                    File file1 = new File(statutoryFields.getLocal_filename());
                    FilesToUpload upload = CreateFileUploadWithFolder(statutoryFields.getLocal_filename(), customfoldername + file1.getName(), 0, statutoryFields.getTemp_folder());
                    if (getPendingUploadCount() == 1) {
                        processUpload(upload, 0);
                        scheduleResumeUpload(0);
                    }
                    isUploadVideo = true;
                }
            }
            if (isUploadVideo == true) {
                scheduleResumeUpload(0);
            }
            task.setUnsync(false);
        } else {
            if (serviceState.message != null) {
                if (!serviceState.message.equals(getString(R.string.toastNoNetwork))) {
                    Log.v("ActivitySyncService", "New Retailer sync failed");
                    if (!serviceState.message.equalsIgnoreCase("Time Out")&&!serviceState.message.equalsIgnoreCase("No Internet")&&!serviceState.message.equalsIgnoreCase("TimeOut")&&!serviceState.message.equalsIgnoreCase("true")) {
                        dataSource.markAsErrorRetailer(task, serviceState.message);
                        failedCount++;
                        lastError = serviceState.message;
                    }
                    // A duplicate rejection also creates an unread in-app notification. The title
                    // is the server message, and the retailer's mobile number is kept in the type
                    // field.
                    if (serviceState.message.contains("Duplicate ")) {
                        ArrayList<NotificationBean> beans = new ArrayList<>();
                        NotificationBean notif = new NotificationBean();
                        notif.setTitle(serviceState.message);
                        notif.setDescription(getString(R.string.the_customer_you_re_trying_to_add_offline_already_exists_in_the_system_but_they_are_not_assigned_to_your_routes_to_add_click_here));
                        notif.setDateTime(Utils.getInstance().formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                        notif.setIsRead(false);
                        notif.setIsSeen(false);
                        // The current time in milliseconds serves as the notification id.
                        notif.setId(String.valueOf(System.currentTimeMillis()));
                        notif.setTypeValue("Duplicate ");
                        notif.setType(task.getMobile());
                        notif.setFeedBackId("0");
                        beans.add(notif);
                        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper((ActivitySyncService.this.getApplicationContext())));
                        dataSource.createNotification(beans, ActivitySyncService.this.getApplicationContext());
                    }
                }
            }
        }
        task.setError(serviceState.message != null);
        if (task.isError()) {
            task.setErrorMessage(serviceState.message);
            if (!task.getErrorMessage().equals(getString(R.string.toastNoNetwork))) {
                task.setShouldDelete(true);
            }
        }
        task.setSyncing(false);
        dataSource.updateIsSyncing(task);
        sendTaskMessage(task, -1);
        onItemProcessed();
    }

    /**
     * THIS METHOD CHECKS FOR NO OF TASKS IN TASKLIST AND CALLS THE METHOD TO SUBMIT THEM ONE-BY-ONE
     */
    public synchronized void syncTaskList() {

        if (taskList.isEmpty()) {
            finishSync();
        } else {
            int taskListSize = taskList.size();
            Task tempTask;
            for (int i = 0; i < taskListSize; i++) {
                tempTask = taskList.get(i);
                // Items flagged shouldDelete already failed with a server error. They are counted
                // as processed without being sent again.
                if (tempTask.shouldDelete()) {
                    // If item should be deleted
                    onItemProcessed();
                } else if (!tempTask.isSyncing()) {
                    // If item is not being synced
                    tempTask.setSyncing(true);
                    // The flag is persisted and broadcast before the submit call, so list screens
                    // see the item as in flight. The broadcast carries position i.
                    dataSource.updateIsSyncing(tempTask);
                    sendTaskMessage(tempTask, i);
                    // AppController.launchTime, authToken, deviceId and lastError act here as a
                    // short window against resubmitting. Once 1500 ms have passed since the last
                    // attendance or dispatch submission, the remembered keys are cleared, so the
                    // next item with the same keys is sent.
                    if (AppController.launchTime + 1500 <= Calendar.getInstance().getTimeInMillis()) {
                        AppController.authToken = "";
                        AppController.deviceId = "";
                        AppController.lastError = "";
                        Log.d("LastAttendanceSyncTime", "Last Time 0->" + AppController.launchTime + " Current Time" + Calendar.getInstance().getTimeInMillis());
                    }
                    if (tempTask.isSyncing()) {
                        if (tempTask instanceof Order) {
                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is Order");
                            Order order = (Order) tempTask;
                            // An order with neither products nor return products is not sent. Its
                            // syncing flag is reset and broadcast, and it is counted as processed,
                            // so the pass goes on with the items later in the list.
                            if (ListUtils.isEmpty(order.getProducts()) && ListUtils.isEmpty(order.getRetproducts())) {
                                tempTask.setSyncing(false);
                                dataSource.updateIsSyncing(tempTask);
                                sendTaskMessage(tempTask, i);
                                onItemProcessed();
                                continue;
                            } else {
                                if (((Order) tempTask).isError()) {
                                    onItemProcessed();
                                } else {
                                    DBManager.submitOrder(ActivitySyncService.this, (Order) tempTask);
                                }
                            }
                        } else if (tempTask instanceof Payment) {
                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is Payment");

                            if (((Payment) tempTask).isError()) {
                                onItemProcessed();
                            } else {
                                ((Payment) tempTask).getPaymentId();
                                DBManager.submitPayment(ActivitySyncService.this, (Payment) tempTask);
                            }
                        } else if (tempTask instanceof DispatchOrder) {

                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is Delivery");
                            // Same rule as for orders: a dispatch with no products is skipped.
                            if (ListUtils.isEmpty(((DispatchOrder) tempTask).getProducts())) {
                                tempTask.setSyncing(false);
                                dataSource.updateIsSyncing(tempTask);
                                sendTaskMessage(tempTask, i);
                                onItemProcessed();
                                continue;
                            } else {
                                if (((DispatchOrder) tempTask).isError()) {
                                    onItemProcessed();
                                } else {
                                    ((DispatchOrder) tempTask).getId();
                                    // A dispatch whose order date matches that of the last
                                    // dispatch submitted within the window is not sent again in
                                    // this pass.
                                    if (!(AppController.lastError.equals(((DispatchOrder) tempTask).getOrderdate()))) {
                                        AppController.launchTime = Calendar.getInstance().getTimeInMillis();
                                        AppController.lastError = ((DispatchOrder) tempTask).getOrderdate();
                                        DBManager.submitDeliveryRelatedDispatch(ActivitySyncService.this, (DispatchOrder) tempTask, false);
                                    } else {
                                        tempTask.setSyncing(false);
                                        dataSource.updateIsSyncing(tempTask);
                                        sendTaskMessage(tempTask, i);
                                        onItemProcessed();
                                    }

                                }
                            }
                        } else if (tempTask instanceof Retailer) {
                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is Retailer");
                            if (((Retailer) tempTask).isError()) {
                                onItemProcessed();
                            } else {
                                if (((Retailer) tempTask).isNew()) {
                                    // callbackHandler ignores every message; the outcome arrives
                                    // through the SyncDispatcher callbacks of this service.
                                    DBManager.submitNewRetailer(ActivitySyncService.this, (Retailer) tempTask, callbackHandler);
                                } else {
                                    DBManager.submitUpdatedRetailer(ActivitySyncService.this, (Retailer) tempTask, callbackHandler);
                                }
                            }
                        } else if (tempTask instanceof RouteUpdateRequest) {
                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is Feedback");
                            if (((RouteUpdateRequest) tempTask).isError()) {
                                onItemProcessed();
                            } else {
                                DBManager.updateRetailerRoute(ActivitySyncService.this, (RouteUpdateRequest) tempTask);
                            }
                        } else if (tempTask instanceof PrimaryOrder) {

                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is PrimaryOrder");
                            // Same rule as for orders: a primary order with no products is
                            // skipped.
                            if (ListUtils.isEmpty(((PrimaryOrder) tempTask).getProducts())) {
                                tempTask.setSyncing(false);
                                dataSource.updateIsSyncing(tempTask);
                                sendTaskMessage(tempTask, i);
                                onItemProcessed();
                                continue;
                            }
                            if (((PrimaryOrder) tempTask).isError()) {
                                onItemProcessed();
                            } else {
                                DBManager.submitPrimaryOrder(ActivitySyncService.this, (PrimaryOrder) tempTask);
                            }
                        } else if (tempTask instanceof PrimaryPayment) {

                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is PrimaryPayment");
                            if (((PrimaryPayment) tempTask).isError()) {
                                onItemProcessed();
                            } else {
                                DBManager.submitPrimaryPayment(ActivitySyncService.this, (PrimaryPayment) tempTask);
                            }
                        } else if (tempTask instanceof CampainData) {
                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is CampaignData");
                            if (((CampainData) tempTask).isError()) {
                                onItemProcessed();
                            } else {
                                DBManager.submitCampaign(ActivitySyncService.this, (CampainData) tempTask);
                            }
                        } else if (tempTask instanceof SalesLog) {
                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is SalesLog");
                            // Same rule as for orders: a sales log with no products is skipped.
                            if (ListUtils.isEmpty(((SalesLog) tempTask).getProducts())) {
                                tempTask.setSyncing(false);
                                dataSource.updateIsSyncing(tempTask);
                                sendTaskMessage(tempTask, i);
                                onItemProcessed();
                                continue;
                            }
                            if (((SalesLog) tempTask).isError()) {
                                onItemProcessed();
                            } else {
                                DBManager.submitSalesLog(ActivitySyncService.this, (SalesLog) tempTask);
                            }
                        } else if (tempTask instanceof Feedback) {
                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is Feedback");
                            if (((Feedback) tempTask).isError()) {
                                onItemProcessed();
                            } else {
                                DBManager.submitFeedback(ActivitySyncService.this, (Feedback) tempTask);
                            }
                        } else if (tempTask instanceof Feedback_distributor) {
                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is Feedback Distributor");
                            if (((Feedback_distributor) tempTask).isError()) {
                                onItemProcessed();
                            } else {
                                DBManager.submitFeedbackDistributor(ActivitySyncService.this, (Feedback_distributor) tempTask);
                            }
                        } else if (tempTask instanceof Stock) {

                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is Stock");
                            // Same rule as for orders: a stock entry with no products is
                            // skipped.
                            if (ListUtils.isEmpty(((Stock) tempTask).getProducts())) {
                                tempTask.setSyncing(false);
                                dataSource.updateIsSyncing(tempTask);
                                sendTaskMessage(tempTask, i);
                                onItemProcessed();
                                continue;
                            }
                            if (((Stock) tempTask).isError()) {
                                onItemProcessed();

                            } else {
                                DBManager.submitRetailerStock(ActivitySyncService.this, (Stock) tempTask);
                            }
                        } else if (tempTask instanceof DistributorStock) {
                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is Distributor Stock");
                            // Same rule as for orders: a distributor stock entry with no products
                            // is skipped.
                            if (ListUtils.isEmpty(((DistributorStock) tempTask).getProducts())) {
                                tempTask.setSyncing(false);
                                dataSource.updateIsSyncing(tempTask);
                                sendTaskMessage(tempTask, i);
                                onItemProcessed();
                                continue;
                            }
                            if (((DistributorStock) tempTask).isError()) {
                                onItemProcessed();
                            } else {
                                DBManager.submitDistributorStock(ActivitySyncService.this, (DistributorStock) tempTask);
                            }

                        } else if (tempTask instanceof TourVisit) {
                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is Tourvisit");
                            if (((TourVisit) tempTask).getError()) {
                                onItemProcessed();
                            } else {
                                DBManager.submitTourVisit(ActivitySyncService.this, (TourVisit) tempTask);
                            }
                        } else if (tempTask instanceof DayInModel) {
                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is DayIn");
                            if (((DayInModel) tempTask).isError()) {
                                onItemProcessed();
                            } else {
                                DBManager.submitDayIn(ActivitySyncService.this, (DayInModel) tempTask);
                            }
                        } else if (tempTask instanceof DayOutModel) {
                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is DayOut");
                            if (((DayOutModel) tempTask).isError()) {
                                onItemProcessed();
                            } else {
                                DBManager.submitDayOut(ActivitySyncService.this, (DayOutModel) tempTask);
                            }
                        } else if (tempTask instanceof VisitNote) {
                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is VisitNote");
                            if (((VisitNote) tempTask).isError()) {
                                onItemProcessed();
                            } else {
                                DBManager.createNote(ActivitySyncService.this, (VisitNote) tempTask);
                            }
                        } else if (tempTask instanceof Attendance) {
                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is Attendance");
                            if (((Attendance) tempTask).isError()) {
                                onItemProcessed();
                            } else {
                                Log.d("LastAttendanceSyncTime", "\n*****************************************************************************************************");
                                Log.d("LastAttendanceSyncTime", "Last Time 1->" + AppController.launchTime + " Current Time" + Calendar.getInstance().getTimeInMillis());
                                Log.d("LastAttendanceSyncTime", "Last Time 1.2->" + AppController.authToken + " Current Time" + AppController.deviceId);
                                Log.d("LastAttendanceSyncTime", "Last Time 1.3->" + "Retailer ID :- " + ((Attendance) tempTask).getRetailer_id() + " Status:- " + ((Attendance) tempTask).getType_name() + " Name -->" + ((Attendance) tempTask).getRetailer_name());
                                // An attendance is submitted only if its retailer id and type name
                                // differ from those of the last one sent within the window. E.g.
                                // two entries for the same retailer and type in one pass send only
                                // the first.
                                if (!(((Attendance) tempTask).getRetailer_id().equals(AppController.authToken) && ((Attendance) tempTask).getType_name().equals(AppController.deviceId))) {
                                    AppController.launchTime = Calendar.getInstance().getTimeInMillis();
                                    AppController.authToken = ((Attendance) tempTask).getRetailer_id();
                                    AppController.deviceId = ((Attendance) tempTask).getType_name();
                                    Log.d("LastAttendanceSyncTime", "Last Time 2->" + AppController.authToken + " Current Time" + AppController.deviceId);
                                    Log.d("LastAttendanceSyncTime", "Last Time 3->" + AppController.launchTime + "2000 Current Time" + Calendar.getInstance().getTimeInMillis() + "2000");
                                    DBManager.submitAttendance(ActivitySyncService.this, (Attendance) tempTask);
                                } else {
                                    tempTask.setSyncing(false);
                                    dataSource.updateIsSyncing(tempTask);
                                    sendTaskMessage(tempTask, i);
                                    onItemProcessed();
                                }
                            }

                        } else if (tempTask instanceof TopicTrack) {
                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is Attendance");
                            if (((TopicTrack) tempTask).isError()) {
                                onItemProcessed();
                            } else {
                                DBManager.submitTracking(ActivitySyncService.this, (TopicTrack) tempTask);
                            }
                        } else if (tempTask instanceof ContactPersonData) {
                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is ContactPerson");
                            if (((ContactPersonData) tempTask).isError()) {
                                onItemProcessed();
                            } else {
                                DBManager.submitRetailerContact(ActivitySyncService.this, (ContactPersonData) tempTask);
                            }
                        } else if (tempTask instanceof CallLogsData) {
                            Log.v("ActivitySyncService", "Sending data to server : item at " + i + " no. is CallLog");
                            if (((CallLogsData) tempTask).isError()) {
                                onItemProcessed();
                            } else {
                                DBManager.submitCallLog(ActivitySyncService.this, (CallLogsData) tempTask);
                            }
                        }
                    }
                }
            }


        }
    }

    /**
     * Arms a repeating alarm that broadcasts to ResumeDocUploadBroadcast with resume=true. Every
     * call uses request code 1234 and the same component, so it targets one PendingIntent and
     * replaces the earlier alarm instead of adding another.
     */
    public void scheduleResumeUpload(int fromScreen) {
        Intent alarmIntent = new Intent(this, ResumeDocUploadBroadcast.class);
        alarmIntent.putExtra("resume", true);
        alarmIntent.putExtra("fromScreen", fromScreen);
        // Without FLAG_UPDATE_CURRENT, an existing PendingIntent keeps the extras it was created
        // with, so fromScreen stays as first set for as long as it exists.
        PendingIntent pending = PendingIntent.getBroadcast(this, 1234, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
        long triggerTime = (60 * 1000);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts from boot, so a trigger at 60000 ms has already passed on a
        // device that has been up for more than a minute, and the first alarm fires right away. It
        // then repeats about every 120000 ms. Being a non-wakeup alarm, it waits while the device
        // sleeps, and repeating alarms are inexact from API 19.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerTime, triggerTime + (60 * 1000), pending);

    }

}
