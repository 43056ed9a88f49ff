/*
 * Declares one callback per kind of record sent to the server, each taking the ServiceState first
 * and then the record. Every method has an empty default body, so an implementation overrides only
 * the ones it needs, and calls to the rest do nothing. Some callbacks carry more than the record:
 * most add a String message, the campaign call adds a response object as well, and the route call
 * adds a response object instead.
 */
package unnamed;

import com.gz.vitalwires.Attendance;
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
import com.gz.vitalwires.dao.TopicTrack;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.model.Response.Request.CancelLeaveRequest;
import com.gz.vitalwires.model.Response.Request.SelfLeaveRecord;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.Response.vm.CampainResponse;
import com.gz.vitalwires.model.responseKT.RouteUpdateRequest;
import com.gz.vitalwires.model.responseKT.RouteUpdateResponse;
import com.gz.vitalwires.service.ServiceState;
import com.gz.vitalwires.tourvisit.TourVisit;

/**
 * Receives the outcome of each record submitted to the server, with the sync service state and,
 * where the call has one, an id or error message. A receiver overrides the records it handles.
 */
public interface SyncDispatcher {
    /**
     * The retailer callbacks take only the state and the record, with no message string.
     */
    default void onNewRetailerSubmitted(ServiceState state, Retailer retailer) {
    }

    default void onRetailerUpdateSubmitted(ServiceState state, Retailer retailer) {
    }

    /**
     * From here through onTopicTrackSubmitted, each callback passes a String message after the
     * record.
     */
    default void onStockSubmitted(ServiceState state, Stock stock, String message) {
    }

    default void onPaymentSubmitted(ServiceState state, Payment payment, String message) {
    }

    default void onOrderSubmitted(ServiceState state, Order order, String message) {
    }

    default void onPrimaryOrderSubmitted(ServiceState state, PrimaryOrder order, String message) {
    }

    default void onPrimaryPaymentSubmitted(ServiceState state, PrimaryPayment payment, String message) {
    }

    default void onSalesLogSubmitted(ServiceState state, SalesLog salesLog, String message) {
    }

    default void onDispatchOrderSubmitted(ServiceState state, DispatchOrder order, String message) {
    }

    default void onDistributorStockSubmitted(ServiceState state, DistributorStock stock, String message) {
    }

    default void onDistributorFeedbackSubmitted(ServiceState state, Feedback_distributor feedback, String message) {
    }

    default void onFeedbackSubmitted(ServiceState state, Feedback feedback, String message) {
    }

    default void onContactPersonSubmitted(ServiceState state, ContactPersonData contact, String message) {
    }

    default void onCallLogSubmitted(ServiceState state, CallLogsData callLogs, String message) {
    }

    default void onTopicTrackSubmitted(ServiceState state, TopicTrack track, String message) {
    }

    /**
     * The only record callback given both a CampainResponse object and a message string.
     */
    default void onCampaignDataSubmitted(ServiceState state, CampainData data, CampainResponse response, String message) {
    }

    /**
     * From here through onDayOutSubmitted, only the state and the record are passed.
     */
    default void onTourVisitSubmitted(ServiceState state, TourVisit visit) {
    }

    /**
     * Takes the state and a VisitNote, the same shape as the callbacks around it.
     */
    default void notifyAdded(ServiceState state, VisitNote visitNote) {
    }

    default void onAttendanceSubmitted(ServiceState state, Attendance attendance) {
    }

    default void onDayInSubmitted(ServiceState state, DayInModel dayIn) {
    }

    default void onDayOutSubmitted(ServiceState state, DayOutModel dayOut) {
    }

    /**
     * Gets both the request and the RouteUpdateResponse, with no message string.
     */
    default void onRouteUpdateSubmitted(ServiceState state, RouteUpdateRequest request, RouteUpdateResponse response) {
    }

    /**
     * The leave callbacks: this one carries a SelfLeaveRecord and notifyDone a CancelLeaveRequest;
     * neither has a message.
     */
    default void onSyncResult(ServiceState state, SelfLeaveRecord record) {
    }

    default void notifyDone(ServiceState state, CancelLeaveRequest request) {
    }
}
