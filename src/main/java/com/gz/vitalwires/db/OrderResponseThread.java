package com.gz.vitalwires.db;

import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.model.Response.GetOrderDetail;
import com.gz.vitalwires.model.Response.GetOrderFromServer;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.ShareOrderUrl;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.ActivityCallbacks;
import unnamed.ResponseRouter;

/**
 * Fills the caller's Order in place from the server data, then passes it to the context. The
 * context must implement ActivityCallbacks, or the cast throws ClassCastException.
 */
class OrderResponseThread extends Thread {

    final OrderCallback callback;
    final Response response;

    OrderResponseThread(OrderCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // With a null body the order is routed through notifyResult with no error data.
        if (response.body() != null) {
            if (((MyResponse) response.body()).isSuccess()) {

                ArrayList<ProductLineItem> list = new ArrayList<>();
                ArrayList<ProductLineItem> retlist = new ArrayList<>();

                // There is no catch here. A parse failure or null access below ends this thread
                // without the order reaching the context.
                GetOrderFromServer orderFromServer = ((MyResponse<GetOrderFromServer>) response.body()).getData();

                callback.order.setOrderpic(orderFromServer.getOrderPic());
                callback.order.setPaymentPicturePath(orderFromServer.getPaymentPic());
                callback.order.setLat(orderFromServer.getLat());
                callback.order.setLoyaltyPoint(orderFromServer.getLoyaltyPoint());
                callback.order.setLon(orderFromServer.getLng());
                callback.order.setRemarks(orderFromServer.getRemarks());
                callback.order.setCustomerImage(orderFromServer.getProfile_image());
                callback.order.setSignature_image(orderFromServer.getSignature_image());
                callback.order.setPymtAmt(orderFromServer.getPayment());
                callback.order.setOrderStatus(orderFromServer.getStatus());
                callback.order.setCustomer(orderFromServer.getRetailer_id());
                callback.order.setOrderUpdatedOn(orderFromServer.getUpdated_date());
                callback.order.setOrderTakenBy(orderFromServer.getAdded_by_name());
                callback.order.setOrderTakenOn(orderFromServer.getDateTime());
                callback.order.setIsCreatedByRetailer(orderFromServer.getIs_created_by_retailer());
                callback.order.setIsModifiedByRetailer(orderFromServer.getIs_modified_by_retailer());
                callback.order.setAddedby(orderFromServer.getAdded_by());
                callback.order.setCustom_attributes(orderFromServer.getCustom_attributes());
                // The ship-to and influencer detail objects must be present. String concatenation
                // turns a null inner value into the text "null".
                callback.order.setShip_to(orderFromServer.getShip_to_details().getShipTo() + "");
                callback.order.setInvoice_level_discount(orderFromServer.getInvoice_level_scheme_discount());


                callback.order.setShipToName(orderFromServer.getShip_to_details().getShipToName());
                callback.order.setShipToAddress(orderFromServer.getShip_to_details().getShipToAddress());
                callback.order.setShipToImage(orderFromServer.getShip_to_details().getShipToImage());
                callback.order.setShipToSubType(orderFromServer.getShip_to_details().getShipToSubtype() + "");

                callback.order.setInfluencer(orderFromServer.getInfluencer_details().getInfluencer() + "");
                callback.order.setInfluencerName(orderFromServer.getInfluencer_details().getInfluencerName());
                callback.order.setInfluencerAddress(orderFromServer.getInfluencer_details().getInfluencerAddress() + "");
                callback.order.setInfluencerImage(orderFromServer.getInfluencer_details().getInfluencerImage() + "");
                callback.order.setInfluencerSubType(orderFromServer.getInfluencer_details().getInfluencerSubtype() + "");


                callback.order.setExternal_order_id(orderFromServer.getExternal_order_id());
                callback.order.setWarehouse_comment(orderFromServer.getWarehouse_comment());
                callback.order.setDistributor_id(orderFromServer.getDistributor_id());

                callback.order.setRoute_id(orderFromServer.getRoute_id());
                callback.order.setIs_action_allowed(orderFromServer.isIs_action_allowed());
                callback.order.setIs_cancel_allowed(orderFromServer.isIs_cancel_allowed());
                callback.order.setSales_rep(orderFromServer.getSales_rep());
                callback.order.setInvoice_url(orderFromServer.getReturn_order_invoice_url());
                callback.order.setInvoice_id(orderFromServer.getInvoice_id());
                callback.order.setCredit_note_id(orderFromServer.getCredit_note_id());


                // The order details list must be non-null, because it is iterated below.
                ArrayList<GetOrderDetail> list_order_details = orderFromServer.getOrder_details();

                // The share URL is optional. When it is absent, the order keeps whatever share URL
                // it already held.
                if (orderFromServer.getShare_order_url() != null) {
                    ShareOrderUrl url = orderFromServer.getShare_order_url();
                    callback.order.setShare_order_url(url.getUrl());
                }


                for (int i = 0; i < list_order_details.size(); i++) {
                    Product product = new Product();
                    // The SKU id must be an integer string, and the base price a decimal string,
                    // so "12.50" becomes 12.5.
                    product.setId(Integer.parseInt(list_order_details.get(i).getSku_id()));
                    product.setDescription(list_order_details.get(i).getSku());
                    product.setPrice(Double.parseDouble(list_order_details.get(i).getBase_price()));
                    product.setUom(list_order_details.get(i).getUom());
                    product.setImage(list_order_details.get(i).getImage());
                    product.setTax_id(list_order_details.get(i).getTaxId());

                    ProductLineItem li = new ProductLineItem(
                            product
                    );

                    li.setDiscount(list_order_details.get(i).getDiscount());
                    li.setPrice(list_order_details.get(i).getSkuprice());
                    li.setQuantity(list_order_details.get(i).getQuantity());
                    li.setMyActivityTaxValue(list_order_details.get(i).getTaxBillingValue());
                    li.setSchemeIds(list_order_details.get(i).getScheme_id());
                    li.setDiscountBreakUp(list_order_details.get(i).getDiscountBreakUp());
                    li.setParentSchemeIds(list_order_details.get(i).getParentSchemeId());
                    li.setSkuType(list_order_details.get(i).getSkuType());
                    li.setSauom(list_order_details.get(i).getSauom());

                    li.setDistributor_inventory(list_order_details.get(i).getDistributor_inventory());
                    li.setVan_inventory(list_order_details.get(i).getVan_inventory());

                    li.setSelling_unit_dispatch_quantity(list_order_details.get(i).getSelling_dispatchedQty());
                    li.setSelling_unit_quantity(list_order_details.get(i).getSelling_quantity());
                    li.setSelling_unit_sku_price(list_order_details.get(i).getSelling_skuprice());

                    li.setIs_msl(list_order_details.get(i).getIs_msl());
                    li.setIs_fsl(list_order_details.get(i).getIs_fsl());

                    // The sold flags are seeded from the same is_msl and is_fsl values as the is_
                    // flags. Cross-sell below follows the same pattern.
                    li.setSold_msl(list_order_details.get(i).getIs_msl());
                    li.setSold_fsl(list_order_details.get(i).getIs_fsl());

                    li.setWarehouse_comment(list_order_details.get(i).getWarehouse_comment());

                    li.setSold_cross_sell(list_order_details.get(i).getIs_cross_sell());
                    li.setIs_cross_sell(list_order_details.get(i).getIs_cross_sell());

                    li.setReturn_status(list_order_details.get(i).getReturn_status());
                    li.setReturnReasonRemarks(list_order_details.get(i).getReturn_status_remarks());

                    // Type "1" goes to the order list and "-1" goes to the return list. Any other
                    // type value is dropped from both.
                    if (list_order_details.get(i).getType().equals("1")) {
                        li.setType(ProductLineItem.ORDER);
                        list.add(li);
                    } else if (list_order_details.get(i).getType().equals("-1")) {
                        li.setType(ProductLineItem.RETURN);
                        retlist.add(li);
                    }
                }
                // Both lists are built fresh for each response and replace the order's previous
                // product and return lists.
                callback.order.setProducts(list);
                callback.order.setRetproducts(retlist);

                // The totals and month-to-date percents are parsed as int. "75" gives 75, but
                // "75.5" throws NumberFormatException.
                callback.order.setTotal_msl(Integer.parseInt(orderFromServer.getTotal_msl()));
                callback.order.setTotal_fsl(Integer.parseInt(orderFromServer.getTotal_fsl()));
                callback.order.setTotal_cross_sell(Integer.parseInt(orderFromServer.getTotal_cross_sell()));
                callback.order.setMsl_mtd_percent(Integer.parseInt(orderFromServer.getMsl_mtd_percent()));
                callback.order.setFsl_mtd_percent(Integer.parseInt(orderFromServer.getFsl_mtd_percent()));
                callback.order.setCross_sell_mtd_percent(Integer.parseInt(orderFromServer.getCross_sell_mtd_percent()));
                callback.order.setSpinDetails(orderFromServer.getSpins());
                callback.order.setCustomer_app_order_view_url(orderFromServer.getCustomer_app_order_view_url());

                ((ActivityCallbacks) callback.context).sendObject(callback.order);
            } else {
                // The error message is copied only when data_error is present. The order is still
                // routed through handleError either way.
                if (((MyResponse) response.body()).getData_error() != null)
                    callback.order.setErrorMessage(((MyResponse) response.body()).getData_error().getMessage());

                new ResponseRouter(
                        callback.context,
                        ((MyResponse) response.body()).getData_error(),
                        "objectpasser",
                        "object_passer",
                        callback.order,
                        null
                ).handleError();
            }
        } else {
            new ResponseRouter(
                    callback.context,
                    null,
                    "objectpasser",
                    "object_passer",
                    callback.order,
                    null
            ).notifyResult();
        }
    }
}
