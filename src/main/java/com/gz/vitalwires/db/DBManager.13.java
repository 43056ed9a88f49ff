package com.gz.vitalwires.db;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.dao.PrimaryOrder;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.SubmitOrderDetail;
import com.gz.vitalwires.dao.SubmitOrderHeader;
import com.gz.vitalwires.dao.SubmitPaymentHeader;
import com.gz.vitalwires.dao.SubmitPrimaryOrderHeader;
import com.gz.vitalwires.service.ServiceState;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import java.io.File;
import java.util.ArrayList;
import unnamed.AnalyticsLogger;
import unnamed.AppHelpers2;
import unnamed.PreferenceKeys;
import unnamed.ResponseRouter;

public class DBManager {

    /**
     * Builds the order header and its lines from obj and posts it. Sold-line prices are sent
     * without tax and, with a convert rate, per base unit. If the confirmed SKU count does not
     * match, nothing is posted and the error is stored on the local row instead.
     */
    public static void submitOrder(Context context, Order obj) {

        DataStoreManager dataStoreManager = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");

        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));

        Utils utils = Utils.getInstance();

        // Read before an "Order_" id is cleared further down, so OrderSyncCallback and the local
        // update still find the stored row by its original id.
        String sync_id = obj.getOrderid();
        SubmitOrderHeader order = new SubmitOrderHeader();


        ServiceState state = new ServiceState();
        // The name combines the stored accessTokenAltKey value, the customer and the current time
        // in milliseconds. Line 52 calls the clock again, so the two names can carry different
        // times.
        String photoWebName = dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + obj.getCustomer() + "_" + System.currentTimeMillis() + ".jpg";
        Log.d("photoWebName", photoWebName);

        boolean isExternalPriceApplied = dataStoreManager.getBoolean(PreferenceKeys.externalOrderPriceKey, false);
        Bitmap orderBitmap = null;
        String orderPicPath = obj.getOrderpic();
        String signatureWebPhotoName = dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + obj.getCustomer() + "_signature" + System.currentTimeMillis() + ".jpg";
        Log.d("signatureWebPhoto", signatureWebPhotoName);
        String signaturePathSign = obj.getsignature_image();
        if (orderPicPath != null && orderPicPath.compareTo("") != 0) {

            File file1 = new File(orderPicPath);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (file1.exists())
                orderBitmap = BitmapFactory.decodeFile(file1.toString(), options);
            if (orderBitmap != null) {
                String imageBinary = change_to_binary(orderBitmap);
                order.setImage_binary(imageBinary);
            }
        }

        Bitmap signatureBitmap = null;
        if (signaturePathSign != null && signaturePathSign.compareTo("") != 0) {

            File file1 = new File(signaturePathSign);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (file1.exists())
                signatureBitmap = BitmapFactory.decodeFile(file1.toString(), options);

            if (orderBitmap != null) {
                String signatureBinary = null;
                if (signatureBitmap != null)
                    signatureBinary = change_to_binary(signatureBitmap);
                order.setSignature_image_binary(signatureBinary);
            }
            // Whenever the signature decodes, its binary is set here, replacing anything written
            // just above.
            if (signatureBitmap != null) {

                String signatureBinary = change_to_binary(signatureBitmap);
                order.setSignature_image_binary(signatureBinary);

            }
        }

        // A non-numeric customer id throws NumberFormatException out of this method before
        // anything is sent.
        order.setRetailer(Integer.parseInt(obj.getCustomer()));
        int billId;
        try {
            // A null, empty or non-numeric bill-to id is sent as 0.
            billId  = (obj.getBill_tocustomerid() == null || obj.getBill_tocustomerid().isEmpty()) ? 0 : Integer.parseInt(obj.getBill_tocustomerid());
        } catch (NumberFormatException e){
            billId = 0;
        }

        order.setTemp_retailer_id(billId);
        // The sales rep comes from the route, or from the stored accessTokenAltKey value when the
        // route has none.
        if (TextUtils.isEmpty(dataSource.fetchRoute(obj.getRoute_id()).getSales_rep()))
            order.setSalesRep(dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, ""));
        else
            order.setSalesRep(dataSource.fetchRoute(obj.getRoute_id()).getSales_rep());
        order.setStatus("New");
        order.setValue(obj.getNetAmount() + "");

        order.setType(obj.getType());
        order.setSource("Mobile");
        order.setDistributor_id(obj.getDistributor_id());
        order.setRoute_id(obj.getRoute_id());
        order.setBeatplanid(obj.getBeatplanid());
        order.setRemarks(obj.getRemarks());
        order.setLocationAcuuracy(obj.getLocationAccuracy());
        order.setIs_proposed_order(obj.isFromProposed());
        order.setProposed_order_value(obj.getProposedOrderValue());
        order.setCustom_attributes(obj.getCustom_attributes());
        order.setTotal_msl(obj.getTotal_msl());
        order.setTotal_fsl(obj.getTotal_fsl());
        order.setTotal_cross_sell(obj.getTotal_cross_sell());
        order.setCross_sell_mtd_percent(obj.getCross_sell_mtd_percent());
        order.setMsl_mtd_percent(obj.getMsl_mtd_percent());
        order.setFsl_mtd_percent(obj.getFsl_mtd_percent());
        order.setProceed_sku_count(obj.getProceed_sku_count());
        order.setConfirmation_sku_count(obj.getConfirmation_sku_count());

        order.setShip_to(obj.getShip_to());
        order.setInfluencer(obj.getInfluencer());
        order.setInvoice_level_scheme_discount(obj.getInvoice_level_discount());
        order.setApproval_required(obj.isApproval_required());
        // Locally generated ids are not sent to the server
        if (obj.getOrderid().contains("Order_"))
            obj.setOrderid("");
        order.setActivity_address(getAddress(context, obj.getLat(), obj.getLon()));
        order.setOrderId(obj.getOrderid());
        System.out.println(obj.getProposedOrderValue());
        System.out.println("" + obj.isFromProposed());

        // Returns are flagged whenever at least one returned line exists.
        if (obj.getRetproducts().size() > 0) {
            order.setHasReturns(true);
        } else {
            order.setHasReturns(false);
        }


        order.setOrdertime(obj.getCreationdate());

        // Each picture name is set only when its file decoded, so a name always goes together with
        // its image binary.
        if (orderBitmap != null)
            order.setPhotoURL(photoWebName);

        if (signatureBitmap != null)
            order.setSignature_image(signatureWebPhotoName);

        order.setLat(obj.getLat());
        order.setLon(obj.getLon());


        ArrayList<SubmitOrderDetail> products = new ArrayList<SubmitOrderDetail>();
        for (ProductLineItem p : obj.getProducts()) {
            SubmitOrderDetail order_detail = new SubmitOrderDetail();
            // A product whose catalogue price is 0 gets a negative discount of the line price
            // times 100; price 12.5 gives -1250.0. This changes the line item itself, not just the
            // payload.
            if (p.getProduct().getPrice() == 0)
                p.setDiscount(0 - (p.getPrice() * 100));
            order_detail.setSku(p.getProduct().getId());
            order_detail.setDiscount(p.getDiscount());
            order_detail.setIs_msl(p.getIs_msl());
            order_detail.setIs_fsl(p.getIs_fsl());
            order_detail.setIs_cross_sell(p.getIs_cross_sell());
            order_detail.setSold_msl(p.getIs_msl());
            order_detail.setSold_fsl(p.getIs_fsl());
            order_detail.setSold_cross_sell(p.getIs_cross_sell());

            Double tax;
            // Price with the line's external tax removed, to 2 places: price 118 at 18 gives
            // 100.0. It is used only as the base price on the external-pricing path without a
            // convert rate.
            Double externalTax = round((p.getPrice() * 100) / (p.getExternalTax() + 100), 2);
            // With external pricing, the line's own tax rate replaces the stored one, the discount
            // is sent as 0 and the tax id is sent empty.
            if (isExternalPriceApplied) {
                tax = p.getExternalTax();
                order_detail.setTax_rate(p.getExternalTax());
                order_detail.setDiscount(0.0);
            } else
                tax = DBManager.fetchTaxFromPref(context, p.getProduct(), true);


            if(!AppHelpers2.isConvertRateEmpty(p)){
                order_detail.setSelling_base_price(p.getProduct().getBaseprice());
                order_detail.setSelling_quantity(p.getQuantity());
                // Turns the tax-inclusive price per selling unit into a tax-exclusive price per
                // base unit. For example, price 118 with tax 18 and convert rate 12 gives
                // 118*100/118/12 = 8.3333.
                order_detail.setPrice(round(((p.getPrice() * 100) / (tax + 100) / Double.parseDouble(p.getSauom().getConvertRate())), 4));
                order_detail.setScheme_price(round(((p.getSchemePrice() * 100) / (tax + 100) / Double.parseDouble(p.getSauom().getConvertRate())), 4));
                order_detail.setSelling_price(round(((p.getPrice() * 100) / (tax + 100)), 4));
                order_detail.setBase_price(round((p.getProduct().getBaseprice() / Double.parseDouble(p.getSauom().getConvertRate())), 4));
                // Quantity is sent in base units. For example, 2 selling units at rate 12 become
                // 24.0, rounded to 5 places before roundCompanyValue.
                double netQty = p.getQuantity()*Double.parseDouble(p.getSauom().getConvertRate());
                order_detail.setQuantity(utils.roundCompanyValue(round(netQty, 5)));
                order_detail.setSauom(p.getSauom());
            }else{
                order_detail.setQuantity(utils.roundCompanyValue(p.getQuantity()));
                order_detail.setPrice(round((p.getPrice() * 100) / (tax + 100), 4));
                if(isExternalPriceApplied){
                    order_detail.setScheme_price(0.0);
                    order_detail.setBase_price(externalTax);
                }else{
                    order_detail.setScheme_price(round((p.getSchemePrice() * 100) / (tax + 100), 4));
                    order_detail.setBase_price(p.getProduct().getBaseprice());
                }
            }

            order_detail.setDiscountBreakUp(p.getDiscountBreakUp());
            order_detail.setSchemeId(p.getSchemeIds());
            order_detail.setParentSchemeId(p.getParentSchemeIds());
            order_detail.setType(p.getType());
            order_detail.setSkuType(p.getSkuType());
            if (!isExternalPriceApplied) {
                order_detail.setTax_id(p.getProduct().getTax_id());
            } else {
                order_detail.setTax_id("");
            }

            order_detail.setReturn_status_remarks(p.getReasonStatusRemarks());
            order_detail.setReturn_status(p.getReturn_status());
            products.add(order_detail);
        }
        for (ProductLineItem p : obj.getRetproducts()) {
            SubmitOrderDetail order_detail = new SubmitOrderDetail();
            order_detail.setSku(p.getProduct().getId());
            order_detail.setQuantity(utils.roundCompanyValue(p.getQuantity()));
            order_detail.setDiscount(p.getDiscount());

            // Return lines always take the stored tax, even when external pricing is on.
            Double tax = DBManager.fetchTaxFromPref(context, p.getProduct(), true);
            // The convert-rate block below replaces price, scheme price, base price and quantity,
            // so this 0 applies only to lines without a convert rate.
            if(p.getPrice() < 0.0) {
                order_detail.setPrice(0.0);
            } else {
                order_detail.setPrice(round((p.getPrice() * 100) / (tax + 100), 4));
            }

            order_detail.setScheme_price(round((p.getSchemePrice() * 100) / (tax + 100), 4));
            order_detail.setBase_price(p.getProduct().getBaseprice());
            if(!TextUtils.isEmpty(p.getSauom().getConvertRate())){
                order_detail.setPrice(round(((p.getPrice() * 100) / (tax + 100) / Double.parseDouble(p.getSauom().getConvertRate())), 4));
                order_detail.setScheme_price(round(((p.getSchemePrice() * 100) / (tax + 100) / Double.parseDouble(p.getSauom().getConvertRate())), 4));
                order_detail.setBase_price(round((p.getProduct().getBaseprice() / Double.parseDouble(p.getSauom().getConvertRate())), 4));
                order_detail.setQuantity(utils.roundCompanyValue(p.getQuantity()*Double.parseDouble(p.getSauom().getConvertRate())));
                order_detail.setSauom(p.getSauom());
            }
            order_detail.setSchemeId(p.getSchemeIds());
            order_detail.setReturn_status_remarks(p.getReasonStatusRemarks());
            order_detail.setReturn_status(p.getReturn_status());

            order_detail.setSchemeId(p.getSchemeIds());
            order_detail.setParentSchemeId(p.getParentSchemeIds());
            order_detail.setType(p.getType());
            order_detail.setTax_id(p.getProduct().getTax_id());
            products.add(order_detail);
        }

        order.setProducts(products);
        // Sold and returned lines are counted together, and the count is compared as a string with
        // the confirmed count below.
        order.setSync_validation_sku_count(String.valueOf(order.getProducts().size()));

        // Looper.prepare throws if the thread already has a Looper, so it is called only on a
        // thread without one.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        // The order is not sent when the confirmed SKU count differs from the SKUs being submitted
        if (order.getConfirmation_sku_count() != null && !order.getConfirmation_sku_count().equalsIgnoreCase(order.getSync_validation_sku_count())) {
            Utils.getInstance().logAnalyticsRole(context,"order_sku_count_issue");
            obj.setErrorMessage(context.getString(R.string.missing_sku_error_msg));
            obj.setSyncing(false);
            // The stored row, found by the original sync_id, keeps the error message and is no
            // longer marked as syncing.
            dataSource.updateorder(obj, sync_id, "ProductOrder");
        } else {
            try {
                // Sending is asynchronous, and OrderSyncCallback receives the original sync_id and
                // both picture paths. An exception thrown while building or enqueueing the call is
                // reported through ResponseRouter instead.
                AnalyticsLogger.postOrder(order).enqueue(new OrderSyncCallback(obj,context,sync_id, state, orderPicPath, signaturePathSign));
            } catch (Exception e) {
                ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_order", state, obj, sync_id);
                responseRouter.notifyResult();
            }
        }

    }

    /**
     * Builds and posts a payment header from obj. The picture is attached only if its file exists
     * and decodes.
     */
    public static void submitPayment(Context context, Payment obj) {

        DataStoreManager dataStoreManager = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");

        String sync_id = obj.getPaymentId();
        SubmitPaymentHeader order = new SubmitPaymentHeader();
        ServiceState state = new ServiceState();
        String photoWebName = dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + obj.getCustomer() + "_Payment_" + System.currentTimeMillis() + ".jpg";

        Bitmap orderBitmap = null;
        String orderPicPath = obj.getPaymentPicturePath();
        if (orderPicPath != null && orderPicPath.compareTo("") != 0) {

            File file1 = new File(orderPicPath);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (file1.exists())
                orderBitmap = BitmapFactory.decodeFile(file1.toString(), options);
            if (orderBitmap != null) {
                String imageBinary = change_to_binary(orderBitmap);
                order.setImage_binary(imageBinary);
            }
        }

        // Retailer stays unset when the customer is empty. A non-numeric value still throws.
        if (!TextUtils.isEmpty(obj.getCustomer()))
            order.setRetailer(Integer.parseInt(obj.getCustomer()));
        order.setSalesRep(dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, "").toString());

        order.setDistributor_id(obj.getDistributor_id());

        order.setBeatplanid(obj.getBeatplanid());

        order.setRemarks(obj.getRemarks());
        order.setLocationAccuracy(obj.getLocationAccuracy());

        order.setOrdertime(obj.getCreationdate());
        order.setLat(obj.getLat());
        order.setLon(obj.getLon());
        order.setCash(obj.getPymtAmt());
        order.setDispatch_id(obj.getDispatchId());
        order.setCustom_attributes(obj.getCustom_attributes());

        if (orderBitmap != null) {
            order.setPaymentPic(photoWebName);
        }
        order.setPaymentMode(obj.getPaymentMode());
        // Overwrites the remarks set above, so the payment always goes out with the "Ref: "
        // prefix.
        order.setRemarks("Ref: " + obj.getRemarks());

        order.setActivity_address(getAddress(context, obj.getLat(), obj.getLon()));
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        try {
            // PaymentSyncCallback receives the original payment id, and an exception while
            // building or enqueueing is reported through ResponseRouter.
            AnalyticsLogger.postPayment(order).enqueue(new PaymentSyncCallback(context,state, orderPicPath, obj, sync_id));
        } catch (Exception e) {
            ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_payment", state, obj, sync_id);
            responseRouter.notifyResult();
        }

    }

    /**
     * Builds and posts a primary order with an order picture and a payment picture. Unlike
     * submitOrder, prices are sent as entered, without tax removal or rounding.
     */
    public static void submitPrimaryOrder(Context context, PrimaryOrder obj) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");

        String sync_id = obj.getOrderid();
        SubmitPrimaryOrderHeader order = new SubmitPrimaryOrderHeader();
        ServiceState state = new ServiceState();
        String photoWebName = dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + obj.getCustomer() + "_" + System.currentTimeMillis() + ".jpg";

        Bitmap orderBitmap = null;
        String orderPicPath = obj.getOrderpic();
        if (orderPicPath != null && orderPicPath.compareTo("") != 0) {

            File file1 = new File(orderPicPath);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (file1.exists())
                orderBitmap = BitmapFactory.decodeFile(file1.toString(), options);
            if (orderBitmap != null) {
                String imageBinary = change_to_binary(orderBitmap);
                order.setImage_binary(imageBinary);
            }
        }


        // Payment picture
        String photoWebName1 = dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + obj.getCustomer() + "_Payment_" + System.currentTimeMillis() + ".jpg";
        Bitmap orderBitmap1 = null;
        String orderPicPath1 = obj.getPaymentPicturePath();
        if (orderPicPath1 != null && orderPicPath1.compareTo("") != 0) {

            File file1 = new File(orderPicPath1);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (file1.exists())
                orderBitmap1 = BitmapFactory.decodeFile(file1.toString(), options);
            if (orderBitmap1 != null) {
                String imageBinary = change_to_binary(orderBitmap1);
                // This uses the same image_binary field as the order picture, so when both decode
                // the payment picture's data is what is sent.
                order.setImage_binary(imageBinary);
            }
        }
        // A non-numeric customer id throws NumberFormatException out of this method.
        order.setDistributor(Integer.parseInt(obj.getCustomer()));
        order.setAdded_by(dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, ""));

        order.setStatus("New");
        order.setValue(obj.getNetAmount() + "");
        order.setSource("Mobile");

         // "demand draft" in any letter case is sent as "demand_draft". Every other mode,
         // including null, passes through unchanged.
         if (obj.getPaymentMode() != null)
            if (obj.getPaymentMode().equalsIgnoreCase("demand draft")) {
                order.setMode("demand_draft");
            } else {
                order.setMode(obj.getPaymentMode());
            }

        else

            order.setMode(obj.getPaymentMode());

        order.setRemarks(obj.getRemarks());
        order.setLocationAccuracy(obj.getLocationAccuracy());

        if (obj.getRetproducts().size() > 0) {
            order.setHasReturns(true);
        } else {
            order.setHasReturns(false);
        }
        order.setOrdertime(obj.getCreationdate());

        if (orderBitmap != null)
            order.setPhotoURL(photoWebName);

        if (orderBitmap1 != null)
            order.setPaymentPic(photoWebName1);

        order.setLat(obj.getLat());
        order.setLon(obj.getLon());

        order.setCash(obj.getPymtAmt());

        ArrayList<SubmitOrderDetail> products = new ArrayList<SubmitOrderDetail>();
        for (ProductLineItem p : obj.getProducts()) {
            SubmitOrderDetail order_detail = new SubmitOrderDetail();
            order_detail.setSku(p.getProduct().getId());
            order_detail.setDiscount(p.getDiscount());

            // With a convert rate, price and quantity are moved to base units while the entered
            // values go in the selling fields. For example, price 120 at rate 12 gives 10.0 per
            // unit, and 2 units give 24.0.
            if (!TextUtils.isEmpty(p.getSauom().getConvertRate())) {
                order_detail.setSelling_price(p.getPrice());
                order_detail.setSelling_quantity(p.getQuantity());
                order_detail.setPrice((p.getPrice()/Double.parseDouble(p.getSauom().getConvertRate())));
                order_detail.setQuantity(p.getQuantity()*Double.parseDouble(p.getSauom().getConvertRate()));
                order_detail.setSauom(p.getSauom());

            } else {
                order_detail.setPrice(p.getPrice());
                order_detail.setQuantity(p.getQuantity());
            }
            order_detail.setType(p.getType());

            products.add(order_detail);
        }
        for (ProductLineItem p : obj.getRetproducts()) {
            SubmitOrderDetail order_detail = new SubmitOrderDetail();
            order_detail.setSku(p.getProduct().getId());
            if (!TextUtils.isEmpty(p.getSauom().getConvertRate())) {
                order_detail.setSelling_price(p.getPrice());
                order_detail.setSelling_quantity(p.getQuantity());
                order_detail.setPrice((p.getPrice()/Double.parseDouble(p.getSauom().getConvertRate())));
                order_detail.setQuantity(p.getQuantity()*Double.parseDouble(p.getSauom().getConvertRate()));
                order_detail.setSauom(p.getSauom());

            } else {
                order_detail.setPrice(p.getPrice());
                order_detail.setQuantity(p.getQuantity());
            }
            order_detail.setType(p.getType());
            order_detail.setDiscount(p.getDiscount());

            products.add(order_detail);
        }

        order.setProducts(products);
        order.setActivity_address(getAddress(context, obj.getLat(), obj.getLon()));
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        try {
            AnalyticsLogger.postPrimaryOrder(order).enqueue(new PrimaryOrderSyncCallback(obj, state,orderPicPath,orderPicPath1, context, sync_id));
        } catch (Exception e) {
            ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_primary_order", state, obj, sync_id);
            // Unlike the other submit methods, an exception here is reported through handleError.
            responseRouter.handleError();
        }
    }



}
