package com.gz.vitalwires.db;

import android.text.TextUtils;

import com.gz.vitalwires.dao.Dispatch_ProductLineItem;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.model.Response.GetDispatchFromServer;
import com.gz.vitalwires.model.Response.GetOrderDetail;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.ActivityCallbacks;
import unnamed.ResponseRouter;

/**
 * Copies the fetched dispatch into callback.order, then passes it to the context, which must
 * implement ActivityCallbacks. A null body routes the order back to the context's ObjectReceiver.
 */
class DispatchFetchThread extends Thread {

    private final DispatchFetchCallback callback;
    private final Response response;

    DispatchFetchThread(DispatchFetchCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.body() != null) {
            if (((MyResponse) response.body()).isSuccess()) {

                MyResponse<GetDispatchFromServer> data = (MyResponse<GetDispatchFromServer>) response.body();

                ArrayList<Dispatch_ProductLineItem> pliArray = new ArrayList<>();
                // The id comes from the caller, not from the response body.
                callback.order.setId(callback.id);
                callback.order.setOrderdate(data.getData().getDispatchedDate());
                callback.order.setDistributor_name(data.getData().getDistributor_name());
                callback.order.setDistributor_id(String.valueOf(data.getData().getDistributor_id()));
                callback.order.setCustomerName(data.getData().getRetailer_name());
                callback.order.setOrderid(data.getData().getOrderId());
                callback.order.setOrderTakenBy(data.getData().getOrderTakenBy());
                // Appending "" turns the invoice number into text. A null number becomes the text
                // "null".
                callback.order.setInvoicenum(data.getData().getInvoiceNumber()+"");
                callback.order.setDispatchTakenBy(data.getData().getDispatchTakenBy());
                callback.order.setDispatchTakenById(data.getData().getDispatchTakenById());
                callback.order.setDiscount(data.getData().getDiscount());
                // Net value arrives as text and must parse as a number. A null or non-numeric
                // value throws here, and this thread has no catch, so nothing reaches the context.
                callback.order.setAmount(Double.parseDouble(data.getData().getNetValue()));
                callback.order.setGrossValue(data.getData().getDispatchedValue());
                callback.order.setTaxValue(data.getData().getTaxes());
                callback.order.setStatus(data.getData().getStatus());
                callback.order.setLoyaltyPoint(data.getData().getLoyaltyPoint());
                callback.order.setPaymentStatus(data.getData().getPayment_status());
                callback.order.setPayment_amount(data.getData().getPayment_amount());
                callback.order.setCustomer(data.getData().getRetailer_id());
                callback.order.setTempcustomerid(data.getData().getRetailer_id());
                callback.order.setInvoice_url(data.getData().getInvoice_url());
                callback.order.setPayment_due_date(data.getData().getPayment_due_date());
                callback.order.setRemarks(data.getData().getRemarks());
                // ship_to_details and influencer_details must be present. Their ids and subtypes
                // are stored as text.
                callback.order.setShip_to(data.getData().getShip_to_details().getShipTo() + "");
                callback.order.setInvoice_level_discount(data.getData().getInvoice_level_scheme_discount());
                callback.order.setShipToName(data.getData().getShip_to_details().getShipToName());
                callback.order.setShipToAddress(data.getData().getShip_to_details().getShipToAddress());
                callback.order.setShipToImage(data.getData().getShip_to_details().getShipToImage());
                callback.order.setShipToSubType(data.getData().getShip_to_details().getShipToSubtype() + "");
                callback.order.setInfluencer(data.getData().getInfluencer_details().getInfluencer() + "");
                callback.order.setInfluencerName(data.getData().getInfluencer_details().getInfluencerName());
                callback.order.setInfluencerAddress(data.getData().getInfluencer_details().getInfluencerAddress() + "");
                callback.order.setInfluencerImage(data.getData().getInfluencer_details().getInfluencerImage() + "");
                callback.order.setInfluencerSubType(data.getData().getInfluencer_details().getInfluencerSubtype() + "");
                callback.order.setExternal_order_id(data.getData().getExternal_order_id());
                callback.order.setSpinDetails(data.getData().getSpins());
                callback.order.setIs_action_allowed(data.getData().isIs_action_allowed());
                callback.order.setIs_cancel_allowed(data.getData().isIs_cancel_allowed());
                callback.order.setcustomer_app_dispatch_view_url(data.getData().getcustomer_app_dispatch_view_url());

                // Sum of dispatched quantities, each divided by its line's convert rate when that
                // rate is usable.
                Double totalItems = 0.0;
                ArrayList<GetOrderDetail> order_details = data.getData().getOrder_details();
                // The item count is read once, so the loop runs over exactly the lines present at
                // this point.
                int j = order_details.size();
                for (int i = 0; j > i; i++) {
                    Product product = new Product();
                    // sku_id must parse as an int.
                    product.setId(Integer.parseInt(data.getData().getOrder_details().get(i).getSku_id()));
                    product.setDescription(data.getData().getOrder_details().get(i).getSku());
                    product.setUom(data.getData().getOrder_details().get(i).getUom());
                    product.setPrice(data.getData().getOrder_details().get(i).getSkuPrice());
                    product.setImage(data.getData().getOrder_details().get(i).getImage());
                    product.setTaxBillingValue(data.getData().getOrder_details().get(i).getTaxBillingValue() + "");
                    product.setTax_id(order_details.get(i).getTaxId());
                    Dispatch_ProductLineItem pli = new Dispatch_ProductLineItem(product);
                    // Dispatched quantity is text and must parse as a double. It is parsed again
                    // below for the total.
                    pli.setDispatch_quantity(Double.parseDouble(data.getData().getOrder_details().get(i).getDispatchedQty()));
                    pli.setQuantity(data.getData().getOrder_details().get(i).getQuantity());
                    pli.setDiscount(order_details.get(i).getDiscount());
                    pli.setPrice(order_details.get(i).getSkuPrice());
                    pli.setDistributor_margin(order_details.get(i).getDistributor_margin());
                    pli.setOrderQty(order_details.get(i).getOrderQty());
                    pli.setSkuBillingPrice(order_details.get(i).getSkuBillingPrice()+ "");
                    pli.setUom(order_details.get(i).getUom()+ "");
                    pli.setTaxBillingValue(order_details.get(i).getTaxBillingValue() + "");
                    pli.setSelling_unit_dispatch_quantity(order_details.get(i).getSelling_dispatchedQty());
                    pli.setSelling_unit_quantity(order_details.get(i).getSelling_quantity());
                    pli.setSelling_unit_sku_price(order_details.get(i).getSelling_skuPrice());
                    pli.setSelling_unit_order_quantity(order_details.get(i).getSelling_orderQty());
                    pli.setSauom(order_details.get(i).getSauom());
                    pli.setDistributor_inventory(order_details.get(i).getDistributor_inventory());
                    pli.setVan_inventory(order_details.get(i).getVan_inventory());
                    pli.setMyActivityTaxValue(order_details.get(i).getTaxBillingValue());
                    pli.setAlreadyDispatchedQty(order_details.get(i).getAlreadyDispatchedQty());

                    pliArray.add(pli);
                    // Division happens only for a non-empty, positive rate, which rules out
                    // dividing by zero. Example: dispatched "24" with rate "12" adds 2.0. With an
                    // empty or "0" rate it adds 24.0.
                    if (!TextUtils.isEmpty(order_details.get(i).getSauom().getConvertRate()) && Double.parseDouble(order_details.get(i).getSauom().getConvertRate()) > 0) {
                        totalItems += (Double.parseDouble(data.getData().getOrder_details().get(i).getDispatchedQty()))  / (Double.parseDouble(order_details.get(i).getSauom().getConvertRate()));
                    } else {
                        totalItems += Double.parseDouble(data.getData().getOrder_details().get(i).getDispatchedQty());
                    }
                }
                callback.order.setProducts(pliArray);
                // SkuCount holds the converted total as text, e.g. "2.0". SkuType holds the number
                // of line items.
                callback.order.setSkuCount(String.valueOf(totalItems));
                callback.order.setSkuType(String.valueOf(data.getData().getOrder_details().size()));
                // After this step the order is complete and is handed to the context.
                callback.order.setCustom_attributes(data.getData().getCustom_attributes());
                ((ActivityCallbacks) callback.context).sendObject(callback.order);
            } else {
                // The error message is replaced only when data_error is present. Otherwise the
                // order's existing message is routed.
                if ((((MyResponse) response.body()).getData_error()) != null) {
                    callback.order.setErrorMessage((((MyResponse) response.body()).getData_error()).getMessage());
                }
                // data_error is passed even when it is null.
                new ResponseRouter(callback.context, ((MyResponse) response.body()).getData_error(), "objectpasser", "object_passer", callback.order, callback.order.getErrorMessage()).handleError();
            }
        } else {
            new ResponseRouter(callback.context, null, "objectpasser", "object_with_data", callback.order, callback.order.getErrorMessage()).notifyResult();
        }
    }
}
