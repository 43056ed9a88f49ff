package com.gz.vitalwires.model.Response.Request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.dao.CustomFilterRequest;
import com.gz.vitalwires.dao.RetailerCreatedDateParam;
import com.gz.vitalwires.dao.Value;
import com.gz.vitalwires.model.Response.IdValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

/**
 * Jackson ignores unknown properties when reading this type. As a Serializable type, every nested
 * type (FilterModel, CustomFilterRequest, Value, IdValue, RetailerCreatedDateParam, Added_date,
 * NotActedUpon) must also be Serializable. Getters return the live fields, so callers share these
 * lists and maps.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterRequest implements Serializable {
    @SerializedName("unassigned")
    private boolean unassigned;
    @SerializedName("unassigned_subtype")
    private boolean unassigned_subtype;
    /**
     * These int flags default to 0 and the booleans default to false when never set.
     */
    @SerializedName("location_locked")
    private int location_locked;
    @SerializedName("location_unlocked")
    private int location_unlocked;
    @SerializedName("no_location")
    private int no_location;
    @SerializedName("state")
    private ArrayList<Integer> state;
    @SerializedName("type")
    private ArrayList<String> type;
    @SerializedName("buckets")
    private ArrayList<String> buckets;
    @SerializedName("sub_type")
    private ArrayList<Integer> sub_type;
    @SerializedName("chain_id")
    private ArrayList<String> chain_id;
    @SerializedName("retailerChain")
    private ArrayList<String> retailerChain;
    @SerializedName("route")
    private ArrayList<Integer> route;
    @SerializedName("status")
    private ArrayList<String> status;
    @SerializedName("retailerVerifiedNumber")
    private ArrayList<String> retailerVerifiedNumber;
    @SerializedName("group")
    private ArrayList<String> group;
    @SerializedName("stage")
    private ArrayList<Integer> stage;
    @SerializedName("dealvalue")
    private ArrayList<IdValue> dealvalue;
    /**
     * The field keeps the Value type argument, but its getter and setter use the raw type. Values
     * passed through them are therefore not type-checked.
     */
    @SerializedName("custom_field")
    private CustomFilterRequest<Value > custom_field;
    @SerializedName("retailerCreated")
    private ArrayList<FilterModel> retailerCreated;
    /**
     * The tag starts with a capital R while the field does not. Keep both spellings when renaming.
     */
    @SerializedName("RetailerCreatedDateParam")
    private RetailerCreatedDateParam retailerCreatedDateParam ;
    @SerializedName("added_date")
    private Added_date added_date;
    @SerializedName("no_activity")
    private NotActedUpon no_activity;
    @SerializedName("not_acted_upon")
    private ArrayList<NotActedUpon> not_acted_upon;
    @SerializedName("custom")
    private HashMap<Integer,ArrayList<String>> custom;
    /**
     * The field and accessors are spelled createDate, but the tag reads createdDate. Keep both
     * spellings when renaming.
     */
    @SerializedName("createdDate")
    private HashMap<Integer, ArrayList<FilterModel>> createDate;
    @SerializedName("no_order_days")
    private String no_order_days;
    /**
     * The field is no_of_dispatch_days, but its tag is no_dispatch_days.
     */
    @SerializedName("no_dispatch_days")
    private String no_of_dispatch_days;
    @SerializedName("retailerLocationStatus")
    private ArrayList<String> retailerLocationStatus;
    /**
     * sales_rep, distributor and the *name lists carry no SerializedName tag.
     */
    private String sales_rep;
    @SerializedName("team_member_id")
    private String team_member_id;
    private String distributor;
    private ArrayList<String> route_name;
    private ArrayList<String> statename;
    private ArrayList<String> subtypename;
    private ArrayList<String> typename;
    private ArrayList<String> stagename;

    public String getTeam_member_id() {
        return team_member_id;
    }

    public void setTeam_member_id(String team_member_id) {
        this.team_member_id = team_member_id;
    }

    public ArrayList<String> getGroup() {
        return group;
    }

    public String getOverdueIn7Days() {
        return overdueIn7Days;
    }

    public void setOverdueIn7Days(String overdueIn7Days) {
        this.overdueIn7Days = overdueIn7Days;
    }

    /**
     * Declared after its accessors. Java allows this here because no field initializer depends on
     * declaration order.
     */
    @SerializedName("overdueIn7Days")
    private String overdueIn7Days;

    /**
     * The lowercase r after get keeps the bean property name as rClass.
     */
    public ArrayList<Integer> getrClass() {
        return rClass;
    }

    public void setrClass(ArrayList<Integer> rClass) {
        this.rClass = rClass;
    }

    @SerializedName("rClass")
    private ArrayList<Integer> rClass;

    public void setGroup(ArrayList<String> group) {
        this.group = group;
    }

    /**
     * Resets the filter in place. Lists and maps are emptied rather than replaced, so any holder
     * of a reference obtained from a getter sees them empty too. Null fields stay null.
     * dealvalue, custom_field, retailerCreated, retailerCreatedDateParam, added_date, no_activity,
     * rClass, sales_rep, distributor, team_member_id, unassigned_subtype and the three location
     * ints keep their values.
     */
    public void clearFilterRequest(){
        if ( type!=null)
            type.clear();
        if(sub_type!=null)
            sub_type.clear();
        if(state!=null)
            state.clear();
        if (stage!=null)
            stage.clear();
        if (stagename!=null)
        stagename.clear();
        if (chain_id!=null)
            chain_id.clear();
        if (retailerChain!=null)
            retailerChain.clear();
        // The day-count and overdue strings become "" only when already non-null, so an unset
        // value remains null.
        if(no_order_days!=null)
        no_order_days="";
        if (no_of_dispatch_days!=null)
        no_of_dispatch_days="";
        // Always set to false, whatever its previous value.
        unassigned=false;
        if (statename!=null)
        statename.clear();
        if (route_name!=null)
        route_name.clear();
        if (route!=null)
        route.clear();
        if (subtypename!=null)
        subtypename.clear();
        if (typename!=null)
        typename.clear();
        if (group!=null)
        group.clear();
        if (retailerLocationStatus!=null)
        retailerLocationStatus.clear();
        if (status!=null)
        status.clear();
        if (custom!=null)
        custom.clear();
        // not_acted_upon is emptied whenever it is non-null, whatever no_activity holds.
        if(not_acted_upon!=null)
        not_acted_upon.clear();
        if (createDate!=null)
        createDate.clear();
        if (retailerVerifiedNumber!=null)
        retailerVerifiedNumber.clear();
        if (buckets!=null)
        buckets.clear();
        if (invoiceStatus!=null)
        invoiceStatus.clear();
        if (overdue!=null)
        overdue="";
        if(overdueIn7Days!=null)
        overdueIn7Days="";
    }

    @SerializedName("overdue")
    private String overdue;

    public ArrayList<String> getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(ArrayList<String> invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    private ArrayList<String> invoiceStatus;


    public String getOverdue() {
        return overdue;
    }

    public void setOverdue(String overdue) {
        this.overdue = overdue;
    }

    public String getDistributor() {
        return distributor;
    }

    public void setDistributor(String distributor) {
        this.distributor = distributor;
    }

    public String getSales_rep() {
        return sales_rep;
    }

    public void setSales_rep(String sales_rep) {
        this.sales_rep = sales_rep;
    }

    public ArrayList<String> getRetailerLocationStatus() {
        return retailerLocationStatus;
    }

    public void setRetailerLocationStatus(ArrayList<String> retailerLocationStatus) {
        this.retailerLocationStatus = retailerLocationStatus;
    }

    public String getNo_order_days() {
        return no_order_days;
    }

    public void setNo_order_days(String no_order_days) {
        this.no_order_days = no_order_days;
    }


    public String getNo_of_dispatch_days() {
        return no_of_dispatch_days;
    }



    public HashMap<Integer, ArrayList<FilterModel>> getCreateDate() {
        return createDate;
    }

    public void setCreateDate(HashMap<Integer, ArrayList<FilterModel>> createDate) {
        this.createDate = createDate;
    }


    public ArrayList<String> getChain_id() {
        return chain_id;
    }

    public void setChain_id(ArrayList<String> chain_id) {
        this.chain_id = chain_id;
    }

    public void setNo_of_dispatch_days(String no_of_dispatch_days) {
        this.no_of_dispatch_days = no_of_dispatch_days;
    }

    public int getLocation_locked() {
        return location_locked;
    }

    public void setLocation_locked(int location_locked) {
        this.location_locked = location_locked;
    }

    public int getLocation_unlocked() {
        return location_unlocked;
    }

    public void setLocation_unlocked(int location_unlocked) {
        this.location_unlocked = location_unlocked;
    }

    public int getNo_location() {
        return no_location;
    }

    public void setNo_location(int no_location) {
        this.no_location = no_location;
    }

    public boolean isUnassigned_subtype() {
        return unassigned_subtype;
    }

    public void setUnassigned_subtype(boolean unassigned_subtype) {
        this.unassigned_subtype = unassigned_subtype;
    }

    public NotActedUpon getNo_activity() {
        return no_activity;
    }

    public void setNo_activity(NotActedUpon no_activity) {
        this.no_activity = no_activity;
    }

    public ArrayList<String> getRetailerChain() {
        return retailerChain;
    }

    public void setRetailerChain(ArrayList<String> retailerChain) {
        this.retailerChain = retailerChain;
    }

    public ArrayList<NotActedUpon> getNot_acted_upon() {
        return not_acted_upon;
    }

    public void setNot_acted_upon(ArrayList<NotActedUpon> not_acted_upon) {
        this.not_acted_upon = not_acted_upon;
    }

    public ArrayList<String> getBuckets() {
        return buckets;
    }

    public void setBuckets(ArrayList<String> buckets) {
        this.buckets = buckets;
    }

    public ArrayList<String> getStatus() {
        return status;
    }

    public void setStatus(ArrayList<String> status) {
        this.status = status;
    }

    public ArrayList<Integer> getStage() {
        return stage;
    }

    public void setStage(ArrayList<Integer> stage) {
        this.stage = stage;
    }

    public Added_date getAdded_date() {
        return added_date;
    }



    public boolean isUnassigned() {
        return unassigned;
    }

    public void setUnassigned(boolean unassigned) {
        this.unassigned = unassigned;
    }

    public void setAdded_date(Added_date added_date) {
        this.added_date = added_date;
    }

    public HashMap<Integer, ArrayList<String>> getCustom() {
        return custom;
    }

    public void setCustom(HashMap<Integer, ArrayList<String>> custom) {
        this.custom = custom;
    }

    public ArrayList<FilterModel> getRetailerCreated() {
        return retailerCreated;
    }

    public void setRetailerCreated(ArrayList<FilterModel> retailerCreated) {
        this.retailerCreated = retailerCreated;
    }

    public RetailerCreatedDateParam getRetailerCreatedDateParam() {
        return retailerCreatedDateParam;
    }

    public void setRetailerCreatedDateParam(RetailerCreatedDateParam retailerCreatedDateParam) {
        this.retailerCreatedDateParam = retailerCreatedDateParam;
    }

    public CustomFilterRequest getCustom_field() {
        return custom_field;
    }

    public void setCustom_field(CustomFilterRequest custom_field) {
        this.custom_field = custom_field;
    }

    public ArrayList<IdValue> getDealvalue() {
        return dealvalue;
    }

    public void setDealvalue(ArrayList<IdValue> dealvalue) {
        this.dealvalue = dealvalue;
    }

    public ArrayList<String> getRetailerVerifiedNumber() {
        return retailerVerifiedNumber;
    }

    public void setRetailerVerifiedNumber(ArrayList<String> retailerVerifiedNumber) {
        this.retailerVerifiedNumber = retailerVerifiedNumber;
    }

    public ArrayList<String> getTypename() {
        return typename;
    }

    public void setTypename(ArrayList<String> typename) {
        this.typename = typename;
    }

    public ArrayList<String> getStagename() {
        return stagename;
    }

    public void setStagename(ArrayList<String> stagename) {
        this.stagename = stagename;
    }


    public ArrayList<String> getSubtypename() {
        return subtypename;
    }

    public void setSubtypename(ArrayList<String> subtypename) {
        this.subtypename = subtypename;
    }


    public ArrayList<String> getStatename() {
        return statename;
    }

    public void setStatename(ArrayList<String> statename) {
        this.statename = statename;
    }


    public ArrayList<String> getRoute_name() {
        return route_name;
    }

    public void setRoute_name(ArrayList<String> route_name) {
        this.route_name = route_name;
    }


    public ArrayList<Integer> getState() {
        return state;
    }

    public void setState(ArrayList<Integer> state) {
        this.state = state;
    }

    public ArrayList<String> getType() {
        return type;
    }

    public void setType(ArrayList<String> type) {
        this.type = type;
    }

    public ArrayList<Integer> getSub_type() {
        return sub_type;
    }

    public void setSub_type(ArrayList<Integer> sub_type) {
        this.sub_type = sub_type;
    }


    public ArrayList<Integer> getRoute() {
        return route;
    }

    public void setRoute(ArrayList<Integer> route) {
        this.route = route;
    }

}
