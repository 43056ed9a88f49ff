package com.gz.vitalwires.dao;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.AppHelpers2;

/**
 * Unknown JSON properties are skipped by Jackson when reading. Most string getters and setters
 * replace null with a placeholder, usually "" and in a few cases "0", "1" or "?". Callers
 * therefore rarely see null, except from latitude and longitude, which are held as null when
 * missing or zero. The natural order is by trimmed name, ignoring case.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Retailer extends Task implements Comparable<Retailer> {

    public static final long serialVersionUID = 1L;

    @SerializedName("islongPressed")
    public boolean islongPressed = false;

    @SerializedName("isError")
    boolean isError = false;

    /**
     * Copies only the id, name, address, type, image and distance. Everything else keeps this
     * class's defaults. The setters apply their normalization: the name's first letter is
     * upper-cased, and a null or "null" distance becomes "?".
     */
    public static Retailer fromRetailerVisitTarget(RetailerVisitTarget retailerVisitTarget) {

        Retailer retailer = new Retailer();
        retailer.setId(retailerVisitTarget.getId());
        retailer.setName(retailerVisitTarget.getName());
        retailer.setPincode(retailerVisitTarget.getPincode());
        retailer.setStreet(retailerVisitTarget.getStreet());
        retailer.setCity(retailerVisitTarget.getCity());
        retailer.setState(retailerVisitTarget.getState());
        retailer.setCountry(retailerVisitTarget.getCountry());
        retailer.setDistrict(retailerVisitTarget.getDistrict());
        retailer.setLocality(retailerVisitTarget.getLocality());
        retailer.setTaluka(retailerVisitTarget.getTaluka());
        retailer.setRetailer_subtype(retailerVisitTarget.getRetailer_subtype());
        retailer.setRetailer_type(retailerVisitTarget.getRetailer_type());
        retailer.setImagePath(retailerVisitTarget.getImagePath());
        retailer.setIs_cloud_image(retailerVisitTarget.is_cloud_image());
        retailer.setDistance(retailerVisitTarget.getDistance());

        return retailer;

    }

    @SerializedName("id")
    public String id = "";

    @SerializedName("col_id")
    public String col_id = "";

    @SerializedName("name")
    public String name = "";

    @SerializedName("sap")
    public String sap = "";

    @SerializedName("locality")
    public String locality = "";

    @SerializedName("street")
    public String street = "";

    @SerializedName("city")
    public String city = "";

    @SerializedName("contactNo")
    public String contactNo = "";

    @SerializedName("distributor")
    public String distributor = "";

    @SerializedName("distributor_id")
    public String distributor_id = "";

    @SerializedName("beatplanid")
    public String beatplanid = "";

    @SerializedName("route")
    public String route = "";

    @SerializedName("route_id")
    public String route_id = "";

    @SerializedName("imagePath")
    public String imagePath = "";

    @SerializedName("isSelected")
    public Boolean isSelected = false;

    @SerializedName("image")
    public String image = "";

    @SerializedName("retailer_type")
    public String retailer_type = "";

    @SerializedName("retailer_subtype")
    public String retailer_subtype = "";

    @SerializedName("country")
    public String country = "";

    @SerializedName("pincode")
    public String pincode = "";

    @SerializedName("landline")
    public String landline = "";

    @SerializedName("mobile")
    public String mobile = "";

    @SerializedName("fax")
    public String fax = "";

    @SerializedName("email")
    public String email = "";

    @SerializedName("contact_person")
    public String contact_person = "";

    @SerializedName("contact_person_pic")
    public String contact_person_pic = "";

    @SerializedName("contact_person_pic_path")
    public String contact_person_pic_path = "";

    @SerializedName("sales_rep_name")
    public String sales_rep_name = "";

    @SerializedName("tsm")
    public String tsm = "";

    @SerializedName("is_new")
    public Integer is_new = 0;

    public String shipToId = "";

    public String shipToName = "";

    public String shipToAddress = "";

    public String influencerId = "";

    public String influencerName = "";

    public String influencerAddress = "";

    public String billToId = "";

    public String billToName = "";

    public String billToAddress = "";

    private String activity_address;

    @SerializedName("taluka")
    public String taluka = "";

    @SerializedName("scheduleActivities")
    private ArrayList<ScheduleActivities> scheduleActivities = new ArrayList<>();

    public ArrayList<ScheduleActivities> getScheduleActivities() {
        return scheduleActivities;
    }

    public void setScheduleActivities(ArrayList<ScheduleActivities> scheduleActivities) {
        this.scheduleActivities = scheduleActivities;
    }

    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public String getSales_rep() {
        return sales_rep;
    }

    public void setSales_rep(String sales_rep) {
        this.sales_rep = sales_rep;
    }

    private String sales_rep;

    @SerializedName("associate_ids")
    public int[] associate_ids;

    public int[] getAssociate_ids() {
        return associate_ids;
    }

    public void setAssociate_ids(int[] associate_ids) {
        this.associate_ids = associate_ids;
    }

    @SerializedName("disassociate_ids")
    public int[] disassociate_ids;

    @SerializedName("retailerTeamMapping")
    private ArrayList<RetailerTeamResponse> retailerTeamMapping = new ArrayList<>();

    public int[] getDisassociate_ids() {
        return disassociate_ids;
    }

    public void setDisassociate_ids(int[] disassociate_ids) {
        this.disassociate_ids = disassociate_ids;
    }

    @SerializedName("tsm_name")
    public String tsm_name = "";

    @SerializedName("latitude")
    public String latitude = "";

    @SerializedName("longitude")
    public String longitude = "";

    @SerializedName("status")
    public String status = "1";

    @SerializedName("status_updated_by")
    public String status_updated_by = "";

    @SerializedName("status_updated_at")
    public String status_updated_at = "";

    @SerializedName("status_reason")
    public String status_reason = "";

    @SerializedName("chain_id")
    public int chain_id = 0;

    @SerializedName("state_id")
    public int state_id;

    @SerializedName("is_location_locked")
    public String is_location_locked = "0";

    @SerializedName("is_cloud_image")
    public String is_cloud_image;

    @SerializedName("location_lock_reason")
    public String location_lock_reason = "";

    @SerializedName("stage")
    public String stage = "";

    // mobile_validated
    @SerializedName("mobile_validated")
    public String mobile_validated;

    @SerializedName("isAssociated")
    public Boolean isAssociated = false;

    // created_date
    @SerializedName("created_date")
    public String created_date = "";

    @SerializedName("total_count")
    public String total_count = "";

    @SerializedName("customFields")
    private ArrayList<CustomFields> customFields = new ArrayList<CustomFields>();

    @SerializedName("statutoryFields")
    public ArrayList<StatutoryFields> statutoryFields = new ArrayList<StatutoryFields>();

    @SerializedName("isNew")
    public boolean isNew = false;

    @SerializedName("sales_rep_mobile")
    public String sales_rep_mobile = "";

    @SerializedName("tsm_mobile")
    public String tsm_mobile = "";

    @SerializedName("distributor_name")
    public String distributor_name = "";

    @SerializedName("is_old_version_activity")
    public boolean is_old_version_activity = false;

    @SerializedName("group")
    public String group = "";

    @SerializedName("distance")
    public String distance = "?";

    @SerializedName("state")
    public String state = "";

    @SerializedName("district")
    public String district = "";

    @SerializedName("errorMessage")
    public String errorMessage = "";

    @SerializedName("preSignedS3URL")
    public String preSignedS3URL = "";

    @SerializedName("preSignedS3URLforContactPerson")
    public String preSignedS3URLforContactPerson = "";

    @SerializedName("activity_id")
    public String activity_id = "";

    @SerializedName("deal_value")
    public String deal_value = "";

    @SerializedName("modified_date")
    public String modified_date = "";

    @SerializedName("createdByUserRole")
    public String createdByUserRole = "";

    @SerializedName("modifiedByUserRole")
    public String modifiedByUserRole = "";

    public String retSubtype;

    @SerializedName("remarks")
    public String remarks = "";

    public String latitudeCapturedOnList = "";

    public String longitudeCapturedOnList = "";

    public String accuracyCapturedOnList = "10000";

    @SerializedName("isFlaggedCustomer")
    protected String isFlaggedCustomer;

    public Retailer() {
    }

    /**
     * The custom and statutory lists become new lists of new elements, each built by its element's
     * copy constructor. Fields not set below keep this class's defaults. These include contacts,
     * team mapping, schedule activities, ship-to, bill-to and influencer details, the associate id
     * arrays, visit status and team count.
     */
    public Retailer(Retailer retailer) {

        ArrayList<CustomFields> customFieldsCopy = new ArrayList<>();
        ArrayList<CustomFields> sourceCustomFields = retailer.getCustomFields();
        for (int i = 0; i < sourceCustomFields.size(); i++) {
            CustomFields fields = sourceCustomFields.get(i);
            customFieldsCopy.add(new CustomFields(fields));
        }
        setCustomFields(customFieldsCopy);

        ArrayList<StatutoryFields> statutoryFieldsCopy = new ArrayList<>();
        ArrayList<StatutoryFields> sourceStatutoryFields = retailer.getStatutoryFields();
        for (int i = 0; i < sourceStatutoryFields.size(); i++) {
            StatutoryFields fields = sourceStatutoryFields.get(i);
            statutoryFieldsCopy.add(new StatutoryFields(fields));
        }
        setStatutoryFields(statutoryFieldsCopy);
        // Writes the same statutoryFields field as the line above.
        setStatutory_attributes(statutoryFieldsCopy);

        setImagePath(retailer.getImagePath());
        setImage(retailer.getImage());
        setPreSignedS3URL(retailer.getPreSignedS3URL());
        setIs_cloud_image(retailer.getIs_cloud_image());
        setStatus(retailer.getStatus());
        setGroup(retailer.getGroup());
        setId(retailer.getId());
        setBeatplanid(retailer.getBeatplanid());
        setChain_id(retailer.getChain_id());
        setCity(retailer.getCity());
        setCol_id(retailer.getCol_id());
        setContact_person(retailer.getContact_person());
        setContact_person_pic(retailer.getContact_person_pic());
        setContact_person_pic_path(retailer.getContact_person_pic_path());
        setContactNo(retailer.getContactNo());
        setCountry(retailer.getCountry());
        // Also sets the base class date. setDate below writes the same created date again, because
        // getDate returns it.
        setCreated_date(retailer.getCreated_date());
        setDistance(retailer.getDistance());
        setDistId(retailer.getDistId());
        setDistributor(retailer.getDistributor());
        setDistributor_id(retailer.getDistributor_id());
        setDistributor_name(retailer.getDistributor_name());
        setDistrict(retailer.getDistrict());
        setEmail(retailer.getEmail());
        setError(retailer.isError());
        setErrorMessage(retailer.getErrorMessage());
        setFax(retailer.getFax());
        // Writes the same imagePath field as setImagePath above.
        setImagepath(retailer.getImagepath());
        setIs_location_locked(retailer.getIs_location_locked());
        setIslongPressed(retailer.islongPressed());
        setIsNew(retailer.isNew());
        setLandline(retailer.getLandline());
        // The getter gives null for zero or empty and the setter stores that null, so a zero
        // coordinate is never carried over as "0".
        setLatitude(retailer.getLatitude());
        setLocality(retailer.getLocality());
        setLocation_accuracy(retailer.getLocation_accuracy());
        setLocation_lock_reason(retailer.getLocation_lock_reason());
        setLocationAccuracy(retailer.getLocationAccuracy());
        setLongitude(retailer.getLongitude());
        setMobile(retailer.getMobile());
        setMobile_validated(retailer.getMobile_validated());
        setName(retailer.getName());
        // setNew and setIsNew both write isNew.
        setNew(retailer.isNew());
        setPersistence(retailer.getPersistence());
        setPincode(retailer.getPincode());
        setTaluka(retailer.getTaluka());
        setPreSignedS3URLforContactPerson(retailer.getPreSignedS3URLforContactPerson());
        setProfile_per(retailer.getProfile_per());
        setPromoterName(retailer.getPromoterName());
        setRetailer_subtype(retailer.getRetailer_subtype());
        setRetailer_type(retailer.getRetailer_type());
        setRoute(retailer.getRoute());
        setRoute_id(retailer.getRoute_id());
        setSales_rep_mobile(retailer.getSales_rep_mobile());
        setSales_rep_name(retailer.getSales_rep_name());
        setSap(retailer.getSap());
        setRemarks(retailer.getRemarks());
        setNewTag(retailer.getNewTag());
        setStage(retailer.getStage());
        setState(retailer.getState());
        setStreet(retailer.getStreet());
        setTotal_count(retailer.getTotal_count());
        setTsm(retailer.getTsm());
        setTsm_mobile(retailer.getTsm_mobile());
        setTsm_name(retailer.getTsm_name());
        setDate(retailer.getDate());
        setImage_binary(retailer.getImage_binary());
        setShouldDelete(retailer.shouldDelete());
        setSyncing(retailer.isSyncing());
        setUnsync(retailer.isUnsync());
        setActivity_id(retailer.getActivity_id());
        setDeal_value(retailer.getDeal_value());
        setLatitudeCapturedOnList(retailer.getLatitudeCapturedOnList());
        setLongitudeCapturedOnList(retailer.getLongitudeCapturedOnList());
        setAccuracyCapturedOnList(retailer.getAccuracyCapturedOnList());
        setModified_date(retailer.getModified_date());
        setStatus_reason(retailer.getStatus_reason());
        setStatus_updated_at(retailer.getStatus_updated_at());
        setStatus_updated_by(retailer.getStatus_updated_by());
        setCreatedByUserRole(retailer.getCreatedByUserRole());
        setModifiedByUserRole(retailer.getModifiedByUserRole());
        setPendingSinceDays(retailer.getPendingSinceDays());
        setStr_associate_ids(retailer.getStr_associate_ids());
        setStr_disassociate_ids(retailer.getStr_disassociate_ids());
        setSelected(retailer.getSelected());
        setDays(retailer.getDays());
        // Reading the source's flag resolves it against the current configuration. This can change
        // the source's flag and activity name before the next line copies the name.
        setIsFlaggedCustomer(retailer.getIsFlaggedCustomer());
        setActivityName(retailer.getActivityName());
        setRetSubtype(retailer.getRetSubtype());

    }

    /**
     * Returns the same value as serialVersionUID; keep the two in step.
     */
    public static long getSerialVersionUID() {
        return 1L;
    }

    /**
     * Empty and null both come back as "", which is also written to the field. The other getters
     * that reset a field to "" follow the same rule.
     */
    public String getCol_id() {

        if (TextUtils.isEmpty(col_id))
            col_id = "";

        return col_id;

    }

    /**
     * Null is stored as "". Any other text, including "null" itself, is stored as given.
     */
    public void setCol_id(String col_id) {

        if (col_id != null) {
            this.col_id = col_id;
        } else {
            this.col_id = "";
        }
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * Empty or null reads as "0" without changing the field.
     */
    public String getMobile_validated() {

        if (TextUtils.isEmpty(mobile_validated))
            return "0";
        else
            return mobile_validated;

    }

    /**
     * Empty or null is stored as "0".
     */
    public void setMobile_validated(String mobile_validated) {

        if (TextUtils.isEmpty(mobile_validated))
            this.mobile_validated = "0";
        else
            this.mobile_validated = mobile_validated;

    }

    public String getActivity_id() {

        return activity_id;

    }

    public void setActivity_id(String activity_id) {

        this.activity_id = activity_id;

    }

    @SerializedName("locationAccuracy")
    public String locationAccuracy;

    public String getLocationAccuracy() {
        return locationAccuracy;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    @SerializedName("location_accuracy")
    public String location_accuracy;

    public String getLocation_accuracy() {
        return location_accuracy;
    }

    public void setLocation_accuracy(String location_accuracy) {
        this.location_accuracy = location_accuracy;
    }

    public void setIsNew(boolean isNew) {

        this.isNew = isNew;

    }

    public String getRetailer_subtype() {

        if (TextUtils.isEmpty(retailer_subtype))
            retailer_subtype = "";

        return retailer_subtype;

    }

    public void setRetailer_subtype(String retailer_subtype) {

        if (retailer_subtype != null) {
            this.retailer_subtype = retailer_subtype;
        } else {
            this.retailer_subtype = "";
        }

    }

    public String getDeal_value() {
        return deal_value;

    }

    public void setDeal_value(String deal_value) {

        this.deal_value = deal_value;

    }

    /**
     * Upper-cases only the first character, using the default locale. For example, "metro store"
     * becomes "Metro store". Null is stored as "" and "" stays "".
     */
    public void setName(String name) {

        if (name != null) {
            if (name.length() > 0) {

                this.name = name.substring(0, 1).toUpperCase() + name.substring(1);
            } else {
                this.name = name;
            }
        } else {

            this.name = "";
        }

    }

    public String getName() {

        if (TextUtils.isEmpty(name))
            name = "";

        return name;

    }

    public String getId() {

        if (TextUtils.isEmpty(id))
            id = "";

        return id;

    }

    public void setId(String id) {

        if (id != null) {
            this.id = id;
        } else {
            this.id = "";
        }
    }

    public String getSap() {

        if (TextUtils.isEmpty(sap))
            sap = "";

        return sap;

    }

    public void setSap(String sap) {

        if (sap != null) {
            this.sap = sap;
        } else {
            this.sap = "";
        }

    }

    public String getLocality() {

        if (TextUtils.isEmpty(locality))
            locality = "";

        return locality;

    }

    public void setLocality(String locality) {

        if (locality != null) {
            this.locality = locality;
        } else {
            this.locality = "";
        }

    }

    public String getStreet() {

        if (TextUtils.isEmpty(street))
            street = "";

        return street;

    }

    public void setStreet(String street) {

        if (street != null) {
            this.street = street;
        } else {
            this.street = "";
        }

    }

    public String getCity() {

        if (TextUtils.isEmpty(city))
            city = "";

        return city;

    }

    public void setCity(String city) {

        if (city != null) {
            this.city = city;
        } else {
            this.city = "";
        }

    }

    public String getContactNo() {

        if (TextUtils.isEmpty(contactNo))
            contactNo = "";

        return contactNo;

    }

    public void setContactNo(String contactNo) {

        if (contactNo != null) {
            this.contactNo = contactNo;
        } else {
            this.contactNo = "";
        }

    }

    public String getDistributor() {

        if (TextUtils.isEmpty(distributor))
            distributor = "";

        return distributor;

    }

    public void setDistributor(String distributor) {

        if (distributor != null) {
            this.distributor = distributor;
        } else {
            this.distributor = "";
        }

    }

    public String getDistributor_id() {

        if (TextUtils.isEmpty(distributor_id))
            distributor_id = "";

        return distributor_id;

    }

    public void setDistributor_id(String distributor_id) {

        if (distributor_id != null) {
            this.distributor_id = distributor_id;
        } else {
            this.distributor_id = "";
        }

    }

    public String getBeatplanid() {

        if (TextUtils.isEmpty(beatplanid))
            beatplanid = "";

        return beatplanid;

    }

    public void setBeatplanid(String beatplanid) {

        if (beatplanid != null) {
            this.beatplanid = beatplanid;
        } else {
            this.beatplanid = "";
        }

    }

    public String getRoute() {

        if (TextUtils.isEmpty(route))
            route = "";

        return route;

    }

    public void setRoute(String route) {

        if (route != null) {
            this.route = route;
        } else {
            this.route = "";
        }

    }

    public String getImagePath() {

        if (TextUtils.isEmpty(imagePath))
            imagePath = "";

        return imagePath;

    }

    public void setImagePath(String imagePath) {

        if (imagePath != null) {
            this.imagePath = imagePath;
        } else {
            this.imagePath = "";
        }

    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRoute_id() {
        return route_id;
    }

    public void setRoute_id(String route_id) {
        this.route_id = route_id;
    }

    public String getRetailer_type() {

        if (TextUtils.isEmpty(retailer_type))
            retailer_type = "";

        return retailer_type;

    }

    public void setRetailer_type(String retailer_type) {

        if (retailer_type != null) {
            this.retailer_type = retailer_type;
        } else {
            this.retailer_type = "";
        }

    }

    public String getCountry() {

        if (TextUtils.isEmpty(country))
            country = "";

        return country;

    }

    public void setCountry(String country) {

        if (country != null) {
            this.country = country;
        } else {
            this.country = "";
        }

    }

    public String getPincode() {

        if (TextUtils.isEmpty(pincode))
            pincode = "";

        return pincode;

    }

    public void setPincode(String pincode) {

        if (pincode != null) {
            this.pincode = pincode;
        } else {
            this.pincode = "";
        }

    }

    public String getLandline() {

        if (TextUtils.isEmpty(landline))
            landline = "";

        return landline;

    }

    public void setLandline(String landline) {

        if (landline != null) {
            this.landline = landline;
        } else {
            this.landline = "";
        }

    }

    public String getMobile() {

        if (TextUtils.isEmpty(mobile))
            mobile = "";

        return mobile;

    }

    public void setMobile(String mobile) {

        if (mobile != null) {
            this.mobile = mobile;
        } else {
            this.mobile = "";
        }

    }

    public String getFax() {

        if (TextUtils.isEmpty(fax))
            fax = "";

        return fax;

    }

    public void setFax(String fax) {

        if (fax != null) {
            this.fax = fax;
        } else {
            this.fax = "";
        }

    }

    public String getEmail() {

        if (TextUtils.isEmpty(email))
            email = "";

        return email;

    }

    public void setEmail(String email) {

        if (email != null) {
            this.email = email;
        } else {
            this.email = "";
        }

    }

    public String getContact_person() {

        if (TextUtils.isEmpty(contact_person))
            contact_person = "";

        return contact_person;

    }

    public void setContact_person(String contact_person) {

        if (contact_person != null) {
            this.contact_person = contact_person;
        } else {
            this.contact_person = "";
        }

    }

    public String getContact_person_pic() {

        if (TextUtils.isEmpty(contact_person_pic))
            contact_person_pic = "";

        return contact_person_pic;

    }

    /**
     * Checks with isEmpty rather than null, with the same result: both cases store "".
     */
    public void setContact_person_pic(String contact_person_pic) {

        if (!TextUtils.isEmpty(contact_person_pic)) {
            this.contact_person_pic = contact_person_pic;
        } else {
            this.contact_person_pic = "";
        }

    }

    public String getContact_person_pic_path() {

        if (TextUtils.isEmpty(contact_person_pic_path))
            contact_person_pic_path = "";

        return contact_person_pic_path;

    }

    public void setContact_person_pic_path(String contact_person_pic_path) {

        if (!TextUtils.isEmpty(contact_person_pic_path)) {
            this.contact_person_pic_path = contact_person_pic_path;
        } else {
            this.contact_person_pic_path = "";
        }

    }

    /**
     * Returns "" for empty or null without writing back.
     */
    public String getSales_rep_name() {

        if (TextUtils.isEmpty(sales_rep_name))
            return "";
        else
            return sales_rep_name;

    }

    public void setSales_rep_name(String sales_rep_name) {

        if (sales_rep_name != null) {
            this.sales_rep_name = sales_rep_name;
        } else {
            this.sales_rep_name = "";
        }

    }

    public String getTsm() {

        if (TextUtils.isEmpty(tsm))
            tsm = "";

        return tsm;

    }

    public void setTsm(String tsm) {

        if (tsm != null) {
            this.tsm = tsm;
        } else {
            this.tsm = "";
        }

    }

    public Integer getIs_new() {

        return is_new;

    }

    public void setIs_new(Integer is_new) {

        this.is_new = is_new;

    }

    @SerializedName("contacts")
    public ArrayList<ContactPerson> contacts;

    public ArrayList<ContactPerson> getContacts() {

        return contacts;

    }

    public void setContacts(ArrayList<ContactPerson> contacts) {

        this.contacts = contacts;

    }

    public void setShipToId(String shipToId) {
        this.shipToId = shipToId;
    }

    public String getShipToId() {
        return shipToId;
    }

    // ShipTo Name

    public void setShipToName(String shipToName) {
        this.shipToName = shipToName;
    }

    public String getShipToName() {
        return shipToName;
    }

    // ShipToAddress

    public void setShipToAddress(String shipToAddress) {
        this.shipToAddress = shipToAddress;
    }

    public String getShipToAddress() {
        return shipToAddress;
    }

    // InfluencerId

    public void setInfluencerId(String influencerId) {
        this.influencerId = influencerId;
    }

    public String getInfluencerId() {
        return influencerId;
    }

    // InfluencerName

    public void setInfluencerName(String influencerName) {
        this.influencerName = influencerName;
    }

    public String getInfluencerName() {
        return influencerName;
    }

    // InfluencerAddress

    public void setInfluencerAddress(String influencerAddress) {
        this.influencerAddress = influencerAddress;
    }

    public String getInfluencerAddress() {
        return influencerAddress;
    }

    // BillToId

    public void setBillToId(String billToId) {
        this.billToId = billToId;
    }

    public String getBillToId() {
        return billToId;
    }

    // BillToName

    public void setBillToName(String billToName) {
        this.billToName = billToName;
    }

    public String getBillToName() {
        return billToName;
    }

    // BillToAddress

    public void setBillToAddress(String billToAddress) {
        this.billToAddress = billToAddress;
    }

    public String getBillToAddress() {
        return billToAddress;
    }

    /* #STAGE */
    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    /* #CHAIN */
    public int getChain_id() {
        return chain_id;
    }

    public void setChain_id(int chain_id) {
        this.chain_id = chain_id;
    }

    public void setState_id(int state_id) {
        this.state_id = state_id;
    }

    public String getTaluka() {

        if (TextUtils.isEmpty(taluka))
            taluka = "";

        return taluka;

    }

    public void setTaluka(String taluka) {

        if (taluka != null) {
            this.taluka = taluka;
        } else {
            this.taluka = "";
        }

    }

    public String getTsm_name() {

        if (TextUtils.isEmpty(tsm_name))
            return "";
        else
            return tsm_name;

    }

    public void setTsm_name(String tsm_name) {

        if (tsm_name != null) {
            this.tsm_name = tsm_name;
        } else {
            this.tsm_name = "";
        }

    }

    /**
     * Returns null, not "", when the latitude is empty or parses to zero, so callers must handle
     * null. Non-numeric text makes parseDouble throw NumberFormatException.
     */
    public String getLatitude() {

        if (!TextUtils.isEmpty(latitude) && Double.parseDouble(latitude) != 0) {
            return latitude;
        }

        return null;

    }

    /**
     * Empty input and any value that parses to zero, such as "0", "0.0" or "-0", are stored as
     * null. Non-numeric input throws after the raw text has already been assigned.
     */
    public void setLatitude(String latitude) {

        this.latitude = latitude;

        if (TextUtils.isEmpty(this.latitude)) {
            this.latitude = null;
        }

        if (this.latitude != null && Double.parseDouble(this.latitude) == 0) {
            this.latitude = null;
        }

    }

    /**
     * Same rules as setLatitude.
     */
    public void setLongitude(String longitude) {

        this.longitude = longitude;

        if (TextUtils.isEmpty(this.longitude)) {
            this.longitude = null;
        }

        if (this.longitude != null && Double.parseDouble(this.longitude) == 0) {
            this.longitude = null;
        }

    }

    /**
     * Same rules as getLatitude.
     */
    public String getLongitude() {

        if (!TextUtils.isEmpty(longitude) && Double.parseDouble(longitude) != 0) {
            return longitude;
        }

        return null;

    }

    /**
     * Only null falls back to "1". An empty string is returned as it is.
     */
    public String getStatus() {

        if (status != null) {
            return status;
        } else {
            return "1";
        }
    }

    /**
     * Only null is stored as "1". An empty string is kept as it is.
     */
    public void setStatus(String status) {

        if (status != null) {
            this.status = status;
        } else {
            this.status = "1";
        }
    }

    public String getStatus_updated_by() {
        if (TextUtils.isEmpty(status_updated_by))
            status_updated_by = "";
        return status_updated_by;

    }

    public void setStatus_updated_by(String status_updated_by) {

        if (status_updated_by != null) {
            this.status_updated_by = status_updated_by;
        } else {
            this.status_updated_by = "";
        }

    }

    public String getStatus_updated_at() {
        if (TextUtils.isEmpty(status_updated_at))
            status_updated_at = "";
        return status_updated_at;

    }

    public void setStatus_updated_at(String status_updated_at) {

        if (status_updated_at != null) {
            this.status_updated_at = status_updated_at;
        } else {
            this.status_updated_at = "";
        }

    }

    public String getStatus_reason() {
        if (TextUtils.isEmpty(status_reason))
            status_reason = "";
        return status_reason;
    }

    public void setStatus_reason(String status_reason) {
        if (status_reason != null) {
            this.status_reason = status_reason;
        } else {
            this.status_reason = "";
        }
    }

    /**
     * Empty or null is reset to "0" and stored.
     */
    public String getIs_location_locked() {
        if (TextUtils.isEmpty(is_location_locked))
            is_location_locked = "0";
        return is_location_locked;
    }

    public void setIs_location_locked(String is_location_locked) {

        if (TextUtils.isEmpty(is_location_locked)) {
            this.is_location_locked = "0";
        } else {
            this.is_location_locked = is_location_locked;
        }
    }

    /**
     * Empty or null reads as "0" without changing the field.
     */
    public String getIs_cloud_image() {

        if (TextUtils.isEmpty(is_cloud_image))
            return "0";
        return is_cloud_image;
    }

    public void setIs_cloud_image(String is_cloud_image) {
        if (TextUtils.isEmpty(is_cloud_image)) {
            this.is_cloud_image = "0";
        } else {
            this.is_cloud_image = is_cloud_image;
        }
    }

    public String getLocation_lock_reason() {
        return location_lock_reason;
    }

    public void setLocation_lock_reason(String location_lock_reason) {
        this.location_lock_reason = location_lock_reason;
    }

    public Boolean getAssociated() {
        return isAssociated;
    }

    public void setAssociated(Boolean associated) {
        isAssociated = associated;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getCreated_date() {
        if (TextUtils.isEmpty(created_date))
            created_date = "";
        return created_date;
    }

    /**
     * Keeps the base class date in step with created_date. Null stores "" in both places.
     */
    public void setCreated_date(String created_date) {

        if (created_date != null) {
            this.created_date = created_date;
            super.setDate(created_date);
        } else {
            this.created_date = "";
            super.setDate("");
        }
    }

    /**
     * Never returns null. A null list is replaced by an empty one that is kept on the object.
     */
    public ArrayList<CustomFields> getCustomFields() {

        if (this.customFields == null) {
            this.customFields = new ArrayList<CustomFields>();
        }

        return this.customFields;

    }

    /**
     * With select_type true, returns a new list holding only radio, checkbox and date fields; its
     * elements are the same objects as in the backing list. With false, returns the backing list
     * itself. A null list is replaced by an empty one, which is returned whatever select_type is.
     */
    public ArrayList<CustomFields> getCustomFields(boolean select_type) {

        if (this.customFields == null) {
            this.customFields = new ArrayList<CustomFields>();
            return this.customFields;
        } else {
            if (select_type) {
                ArrayList<CustomFields> customFieldDefinitions = new ArrayList<CustomFields>();

                for (int i = 0; i < this.customFields.size(); i++) {
                    if (this.customFields.get(i).getField_type()
                            .equalsIgnoreCase(Custom_Field_Types.radio)
                            || this.customFields.get(i).getField_type()
                            .equalsIgnoreCase(Custom_Field_Types.checkbox)
                            || this.customFields.get(i).getField_type()
                            .equalsIgnoreCase(Custom_Field_Types.date))
                        customFieldDefinitions.add(this.customFields.get(i));
                }
                return customFieldDefinitions;
            } else {
                return this.customFields;
            }
        }
    }

    public void setCustomFields(ArrayList<CustomFields> customFields) {
        this.customFields = customFields;
    }

    /**
     * Never returns null. A null list is replaced by an empty one that is kept on the object.
     */
    public ArrayList<StatutoryFields> getStatutoryFields() {

        if (this.statutoryFields == null) {
            this.statutoryFields = new ArrayList<StatutoryFields>();
        }

        return this.statutoryFields;

    }

    public void setStatutoryFields(ArrayList<StatutoryFields> statutoryFields) {
        this.statutoryFields = statutoryFields;
    }

    /**
     * Returns the same list as getStatutoryFields, but without the null guard, so it can return
     * null.
     */
    public ArrayList<StatutoryFields> getStatutory_attributes() {
        return statutoryFields;
    }

    public void setStatutory_attributes(ArrayList<StatutoryFields> statutoryFields) {
        this.statutoryFields = statutoryFields;
    }

    public String getSales_rep_mobile() {
        if (TextUtils.isEmpty(sales_rep_mobile))
            sales_rep_mobile = "";
        return sales_rep_mobile;
    }

    public void setSales_rep_mobile(String sales_rep_mobile) {

        if (sales_rep_mobile != null) {
            this.sales_rep_mobile = sales_rep_mobile;
        } else {
            this.sales_rep_mobile = "";
        }

    }

    public String getTsm_mobile() {
        if (TextUtils.isEmpty(tsm_mobile))
            tsm_mobile = "";
        return tsm_mobile;
    }

    public void setTsm_mobile(String tsm_mobile) {

        if (tsm_mobile != null) {
            this.tsm_mobile = tsm_mobile;
        } else {
            this.tsm_mobile = "";
        }

    }

    public String getDistributor_name() {

        if (TextUtils.isEmpty(distributor_name))
            distributor_name = "";

        return distributor_name;

    }

    public void setDistributor_name(String distributor_name) {

        if (distributor_name != null) {
            this.distributor_name = distributor_name;
        } else {
            this.distributor_name = "";
        }

    }

    public String getGroup() {

        if (TextUtils.isEmpty(group))
            group = "";

        return group;

    }

    public void setGroup(String group) {

        if (group != null) {
            this.group = group;
        } else {
            this.group = "";
        }

    }

    /**
     * "?" is the placeholder for an unknown distance. An empty value is reset to it and stored.
     */
    public String getDistance() {

        if (TextUtils.isEmpty(distance))
            distance = "?";

        return distance;

    }

    /**
     * Null and the text "null" in any letter case become "?". An empty string is stored, but reads
     * back as "?".
     */
    public void setDistance(String distance) {

        if (distance != null && !distance.equalsIgnoreCase("null")) {
            this.distance = distance;
        } else {
            this.distance = "?";
        }

    }

    public String getState() {

        if (TextUtils.isEmpty(state))
            state = "";

        return state;

    }

    public void setState(String state) {

        if (state != null) {
            this.state = state;
        } else {
            this.state = "";
        }

    }

    public String getDistrict() {

        if (TextUtils.isEmpty(district))
            district = "";

        return district;

    }

    public void setDistrict(String district) {

        if (district != null) {
            this.district = district;
        } else {
            this.district = "";
        }

    }

    public String getErrorMessage() {

        if (TextUtils.isEmpty(errorMessage))
            errorMessage = "";

        return errorMessage;

    }

    public boolean isError() {

        return isError;

    }

    public void setError(boolean error) {

        isError = error;

    }

    public void setErrorMessage(String errorMessage) {

        if (errorMessage != null) {
            this.errorMessage = errorMessage;
        } else {
            this.errorMessage = "";
        }

    }

    public boolean islongPressed() {

        return islongPressed;

    }

    public void setIslongPressed(boolean islongPressed) {

        this.islongPressed = islongPressed;

    }

    public String getPreSignedS3URL() {

        return preSignedS3URL;
    }

    public void setPreSignedS3URL(String preSignedS3URL) {
        this.preSignedS3URL = preSignedS3URL;
    }

    public String getPreSignedS3URLforContactPerson() {

        return preSignedS3URLforContactPerson;
    }

    public void setPreSignedS3URLforContactPerson(
            String preSignedS3URLforContactPerson) {
        this.preSignedS3URLforContactPerson = preSignedS3URLforContactPerson;
    }

    public void setIs_old_version_activity(boolean is_old_version_activity) {
        this.is_old_version_activity = is_old_version_activity;
    }

    /**
     * Served from created_date, so it always agrees with the date written by setCreated_date.
     */
    @Override
    public String getDate() {
        return getCreated_date();
    }

    /**
     * Reads the same imagePath field as getImagePath.
     */
    public String getImagepath() {

        if (TextUtils.isEmpty(imagePath))
            imagePath = "";

        return imagePath;

    }

    public void setImagepath(String imagePath) {

        if (imagePath != null) {
            this.imagePath = imagePath;
        } else {
            this.imagePath = "";
        }

    }

    public String getModified_date() {
        return modified_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public String getCreatedByUserRole() {
        return createdByUserRole;
    }

    public void setCreatedByUserRole(String createdByUserRole) {
        this.createdByUserRole = createdByUserRole;
    }

    public String getModifiedByUserRole() {
        return modifiedByUserRole;
    }

    public void setModifiedByUserRole(String modifiedByUserRole) {
        this.modifiedByUserRole = modifiedByUserRole;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getLatitudeCapturedOnList() {
        return latitudeCapturedOnList;
    }

    public void setLatitudeCapturedOnList(String latitudeCapturedOnList) {
        this.latitudeCapturedOnList = latitudeCapturedOnList;
    }

    public String getLongitudeCapturedOnList() {
        return longitudeCapturedOnList;
    }

    public void setLongitudeCapturedOnList(String longitudeCapturedOnList) {
        this.longitudeCapturedOnList = longitudeCapturedOnList;
    }

    public String getAccuracyCapturedOnList() {
        return accuracyCapturedOnList;
    }

    public void setAccuracyCapturedOnList(String accuracyCapturedOnList) {
        this.accuracyCapturedOnList = accuracyCapturedOnList;
    }

    public void setRetailerTeamMapping(ArrayList<RetailerTeamResponse> retailerTeamMapping) {
        this.retailerTeamMapping = retailerTeamMapping;
    }

    public ArrayList<RetailerTeamResponse> getRetailerTeamMapping() {
        return retailerTeamMapping;
    }

    public ArrayList<String> getRetailer_ids() {
        return retailer_ids;
    }

    public void setRetailer_ids(ArrayList<String> retailer_ids) {
        this.retailer_ids = retailer_ids;
    }

    private ArrayList<String> retailer_ids;

    private ArrayList<String> route_ids;

    public ArrayList<String> getRoute_ids() {
        return route_ids;
    }

    public void setRoute_ids(ArrayList<String> route_ids) {
        this.route_ids = route_ids;
    }

    /**
     * Orders by trimmed name, ignoring case. It reads the field directly, so it relies on name
     * never being null. setName and the default keep that true unless the public field is assigned
     * directly.
     */
    @Override
    public int compareTo(Retailer o) {

        return this.name.trim().compareToIgnoreCase(o.name.trim());

    }

    @SerializedName("team_count")
    private String team_count = "";

    public String getTeam_count() {
        return team_count;
    }

    public void setTeam_count(String team_count) {
        this.team_count = team_count;
    }

    /**
     * Compares only the editable profile fields, the custom fields matched by label ID, and the
     * statutory fields by list position. Id, status, coordinates and the other fields play no
     * part. Both objects are changed while comparing: the text "null" becomes "". Date custom
     * fields are compared in one format and keep their stored values.
     */
    @Override
    public boolean equals(Object object) {

        try {

            // A non-Retailer argument fails this cast. A null argument fails on its first getter
            // call. Both land in the outer catch and give false.
            Retailer retailer = (Retailer) object;

            boolean b = true;

            if (this.getName() == null || this.getName().equals(null))
                this.setName("");

            // The getters already return "" for null or empty, so these checks in practice only
            // catch the literal text "null". They write back through the setters, so the compared
            // objects leave this method changed.
            if (this.getStreet() == null || this.getStreet().equals("null"))
                this.setStreet("");

            if (this.getCity() == null || this.getCity().equals("null"))
                this.setCity("");

            if (this.getCountry() == null || this.getCountry().equals("null"))
                this.setCountry("");

            if (this.getPincode() == null || this.getPincode().equals("null"))
                this.setPincode("");

            if (this.getLandline() == null
                    || this.getLandline().equals("null"))
                this.setLandline("");

            if (this.getMobile() == null || this.getMobile().equals("null"))
                this.setMobile("");

            if (this.getFax() == null || this.getFax().equals("null"))
                this.setFax("");

            if (this.getEmail() == null || this.getEmail().equals("null"))
                this.setEmail("");

            if (this.getContact_person() == null
                    || this.getContact_person().equals("null"))
                this.setContact_person("");

            // Uses isEmpty, so a null deal value on this side also becomes "".
            if (TextUtils.isEmpty(this.getDeal_value()) || this.getDeal_value().equals("null"))
                this.setDeal_value("");

            // The same clean-up runs on the other object.
            if (retailer.getName() == null || retailer.getName().equals("null"))
                retailer.setName("");
            if (retailer.getStreet() == null || retailer.getStreet().equals("null"))
                retailer.setStreet("");

            if (retailer.getCity() == null || retailer.getCity().equals("null"))
                retailer.setCity("");

            if (retailer.getCountry() == null
                    || retailer.getCountry().equals("null"))
                retailer.setCountry("");

            if (retailer.getPincode() == null
                    || retailer.getPincode().equals("null"))
                retailer.setPincode("");

            if (retailer.getLandline() == null
                    || retailer.getLandline().equals("null"))
                retailer.setLandline("");

            if (retailer.getMobile() == null
                    || retailer.getMobile().equals("null"))
                retailer.setMobile("");

            if (retailer.getFax() == null || retailer.getFax().equals("null"))
                retailer.setFax("");

            if (retailer.getEmail() == null
                    || retailer.getEmail().equals("null"))
                retailer.setEmail("");

            if (retailer.getContact_person() == null
                    || retailer.getContact_person().equals("null"))
                retailer.setContact_person("");

            if (TextUtils.isEmpty(retailer.getDeal_value()) || retailer.getDeal_value().equals("null"))
                retailer.setDeal_value("");

            // Sizes are taken once. The unfiltered lists are used so that every field type takes
            // part.
            int a = retailer.getCustomFields(false).size();
            int b1 = this.getCustomFields(false).size();


            for (int i = 0; i < a; i++) {

                for (int j = 0; j < b1; j++) {

                    // A field whose label ID appears on only one side is ignored.
                    if (this.getCustomFields(false).get(j).getLabelID()
                            .equals(retailer.getCustomFields(false).get(i).getLabelID())) {

                        // Null values become "" on both objects so that trim() below cannot throw.
                        if (this.getCustomFields(false).get(j).getValue() == null)
                            this.getCustomFields(false).get(j).setValue("");

                        if (retailer.getCustomFields(false).get(i).getValue() == null)
                            retailer.getCustomFields(false).get(i).setValue("");

                        // A date value on either side is compared as dd MMM yyyy: one stored as
                        // yyyy-MM-dd is reformatted for the comparison only, and the fields keep
                        // their values. If reformatting throws, the values stay as they were and
                        // the comparison goes on.
                        String thisValue = this.getCustomFields(false).get(j).getValue();
                        String otherValue = retailer.getCustomFields(false).get(i).getValue();
                        if (this.getCustomFields(false).get(j).getField_type()
                                .equalsIgnoreCase(Custom_Field_Types.date)) {
                            try {
                                thisValue = Utils.getInstance()
                                                        .reformatDate(
                                                                thisValue.trim(),
                                                                "yyyy-MM-dd", "dd MMM yyyy");
                                otherValue = Utils.getInstance()
                                                        .reformatDate(
                                                                otherValue.trim(),
                                                                "yyyy-MM-dd", "dd MMM yyyy");
                            } catch (Exception e) {
                                System.out.print(e.getLocalizedMessage());
                            }
                        }

                        if (!thisValue.trim()
                                .equals(otherValue.trim())) {
                            // For a checkbox, the other side's value without its last character
                            // must equal this side's value. For example, a stored value of length
                            // 6 is matched on its first 5 characters. An empty value here makes
                            // substring throw, and the outer catch turns that into false.
                            if (retailer.getCustomFields(false).get(i).getField_type()
                                    .equalsIgnoreCase(Custom_Field_Types.checkbox)) {
                                int length = retailer.getCustomFields(false).get(i)
                                        .getValue().length();
                                String value = retailer.getCustomFields(false).get(i)
                                        .getValue().substring(0, length - 1);

                                if (!this
                                        .getCustomFields(false)
                                        .get(j)
                                        .getValue()
                                        .equals(value)) {
                                    return false;

                                }

                            } else {

                                // For any other field type, differing trimmed values make the
                                // retailers unequal.
                                System.out.print("false");
                                return false;
                            }
                        }

                    }

                }

            }

            // check for statutory fields

            int p = this.getStatutoryFields().size();
            // Statutory fields are paired by position, not by ID, up to this object's list size.
            // An extra entry on the other side is never looked at. A null value or file name equals
            // only a null one; a missing entry throws and makes the retailers unequal.
            for (int i = 0; i < p; i++) {

                try {

                    // Value, local file name and file name must all match exactly, with no
                    // trimming.
                    if (!TextUtils.equals(this.getStatutoryFields().get(i).getValue(),
                            retailer.getStatutoryFields().get(i).getValue())) {
                        b = false;
                        System.out.print("false");
                        return b;
                    }

                    if (!TextUtils.equals(this.getStatutoryFields().get(i).getLocal_filename(),
                            retailer.getStatutoryFields().get(i).getLocal_filename())) {
                        b = false;
                        System.out.print("false");
                        return b;
                    }

                    if (!TextUtils.equals(this.getStatutoryFields().get(i).getFilename(),
                            retailer.getStatutoryFields().get(i).getFilename())) {
                        b = false;
                        System.out.print("false");
                        return b;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

            }

            // Exact, case-sensitive comparison. mobile_validated compares "0" with "0" when both
            // sides are empty.
            if (this.getName().equals(retailer.getName())
                    && this.getStreet().equals(retailer.getStreet())
                    && this.getCity().equals(retailer.getCity())
                    && this.getCountry().equals(retailer.getCountry())
                    && this.getPincode().equals(retailer.getPincode())
                    && this.getLandline().equals(retailer.getLandline())
                    && this.getMobile().equals(retailer.getMobile())
                    // mobile_validated
                    && this.getMobile_validated()
                    .equals(retailer.getMobile_validated())
                    && this.getFax().equals(retailer.getFax())
                    && this.getEmail().equals(retailer.getEmail())
                    && this.getContact_person().equals(
                    retailer.getContact_person())
                    && this.getImagepath().equals(retailer.getImagepath())
                    && this.getContact_person_pic().equals(
                    retailer.getContact_person_pic())
                    && this.getLocality().equals(retailer.getLocality())
                    && this.getRetailer_subtype().equals(
                    retailer.getRetailer_subtype())
                    && this.getRoute().equals(retailer.getRoute())
                    && this.getDeal_value().equals(
                    retailer.getDeal_value())
                    && this.getTaluka().equals(retailer.getTaluka())

                    ) {
                return true;
            } else {

                return false;
            }

        } catch (Exception e) {

            // Any unexpected exception counts as not equal.
            e.printStackTrace();
            return false;
        }

    }

    private int visitStatus = 2;

    public String getVisit_status() {
        return visit_status;
    }

    public void setVisit_status(String visit_status) {
        this.visit_status = visit_status;
    }

    @SerializedName("visit_status")
    public String visit_status = "";

    @SerializedName("pendingSinceDays")
    public int pendingSinceDays;

    public int getPendingSinceDays() {
        return pendingSinceDays;
    }

    public void setPendingSinceDays(int pendingSinceDays) {
        this.pendingSinceDays = pendingSinceDays;
    }

    public int getVisitStatus() {
        return visitStatus;
    }

    public void setVisitStatus(int visitStatus) {
        this.visitStatus = visitStatus;
    }

    @SerializedName("distId")
    public String distId = "";

    public String getDistId() {
        return distId;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    @SerializedName("promoterName")
    public String promoterName = "";

    public String getPromoterName() {

        if (TextUtils.isEmpty(promoterName))
            promoterName = "";

        return promoterName;

    }

    public void setPromoterName(String promoterName) {

        if (promoterName != null) {
            this.promoterName = promoterName;
        } else {
            this.promoterName = "";
        }

    }

    @SerializedName("profile_per")
    public String profile_per = "";

    public String getProfile_per() {
        return profile_per;
    }

    public void setProfile_per(String profile_per) {
        this.profile_per = profile_per;
    }

    @SerializedName("newTag")
    public String newTag;

    /**
     * Empty or null reads as "0". The setter stores whatever it is given, so the field itself may
     * stay null.
     */
    public String getNewTag() {
        if (TextUtils.isEmpty(newTag))
            return "0";
        return newTag;
    }

    public void setNewTag(String newTag) {
        this.newTag = newTag;
    }

    private ArrayList<ScheduleActivities> activitiesList = new ArrayList<>();

    public ArrayList<ScheduleActivities> getActivitiesList() {
        return activitiesList;
    }

    public void setActivitiesList(ArrayList<ScheduleActivities> activitiesList) {
        this.activitiesList = activitiesList;
    }

    @SerializedName("str_associate_ids")
    public String str_associate_ids = "";

    public String getStr_associate_ids() {
        return str_associate_ids;
    }

    public void setStr_associate_ids(String str_associate_ids) {
        this.str_associate_ids = str_associate_ids;
    }

    @SerializedName("str_disassociate_ids")
    public String str_disassociate_ids = "";

    public String getStr_disassociate_ids() {
        return str_disassociate_ids;
    }

    public void setStr_disassociate_ids(String str_disassociate_ids) {
        this.str_disassociate_ids = str_disassociate_ids;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public String persistence;

    /**
     * Empty or null reads as "0", which is also stored.
     */
    public String getPersistence() {
        if (TextUtils.isEmpty(persistence)) persistence = "0";
        return persistence;
    }

    public void setPersistence(String persistence) {
        if (TextUtils.isEmpty(persistence)) this.persistence = "0";
        else
            this.persistence = persistence;
    }

    public String activityName;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String days;

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    // Resolves the flag against the configured activity type and its subtype list,
    // filling in the activity name and days when the flag is kept.
    public String getIsFlaggedCustomer() {

        // Anything other than exactly "1" is stored back as "0" and returned without reading the
        // configuration.
        if (TextUtils.isEmpty(isFlaggedCustomer) || !isFlaggedCustomer.equals("1")) {
            setIsFlaggedCustomer("0");
            return isFlaggedCustomer;
        }

        // Reading this getter rewrites isFlaggedCustomer and may also set activityName and days.
        // Its result depends on the configuration at the time of the call.
        String type = "";

        HashMap mappings = Utils.getInstance().getStatusLabels();
        HashMap<String, List> config_map = Utils.getInstance().getConfigMap();

        // The activity type is the first entry of the "activityTypeID" list. Without that list the
        // type stays "" and the lookups below use "".
        if (config_map.get("activityTypeID") != null)
            type = (String) config_map.get("activityTypeID").get(0);

        // The status label for the type also serves as the config key of its subtype list. A
        // missing list clears the flag.
        List activityValue = config_map.get(mappings.get(type));

        if (activityValue != null) {

            // For type "17" the list names the subtypes that stay flagged. For every other type it
            // names the subtypes whose flag is cleared.
            if (type.equals("17")) {

                // "enableAll" as the first entry keeps every subtype flagged. The config must hold
                // a non-empty "Days" list whenever the flag is kept, or this line throws.
                if (activityValue.get(0).equals("enableAll")) {

                    setActivityName((String) mappings.get(type));
                    setDays((String) config_map.get("Days").get(0));

                } else {

                    // The list's text is turned into a comma-bounded form so that a subtype only
                    // matches a whole entry. Example: [3, 15] prints as "[3, 15]" and becomes
                    // ",3,15,". Then ",15," is found while ",5," is not.
                    if (String.valueOf(activityValue).replaceAll(
                            "\\[|\\]", ",").replace(" ", "").trim().contains
                            (AppHelpers2.newBuilder(",").append(getRetSubtype()).append(",").toString())) {

                        setActivityName((String) mappings.get(type));
                        setDays((String) config_map.get("Days").get(0));

                    } else {
                        setIsFlaggedCustomer("0");
                    }

                }


            } else { // General Case for all Activities

                // Same "enableAll" rule as above. "disableAll" clears the flag for every subtype.
                if (activityValue.get(0).equals("enableAll")) {
                    setActivityName((String) mappings.get(type));
                    setDays((String) config_map.get("Days").get(0));

                } else if (activityValue.get(0).equals("disableAll")) {
                    setIsFlaggedCustomer("0");

                } else {

                    // Here a listed subtype clears the flag and an unlisted one keeps it, the
                    // reverse of type "17".
                    if (String.valueOf(activityValue).replaceAll(
                            "\\[|\\]", ",").replace(" ", "").trim().contains(
                            AppHelpers2.newBuilder(",").append(getRetSubtype()).append(",").toString())) {
                        setIsFlaggedCustomer("0");
                    } else {

                        setActivityName((String) mappings.get(type));
                        setDays((String) config_map.get("Days").get(0));
                    }
                }


            }
        } else {
            setIsFlaggedCustomer("0");
        }

        // Returns "1" only when a branch above kept the flag.
        return isFlaggedCustomer;
    }

    public void setIsFlaggedCustomer(String isFlaggedCustomer) {
        this.isFlaggedCustomer = isFlaggedCustomer;
    }

    public String getRetSubtype() {
        return retSubtype;
    }

    /**
     * getIsFlaggedCustomer matches this subtype against the configured lists.
     */
    public void setRetSubtype(String retSubtype) {
        this.retSubtype = retSubtype;
    }
}
