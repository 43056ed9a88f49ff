package com.gz.vitalwires.db;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Attendance;
import com.gz.vitalwires.dao.CallLogsData;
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
import com.gz.vitalwires.dao.Retailer_call_log;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.dao.TopicTrack;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.model.Response.AttendenceActivity;
import com.gz.vitalwires.model.Response.DemoActivity;
import com.gz.vitalwires.model.Response.DispatchActivity;
import com.gz.vitalwires.model.Response.DistributorFeedbackActivity;
import com.gz.vitalwires.model.Response.DistributorStockActivity;
import com.gz.vitalwires.model.Response.LearnAndDemoActivity;
import com.gz.vitalwires.model.Response.MyActivityResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.OrderActivity;
import com.gz.vitalwires.model.Response.PrimaryOrderActivity;
import com.gz.vitalwires.model.Response.RetailerActivity;
import com.gz.vitalwires.model.Response.RetailerFeedbackActivity;
import com.gz.vitalwires.model.Response.RetailerStockActivity;
import com.gz.vitalwires.model.Response.SalesLogActivity;
import com.gz.vitalwires.model.Response.TourVisitResponse;
import com.gz.vitalwires.model.Response.VisitNoteActivity;
import com.gz.vitalwires.model.Response.vm.VmAdvance;
import com.gz.vitalwires.tourvisit.TourVisit;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.DataNotifier;
import unnamed.ResponseRouter;

/**
 * Background worker that turns one server activity-list response into local model rows. It appends
 * them to owner.$list and hands the list back through owner.$ctx, which must implement
 * DataNotifier because it is cast to that type in every outcome.
 */
class SyncResponseThread extends Thread {
    final Response response;
  final ActivityListCallback owner;
    /**
     * Keeps only references. The response is read in run(), so it should not be consumed elsewhere
     * before the thread starts.
     */
    SyncResponseThread(ActivityListCallback activityListCallback, Response response) {
        owner = activityListCallback;
        this.response =response;
    }

    /**
     * Everything below runs on this worker thread, including the notifyData and ResponseRouter
     * callbacks. The receiver has to move any UI work to the main thread itself. owner.$list is
     * appended to here without locking, so the owner should not read or change it until one of
     * those callbacks arrives.
     */
    @Override
    public void run() {
        // Any exception not caught by an inner block lands in the outer catch. That includes a
        // body that is not a MyResponse, data that is not a MyActivityResponse or is null, and a
        // failure inside notifyData.
        try {
            MyResponse my= null;
            int i=0;
            // A null body, which Retrofit returns for non-2xx responses, is reported through
            // notifyResult with a null error, the same way as the outer catch.
            if(response.body()!=null) {
                my = (MyResponse) response.body();
                //noinspection ConstantConditions
                boolean succ = my.isSuccess();
                // A body that reports failure goes to the error router with its data_error, and no
                // rows are built.
                if(succ){
                    // If data is null, the next call throws and the outer catch reports a generic
                    // result instead of an error.
                    MyActivityResponse data = (MyActivityResponse) my.getData();
                    ArrayList<PrimaryOrderActivity> primary_order_intent = data.getPrimary_order_intent();
                    ArrayList<DispatchActivity> dispatched_order = data.getDispatched_order();
                    ArrayList<AttendenceActivity> checkin = data.getCheckin();
                    ArrayList<AttendenceActivity> checkout = data.getCheckout();
                    ArrayList<OrderActivity> order = data.getOrder();
                    ArrayList<RetailerFeedbackActivity> feedback = data.getFeedback();
                    ArrayList<TourVisitResponse> tourvisit = data.getTourvisit();

                    // This block has its own silent catch. A missing start_day or end_day list
                    // must not stop the other categories from loading.
                    try {
                        ArrayList<DayInModel> start_day = data.getStart_day();
                        ArrayList<DayOutModel> end_day = data.getEnd_day();

                        // The rows are added in list order, start days before end days. If end_day
                        // is null, the start days already added stay in the list.
                        if (start_day != null) owner.$list.addAll(start_day);
                        owner.$list.addAll(end_day);
                    } catch (Exception e) {
                    }
                    ArrayList<SalesLogActivity> saleslog = data.getSaleslog();
                    ArrayList<RetailerStockActivity> retailer_stock = data.getRetailer_stock();
                    ArrayList<DistributorStockActivity> distributor_stock = data.getDistributor_stock();
                    ArrayList<OrderActivity> payment = data.getPayment();
                    ArrayList<DistributorFeedbackActivity> distributor_feedback = data.getDistributor_feedback();
                    ArrayList<PrimaryOrderActivity> distributor_payment = data.getDistributor_payment();
                    ArrayList<RetailerActivity> retailer_creation = data.getRetailer_creation();
                    ArrayList<RetailerActivity> retailer_updation = data.getRetailer_updation();
                    ArrayList<Retailer_call_log> retailer_call_log = data.getRetailer_call_log();
                    ArrayList<VmAdvance> vm_advance = data.getVm_advance();
                    ArrayList<VisitNoteActivity> visit_note = data.getVisit_note();
                    ArrayList<OrderActivity> order_return = data.getOrder_return();
                    ArrayList<LearnAndDemoActivity> learn = data.getLearn();
                    ArrayList<DemoActivity> demo = data.getDemo();
                    // Each category has its own try block. A null list, or a bad element, drops
                    // only the rest of that category. Rows already added before the failure remain
                    // in owner.$list.
                    try {

                        // Check-outs are added before check-ins. owner.$list keeps insertion
                        // order, so the owner sees them in that order unless it sorts the list.
                        for (i = 0; i < checkout.size(); i++) {
                            Attendance attendance = new Attendance();
                            // One activity_time fills all four time and date fields. Any split
                            // into separate date and time values is left to Attendance.
                            attendance.setImagepath(checkout.get(i).getImage());
                            attendance.setDateTime(checkout.get(i).getActivity_time());
                            attendance.setLogin_time(checkout.get(i).getActivity_time());
                            attendance.setCheckins_time(checkout.get(i).getActivity_time());
                            attendance.setDate(checkout.get(i).getActivity_time());
                            attendance.setLatitude(String.valueOf(checkout.get(i).getLatitude()));
                            attendance.setLongitude(String.valueOf(checkout.get(i).getLongitude()));
                            attendance.setIs_cloud_image(checkout.get(i).getIs_cloud_image());
                            attendance.setRetailer_id(checkout.get(i).getEntity_id());
                            attendance.setRetailer_name(checkout.get(i).getName());
                            attendance.setRetailer_city(checkout.get(i).getRetailer_city());
                            attendance.setRetailer_street(checkout.get(i).getRetailer_street());
                            attendance.setRetailer_district(checkout.get(i).getRetailer_district());
                            attendance.setRetailer_state(checkout.get(i).getRetailer_state());
                            attendance.setRetailer_country(checkout.get(i).getRetailer_country());
                            attendance.setRetailer_locality(checkout.get(i).getRetailer_locality());
                            attendance.setRetailer_pincode(checkout.get(i).getRetailer_pincode());
                            attendance.setUser_name(checkout.get(i).getUser_name());
                            attendance.setUser_role(checkout.get(i).getUser_role());
                            attendance.setType_name(checkout.get(i).getType_name());
                            attendance.setRetailer_subtype(checkout.get(i).getRetailer_subtype());
                            attendance.setUnsync(false);
                            owner.$list.add(attendance);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // This mirrors the check-out loop, field for field, so both kinds end up
                        // as Attendance rows. Keep the two loops in step when adding a field.
                        for (i = 0; i < checkin.size(); i++) {
                            Attendance attendance = new Attendance();
                            attendance.setImagepath(checkin.get(i).getImage());
                            attendance.setDateTime(checkin.get(i).getActivity_time());
                            attendance.setLogin_time(checkin.get(i).getActivity_time());
                            attendance.setCheckins_time(checkin.get(i).getActivity_time());
                            attendance.setDate(checkin.get(i).getActivity_time());
                            attendance.setLatitude(Double.toString(checkin.get(i).getLatitude()));
                            attendance.setLongitude(Double.toString(checkin.get(i).getLongitude()));
                            attendance.setIs_cloud_image(checkin.get(i).getIs_cloud_image());
                            attendance.setRetailer_id(checkin.get(i).getEntity_id());
                            attendance.setRetailer_name(checkin.get(i).getName());
                            attendance.setRetailer_city(checkin.get(i).getRetailer_city());
                            attendance.setRetailer_street(checkin.get(i).getRetailer_street());
                            attendance.setRetailer_district(checkin.get(i).getRetailer_district());
                            attendance.setRetailer_state(checkin.get(i).getRetailer_state());
                            attendance.setRetailer_country(checkin.get(i).getRetailer_country());
                            attendance.setRetailer_locality(checkin.get(i).getRetailer_locality());
                            attendance.setRetailer_pincode(checkin.get(i).getRetailer_pincode());
                            attendance.setUser_name(checkin.get(i).getUser_name());
                            attendance.setUser_role(checkin.get(i).getUser_role());
                            attendance.setType_name(checkin.get(i).getType_name());
                            attendance.setRetailer_subtype(checkin.get(i).getRetailer_subtype());
                            attendance.setUnsync(false);
                            owner.$list.add(attendance);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Distributor order intents become PrimaryOrder rows, with the activity id
                        // as order id and value as amount.
                        for (i = 0; i < primary_order_intent.size(); i++) {
                            PrimaryOrder Order = new PrimaryOrder();
                            Order.setOrderid(primary_order_intent.get(i).getId());
                            Order.setCreationdate(primary_order_intent.get(i).getActivity_time());
                            Order.setAmount(primary_order_intent.get(i).getValue());
                            Order.setCustomerName(primary_order_intent.get(i).getName());
                            Order.setUnsync(false);
                            // Order-type rows in this class get 0.0 here, while payment-type rows
                            // get 1.0. Keep the two values apart when changing either.
                            Order.setPymtAmt(0.0);
                            owner.$list.add(Order);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Only name, time, id and subtype are carried over for call logs.
                        for (i = 0; i < retailer_call_log.size(); i++) {
                            CallLogsData Order = new CallLogsData();
                            Order.setRetailer_name(retailer_call_log.get(i).getName());
                            Order.setTimestamp(retailer_call_log.get(i).getActivity_time());
                            Order.setId(retailer_call_log.get(i).getId());
                            Order.setUnsync(false);
                            Order.setRetailer_subtype(retailer_call_log.get(i).getRetailer_subtype());
                            owner.$list.add(Order);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        for (i = 0; i < vm_advance.size(); i++) {
                            VmAdvance Order = new VmAdvance();
                            Order.setId(vm_advance.get(i).getId());
                            Order.setActivity_time(vm_advance.get(i).getActivity_time());
                            Order.setName(vm_advance.get(i).getName());
                            Order.setType_name(vm_advance.get(i).getType_name());
                            Order.setEntity_type(vm_advance.get(i).getEntity_type());
                            Order.setValue(vm_advance.get(i).getValue());
                            Order.setImage(vm_advance.get(i).getImage());
                            Order.setPurpose(vm_advance.get(i).getPurpose());
                            Order.setRemarks(vm_advance.get(i).getRemarks());
                            Order.setLatitude(vm_advance.get(i).getLatitude());
                            Order.setLongitude(vm_advance.get(i).getLongitude());
                            Order.setCategory(vm_advance.get(i).getCategory());
                            Order.setRetailer_subtype(vm_advance.get(i).getRetailer_subtype());
                            Order.setUnsync(false);
                            owner.$list.add(Order);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The for-each form throws on a null visit_note list just as size() would.
                        // That is caught the same way as the other categories.
                        for (VisitNoteActivity temp : visit_note) {
                            VisitNote Order = new VisitNote();
                            Order.setName(temp.getName());
                            Order.setCreated_date(temp.getActivity_time());
                            Order.setId(temp.getId());
                            Order.setRemarks(temp.getRemarks());
                            Order.setRetailer_subtype(temp.getRetailer_subtype());
                            Order.setLatitude(temp.getLatitude());
                            Order.setLongitude(temp.getLongitude());
                            Order.setUnsync(false);
                            owner.$list.add(Order);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Distributor feedback keeps only id, time, category and name. No location
                        // or subtype is copied.
                        for (i = 0; i < distributor_feedback.size(); i++) {
                            Feedback_distributor feedbackDistributor = new Feedback_distributor();
                            feedbackDistributor.setFeedbackId(distributor_feedback.get(i).getId());
                            feedbackDistributor.setFeedbackDate(distributor_feedback.get(i).getActivity_time());
                            feedbackDistributor.setCategory(distributor_feedback.get(i).getCategory());
                            feedbackDistributor.setDistributorName(distributor_feedback.get(i).getName());
                            feedbackDistributor.setUnsync(false);
                            owner.$list.add(feedbackDistributor);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        for (i = 0; i < payment.size(); i++) {
                            Payment Order = new Payment();

                            Order.setPaymentId(payment.get(i).getId());
                            Order.setCreationdate(payment.get(i).getActivity_time());
                            Order.setAmount(payment.get(i).getValue());
                            Order.setCustomerName(payment.get(i).getName());
                            Order.setUnsync(false);
                            // Payment rows get 1.0, unlike the 0.0 given to order rows.
                            Order.setPymtAmt(1.0);
                            Order.setRetailer_subtype(payment.get(i).getRetailer_subtype());
                            Order.setLat(payment.get(i).getLatitude());
                            Order.setLon(payment.get(i).getLongitude());
                            owner.$list.add(Order);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Dispatched orders carry the payment status and amount from the server in
                        // separate fields from amount. Amount comes from value.
                        for (i = 0; i < dispatched_order.size(); i++) {
                            DispatchOrder Order = new DispatchOrder();
                            Order.setId(dispatched_order.get(i).getId());
                            Order.setOrderdate(dispatched_order.get(i).getActivity_time());
                            Order.setAmount(dispatched_order.get(i).getValue());
                            Order.setCustomerName(dispatched_order.get(i).getName());
                            Order.setPayment_status(dispatched_order.get(i).getPayment_status());
                            Order.setPayment_amount(dispatched_order.get(i).getPayment_amount());
                            Order.setRetailer_subtype(dispatched_order.get(i).getRetailer_subtype());
                            Order.setLat(dispatched_order.get(i).getLatitude());
                            Order.setLon(dispatched_order.get(i).getLongitude());
                            Order.setUnsync(false);
                            owner.$list.add(Order);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Regular orders and returns below both become Order rows. Only order
                        // status and type name from the server tell them apart in the list.
                        for (i = 0; i < order.size(); i++) {
                            Order Order = new Order();

                            Order.setOrderid(order.get(i).getId());
                            Order.setCreationdate(order.get(i).getActivity_time());
                            Order.setAmount(order.get(i).getValue());
                            Order.setCustomerName(order.get(i).getName());
                            Order.setRetailer_subtype(order.get(i).getRetailer_subtype());
                            Order.setOrderStatus(order.get(i).getOrder_status());
                            Order.setCustomer(order.get(i).getEntity_id());
                            Order.setUnsync(false);
                            Order.setPymtAmt(0.0);
                            Order.setType_name(order.get(i).getType_name());
                            owner.$list.add(Order);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Same mapping as regular orders, so a change to one loop usually belongs
                        // in both.
                        for (i = 0; i < order_return.size(); i++) {
                            Order Order = new Order();

                            Order.setOrderid(order_return.get(i).getId());
                            Order.setCreationdate(order_return.get(i).getActivity_time());
                            Order.setAmount(order_return.get(i).getValue());
                            Order.setCustomerName(order_return.get(i).getName());
                            Order.setOrderStatus(order_return.get(i).getOrder_status());
                            Order.setCustomer(order_return.get(i).getEntity_id());
                            Order.setUnsync(false);
                            Order.setPymtAmt(0.0);
                            Order.setRetailer_subtype(order_return.get(i).getRetailer_subtype());
                            Order.setType_name(order_return.get(i).getType_name());
                            owner.$list.add(Order);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        for (i = 0; i < feedback.size(); i++) {
                            Feedback feedbackDb = new Feedback();

                            feedbackDb.setFeedbackId(feedback.get(i).getId());
                            feedbackDb.setFeedbackDate(feedback.get(i).getActivity_time());
                            feedbackDb.setCategory(feedback.get(i).getCategory());
                            feedbackDb.setRetailerName(feedback.get(i).getName());
                            feedbackDb.setUnsync(false);
                            feedbackDb.setRetailer_subtype(feedback.get(i).getRetailer_subtype());
                            feedbackDb.setLatitude(feedback.get(i).getLatitude());
                            feedbackDb.setLongitude(feedback.get(i).getLongitude());
                            owner.$list.add(feedbackDb);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        for (i = 0; i < tourvisit.size(); i++) {
                            // The tour visit's user id is the current user from AppController, not
                            // a value from the response.
                            TourVisit tourVisit=new TourVisit();
                            tourVisit.setId(tourvisit.get(i).getId());
                            tourVisit.setPurpose(tourvisit.get(i).getPurpose());;
                            tourVisit.setUserId(AppController.getBeatRouteTwo());
                            tourVisit.setLongitude(tourvisit.get(i).getLongitude());
                            tourVisit.setLatitude(tourvisit.get(i).getLatitude());
                            tourVisit.setImagepath(tourvisit.get(i).getImage());
                            tourVisit.setRemarks(tourvisit.get(i).getRemarks());
                            tourVisit.setDateTime(tourvisit.get(i).getActivity_time());
                            tourVisit.setDate(tourvisit.get(i).getActivity_time());
                            tourVisit.setUnsync(false);
                            owner.$list.add(tourVisit);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                    // Unlike the other categories, no unsync flag is set here, so SalesLog keeps
                    // its own default. The effective date is copied separately from the creation
                    // time.
                    for (i = 0; i < saleslog.size(); i++) {
                        SalesLog salesLog = new SalesLog();

                        salesLog.setSalesId(saleslog.get(i).getId());
                        salesLog.setCreationDate(saleslog.get(i).getActivity_time());
                        salesLog.setAmount(saleslog.get(i).getValue());
                        salesLog.setRetailerName(saleslog.get(i).getName());
                        salesLog.setEffectiveDate(saleslog.get(i).getEffectiveDate());
                        salesLog.setRetailer_subtype(saleslog.get(i).getRetailer_subtype());
                        salesLog.setLatitude(saleslog.get(i).getLatitude());
                        salesLog.setLongitude(saleslog.get(i).getLongitude());
                        owner.$list.add(salesLog);
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Retailer stock rows keep location and subtype. The distributor stock
                        // rows below keep only id, time and name.
                        for (i = 0; i < retailer_stock.size(); i++) {
                            Stock stock = new Stock();

                            stock.setStockId(retailer_stock.get(i).getId());
                            stock.setCreationDate(retailer_stock.get(i).getActivity_time());
                            stock.setRetailerName(retailer_stock.get(i).getName());
                            stock.setRetailer_subtype(retailer_stock.get(i).getRetailer_subtype());
                            stock.setLatitude(retailer_stock.get(i).getLatitude());
                            stock.setLongitude(retailer_stock.get(i).getLongitude());
                            stock.setUnsync(false);
                            owner.$list.add(stock);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        for (i = 0; i < distributor_stock.size(); i++) {
                            DistributorStock distributorStock = new DistributorStock();

                            distributorStock.setStockId(distributor_stock.get(i).getId());
                            distributorStock.setCreationDate(distributor_stock.get(i).getActivity_time());
                            distributorStock.setDistributorName(distributor_stock.get(i).getName());
                            distributorStock.setUnsync(false);
                            owner.$list.add(distributorStock);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Distributor payments become PrimaryPayment rows, with pymtAmt 1.0 like
                        // retail payments.
                        for (i = 0; i < distributor_payment.size(); i++) {
                            PrimaryPayment Order = new PrimaryPayment();
                            Order.setId(distributor_payment.get(i).getId());
                            Order.setCreationdate(distributor_payment.get(i).getActivity_time());
                            Order.setAmount(distributor_payment.get(i).getValue());
                            Order.setCustomerName(distributor_payment.get(i).getName());
                            Order.setUnsync(false);

                            Order.setPymtAmt(1.0);
                            owner.$list.add(Order);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                    // Updated retailers are marked as not new. This is the only retailer path that
                    // copies activity_id.
                    for (i = 0; i < retailer_updation.size(); i++) {
                        Retailer retailer = new Retailer();
                        retailer.setId(retailer_updation.get(i).getId());
                        retailer.setActivity_id(retailer_updation.get(i).getActivity_id());
                        retailer.setCreated_date(retailer_updation.get(i).getActivity_time());
                        retailer.setName(retailer_updation.get(i).getName());
                        retailer.setUnsync(false);
                        retailer.setIsNew(false);
                        retailer.setRetailer_subtype(retailer_updation.get(i).getRetailer_subtype());
                        owner.$list.add(retailer);
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Created retailers are marked as new, which is the only field that
                        // separates them from updates in the list.
                        for (i = 0; i < retailer_creation.size(); i++) {
                            Retailer retailer = new Retailer();
                            retailer.setId(retailer_creation.get(i).getId());
                            retailer.setCreated_date(retailer_creation.get(i).getActivity_time());
                            retailer.setName(retailer_creation.get(i).getName());
                            retailer.setRetailer_subtype(retailer_creation.get(i).getRetailer_subtype());
                            retailer.setUnsync(false);
                            retailer.setIsNew(true);
                            owner.$list.add(retailer);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Learn entries store their remarks as the content name. The demo loop
                        // below also sets name, and this one does not.
                        for (i = 0; i < learn.size(); i++) {
                            TopicTrack topicTrack = new TopicTrack();
                            topicTrack.setTopic_id(learn.get(i).getId());
                            topicTrack.setActivity_date(learn.get(i).getActivity_time());
                            topicTrack.setContent_name(learn.get(i).getRemarks());
                            topicTrack.setEntityname(learn.get(i).getName());
                            topicTrack.setType(learn.get(i).getType_name());
                            topicTrack.setUnsync(false);
                            topicTrack.setRetailer_subtype(learn.get(i).getRetailer_subtype());
                            owner.$list.add(topicTrack);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Demo entries go into the same TopicTrack type as learn entries. The type
                        // name from the server is what distinguishes them.
                        for (i = 0; i < demo.size(); i++) {
                            TopicTrack topicTrack = new TopicTrack();
                            topicTrack.setTopic_id(demo.get(i).getId());
                            topicTrack.setActivity_date(demo.get(i).getActivity_time());
                            topicTrack.setEntityname(demo.get(i).getName());
                            topicTrack.setContent_name(demo.get(i).getRemarks());
                            topicTrack.setName(demo.get(i).getName());
                            topicTrack.setType(demo.get(i).getType_name());
                            topicTrack.setRetailer_subtype(demo.get(i).getRetailer_subtype());
                            topicTrack.setUnsync(false);
                            owner.$list.add(topicTrack);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                   ((DataNotifier) owner.$ctx).notifyData(owner.$list);
                } else {
               // The error path still passes owner.$list. Since nothing was added in this branch,
               // the list holds only what the owner put there before.
               new ResponseRouter( owner.$ctx, my.getData_error(), "listpasser", "list", ((DataNotifier) owner.$ctx), null, null, owner.$list, 0).handleError();
           }
        } else {
            new ResponseRouter( owner.$ctx,null, "listpasser", "list", ((DataNotifier) owner.$ctx), null, null, owner.$list, 0).notifyResult();
        }
    } catch (Exception e) {
        // notifyResult is given a null error and whatever rows were added before the failure. So a
        // partly filled list can reach the owner, for example when notifyData itself throws.
        new ResponseRouter( owner.$ctx,null, "listpasser", "list", ((DataNotifier) owner.$ctx), null, null, owner.$list, 0).notifyResult();
    }
}
}
