package com.gz.vitalwires;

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
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.TopicTrack;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.responseKT.RouteUpdateRequest;
import com.gz.vitalwires.tourvisit.TourVisit;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Deletes each pending item from the local data source according to its concrete type. Most types
 * are keyed by a date string with an empty first argument.
 */
class PendingTaskDeleteRunnable implements Runnable {
    final MyActivity activity;
    final ArrayList tasks;

    PendingTaskDeleteRunnable(MyActivity activity, ArrayList list) {
        this.activity = activity;
        this.tasks = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        Iterator it = this.tasks.iterator();
        // Items matching none of the types below are skipped without error.
        while (it.hasNext()) {
            // Every element is cast to Task, so a non-Task element throws ClassCastException here.
            Object task = (Task) it.next();
            // The first matching instanceof wins. If one type extends another, the subtype must be
            // tested first.
            if (task instanceof Order) {
                this.activity.dataSource.deleteOrder("", ((Order) task).getCreationdate());
            } else if (task instanceof Payment) {
                this.activity.dataSource.deletePayment("", ((Payment) task).getCreationdate());
            } else if (task instanceof CampainData) {
                this.activity.dataSource.deleteCampaign("", (CampainData) task, ((CampainData) task).getCreated_date());
            } else if (task instanceof Retailer) {
                this.activity.dataSource.deleteRetailer((Retailer) task);
            } else if (task instanceof Feedback_distributor) {
                this.activity.dataSource.deleteFeedbackDistributor("", ((Feedback_distributor) task).getFeedbackDate());
            } else if (task instanceof Feedback) {
                this.activity.dataSource.deleteFeedback("", ((Feedback) task).getFeedbackDate());
            } else if (task instanceof SalesLog) {
                this.activity.dataSource.deleteSalesOrder("", ((SalesLog) task).getCreationDate());
            } else if (task instanceof PrimaryOrder) {
                this.activity.dataSource.deletePrimaryOrder("", ((PrimaryOrder) task).getCreationdate());
            } else if (task instanceof Stock) {
                this.activity.dataSource.deleteStock("", ((Stock) task).getCreationDate());
            } else if (task instanceof DistributorStock) {
                this.activity.dataSource.deleteDistributorStock("", ((DistributorStock) task).getCreationDate());
            } else if (task instanceof TourVisit) {
                this.activity.dataSource.deleteTourVisit((TourVisit) task);
            } else if (task instanceof DayInModel) {
                this.activity.dataSource.deleteDayIn((DayInModel) task);
            } else if (task instanceof DayOutModel) {
                this.activity.dataSource.deleteDayOut((DayOutModel) task);
            } else if (task instanceof Attendance) {
                this.activity.dataSource.deleteAttendance((Attendance) task);
            } else if (task instanceof TopicTrack) {
                this.activity.dataSource.deleteTrackData("", ((TopicTrack) task).getActivity_date());
            } else if (task instanceof DispatchOrder) {
                // Only the order date selects which dispatch is deleted.
                DispatchOrder dispatch = (DispatchOrder) task;
                dispatch.getOrderdate();
                int type = MyActivity.currentType;
                this.activity.dataSource.deleteDispatchOrder("", dispatch.getOrderdate());
            } else if (task instanceof VisitNote) {
                this.activity.dataSource.deleteVisitNote((VisitNote) task);
            } else if (task instanceof ContactPersonData) {
                this.activity.dataSource.deleteContactPerson((ContactPersonData) task);
            } else if (task instanceof CallLogsData) {
                // Call logs are deleted by their timestamp.
                this.activity.dataSource.deleteCallLog(((CallLogsData) task).getTimestamp());
            } else if (task instanceof RouteUpdateRequest) {
                this.activity.dataSource.deleteRetailerRoute((RouteUpdateRequest) task);
            }
        }
    }
}
