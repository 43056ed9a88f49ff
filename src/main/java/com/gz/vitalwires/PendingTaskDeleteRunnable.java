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
            Object obj = (Task) it.next();
            // The first matching instanceof wins. If one type extends another, the subtype must be
            // tested first.
            if (obj instanceof Order) {
                this.activity.dataSource.deleteOrder("", ((Order) obj).getCreationdate());
            } else if (obj instanceof Payment) {
                this.activity.dataSource.deletePayment("", ((Payment) obj).getCreationdate());
            } else if (obj instanceof CampainData) {
                this.activity.dataSource.deleteCampaign("", (CampainData) obj, ((CampainData) obj).getCreated_date());
            } else if (obj instanceof Retailer) {
                this.activity.dataSource.deleteRetailer((Retailer) obj);
            } else if (obj instanceof Feedback_distributor) {
                this.activity.dataSource.deleteFeedbackDistributor("", ((Feedback_distributor) obj).getFeedbackDate());
            } else if (obj instanceof Feedback) {
                this.activity.dataSource.deleteFeedback("", ((Feedback) obj).getFeedbackDate());
            } else if (obj instanceof SalesLog) {
                this.activity.dataSource.deleteSalesOrder("", ((SalesLog) obj).getCreationDate());
            } else if (obj instanceof PrimaryOrder) {
                this.activity.dataSource.deletePrimaryOrder("", ((PrimaryOrder) obj).getCreationdate());
            } else if (obj instanceof Stock) {
                this.activity.dataSource.deleteStock("", ((Stock) obj).getCreationDate());
            } else if (obj instanceof DistributorStock) {
                this.activity.dataSource.deleteDistributorStock("", ((DistributorStock) obj).getCreationDate());
            } else if (obj instanceof TourVisit) {
                this.activity.dataSource.deleteTourVisit((TourVisit) obj);
            } else if (obj instanceof DayInModel) {
                this.activity.dataSource.deleteDayIn((DayInModel) obj);
            } else if (obj instanceof DayOutModel) {
                this.activity.dataSource.deleteDayOut((DayOutModel) obj);
            } else if (obj instanceof Attendance) {
                this.activity.dataSource.deleteAttendance((Attendance) obj);
            } else if (obj instanceof TopicTrack) {
                this.activity.dataSource.deleteTrackData("", ((TopicTrack) obj).getActivity_date());
            } else if (obj instanceof DispatchOrder) {
                // Only the order date selects which dispatch is deleted.
                DispatchOrder dispatch = (DispatchOrder) obj;
                dispatch.getOrderdate();
                int type = MyActivity.currentType;
                this.activity.dataSource.deleteDispatchOrder("", dispatch.getOrderdate());
            } else if (obj instanceof VisitNote) {
                this.activity.dataSource.deleteVisitNote((VisitNote) obj);
            } else if (obj instanceof ContactPersonData) {
                this.activity.dataSource.deleteContactPerson((ContactPersonData) obj);
            } else if (obj instanceof CallLogsData) {
                // Call logs are deleted by their timestamp.
                this.activity.dataSource.deleteCallLog(((CallLogsData) obj).getTimestamp());
            } else if (obj instanceof RouteUpdateRequest) {
                this.activity.dataSource.deleteCallLog(((RouteUpdateRequest) obj).getRetailerId());
            }
        }
    }
}
