package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON properties are skipped during Jackson binding. The totals amount and returnAmount
 * are only accumulated by addProduct and addReturnProduct. setProducts and setRetproducts replace
 * the lists without recomputing either total.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DispatchOrder extends Task {
    /**
     * Status text values. The status field starts as "1", which is neither of these, until a
     * caller or the JSON sets it.
     */
    public static final String COMPLETED = "Dispatched";
    /**
     * Java serialization compares this value when reading stored instances. Changing it makes
     * earlier serialized data fail to load.
     */
    private static final long serialVersionUID = 7425367813087590266L;
    public static final String PARTIALLY_DISPATCHED = "Partially Dispatched";
    private boolean is_delivered;
    private boolean is_action_allowed;
    private boolean is_proforma;
    private boolean is_cancel_allowed;
    private ArrayList<Dispatch_ProductLineItem> products = new ArrayList<Dispatch_ProductLineItem>();
    /**
     * Running totals in currency units. Both start at 0 and are rounded to two decimals after
     * every add.
     */
    private double amount = 0;
    private double returnAmount = 0;
    private String customerid;
    private String customername;
    private String status = "1";
    private String orderdate;
    private String orderid;
    private String id;
    private String Orderpic;
    private String paymentStatus = "pending";
    boolean isError;
    private String errorMessage;
    @SerializedName("retailer_subtype")
    private String retailer_subtype;

    private String tempcustomerid;

    private String distributor_name, distributor_id;

    private String invoicenum;

    private String invoice_url;

    private String lat, lon;
    private String beatplanid;

    private String grossValue;
    private String taxValue;
    private String remarks = "";
    private String paymentPicture;

    private String uom;
    private String paymentPicturePath;
    private String skuCount;
    private String skuType;
    private List<CustomQuestionModel> custom_attributes = new ArrayList<>();

    private String orderTakenBy;

    public String getOrderTakenBy() {
        return orderTakenBy;
    }

    public void setOrderTakenBy(String orderTakenBy) {
        this.orderTakenBy = orderTakenBy;
    }

    public List<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    public void setCustom_attributes(List<CustomQuestionModel> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    private String dispatchTakenBy;

    public String getDispatchTakenBy() {
        return dispatchTakenBy;
    }

    public void setDispatchTakenBy(String dispatchTakenBy) {
        this.dispatchTakenBy = dispatchTakenBy;
    }

    boolean isSelected;
    private ArrayList<ProductLineItem> retproducts = new ArrayList<ProductLineItem>();
    private String hasReturn;
    private String locationAccuracy;
    /**
     * payment_status is a separate field from paymentStatus. setDispatchOrder copies only
     * paymentStatus.
     */
    private String ship_to="",bill_to="",discount,payment_status;
    private String shipToName="";
    private String billToName="";

    public String getShipToName() {
        return shipToName;
    }

    public void setShipToName(String shipToName) {
        this.shipToName = shipToName;
    }

    public String getShipToAddress() {
        return shipToAddress;
    }

    public void setShipToAddress(String shipToAddress) {
        this.shipToAddress = shipToAddress;
    }

    public String getBillToName() {
        return billToName;
    }

    public void setBillToName(String billToName) {
        this.billToName = billToName;
    }

    public String getBillToAddress() {
        return billToAddress;
    }

    public void setBillToAddress(String billToAddress) {
        this.billToAddress = billToAddress;
    }

    private String billToAddress="";

    public double getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(double payment_amount) {
        this.payment_amount = payment_amount;
    }

    private double payment_amount;

    public String getPayment_due_date() {
        return payment_due_date;
    }

    public void setPayment_due_date(String payment_due_date) {
        this.payment_due_date = payment_due_date;
    }

    @SerializedName("payment_due_date")
    String payment_due_date;

    private String influencer="";
    private String shipToAddress="";
    private String influencerName="";
    private String shipToSubType="";
    private String influencerSubType="";
    private String influencerAddress="";
    private String shipToImage="";

    private String loyaltyPoint;

    public String getLoyaltyPoint() {
        return loyaltyPoint;
    }

    public void setLoyaltyPoint(String loyaltyPoint) {
        this.loyaltyPoint = loyaltyPoint;
    }

    public String getSkuCount() {
        return skuCount;
    }

    public String getSkuType() {
        return skuType;
    }

    public void setSkuCount(String skuCount) {
        this.skuCount = skuCount;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getPaymentPicture() {
        return paymentPicture;
    }

    public void setPaymentPicture(String paymentPicture) {
        this.paymentPicture = paymentPicture;
    }

    /**
     * Jackson needs a no-argument constructor. id, customer fields and dates stay null until set.
     */
    public DispatchOrder() {
    }

    public DispatchOrder(String id, String customerid, String customername, String date, String retailer_subtype) {
        this.customerid = customerid;
        this.customername = customername;
        this.id = id;
        this.retailer_subtype = retailer_subtype;
        setOrderdate(date);
        super.setDate(date);
    }

    public String getLocationAccuracy() {
        return locationAccuracy;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDispatchTakenById() {
        return dispatchTakenById;
    }

    public void setDispatchTakenById(String dispatchTakenById) {
        this.dispatchTakenById = dispatchTakenById;
    }

    private String dispatchTakenById;

    public void setError(boolean m) {
        isError = m;
    }

    public void setErrorMessage(String m) {
        errorMessage = m;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isError() {
        return isError;
    }

    public void addProduct(Dispatch_ProductLineItem product) {

        // A null product throws here, before the total or the list changes. Example: amount 1.004
        // plus price 2.5 × quantity 3 gives 8.504, stored as 8.5. Rounding happens on each add, so
        // the total can differ by a cent from rounding the exact sum of all lines.
        double price = product.getPrice();
        double amt = (price * product.getQuantity()) + getAmount();

        // rounded to two decimals; falls back to the raw sum if parsing fails
        String df = String.format(Locale.US, "%.2f", amt);

        // Locale.US forces a dot as the decimal separator. Without it Double.valueOf could not
        // read the text on devices whose locale writes a comma.
        try {
         setAmount(Double.valueOf(df));
        } catch (Exception e) {
           setAmount(amt);
        }

        getProducts().add(product);

    }

    public void addReturnProduct(ProductLineItem product) {

        // Same accumulation as addProduct, but into returnAmount and retproducts. amount is left
        // as it is, so getNetAmount shows the return as a deduction.
        double price = product.getPrice();
        double amt = (price * product.getQuantity()) + getReturnAmount();


        String df = String.format(Locale.US, "%.2f", amt);


        try {
            setReturnAmount(Double.valueOf(df));
        } catch (Exception e) {
            setReturnAmount(amt);
        }

        getRetproducts().add(product);

    }

    public String getTaxValue() {
        return taxValue;
    }

    public void setTaxValue(String taxValue) {
        this.taxValue = taxValue;
    }

    public String getGrossValue() {
        return grossValue;
    }

    public void setGrossValue(String grossValue) {
        this.grossValue = grossValue;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public void setDistributor_name(String distributor_name) {
        this.distributor_name = distributor_name;
    }

    public void setInvoicenum(String invoicenum) {
        this.invoicenum = invoicenum;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public String getDistributor_name() {
        return distributor_name;
    }

    public String getInvoicenum() {
        return invoicenum;
    }

    public String getInvoice_url() {
        return invoice_url;
    }

    public void setInvoice_url(String invoice_url) {
        this.invoice_url = invoice_url;
    }


    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }


    public String getBeatplanid() {
        return beatplanid;
    }

    public void setBeatplanid(String beatplanid) {
        this.beatplanid = beatplanid;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPaymentPicturePath() {
        return paymentPicturePath;
    }

    public void setPaymentPicturePath(String paymentPicturePath) {
        this.paymentPicturePath = paymentPicturePath;
    }


    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getTempcustomerid() {
        return tempcustomerid;
    }

    public void setTempcustomerid(String tempcustomerid) {
        this.tempcustomerid = tempcustomerid;
    }

    public String getCustomerid() {
        return customerid;
    }

    /**
     * Alias of getCustomerid. setCustomer and setCustomerid write the same field, and the two
     * customer-name getter/setter pairs likewise share customername.
     */
    public String getCustomer() {
        return customerid;
    }

    public void setCustomer(String customerid) {
        this.customerid = customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customer) {
        this.customername = customer;
    }

    public String getCustomerName() {
        return customername;
    }

    public void setCustomerName(String customer) {
        this.customername = customer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<Dispatch_ProductLineItem> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Dispatch_ProductLineItem> products) {
        this.products = products;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getReturnAmount() {
        return returnAmount;
    }

    /**
     * The result is not rounded again and not clamped. Returns larger than the order give a
     * negative value, e.g. 100.0 − 120.5 = −20.5. Floating subtraction can also show extra digits:
     * 10.3 − 10.0 prints 0.3000000000000007.
     */
    public double getNetAmount() {
        return amount - returnAmount;
    }

    public void setReturnAmount(double returnamount) {
        returnAmount = returnamount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderdate() {
        return orderdate;
    }

    /**
     * Also writes the superclass date, so code reading the Task date sees the same value as
     * orderdate.
     */
    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
        super.setDate(orderdate);

    }

    /**
     * Reads orderdate, not the superclass copy. Calling the inherited setDate alone does not
     * change what this returns; setOrderdate updates both.
     */
    @Override
    public String getDate() {
        return orderdate;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderpic() {
        return Orderpic;
    }

    public void setOrderpic(String orderpic) {
        this.Orderpic = orderpic;
    }

    public String getRetailer_subtype() {
        return retailer_subtype;
    }


    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    public ArrayList<ProductLineItem> getRetproducts() {
        return retproducts;
    }

    public void setRetproducts(ArrayList<ProductLineItem> retproducts) {
        this.retproducts = retproducts;
    }

    public String getHasReturn() {
        return hasReturn;
    }

    public void setHasReturn(String hasReturn) {
        this.hasReturn = hasReturn;
    }

    /**
     * Copies another order's state into this one. Product objects and the custom_attributes list
     * are shared with the source, not duplicated. retproducts, retailer_subtype, is_delivered,
     * is_proforma, isSelected and payment_status keep this object's own values.
     */
    public void setDispatchOrder(DispatchOrder order) {
        setOrderdate(orderdate);
        setErrorMessage(order.getErrorMessage());
        setError(order.isError());
        // The loop rebuilds the list through addProduct, which adds onto this object's old amount.
        // The setAmount call further down then replaces that sum with the source's amount, so it
        // must stay after the loop.
        this.getProducts().clear();
        for (Dispatch_ProductLineItem product : order.getProducts()) {
            addProduct(product);
        }
        setUom(order.getUom());
        // customerid is written here from the source's name and again further down from its id.
        // The later setCustomerid call decides the final value.
        setCustomer(order.getCustomerName());
        setTempcustomerid(order.getTempcustomerid());
        setAmount(order.getAmount());
        setOrderid(order.getOrderid());
        setStatus(order.getStatus());
        setOrderdate(order.getOrderdate());
        setReturnAmount(order.getReturnAmount());
        setCustomerName(order.getCustomerName());
        setPaymentPicturePath(order.getPaymentPicturePath());
        setOrderpic(order.getOrderpic());
        setPaymentPicture(order.getPaymentPicture());
        setCustomerid(order.getCustomerid());
        setCustomername(order.getCustomername());
        setId(order.getId());
        setBeatplanid(order.getBeatplanid());
        setLat(order.getLat());
        setLon(order.getLon());
        setRemarks(order.getRemarks());
        setDistributor_id(order.getDistributor_id());
        setLocationAccuracy(order.getLocationAccuracy());
        setSkuCount(order.getSkuCount());
        setSkuType(order.getSkuType());
        setInvoicenum(order.getInvoicenum());
        setHasReturn(order.getHasReturn());
        setPaymentStatus(order.getPaymentStatus());
        setDistributor_name(order.getDistributor_name());
        setGrossValue(order.getGrossValue());
        setTaxValue(order.getTaxValue());
        setOrderTakenBy(order.getOrderTakenBy());
        setDispatchTakenBy(order.getDispatchTakenBy());
        setInvoice_url(order.getInvoice_url());
        setShouldDelete(order.shouldDelete());
        setUnsync(order.isUnsync());
        setCustom_attributes(order.getCustom_attributes());
        setSyncing(order.isSyncing());
        setDispatchTakenById(order.getDispatchTakenById());
        setDiscount(order.getDiscount());
        setPayment_amount(order.getPayment_amount());
        setPayment_due_date(order.getPayment_due_date());
        setShip_to(order.getShip_to());
        setShipToAddress(order.getShipToAddress());
        setShipToName(order.getShipToName());
        setInvoice_level_discount(order.getInvoice_level_discount());
        setInfluencer(order.getInfluencer());
        setInfluencerName(order.getInfluencerName());
        setInfluencerAddress(order.getInfluencerAddress());
        setShipToSubType(order.getShipToSubType());
        setInfluencerSubType(order.getInfluencerSubType());
        setShipToImage(order.getShipToImage());
        setInfluencerImage(order.getInfluencerImage());
        setExternal_order_id(order.external_order_id);
        setLoyaltyPoint(order.loyaltyPoint);
        setSpinDetails(order.spinDetails);
        setIs_action_allowed(order.isIs_action_allowed());
        setIs_cancel_allowed(order.isIs_cancel_allowed());
        setcustomer_app_dispatch_view_url(order.getcustomer_app_dispatch_view_url());
        setBill_to(order.getBill_to());
        setBill_tocustomerid(order.getBill_tocustomerid());
        setBillToAddress(order.getBillToAddress());
        setBillToName(order.getBillToName());
    }

    // uses the last seven digits of the id, falling back to the default hash
    @Override
    public int hashCode() {

        // Seven digits always fit in an int (at most 9,999,999). Example: id "ORD0012345678" gives
        // "2345678", so the hash is 2345678. A null id, an id shorter than seven characters or a
        // non-numeric tail throws and falls back to the default hash. The value follows id, so
        // calling setId on an instance held in a hash-based collection makes it unfindable there.
        try {
            String number = id.substring(id.length() - 7);
            return Integer.parseInt(number);
        } catch (Exception e) {
            return super.hashCode();
        }
    }

    private String influencerImage="";

    public void setSpinDetails(SpinDetails spinDetails) {
        this.spinDetails = spinDetails;
    }

    public String getShipToImage() {
        return shipToImage;
    }

    private String invoice_level_discount;

    public String getInfluencerImage() {
        return influencerImage;
    }

    public boolean isIs_delivered() {
        return is_delivered;
    }

    public void setIs_delivered(boolean is_delivered) {
        this.is_delivered = is_delivered;
    }

    public String getInvoice_level_discount() {
        return invoice_level_discount;
    }

    public void setInvoice_level_discount(String invoice_level_discount) {
        this.invoice_level_discount = invoice_level_discount;
    }

    public String getInfluencer() {
        return influencer;
    }

    private String customer_app_dispatch_view_url;


    public void setInfluencer(String influencer) {
        this.influencer = influencer;
    }

    public String getInfluencerName() {
        return influencerName;
    }

    public void setInfluencerName(String influencerName) {
        this.influencerName = influencerName;
    }

    public String getShipToSubType() {
        return shipToSubType;
    }

    public void setShipToSubType(String shipToSubType) {
        this.shipToSubType = shipToSubType;
    }

    public String getInfluencerSubType() {
        return influencerSubType;
    }

    public void setInfluencerSubType(String influencerSubType) {
        this.influencerSubType = influencerSubType;
    }

    public String getInfluencerAddress() {
        return influencerAddress;
    }

    public void setInfluencerAddress(String influencerAddress) {
        this.influencerAddress = influencerAddress;
    }

    public void setShipToImage(String shipToImage) {
        this.shipToImage = shipToImage;
    }

    public void setInfluencerImage(String influencerImage) {
        this.influencerImage = influencerImage;
    }

    /**
     * Matches when the lowercased description contains s. s itself is not lowercased, so only
     * lowercase input can match mixed-case descriptions. An empty s matches as soon as the list
     * holds one product. A product or description that is null throws. toLowerCase uses the
     * device's default locale.
     */
    public boolean hasProduct(String s) {
        for (Dispatch_ProductLineItem item : products) {
            if (item.getProduct().getDescription().toLowerCase().contains(s)) {
                return true;
            }
        }
        return false;
    }

    public String getExternal_order_id() {
        return external_order_id;
    }

    public void setExternal_order_id(String external_order_id) {
        this.external_order_id = external_order_id;
    }

    private String external_order_id;
    private SpinDetails spinDetails;

    public SpinDetails getSpinDetails() {
        return spinDetails;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isIs_action_allowed() {
        return is_action_allowed;
    }

    public void setIs_action_allowed(boolean is_action_allowed) {
        this.is_action_allowed = is_action_allowed;
    }

    public boolean isIs_proforma() {
        return is_proforma;
    }

    public void setIs_proforma(boolean is_proforma) {
        this.is_proforma = is_proforma;
    }

    public boolean isIs_cancel_allowed() {
        return is_cancel_allowed;
    }

    public void setIs_cancel_allowed(boolean is_cancel_allowed) {
        this.is_cancel_allowed = is_cancel_allowed;
    }

    public String getcustomer_app_dispatch_view_url() {
        return customer_app_dispatch_view_url;
    }

    public void setcustomer_app_dispatch_view_url(String customer_app_dispatch_view_url) {
        this.customer_app_dispatch_view_url = customer_app_dispatch_view_url;
    }

    private String bill_tocustomerid;

    public String getBill_tocustomerid() {
        return bill_tocustomerid;
    }

    public void setBill_tocustomerid(String bill_tocustomerid) {
        this.bill_tocustomerid = bill_tocustomerid;
    }

    public String getBill_to() {
        return bill_to;
    }

    public void setBill_to(String bill_to) {
        this.bill_to = bill_to;
    }

    public String getShip_to() {
        return ship_to;
    }

    public void setShip_to(String ship_to) {
        this.ship_to = ship_to;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }
}
