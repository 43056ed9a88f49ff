package com.gz.vitalwires.dao;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Unknown JSON keys are skipped, so extra fields in a response do not make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Order extends Task {
    private static final long serialVersionUID = 1L;

    private String addedby;
    /**
     * The running total is built by addProduct and kept rounded to two decimals. setAmount
     * overwrites it without looking at the products list.
     */
    private double amount = 0.0;
    private String beatplanid;
    private String bill_tocustomerid;
    /**
     * The running return total is built by addReturnProduct. setReturnAmount overwrites it without
     * looking at the return list.
     */
    private double returnAmount = 0.0;
    private String creationdate;
    private String customerid;
    private String customername;
    private String distributor_id;
    private String paymentMode;
    boolean isError;
    private String errorMessage;
    /**
     * Payment details start empty, not null, and a setter given null replaces that.
     */
    private ArrayList<DispatchPaymentDetails> paymentDetailses = new ArrayList<>();
    private double pymtAmt;
    private String pymtRefNum;
    /**
     * Products and returns start empty so addProduct and addReturnProduct can append at once.
     * Passing null to setProducts or setRetproducts makes the next add throw.
     */
    private ArrayList<ProductLineItem> products = new ArrayList<>();
    private ArrayList<ProductLineItem> retproducts = new ArrayList<>();
    /**
     * Custom attributes start as an empty list, not null.
     */
    private List<CustomQuestionModel> custom_attributes = new ArrayList<>();
    private boolean isFromProposed;
    public String route_id;
    private String orderid;
    private String orderStatus;
    /**
     * The ship-to, influencer and bill-to fields default to "" so getters return non-null until a
     * setter passes null.
     */
    private String ship_to = "";
    private String influencer = "";
    private String shipToName = "";
    private String shipToAddress = "";
    private String shipToImage = "";
    private String shipToSubType = "";
    private String influencerName = "";
    private String influencerAddress = "";
    private String influencerImage = "";
    private String influencerSubType = "";
    private String bill_to = "";
    private String billToName = "";
    private String billToAddress = "";
    private String skuType, skuCategoryType;
    private String type;
    private String reference;
    private String dispatchId;
    private String sales_rep;
    private String remarks;
    private SpinDetails spinDetails;
    private String paymentPicture;
    private String paymentPicturePath;
    /**
     * Boxed so an absent value stays null until set. The getters turn that null into false.
     */
    private Boolean is_action_allowed,is_cancel_allowed;
    private String proposedOrderValue,retailer_address;

    private String retailer_subtype;

    private String share_order_url;
    private String invoice_url;

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    /**
     * To Store Skucount Object
     */
    private String skuCount;
    private String external_order_id;
    private String loyaltyPoint;
    private String isCreatedByRetailer, isModifiedByRetailer;

    private String CustomerImage;

    private String SecondarysignatureImageBinary, confirmation_sku_count, sync_validation_sku_count, proceed_sku_count,
            type_name, warehouse_comment;


    public String getsignature_image() {
        return signature_image;
    }

    public void setSignature_image(String signature_image) {
        this.signature_image = signature_image;
    }

    private String signature_image;
    private String invoice_level_discount,retailerStreet,retailerCity;
    private String Orderpic;
    private String credit_note_id;

    private String orderTakenOn,orderTakenBy,orderUpdatedOn;

    public double getPymtAmt() {
        return pymtAmt;
    }

    public void setPymtAmt(double pymtAmt) {
        this.pymtAmt = pymtAmt;
    }

    public String getPymtRefNum() {
        return pymtRefNum;
    }

    public void setPymtRefNum(String pymtRefNum) {
        this.pymtRefNum = pymtRefNum;
    }

    public String getCustomerImage() {
        return CustomerImage;
    }

    public void setCustomerImage(String customerImage) {
        CustomerImage = customerImage;
    }

    public String getSecondarysignatureImageBinary() {
        return SecondarysignatureImageBinary;
    }

    public void setSecondarysignatureImageBinary(String secondarysignatureImageBinary) {
        SecondarysignatureImageBinary = secondarysignatureImageBinary;
    }

    public String getLoyaltyPoint() {
        return loyaltyPoint;
    }

    public void setLoyaltyPoint(String loyaltyPoint) {
        this.loyaltyPoint = loyaltyPoint;
    }

    public String getIsCreatedByRetailer() {
        return isCreatedByRetailer;
    }

    public void setIsCreatedByRetailer(String isCreatedByRetailer) {
        this.isCreatedByRetailer = isCreatedByRetailer;
    }

    public String getIsModifiedByRetailer() {
        return isModifiedByRetailer;
    }

    public void setIsModifiedByRetailer(String isModifiedByRetailer) {
        this.isModifiedByRetailer = isModifiedByRetailer;
    }


    /**
     * Stamps the creation time from the device clock as "dd MM yyyy HH:mm:ss". Locale.US keeps the
     * digits ASCII whatever the device language is.
     */
    public Order(String orderId, String customerId) {
        this.customerid = customerId;
        this.orderid = orderId;
        Date today = new Date();
        SimpleDateFormat f = new SimpleDateFormat("dd MM yyyy HH:mm:ss", Locale.US);
        String newString = f.format(today);
        this.setCreationdate(newString);
        // setCreationdate has already passed this value to Task, so this call sets the same value
        // a second time.
        super.setDate(creationdate);
    }

    /**
     * Does the same as the two-argument constructor and also stores the customer name.
     */
    public Order(String orderId, String customerId, String customerName) {
        this.customerid = customerId;
        this.customername = customerName;
        this.orderid = orderId;
        Date today = new Date();
        SimpleDateFormat f = new SimpleDateFormat("dd MM yyyy HH:mm:ss", Locale.US);
        String newString = f.format(today);
        this.setCreationdate(newString);
        super.setDate(creationdate);
    }

    /**
     * Leaves creationdate and Task's date unset. The product, return and payment lists still start
     * empty, so addProduct works at once.
     */
    public Order() {
    }

    private String Customer_app_order_view_url;

    public String getCustomer_app_order_view_url() {
        return Customer_app_order_view_url;
    }

    public void setCustomer_app_order_view_url(String customer_app_order_view_url) {
        this.Customer_app_order_view_url = customer_app_order_view_url;
    }

    public String getAddedby() {
        return addedby;
    }

    public void setAddedby(String addedby) {
        this.addedby = addedby;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Replaces the running total outright. A later addProduct adds onto this value.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }


    public String getBeatplanid() {
        return beatplanid;
    }


    public void setBeatplanid(String beatplanid) {
        this.beatplanid = beatplanid;
    }


    public String getBill_tocustomerid() {
        return bill_tocustomerid;
    }

    public void setBill_tocustomerid(String bill_tocustomerid) {
        this.bill_tocustomerid = bill_tocustomerid;
    }

    public double getReturnAmount() {
        return returnAmount;
    }

    /**
     * Replaces the return total outright and does not add to it.
     */
    public void setReturnAmount(double amount) {
        this.returnAmount = amount;
    }

    public String getCreationdate() {
        return creationdate;
    }

    /**
     * Also sets Task's date, so the date Task holds matches creationdate. Change both together.
     */
    public void setCreationdate(String creationdate) {
        this.creationdate = creationdate;
        super.setDate(creationdate);
    }

    public String getCustomer() {
        return customerid;
    }

    public void setCustomer(String customer) {
        this.customerid = customer;
    }

    public String getCustomerName() {
        return customername;
    }

    public void setCustomerName(String customerName) {
        this.customername = customerName;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }


    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Returns the live list, so changes made by callers show up in this order.
     */
    public ArrayList<DispatchPaymentDetails> getPaymentDetailses() {
        return paymentDetailses;
    }

    public void setPaymentDetailses(ArrayList<DispatchPaymentDetails> paymentDetailses) {
        this.paymentDetailses = paymentDetailses;
    }

    /**
     * Returns the live list. Adding here directly skips the amount total that addProduct keeps.
     */
    public ArrayList<ProductLineItem> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<ProductLineItem> products) {
        this.products = products;
    }

    /**
     * Returns the live list. Adding here directly skips the return total that addReturnProduct
     * keeps.
     */
    public ArrayList<ProductLineItem> getRetproducts() {
        return retproducts;
    }

    public List<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    public void setCustom_attributes(List<CustomQuestionModel> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    public boolean isFromProposed() {
        return isFromProposed;
    }

    public void setFromProposed(boolean fromProposed) {
        isFromProposed = fromProposed;
    }

    public void setRetproducts(ArrayList<ProductLineItem> retproducts) {
        this.retproducts = retproducts;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getSales_rep() {
        return sales_rep;
    }

    public void setSales_rep(String sales_rep) {
        this.sales_rep = sales_rep;
    }

    public String getRoute_id() {
        return route_id;
    }

    public void setRoute_id(String route) {
        this.route_id = route;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPaymentPicture() {
        return paymentPicture;
    }

    public void setPaymentPicture(String paymentPicture) {
        this.paymentPicture = paymentPicture;
    }

    public String getPaymentPicturePath() {
        return paymentPicturePath;
    }

    public void setPaymentPicturePath(String paymentPicturePath) {
        this.paymentPicturePath = paymentPicturePath;
    }

    public SpinDetails getSpinDetails() {
        return spinDetails;
    }

    public void setSpinDetails(SpinDetails spinDetails) {
        this.spinDetails = spinDetails;
    }


    /**
     * An unset flag reads as false, so callers never have to unbox a null.
     */
    public Boolean getIs_action_allowed() {
        return is_action_allowed == null ? false : is_action_allowed;
    }

    /**
     * Stores false in place of null, so once set the field holds only true or false.
     */
    public void setIs_action_allowed(Boolean is_action_allowed) {
        if(is_action_allowed == null)
        is_action_allowed = false;
        this.is_action_allowed = is_action_allowed;
    }

    /**
     * Returns the ordered amount minus the returned amount, for example 250.0 - 40.5 = 209.5. The
     * result is negative when returns are worth more than the order.
     */
    public double getNetAmount() {
        return amount - returnAmount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSkuType() {
        return skuType;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public String getSkuCategoryType() {
        return skuCategoryType;
    }

    public void setSkuCategoryType(String skuCategoryType) {
        this.skuCategoryType = skuCategoryType;
    }

    /**
     * Adds price times quantity to the running amount and appends the line item. The amount is
     * kept right only when items go through here; adding straight to getProducts() leaves it
     * unchanged. For example, a running amount of 100.0 plus an item priced 12.5 with quantity 3
     * gives 137.5.
     */
    public void addProduct(ProductLineItem product) {
        double amount = product.getPrice();

        double curAmount = this.getAmount();

        amount = amount * (product.getQuantity());

        curAmount = curAmount + amount;
        // The total is rounded to two decimals on every call, so drift such as 0.1 + 0.2 =
        // 0.30000000000000004 is stored as 0.3. Locale.US keeps '.' as the decimal separator,
        // which Double.valueOf needs in order to parse.
        String formattedString = String.format(Locale.US, "%.2f", curAmount);
        try {
            this.setAmount(Double.valueOf(formattedString));
        } catch (Exception e) {
            this.setAmount(curAmount);
        }
        // The same item can be added more than once, and each add counts its value again.
        this.getProducts().add(product);
    }

    /**
     * Appends to the return list and updates returnAmount, which getNetAmount subtracts from
     * amount.
     */
    public void addReturnProduct(ProductLineItem product) {

        double amount = product.getPrice();
        if (amount < 0) {
            double curAmount = this.getReturnAmount();
            curAmount = curAmount + amount * (product.getQuantity());
            String formattedString = String.format(Locale.US, "%.2f", curAmount);
            try {
                this.setReturnAmount(Double.valueOf(formattedString));
            } catch (Exception e) {
                this.setReturnAmount(curAmount);
            }
        } else {
            // A non-negative price adds price times quantity to the return total, rounded the same
            // way as addProduct. For example, 0.0 plus 13.5 times 3 gives 40.5.
            double curAmount = this.getReturnAmount();

            amount = amount * (product.getQuantity());

            curAmount = curAmount + amount;
            String formattedString = String.format(Locale.US, "%.2f", curAmount);
            try {
                this.setReturnAmount(Double.valueOf(formattedString));
            } catch (Exception e) {
                this.setReturnAmount(curAmount);
            }
        }

        this.getRetproducts().add(product);
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean isError) {
        this.isError = isError;
    }

    @Override
    public int hashCode() {
        // Uses the last seven digits of the order id; falls back to the default hash
        try {
            // The last seven characters always fit in an int, because 9,999,999 is below
            // Integer.MAX_VALUE. For example, "A1234567890" hashes to 4567890. A null id, an id
            // shorter than seven characters, or a non-numeric tail throws, and the catch below
            // handles it.
            return Integer.parseInt(this.orderid.substring(this.orderid.length() - 7));
        } catch (Exception e) {
            return super.hashCode();
        }
    }

    private boolean approval_required;

    public boolean isApproval_required() {
        return approval_required;
    }

    public void setApproval_required(boolean approval_required) {
        this.approval_required = approval_required;
    }

    public String getExternal_order_id() {
        return external_order_id;
    }

    public void setExternal_order_id(String external_order_id) {
        this.external_order_id = external_order_id;
    }

    private String lat, lon;
    private String locationAccuracy;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLocationAccuracy() {
        return locationAccuracy;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public String getShip_to() {
        return ship_to;
    }

    public void setShip_to(String ship_to) {
        this.ship_to = ship_to;
    }

    public String getInfluencer() {
        return influencer;
    }

    public void setInfluencer(String influencer) {
        this.influencer = influencer;
    }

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

    public String getShipToImage() {
        return shipToImage;
    }

    public void setShipToImage(String shipToImage) {
        this.shipToImage = shipToImage;
    }

    public String getShipToSubType() {
        return shipToSubType;
    }

    public void setShipToSubType(String shipToSubType) {
        this.shipToSubType = shipToSubType;
    }

    public String getInfluencerName() {
        return influencerName;
    }

    public void setInfluencerName(String influencerName) {
        this.influencerName = influencerName;
    }

    public String getInfluencerAddress() {
        return influencerAddress;
    }

    public void setInfluencerAddress(String influencerAddress) {
        this.influencerAddress = influencerAddress;
    }

    public String getInfluencerImage() {
        return influencerImage;
    }

    public void setInfluencerImage(String influencerImage) {
        this.influencerImage = influencerImage;
    }

    public String getInfluencerSubType() {
        return influencerSubType;
    }

    public void setInfluencerSubType(String influencerSubType) {
        this.influencerSubType = influencerSubType;
    }

    public String getBill_to() {
        return bill_to;
    }

    public void setBill_to(String bill_to) {
        this.bill_to = bill_to;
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

    public String getConfirmation_sku_count() {
        return confirmation_sku_count;
    }

    public void setConfirmation_sku_count(String confirmation_sku_count) {
        this.confirmation_sku_count = confirmation_sku_count;
    }

    public String getSync_validation_sku_count() {
        return sync_validation_sku_count;
    }

    public void setSync_validation_sku_count(String sync_validation_sku_count) {
        this.sync_validation_sku_count = sync_validation_sku_count;
    }

    public String getProceed_sku_count() {
        return proceed_sku_count;
    }

    public void setProceed_sku_count(String proceed_sku_count) {
        this.proceed_sku_count = proceed_sku_count;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(String skuCount) {
        this.skuCount = skuCount;
    }


    /**
     * Reads creationdate instead of Task's own field, so it returns the creation stamp even if
     * Task's date was set some other way.
     */
    @Override
    public String getDate() {
        return getCreationdate();
    }

    public String getWarehouse_comment() {
        return warehouse_comment;
    }

    public void setWarehouse_comment(String warehouse_comment) {
        this.warehouse_comment = warehouse_comment;
    }

    public String getInvoice_level_discount() {
        return invoice_level_discount;
    }

    public void setInvoice_level_discount(String invoice_level_discount) {
        this.invoice_level_discount = invoice_level_discount;
    }

    public String getRetailerStreet() {
        return retailerStreet;
    }

    public void setRetailerStreet(String retailerStreet) {
        this.retailerStreet = retailerStreet;
    }

    public String getRetailerCity() {
        return retailerCity;
    }

    public void setRetailerCity(String retailerCity) {
        this.retailerCity = retailerCity;
    }

    public String getRetailer_address() {
        return retailer_address;
    }

    public void setRetailer_address(String retailer_address) {
        this.retailer_address = retailer_address;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * Null is stored as "", so getOrderStatus returns non-null after any set.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = (orderStatus==null)?"":orderStatus;
    }
    public void setShare_order_url(String share_order_url) {
        this.share_order_url = share_order_url ;
    }

    /**
     * Returns "" for both null and empty, so callers can use the result without a null check.
     */
    public String getShare_order_url() {
        return TextUtils.isEmpty(share_order_url)?"":share_order_url;
    }

    public String getInvoice_url() {
        return invoice_url;
    }

    public void setInvoice_url(String invoice_url) {
        this.invoice_url = invoice_url;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    /**
     * An unset flag reads as false, the same as getIs_action_allowed.
     */
    public Boolean getIs_cancel_allowed() {
        return is_cancel_allowed == null ? false : is_cancel_allowed;
    }

    /**
     * Null is stored as false, the same as setIs_action_allowed.
     */
    public void setIs_cancel_allowed(Boolean is_cancel_allowed) {
        if (is_cancel_allowed == null)
            is_cancel_allowed = false;
        this.is_cancel_allowed = is_cancel_allowed;
    }



    public String getCredit_note_id() {
        return credit_note_id;
    }

    public void setCredit_note_id(String credit_note_id) {
        this.credit_note_id = credit_note_id;
    }

    public String getOrderpic() {
        return Orderpic;
    }

    public void setOrderpic(String orderpic) {
        Orderpic = orderpic;
    }

    public String getProposedOrderValue() {
        return proposedOrderValue;
    }

    public void setProposedOrderValue(String proposedOrderValue) {
        this.proposedOrderValue = proposedOrderValue;
    }

    private String invoice_id;

    public String getOrderTakenOn() {
        return orderTakenOn;
    }

    public void setOrderTakenOn(String orderTakenOn) {
        this.orderTakenOn = orderTakenOn;
    }

    public String getOrderTakenBy() {
        return orderTakenBy;
    }

    public void setOrderTakenBy(String orderTakenBy) {
        this.orderTakenBy = orderTakenBy;
    }

    public String getOrderUpdatedOn() {
        return orderUpdatedOn;
    }

    public void setOrderUpdatedOn(String orderUpdatedOn) {
        this.orderUpdatedOn = orderUpdatedOn;
    }

    /**
     * The MTD percentages and the MSL, FSL and cross-sell counts are plain ints, so an absent
     * value reads as 0.
     */
    private int msl_mtd_percent;
    private int fsl_mtd_percent;
    private int cross_sell_mtd_percent;

    private int total_msl;
    private int total_fsl;
    private int total_cross_sell;

    private int selected_msl;
    private int selected_fsl;
    private int selected_cross_sell;

    public int getMsl_mtd_percent() {
        return msl_mtd_percent;
    }

    public void setMsl_mtd_percent(int msl_mtd_percent) {
        this.msl_mtd_percent = msl_mtd_percent;
    }

    public int getFsl_mtd_percent() {
        return fsl_mtd_percent;
    }

    public void setFsl_mtd_percent(int fsl_mtd_percent) {
        this.fsl_mtd_percent = fsl_mtd_percent;
    }

    public int getCross_sell_mtd_percent() {
        return cross_sell_mtd_percent;
    }

    public void setCross_sell_mtd_percent(int cross_sell_mtd_percent) {
        this.cross_sell_mtd_percent = cross_sell_mtd_percent;
    }

    public int getTotal_msl() {
        return total_msl;
    }

    public void setTotal_msl(int total_msl) {
        this.total_msl = total_msl;
    }

    public int getTotal_fsl() {
        return total_fsl;
    }

    public void setTotal_fsl(int total_fsl) {
        this.total_fsl = total_fsl;
    }

    public int getTotal_cross_sell() {
        return total_cross_sell;
    }

    public void setTotal_cross_sell(int total_cross_sell) {
        this.total_cross_sell = total_cross_sell;
    }

    public int getSelected_msl() {
        return selected_msl;
    }

    public void setSelected_msl(int selected_msl) {
        this.selected_msl = selected_msl;
    }

    public int getSelected_fsl() {
        return selected_fsl;
    }

    public void setSelected_fsl(int selected_fsl) {
        this.selected_fsl = selected_fsl;
    }

    public int getSelected_cross_sell() {
        return selected_cross_sell;
    }

    public void setSelected_cross_sell(int selected_cross_sell) {
        this.selected_cross_sell = selected_cross_sell;
    }

}
