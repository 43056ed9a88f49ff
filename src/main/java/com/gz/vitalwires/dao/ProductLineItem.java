package com.gz.vitalwires.dao;

import android.app.Activity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.SchemeBase;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.model.responseKT.CustomFieldRequestItem;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

/**
 * Jackson skips JSON properties that have no matching field instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductLineItem extends Task implements Cloneable {

    /**
     * These are the values for type. A new line is an ORDER until setType changes it.
     */
    public static int ORDER = 1;
    public static int RETURN = -1;
    public boolean islongPressed = false;

    /**
     * Only used by Java serialization. Changing it makes forms written with the old number
     * unreadable.
     */
    private static final long serialVersionUID = -8470669462852963978L;
    private Product product;

    private double quantity = 0;

    private double discount = 0;

    private double external_net_value;

    /**
     * Both discount maps start null. The copy constructor turns a null map into an empty one.
     */
    private HashMap<String, Double> discountBreakUp;
    private HashMap<String, Double> invoiceLevelSchemeDiscount;

    private double price = 0;
    private double schemePrice = 0;

    private double sellingPrice = 0;


    private String uom;
    private String SelectConversionRate;

    private double orderQuantity = 0;
    private double tempOrderQuantity = 0;
    private double distributor_inventory = 0;

    private double van_inventory = 0;

    private double tempPrice = 0;

    private double myActivityTaxValue;

    private String taxBillingValue;

    private String minimum_stock_quantity = "";

    private String vanStock = "";

    private boolean depednentQuestion;

    private boolean isDraftOrderQuantityApplied = false;

    private ArrayList<CustomQuestionModel> customQuestions = new ArrayList<>();

    private ArrayList<CustomFieldRequestItem> custom_request_attributes = new ArrayList<>();
    private ArrayList<CustomQuestionModel> custom_attributes = new ArrayList<>();

    private String recQty = "";

    private double external_tax_rate;

    private double baseprice = 0;
    private String returnOrder;
    private HashMap<String, String> serialNumbers = new HashMap<>();
    private int type = ORDER;
    private int delete = 0;
    private boolean mproperty;
    private boolean check = false;
    /**
     * Non-null at construction, but a setter can still store null. The copy constructor turns such
     * a null into an empty list.
     */
    private ArrayList<SchemeBase> schemesList = new ArrayList<SchemeBase>();
    private ArrayList<SchemeBase> appliedSchemesList = new ArrayList<SchemeBase>();
    private ArrayList<SchemeBase> parentSchemeList = new ArrayList<SchemeBase>();
    private String schemeIds;
    private String parentSchemeIds;
    private String skuBillingPrice;
    private boolean isReported;
    private String skuType;

    private String selectAuom;

    private int is_msl;
    private int is_fsl;
    private int sold_msl;
    private int sold_fsl;
    private int msl_mtd_percent;
    private String warehouse_comment;
    private int fsl_mtd_percent;

    private int is_cross_sell;
    private int sold_cross_sell;
    private int csl_mtd_percent;

    private String sellingAUOM = "";
    private String baseAuom = "";
    private Sauom sauom = new Sauom();
    @SerializedName("alreadyDispatchedQty")
    private double alreadyDispatchedQty;
    @SerializedName("tax_rate")
    private double tax_rate;

    private double selling_unit_baseprice = 0;
    private double selling_unit_quantity = 0;

    private double selling_unit_dispatch_quantity = 0;
    private double selling_unit_sku_price = 0;
    private double selling_unit_tax_value = 0;
    private double selling_unit_order_quantity = 0;
    double temp_quantity = 0;
    @SerializedName("return_status")
    private String return_status;
    @SerializedName("return_status_remarks")
    private String return_status_remarks;
    private transient Activity activity;
    /** The line's cells in an invoice's product table (InvoiceHtmlBuilder); the invoice's screen sets them. */
    private transient InvoiceRowHeader header;

    public double getAlreadyDispatchedQty() {
        return alreadyDispatchedQty;
    }

    public void setAlreadyDispatchedQty(double alreadyDispatchedQty) {
        this.alreadyDispatchedQty = alreadyDispatchedQty;
    }

    public ArrayList<SchemeBase> getAppliedSchemesList() {
        return appliedSchemesList;
    }

    public void setAppliedSchemesList(ArrayList<SchemeBase> appliedSchemesList) {
        this.appliedSchemesList = appliedSchemesList;
    }

    public String getBaseAuom() {
        return baseAuom;
    }

    public void setBaseAuom(String baseAuom) {
        this.baseAuom = baseAuom;
    }

    public double getBaseprice() {
        return baseprice;
    }

    public void setBaseprice(double baseprice) {
        this.baseprice = baseprice;
    }

    public int getCsl_mtd_percent() {
        return csl_mtd_percent;
    }

    public void setCsl_mtd_percent(int csl_mtd_percent) {
        this.csl_mtd_percent = csl_mtd_percent;
    }

    public ArrayList<CustomQuestionModel> getCustomQuestions() {
        return customQuestions;
    }

    public void setCustomQuestions(ArrayList<CustomQuestionModel> customQuestions) {
        this.customQuestions = customQuestions;
    }

    public ArrayList<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    public void setCustom_attributes(ArrayList<CustomQuestionModel> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    public int getDelete() {
        return delete;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public HashMap<String, Double> getDiscountBreakUp() {
        return discountBreakUp;
    }

    public void setDiscountBreakUp(HashMap<String, Double> discountBreakUp) {
        this.discountBreakUp = discountBreakUp;
    }

    public double getDistributor_inventory() {
        return distributor_inventory;
    }

    public void setDistributor_inventory(double distributor_inventory) {
        this.distributor_inventory = distributor_inventory;
    }

    /**
     * Reads the tax_rate field, not external_tax_rate.
     */
    public double getExternalTax() {
        return tax_rate;
    }

    /**
     * Writes the tax_rate field, not external_tax_rate.
     */
    public void setExternalTax(double tax_rate) {
        this.tax_rate = tax_rate;
    }

    public double getExternal_tax_rate() {
        return external_tax_rate;
    }

    public void setExternal_tax_rate(double external_tax_rate) {
        this.external_tax_rate = external_tax_rate;
    }

    public int getFsl_mtd_percent() {
        return fsl_mtd_percent;
    }

    public void setFsl_mtd_percent(int fsl_mtd_percent) {
        this.fsl_mtd_percent = fsl_mtd_percent;
    }

    public HashMap<String, Double> getInvoiceLevelSchemeDiscount() {
        return invoiceLevelSchemeDiscount;
    }

    public void setInvoiceLevelSchemeDiscount(HashMap<String, Double> invoiceLevelSchemeDiscount) {
        this.invoiceLevelSchemeDiscount = invoiceLevelSchemeDiscount;
    }

    public int getIs_cross_sell() {
        return is_cross_sell;
    }

    public void setIs_cross_sell(int is_cross_sell) {
        this.is_cross_sell = is_cross_sell;
    }

    public int getIs_fsl() {
        return is_fsl;
    }

    public void setIs_fsl(int is_fsl) {
        this.is_fsl = is_fsl;
    }

    public int getIs_msl() {
        return is_msl;
    }

    public void setIs_msl(int is_msl) {
        this.is_msl = is_msl;
    }

    public String getMinimum_stock_quantity() {
        return minimum_stock_quantity;
    }

    public void setMinimum_stock_quantity(String minimum_stock_quantity) {
        this.minimum_stock_quantity = minimum_stock_quantity;
    }

    public int getMsl_mtd_percent() {
        return msl_mtd_percent;
    }

    public void setMsl_mtd_percent(int msl_mtd_percent) {
        this.msl_mtd_percent = msl_mtd_percent;
    }

    public double getMyActivityTaxValue() {
        return myActivityTaxValue;
    }

    public void setMyActivityTaxValue(double myActivityTaxValue) {
        this.myActivityTaxValue = myActivityTaxValue;
    }

    public double getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(double orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public String getParentSchemeIds() {
        return parentSchemeIds;
    }

    public void setParentSchemeIds(String parentSchemeIds) {
        this.parentSchemeIds = parentSchemeIds;
    }

    public ArrayList<SchemeBase> getParentSchemeList() {
        return parentSchemeList;
    }

    public void setParentSchemeList(ArrayList<SchemeBase> parentSchemeList) {
        this.parentSchemeList = parentSchemeList;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }


    public Product getProduct() {
        return product;
    }

    public InvoiceRowHeader getHeader() {
        return header;
    }

    public void setHeader(InvoiceRowHeader header) {
        this.header = header;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    /**
     * Reads return_status_remarks; the setter for the same field is setReturnReasonRemarks.
     */
    public String getReasonStatusRemarks() {
        return return_status_remarks;
    }

    public void setReturnReasonRemarks(String reason) {
        this.return_status_remarks = reason;
    }

    public String getRecQty() {
        return recQty;
    }

    public void setRecQty(String recQty) {
        this.recQty = recQty;
    }

    public ArrayList<CustomFieldRequestItem> getRequestCustomAttributesList() {
        return custom_request_attributes;
    }

    public void setRequestCustomAttributesList(ArrayList<CustomFieldRequestItem> custom_attributes) {
        this.custom_request_attributes = custom_attributes;
    }

    public String getReturnOrder() {
        return returnOrder;
    }

    public void setReturnOrder(String returnOrder) {
        this.returnOrder = returnOrder;
    }

    public String getReturn_status() {
        // A missing status reads as "0".
        return return_status == null ? "0" : return_status;
    }

    public void setReturn_status(String return_status) {
        this.return_status = return_status;
    }

    /**
     * A null field yields a new Sauom that is not stored. Changes made to that returned object are
     * lost.
     */
    public Sauom getSauom() {
        if (sauom != null)
            return sauom;
        else
            return new Sauom();
    }

    public void setSauom(Sauom sauom) {
        this.sauom = sauom;
    }

    public String getSchemeIds() {
        return schemeIds;
    }

    public void setSchemeIds(String schemeIds) {
        this.schemeIds = schemeIds;
    }

    public double getSchemePrice() {
        return schemePrice;
    }

    public void setSchemePrice(double schemePrice) {
        this.schemePrice = schemePrice;
    }

    public ArrayList<SchemeBase> getSchemesList() {
        return schemesList;
    }

    public void setSchemesList(ArrayList<SchemeBase> schemesList) {
        this.schemesList = schemesList;
    }

    /**
     * Null reads as an empty string.
     */
    public String getSelectAuom() {
        return selectAuom == null ? "" : selectAuom;
    }

    public void setSelectAuom(String selectAuom) {
        this.selectAuom = selectAuom;
    }

    /**
     * Null reads as an empty string.
     */
    public String getSelectConversionRate() {
        return SelectConversionRate == null ? "" : SelectConversionRate;
    }

    public void setSelectConversionRate(String conversionRate) {
        this.SelectConversionRate = conversionRate;
    }

    public String getSellingAUOM() {
        return sellingAUOM;
    }

    public void setSellingAUOM(String sellingAUOM) {
        this.sellingAUOM = sellingAUOM;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public double getSelling_unit_baseprice() {
        return selling_unit_baseprice;
    }

    public void setSelling_unit_baseprice(double selling_unit_baseprice) {
        this.selling_unit_baseprice = selling_unit_baseprice;
    }

    public double getSelling_unit_dispatch_quantity() {
        return selling_unit_dispatch_quantity;
    }

    public void setSelling_unit_dispatch_quantity(double selling_unit_dispatch_quantity) {
        this.selling_unit_dispatch_quantity = selling_unit_dispatch_quantity;
    }

    public double getSelling_unit_order_quantity() {
        return selling_unit_order_quantity;
    }

    public void setSelling_unit_order_quantity(double selling_unit_order_quantity) {
        this.selling_unit_order_quantity = selling_unit_order_quantity;
    }

    public double getSelling_unit_quantity() {
        return selling_unit_quantity;
    }

    public void setSelling_unit_quantity(double selling_unit_quantity) {
        this.selling_unit_quantity = selling_unit_quantity;
    }

    public double getSelling_unit_sku_price() {
        return selling_unit_sku_price;
    }

    public void setSelling_unit_sku_price(double selling_unit_sku_price) {
        this.selling_unit_sku_price = selling_unit_sku_price;
    }

    public double getSelling_unit_tax_value() {
        return selling_unit_tax_value;
    }

    public void setSelling_unit_tax_value(double selling_unit_tax_value) {
        this.selling_unit_tax_value = selling_unit_tax_value;
    }

    public HashMap<String, String> getSerialNumbers() {
        return serialNumbers;
    }


    public String getSkuBillingPrice() {
        return skuBillingPrice;
    }

    public void setSkuBillingPrice(String skuBillingPrice) {
        this.skuBillingPrice = skuBillingPrice;
    }

    /**
     * Null reads as an empty string.
     */
    public String getSkuType() {
        return skuType == null ? "" : skuType;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public int getSold_cross_sell() {
        return sold_cross_sell;
    }

    public void setSold_cross_sell(int sold_cross_sell) {
        this.sold_cross_sell = sold_cross_sell;
    }

    public int getSold_fsl() {
        return sold_fsl;
    }

    public void setSold_fsl(int sold_fsl) {
        this.sold_fsl = sold_fsl;
    }

    public int getSold_msl() {
        return sold_msl;
    }

    public void setSold_msl(int sold_msl) {
        this.sold_msl = sold_msl;
    }

    public String getTaxBillingValue() {
        return taxBillingValue;
    }

    public void setTaxBillingValue(String taxBillingValue) {
        this.taxBillingValue = taxBillingValue;
    }

    public double getTempOrderQuantity() {
        return tempOrderQuantity;
    }

    public void setTempOrderQuantity(double tempOrderQuantity) {
        this.tempOrderQuantity = tempOrderQuantity;
    }

    public double getTempPrice() {
        return tempPrice;
    }

    public void setTempPrice(double tempPrice) {
        this.tempPrice = tempPrice;
    }

    public double getTemp_quantity() {
        return temp_quantity;
    }

    public void setTemp_quantity(double temp_quantity) {
        this.temp_quantity = temp_quantity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getVanStock() {
        return vanStock;
    }

    public void setVanStock(String vanStock) {
        this.vanStock = vanStock;
    }

    public double getVan_inventory() {
        return van_inventory;
    }

    public void setVan_inventory(double van_inventory) {
        this.van_inventory = van_inventory;
    }

    public String getWarehouse_comment() {
        return warehouse_comment;
    }

    public void setWarehouse_comment(String warehouse_comment) {
        this.warehouse_comment = warehouse_comment;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isDepednentQuestion() {
        return depednentQuestion;
    }

    public void setDepednentQuestion(boolean depednentQuestion) {
        this.depednentQuestion = depednentQuestion;
    }

    public boolean isDraftOrderQuantityApplied() {
        return isDraftOrderQuantityApplied;
    }

    public void setDraftOrderQuantityApplied(boolean draftOrderQuantityApplied) {
        isDraftOrderQuantityApplied = draftOrderQuantityApplied;
    }

    public boolean isMproperty() {
        return mproperty;
    }

    public void setMproperty(boolean mproperty) {
        this.mproperty = mproperty;
    }

    public boolean isReported() {
        return isReported;
    }

    public void setReported(boolean reported) {
        isReported = reported;
    }

    /**
     * An absent key leaves the map unchanged.
     */
    public void removeValue(String key) {
        if (serialNumbers.containsKey(key)) {
            serialNumbers.remove(key);
        }
    }

    /**
     * Text overload. Anything Double.parseDouble rejects, including null, leaves the discount at
     * 0. For example, "12.5" gives 12.5 and "abc" gives 0. The parser ignores surrounding spaces,
     * so " 3 " gives 3.
     */
    public void setDiscount(String  discount) {
        double discountDouble = 0;
        try {
             discountDouble = Double.parseDouble(discount);

        } catch (Exception e) {
        }
        this.discount = discountDouble;
    }

    /**
     * Each key holds one value, and writing an existing key replaces it.
     */
    public void setSerialNumbers(String key, String value) {
        if (serialNumbers.containsKey(key)) {
            serialNumbers.remove(key);
        }
        serialNumbers.put(key, value);
    }

    /**
     * Delegates straight to super.clone(). This class adds no copying of its own maps, lists or
     * product, so use copy() when the result must not share them.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Rebuilds a line from another one. The product is copied onto a fresh Product and wrapped
     * with the two-argument constructor, so no tax is added a second time. Only the fields set
     * below are carried over. The rest, such as orderQuantity, scheme lists, discount maps and
     * serial numbers, keep their defaults.
     */
    public static ProductLineItem getProductLineItem(ProductLineItem productLineItem) {
        Product product_ = new Product();
        ProductLineItem productTemp = productLineItem;
        if (productLineItem == null) {
            // A null argument yields a result built from a blank Product. That product's price
            // passes through the tax lookup of the one-argument constructor.
            productTemp = new ProductLineItem(product_);
        }
        Product product = productTemp.getProduct();
        product_.setId(product.getId());
        product_.setDescription(product.getDescription());
        product_.setUom(product.getUom());
        product_.setAlt_uom(product.getAlt_uom());
        product_.setConversion_rate(product.getConversion_rate());
        // Base price takes the source product's current price. For a line built by the
        // one-argument constructor, that price already includes tax.
        product_.setBaseprice(product.getPrice());
        product_.setDistributor_id(product.getDistributor_id());
        product_.setScheme(product.getScheme());
        product_.setRetailerStock(product.getRetailerStock());
        product_.setDistributorStock(product.getDistributorStock());
        product_.setSuggestOrder(product.getSuggestOrder());
        product_.setLastOrder(product.getLastOrder());
        product_.setActualCategory(product.getActualCategory());
        product_.setCategory(product.getCategory());
        product_.setBrand_id(product.getBrand_id());
        product_.setTax_id(product.getTax_id());
        product_.setPrice(product.getPrice());
        product_.setSkuBillingPrice(product.getSkuBillingPrice());
        product_.setTaxBillingValue(String.valueOf(product.getTaxBillingValue()));
        product_.setMop(product.getMop());
        product_.setPtd(product.getPtd());
        product_.setImage(product.getImage());
        product_.setMinimum_stock_quantity(product.getMinimum_stock_quantity());
        product_.setVan_stock(product.getVan_stock());
        product_.setAlt_uom1(product.getAlt_uom1());
        product_.setAlt_uom2(product.getAlt_uom2());
        product_.setAlt_uom3(product.getAlt_uom3());
        product_.setAlt_uom4(product.getAlt_uom4());
        product_.setConversion_rate1(product.getConversion_rate1());
        product_.setConversion_rate2(product.getConversion_rate2());
        product_.setConversion_rate3(product.getConversion_rate3());
        product_.setConversion_rate4(product.getConversion_rate4());
        product_.setBaseConversionRate(product.getBaseConversionRate());
        product_.setSauoms(product.getSauoms());
        product_.setSelectConversionRate(product.getSelectConversionRate());
        product_.setSelectAuom(product.getSelectAuom());
        product_.setBaseUom(product.getBaseUom());
        product_.setSap_id(product.getSap_id());

        product_.setGroup_id(product.getGroup_id());

        product_.setPreSignedS3Url(product.getPreSignedS3Url());
        product_.setCustomFieldsString(product.getCustomFieldsString());

        ProductLineItem product_productLineItem = new ProductLineItem(product_, false);
        product_productLineItem.setParentSchemeIds(productTemp.getParentSchemeIds());
        product_productLineItem.setBaseprice(productTemp.getBaseprice());
        product_productLineItem.setDiscount(productTemp.getDiscount());
        product_productLineItem.setDelete(productTemp.getDelete());
        product_productLineItem.setMyActivityTaxValue(productTemp.getMyActivityTaxValue());
        // Price is overwritten with the source line's price, so the value set by the constructor
        // does not survive.
        product_productLineItem.setPrice(productTemp.getPrice());
        product_productLineItem.setQuantity(productTemp.getQuantity());
        product_productLineItem.setReturnOrder(productTemp.getReturnOrder());
        product_productLineItem.setSellingPrice(productTemp.getSellingPrice());
        product_productLineItem.setType(productTemp.getType());
        // setDate and setImage_binary come from Task. The copy constructor carries neither over.
        product_productLineItem.setDate(productTemp.getDate());
        product_productLineItem.setImage_binary(productTemp.getImage_binary());

        product_productLineItem.setMproperty(productTemp.isMproperty());
        product_productLineItem.setMinimum_stock_quantity(productTemp.getMinimum_stock_quantity());
        product_productLineItem.setSkuType(productTemp.getSkuType());
        product_productLineItem.setTempOrderQuantity(productTemp.getTempOrderQuantity());
        product_productLineItem.setTempPrice(productTemp.getTempPrice());
        product_productLineItem.setDistributor_inventory(productTemp.getDistributor_inventory());
        product_productLineItem.setVan_inventory(productTemp.getVan_inventory());
        // getSauom never returns null, so the new line always gets a Sauom object. When the source
        // has one set, it is the same instance.
        product_productLineItem.setSauom(productTemp.getSauom());

        product_productLineItem.setIs_fsl(productTemp.getIs_fsl());
        product_productLineItem.setIs_msl(productTemp.getIs_msl());
        product_productLineItem.setIs_cross_sell(productTemp.getIs_cross_sell());
        product_productLineItem.setSold_msl(productTemp.getSold_msl());
        product_productLineItem.setSold_fsl(productTemp.getSold_fsl());
        product_productLineItem.setSold_cross_sell(productTemp.getSold_cross_sell());

        product_productLineItem.setMsl_mtd_percent(productTemp.getMsl_mtd_percent());
        product_productLineItem.setFsl_mtd_percent(productTemp.getFsl_mtd_percent());

        product_productLineItem.setTaxBillingValue(productTemp.getTaxBillingValue());
        product_productLineItem.setDraftOrderQuantityApplied(productTemp.isDraftOrderQuantityApplied);
        // Question and attribute lists are passed by reference, so the result shares them with the
        // source line. copy() duplicates them instead.
        product_productLineItem.setCustomQuestions(productTemp.getCustomQuestions());
        product_productLineItem.setCustom_attributes(productTemp.getCustom_attributes());
        return product_productLineItem;
    }

    /**
     * Same result as the copy constructor: new containers and rebuilt questions, with scheme
     * elements and Sauom shared.
     */
    public static ProductLineItem copy(ProductLineItem source) {
        return new ProductLineItem(source);
    }

    /**
     * Copy constructor. A null source is replaced by a line built from a blank Product, which goes
     * through the tax lookup. Maps and lists get new containers, and a null one in the source
     * becomes empty, so the copy never holds null there. Only customQuestions is rebuilt element
     * by element. The scheme lists, custom attributes and request attributes share their elements
     * with the source. Task's fields, uom, SelectConversionRate, taxBillingValue,
     * depednentQuestion, islongPressed and activity are not copied and keep their defaults.
     */
    public ProductLineItem(ProductLineItem productLineItem) {
        if (productLineItem == null) {
            productLineItem = new ProductLineItem(new Product());
        }
        // The product gets its own instance, so edits to the copy's product do not reach the
        // source.
        product = new Product(productLineItem.product);
        quantity = productLineItem.quantity;
        discount = productLineItem.discount;
        price = productLineItem.price;
        schemePrice = productLineItem.schemePrice;
        sellingPrice = productLineItem.sellingPrice;
        orderQuantity = productLineItem.orderQuantity;
        tempOrderQuantity = productLineItem.tempOrderQuantity;
        distributor_inventory = productLineItem.distributor_inventory;
        van_inventory = productLineItem.van_inventory;
        tempPrice = productLineItem.tempPrice;
        external_net_value = productLineItem.external_net_value;
        this.discountBreakUp =productLineItem.discountBreakUp != null? new HashMap<>(productLineItem.discountBreakUp):new HashMap<>();
        this.invoiceLevelSchemeDiscount =productLineItem.invoiceLevelSchemeDiscount != null?new HashMap<>(productLineItem.invoiceLevelSchemeDiscount):new HashMap<>();
        minimum_stock_quantity = productLineItem.minimum_stock_quantity;
        vanStock = productLineItem.vanStock;
        isDraftOrderQuantityApplied = productLineItem.isDraftOrderQuantityApplied;
        external_tax_rate = productLineItem.external_tax_rate;
        // Each question is rebuilt through its copy constructor rather than shared with the source
        // line.
        ArrayList<CustomQuestionModel> questionModels = productLineItem.customQuestions != null ? new ArrayList<>(productLineItem.customQuestions) : new ArrayList<>();
        this.customQuestions = new ArrayList<>();
        for (CustomQuestionModel model : questionModels) {
            this.customQuestions.add(new CustomQuestionModel(model));
        }
        this.custom_request_attributes = productLineItem.custom_request_attributes != null ? new ArrayList<>(productLineItem.custom_request_attributes) : new ArrayList<>();
        this.custom_attributes = productLineItem.custom_attributes != null?new ArrayList<>(productLineItem.custom_attributes):new ArrayList<>();
        recQty = productLineItem.recQty;
        baseprice = productLineItem.baseprice;
        returnOrder = productLineItem.returnOrder;
        this.serialNumbers =productLineItem.serialNumbers != null?new HashMap<>(productLineItem.serialNumbers) : new HashMap<>();
        type = productLineItem.type;
        delete = productLineItem.delete;
        mproperty = productLineItem.mproperty;
        check = productLineItem.check;
        this.schemesList = productLineItem.schemesList != null ?new ArrayList<>(productLineItem.schemesList):new ArrayList<>();

        this.appliedSchemesList = productLineItem.appliedSchemesList != null?new ArrayList<>(productLineItem.appliedSchemesList):new ArrayList<>();
        this.parentSchemeList = productLineItem.parentSchemeList != null?new ArrayList<>(productLineItem.parentSchemeList):new ArrayList<>();
        schemeIds = productLineItem.schemeIds;
        parentSchemeIds = productLineItem.parentSchemeIds;
        skuBillingPrice = productLineItem.skuBillingPrice;
        isReported = productLineItem.isReported;
        skuType = productLineItem.skuType;
        selectAuom = productLineItem.selectAuom;
        sellingAUOM = productLineItem.sellingAUOM;
        baseAuom = productLineItem.baseAuom;
        // The Sauom instance is shared, not duplicated, so changes made through either line show
        // in both.
        sauom = productLineItem.sauom;
        selling_unit_baseprice = productLineItem.selling_unit_baseprice;
        selling_unit_quantity = productLineItem.selling_unit_quantity;
        selling_unit_dispatch_quantity = productLineItem.selling_unit_dispatch_quantity;
        selling_unit_sku_price = productLineItem.selling_unit_sku_price;
        selling_unit_tax_value = productLineItem.selling_unit_tax_value;
        selling_unit_order_quantity = productLineItem.selling_unit_order_quantity;
        is_msl = productLineItem.is_msl;
        is_fsl = productLineItem.is_fsl;
        sold_msl = productLineItem.sold_msl;
        sold_fsl = productLineItem.sold_fsl;
        msl_mtd_percent = productLineItem.msl_mtd_percent;
        temp_quantity = productLineItem.temp_quantity;
        warehouse_comment = productLineItem.warehouse_comment;
        fsl_mtd_percent = productLineItem.fsl_mtd_percent;
        is_cross_sell = productLineItem.is_cross_sell;
        sold_cross_sell = productLineItem.sold_cross_sell;
        csl_mtd_percent = productLineItem.csl_mtd_percent;
        alreadyDispatchedQty = productLineItem.alreadyDispatchedQty;
        return_status = productLineItem.return_status;
        tax_rate = productLineItem.tax_rate;
        return_status_remarks = productLineItem.return_status_remarks;
    }

    /**
     * Builds the line on a fresh Product filled field by field, so the caller's Product is not
     * kept. The argument must be non-null. Unlike the two-argument constructor, this one adds tax
     * to the price. It does not copy is_fsl, is_msl, is_cross_sell or the selling-unit default.
     */
    public ProductLineItem(Product product) {
        this.product = new Product();
        this.product.setId(product.getId());
        this.product.setDescription(product.getDescription());
        this.product.setUom(product.getUom());
        this.product.setAlt_uom(product.getAlt_uom());
        this.product.setConversion_rate(product.getConversion_rate());
        // Base price takes the price before tax is added. So baseprice keeps the pre-tax value
        // while price becomes tax-inclusive.
        this.product.setBaseprice(product.getPrice());
        this.product.setDistributor_id(product.getDistributor_id());
        this.product.setScheme(product.getScheme());
        this.product.setRetailerStock(product.getRetailerStock());
        this.product.setDistributorStock(product.getDistributorStock());
        this.product.setSkuBillingPrice(product.getSkuBillingPrice());
        this.product.setSuggestOrder(product.getSuggestOrder());
        this.product.setLastOrder(product.getLastOrder());
        this.product.setActualCategory(product.getActualCategory());
        this.product.setCategory(product.getCategory());
        this.product.setBrand_id(product.getBrand_id());
        this.product.setTax_id(product.getTax_id());
        this.product.setMop(product.getMop());
        this.product.setPtd(product.getPtd());
        this.product.setImage(product.getImage());
        this.product.setPreSignedS3Url(product.getPreSignedS3Url());
        this.product.setMinimum_stock_quantity(product.getMinimum_stock_quantity());
        this.product.setVan_stock(product.getVan_stock());
        this.product.setAlt_uom1(product.getAlt_uom1());
        this.product.setAlt_uom2(product.getAlt_uom2());
        this.product.setAlt_uom3(product.getAlt_uom3());
        this.product.setAlt_uom4(product.getAlt_uom4());
        this.product.setConversion_rate1(product.getConversion_rate1());
        this.product.setConversion_rate2(product.getConversion_rate2());
        this.product.setConversion_rate3(product.getConversion_rate3());
        this.product.setConversion_rate4(product.getConversion_rate4());
        this.product.setBaseConversionRate(product.getBaseConversionRate());
        this.product.setSauoms(product.getSauoms());
        this.product.setSelectAuom(product.getSelectAuom());
        this.product.setSelectConversionRate(product.getSelectConversionRate());
        this.product.setBaseUom(product.getBaseUom());
        this.product.setSap_id(product.getSap_id());
        this.product.setTaxBillingValue(String.valueOf(product.getTaxBillingValue()));
        // Every call of this constructor runs a tax lookup through DBManager. That includes the
        // blank-Product fallbacks in the copy constructor and in getProductLineItem. The caller's
        // Product is passed, not the new copy. The result is unboxed for the arithmetic below, so
        // it must be non-null.
        Double tax = DBManager.fetchTax(product, false);
        double beforeTax = product.getPrice();
        // Tax is a percentage added on top of the product price. For example, tax 18 on a price of
        // 200 gives 18 * 200 / 100 + 200 = 236. Both the line and its product copy store this
        // tax-inclusive figure.
        double price = tax * product.getPrice() / 100 + beforeTax;
        setPrice(price);
        this.product.setPrice(price);
        this.product.setCustomFieldsString(product.getCustomFieldsString());
        this.product.setGroup_id(product.getGroup_id());
    }

    /**
     * Copies the same product fields as the one-argument constructor but takes the price as given,
     * so a price that already includes tax is not taxed again. It also carries is_fsl, is_msl,
     * is_cross_sell and the selling-unit default onto the new Product.
     */
    public ProductLineItem(Product product, boolean fainl) {
        this.product = new Product();
        this.product.setId(product.getId());
        this.product.setDescription(product.getDescription());
        this.product.setUom(product.getUom());
        this.product.setAlt_uom(product.getAlt_uom());
        this.product.setConversion_rate(product.getConversion_rate());
        this.product.setBaseConversionRate(product.getBaseConversionRate());
        this.product.setBaseprice(product.getPrice());
        this.product.setSkuBillingPrice(product.getSkuBillingPrice());
        this.product.setDistributor_id(product.getDistributor_id());
        this.product.setScheme(product.getScheme());
        this.product.setRetailerStock(product.getRetailerStock());
        this.product.setDistributorStock(product.getDistributorStock());
        this.product.setSuggestOrder(product.getSuggestOrder());
        this.product.setLastOrder(product.getLastOrder());
        this.product.setActualCategory(product.getActualCategory());
        this.product.setCategory(product.getCategory());
        this.product.setBrand_id(product.getBrand_id());
        this.product.setTax_id(product.getTax_id());
        this.product.setMop(product.getMop());
        this.product.setPtd(product.getPtd());
        this.product.setImage(product.getImage());
        this.product.setPreSignedS3Url(product.getPreSignedS3Url());
        this.product.setMinimum_stock_quantity(product.getMinimum_stock_quantity());
        this.product.setVan_stock(product.getVan_stock());
        this.product.setAlt_uom1(product.getAlt_uom1());
        this.product.setAlt_uom2(product.getAlt_uom2());
        this.product.setAlt_uom3(product.getAlt_uom3());
        this.product.setAlt_uom4(product.getAlt_uom4());
        this.product.setConversion_rate1(product.getConversion_rate1());
        this.product.setConversion_rate2(product.getConversion_rate2());
        this.product.setConversion_rate3(product.getConversion_rate3());
        this.product.setConversion_rate4(product.getConversion_rate4());
        this.product.setSauoms(product.getSauoms());
        this.product.setSelectAuom(product.getSelectAuom());
        this.product.setSelectConversionRate(product.getSelectConversionRate());
        this.product.setSellingUnitDefault(product.isSellingUnitDefault());
        this.product.setTaxBillingValue(String.valueOf(product.getTaxBillingValue()));
        this.product.setBaseUom(product.getBaseUom());
        this.product.setSap_id(product.getSap_id());

        this.product.setIs_fsl(product.getIs_fsl());
        this.product.setIs_msl(product.getIs_msl());
        this.product.setIs_cross_sell(product.getIs_cross_sell());
        // Line price and product price start equal. No tax lookup happens in this constructor.
        setPrice(product.getPrice());

        this.product.setPrice(product.getPrice());

        this.product.setCustomFieldsString(product.getCustomFieldsString());
        this.product.setGroup_id(product.getGroup_id());
    }
}
