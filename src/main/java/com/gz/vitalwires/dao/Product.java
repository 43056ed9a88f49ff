package com.gz.vitalwires.dao;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import unnamed.GsonHelper;

/**
 * Product data model, extending Task. Unknown JSON properties are ignored, so new server fields do
 * not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Product extends Task {

    /**
     * Kept fixed so previously serialized Product instances stay readable after the class changes.
     */
    private static final long serialVersionUID = 1L;

    private double baseprice;

    @SerializedName("sap_id")
    private String sap_id;

    @SerializedName("group_id")
    private String group_id = "";

    @SerializedName("tax_id")
    private String tax_id;

    @SerializedName("category")
    private String category;

    @SerializedName("image")
    private String image;

    @SerializedName("brand_id")
    private String brand_id;

    @SerializedName("distributor_id")
    private String distributor_id = "";

    @SerializedName("conversion_rate")
    private String conversion_rate;

    @SerializedName("alt_uom")
    private String alt_uom;

    @SerializedName("seling_unit")
    private String seling_unit;

    @SerializedName("retailer_stock")
    private String retailer_stock = "";

    @SerializedName("minimum_stock_quantity")
    private String minimum_stock_quantity = "";

    @SerializedName("retailerId")
    private String retailerId = "";

    @SerializedName("distributor_stock")
    private String distributor_stock = "";

    @SerializedName("suggest_order")
    private String suggest_order = "";

    @SerializedName("last_order")
    private String last_order = "";

    /**
     * Stored as text, and starts as the string "false" rather than null.
     */
    @SerializedName("scheme")
    private String scheme = "false";

    @SerializedName("brand_name")
    private String brand_name;

    @SerializedName("subbrand_name")
    private String subbrand_name;

    /**
     * Starts at -1 rather than 0, so a product whose mop was never set can be told apart from one
     * set to zero.
     */
    @SerializedName("mop")
    private double mop = -1;

    /**
     * Stays null until set, so callers of getSauoms must handle null.
     */
    @SerializedName("sauoms")
    private ArrayList<Sauom> sauoms = null;

    @SerializedName("alt_uom1")
    private String alt_uom1;

    @SerializedName("alt_uom2")
    private String alt_uom2;

    @SerializedName("alt_uom3")
    private String alt_uom3;

    @SerializedName("alt_uom4")
    private String alt_uom4;

    @SerializedName("conversion_rate1")
    private String conversion_rate1;
    @SerializedName("conversion_rate2")
    private String conversion_rate2;
    @SerializedName("conversion_rate3")
    private String conversion_rate3;
    @SerializedName("conversion_rate4")
    private String conversion_rate4;

    @SerializedName("ptd")
    private double ptd;

    @SerializedName("detail_description")
    private String detail_description;

    @SerializedName("customFields")
    private ArrayList<CustomFields> customFields = new ArrayList<>();
    /**
     * Raw JSON array text for customFields. getCustomFields parses it the first time it is called.
     */
    private String customFieldsString = new String();

    @SerializedName("van_stock")
    private String van_stock;

    private String preSignedS3Url;
    private String selectAuom;
    private String selectConversionRate;

    @SerializedName("skuBillingPrice")
    private String skuBillingPrice;

    @SerializedName("taxBillingValue")
    private String taxBillingValue;

    private int is_cross_sell;
    private int is_fsl;
    private int is_msl;

    private String baseUom;
    private String baseConversionRate;

    /**
     * Only changed through setSellingUnitDefault, and not carried over by the copy constructor.
     */
    private boolean isSellingUnitDefault = false;

    @SerializedName("distributor_inventory")
    private double distributor_inventory;

    @SerializedName("description")
    private String description;

    @SerializedName("uom")
    private String uom;

    @SerializedName("id")
    private int id;

    @SerializedName("price")
    private double price;

    @SerializedName("type")
    private String type;

    public Product() {
    }

    /**
     * Reads the same type field as getType. The category field is separate and is not touched
     * here.
     */
    public String getActualCategory() {
        return type;
    }

    public String getAlt_uom() {
        return alt_uom;
    }

    public String getSeling_unit() {
        return seling_unit;
    }

    public String getAlt_uom1() {
        return alt_uom1;
    }

    public String getAlt_uom2() {
        return alt_uom2;
    }

    public String getAlt_uom3() {
        return alt_uom3;
    }

    public String getAlt_uom4() {
        return alt_uom4;
    }

    public String getBaseConversionRate() {
        return baseConversionRate;
    }

    public String getBaseUom() {
        return baseUom;
    }

    public double getBaseprice() {
        return baseprice;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCategory() {
        return category;
    }

    public String getConversion_rate() {
        return conversion_rate;
    }

    public String getConversion_rate1() {
        return conversion_rate1;
    }

    public String getConversion_rate2() {
        return conversion_rate2;
    }

    public String getConversion_rate3() {
        return conversion_rate3;
    }

    public String getConversion_rate4() {
        return conversion_rate4;
    }

    public ArrayList<CustomFields> getCustomFields() {
        // Parses only when there is real content: null, empty and "[]" skip parsing and return the
        // current list.
        if (customFieldsString != null && !customFieldsString.isEmpty() && !customFieldsString.equals("[]")) {
            Type listType = new TypeToken<ArrayList<CustomFields>>() {
            }.getType();
            // setCustomFields ignores null, so a parse that yields null keeps the previous list.
            setCustomFields((ArrayList<CustomFields>) GsonHelper.instance().fromJson(customFieldsString, listType));
            // Cleared so later calls return the cached list without reparsing, and
            // getCustomFieldsString returns null from then on.
            customFieldsString = null;
        }
        return customFields;
    }

    public String getCustomFieldsString() {
        return customFieldsString;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail_description() {
        return detail_description;
    }

    public String getDistributorStock() {
        // Normalises null to "", so callers never receive null here.
        if (TextUtils.isEmpty(distributor_stock)) {
            return "";
        }
        return distributor_stock;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public double getDistributor_inventory() {
        return distributor_inventory;
    }

    /**
     * Can be null only if null was passed to setGroup_id, but callers always get "" instead.
     */
    public String getGroup_id() {
        if (group_id == null) {
            return "";
        } else {
            return group_id;
        }
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_cross_sell() {
        return is_cross_sell;
    }

    public int getIs_fsl() {
        return is_fsl;
    }

    public int getIs_msl() {
        return is_msl;
    }

    public String getLastOrder() {
        // Unlike the other stock getters, this writes "" back into the field, so a null is
        // replaced for good.
        if (TextUtils.isEmpty(last_order))
            last_order = "";
        return last_order;
    }

    public String getMinimum_stock_quantity() {
        // Normalises null to "", so callers never receive null here.
        if (TextUtils.isEmpty(minimum_stock_quantity)) {
            return "";
        }
        return minimum_stock_quantity;
    }

    public double getMop() {
        return mop;
    }

    public String getPreSignedS3Url() {
        return preSignedS3Url;
    }

    public double getPrice() {
        return price;
    }

    public double getPtd() {
        return ptd;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public String getRetailerStock() {
        // Null or empty returns "" without formatting. The setter stores the raw string, and only
        // this getter applies the "%.2f" pattern.
        if (TextUtils.isEmpty(retailer_stock)) {
            return "";
        }
        return Utils.getInstance().formatDouble("%.2f", retailer_stock);
    }

    public String getSap_id() {
        return sap_id;
    }

    public ArrayList<Sauom> getSauoms() {
        return sauoms;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSelectAuom() {
        // Returns "" for null. The copy constructor reads through this getter, so copies never
        // hold null here.
        if (selectAuom == null) {
            return "";
        } else {
            return selectAuom;
        }
    }

    public String getSelectConversionRate() {
        // Returns "" for null. The copy constructor reads through this getter, so copies never
        // hold null here.
        if (selectConversionRate == null) {
            return "";
        } else {
            return selectConversionRate;
        }
    }

    public String getSkuBillingPrice() {
        return skuBillingPrice;
    }

    public String getSubbrand_name() {
        return subbrand_name;
    }

    public String getSuggestOrder() {
        // Empty falls back to "0", not "", unlike the other stock getters.
        if (TextUtils.isEmpty(suggest_order)) {
            return "0";
        }
        return suggest_order;
    }

    public Double getTaxBillingValue() {
        // Null or empty gives 0.0. Any other text is parsed on every call, and a non-numeric value
        // throws NumberFormatException.
        if (TextUtils.isEmpty(taxBillingValue)) {
            return 0.0;
        } else {
            return Double.parseDouble(taxBillingValue);
        }
    }

    public String getTax_id() {
        return tax_id;
    }

    public String getType() {
        return type;
    }

    public String getUom() {
        return uom;
    }

    public String getVan_stock() {
        // Normalises null to "", so callers never receive null here.
        if (TextUtils.isEmpty(van_stock)) {
            return "";
        }
        return van_stock;
    }

    public boolean isSellingUnitDefault() {
        return isSellingUnitDefault;
    }

    /**
     * Writes the same type field as setType.
     */
    public void setActualCategory(String type) {
        this.type = type;
    }

    public void setAlt_uom(String alt_uom) {
        this.alt_uom = alt_uom;
    }

    public void setAlt_uom1(String alt_uom1) {
        this.alt_uom1 = alt_uom1;
    }

    public void setAlt_uom2(String alt_uom2) {
        this.alt_uom2 = alt_uom2;
    }

    public void setAlt_uom3(String alt_uom3) {
        this.alt_uom3 = alt_uom3;
    }

    public void setAlt_uom4(String alt_uom4) {
        this.alt_uom4 = alt_uom4;
    }

    public void setBaseConversionRate(String baseConversionRate) {
        this.baseConversionRate = baseConversionRate;
    }

    public void setBaseUom(String baseUom) {
        this.baseUom = baseUom;
    }

    public void setBaseprice(double baseprice) {
        this.baseprice = baseprice;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setConversion_rate(String conversion_rate) {
        this.conversion_rate = conversion_rate;
    }

    public void setConversion_rate1(String conversion_rate1) {
        this.conversion_rate1 = conversion_rate1;
    }

    public void setConversion_rate2(String conversion_rate2) {
        this.conversion_rate2 = conversion_rate2;
    }

    public void setConversion_rate3(String conversion_rate3) {
        this.conversion_rate3 = conversion_rate3;
    }

    public void setConversion_rate4(String conversion_rate4) {
        this.conversion_rate4 = conversion_rate4;
    }

    public void setCustomFields(ArrayList<CustomFields> customFields) {
        // Null is ignored, so the list can never become null through this setter.
        if (customFields != null) {
            this.customFields = customFields;
        }
    }

    public void setCustomFieldsString(String customFieldsString) {
        this.customFieldsString = customFieldsString;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail_description(String detail_description) {
        this.detail_description = detail_description;
    }

    public void setDistributorStock(String distributor_stock) {
        this.distributor_stock = distributor_stock;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public void setDistributor_inventory(double distributor_inventory) {
        this.distributor_inventory = distributor_inventory;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_cross_sell(int is_cross_sell) {
        this.is_cross_sell = is_cross_sell;
    }

    public void setIs_fsl(int is_fsl) {
        this.is_fsl = is_fsl;
    }

    public void setIs_msl(int is_msl) {
        this.is_msl = is_msl;
    }

    public void setLastOrder(String last_order) {
        this.last_order = last_order;
    }

    public void setMinimum_stock_quantity(String minimum_stock_quantity) {
        this.minimum_stock_quantity = minimum_stock_quantity;
    }

    public void setMop(double mop) {
        this.mop = mop;
    }

    public void setPreSignedS3Url(String preSignedS3Url) {
        this.preSignedS3Url = preSignedS3Url;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPtd(double ptd) {
        this.ptd = ptd;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public void setRetailerStock(String retailer_stock) {
        this.retailer_stock = retailer_stock;
    }

    public void setSap_id(String sap_id) {
        this.sap_id = sap_id;
    }

    public void setSauoms(ArrayList<Sauom> sauoms) {
        this.sauoms = sauoms;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setSelectAuom(String selectAuom) {
        this.selectAuom = selectAuom;
    }

    public void setSelectConversionRate(String selectConversionRate) {
        this.selectConversionRate = selectConversionRate;
    }

    public void setSellingUnitDefault(boolean sellingUnitDefault) {
        isSellingUnitDefault = sellingUnitDefault;
    }

    public void setSkuBillingPrice(String skuBillingPrice) {
        this.skuBillingPrice = skuBillingPrice;
    }

    public void setSubbrand_name(String subbrand_name) {
        this.subbrand_name = subbrand_name;
    }

    public void setSuggestOrder(String suggest_order) {
        this.suggest_order = suggest_order;
    }

    public void setTaxBillingValue(String taxBillingValue) {
        this.taxBillingValue = taxBillingValue;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public void setVan_stock(String van_stock) {
        this.van_stock = van_stock;
    }

    /*copy constructor */
    public Product(Product other) {
        // Shallow copy of only the fields listed below. Task's fields are not copied. sap_id,
        // group_id, brand_name, subbrand_name, baseprice, ptd, customFields, customFieldsString,
        // detail_description, preSignedS3Url, retailerId, minimum_stock_quantity, the is_ flags,
        // distributor_inventory and isSellingUnitDefault keep their defaults.
        description = other.description;
        uom = other.uom;
        mop = other.mop;
        id = other.id;
        price = other.price;
        distributor_id = other.distributor_id;
        scheme = other.scheme;
        retailer_stock = other.retailer_stock;
        distributor_stock = other.distributor_stock;
        suggest_order = other.suggest_order;
        last_order = other.last_order;
        tax_id = other.tax_id;
        category = other.category;
        type = other.type;
        image = other.image;
        alt_uom = other.alt_uom;
        conversion_rate = other.conversion_rate;
        brand_id = other.brand_id;
        van_stock = other.van_stock;
        skuBillingPrice = other.skuBillingPrice;
        taxBillingValue = other.taxBillingValue;
        alt_uom1 = other.alt_uom1;
        alt_uom2 = other.alt_uom2;
        alt_uom3 = other.alt_uom3;
        alt_uom4 = other.alt_uom4;
        conversion_rate1 = other.conversion_rate1;
        conversion_rate2 = other.conversion_rate2;
        conversion_rate3 = other.conversion_rate3;
        conversion_rate4 = other.conversion_rate4;
        // Read through the getters, so a null source value becomes "" in the copy.
        selectAuom = other.getSelectAuom();
        selectConversionRate = other.getSelectConversionRate();
        // Copies the reference, so both products share and mutate the same list.
        sauoms = other.sauoms;
        baseUom = other.baseUom;
        baseConversionRate = other.baseConversionRate;
    }

    /**
     * Static accessor for the fixed serial version.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
