package com.gz.vitalwires.db;

import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.model.Response.GetSalesLogSkufromServer;
import com.gz.vitalwires.model.Response.GetSalesLogfromServer;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.ActivityCallbacks;
import unnamed.ResponseRouter;

/**
 * Turns a sales log response into the fields of the callback's SalesLog on a separate thread, then
 * hands the log to the context. The context must implement ActivityCallbacks.
 */
class SalesLogResponseThread extends Thread {
    final SalesLogCallback parent;
    final Response<MyResponse<GetSalesLogfromServer>> response;

    SalesLogResponseThread(SalesLogCallback parent, Response<MyResponse<GetSalesLogfromServer>> response) {
        this.parent = parent;
        this.response = response;
    }


    @Override
    public void run() {
        // A null body, as Retrofit returns for a non-2xx status, leaves the log untouched and
        // sends nothing to the context.
        if (response.body() != null) {
            if (response.body().isSuccess()) {

                GetSalesLogfromServer getSalesLogfromServer = response.body().getData();

                ArrayList<GetSalesLogSkufromServer> skuDetails;
                skuDetails = getSalesLogfromServer.getDetails();

                Product product = new Product();
                // Amount and products are reset first so a reused log carries only the lines from
                // this response.
                parent.log.setAmount(0.0);
                parent.log.clearProducts();
                for (int i = 0; i < skuDetails.size(); i++) {
                    product.setDescription(skuDetails.get(i).getSku());
                    product.setPrice(skuDetails.get(i).getSale_price());
                    product.setUom(skuDetails.get(i).getUom());
                    product.setImage(skuDetails.get(i).getImage());
                    ProductLineItem item = new ProductLineItem(product);
                    item.setPrice(skuDetails.get(i).getSale_price());
                    item.setQuantity(skuDetails.get(i).getQuantity());
                    parent.log.addProduct(item);
                }
            
                parent.log.setImagepath(getSalesLogfromServer.getImage_name());
                parent.log.setSignatureImagePath(getSalesLogfromServer.getSignature_image());
                parent.log.setRemarks(getSalesLogfromServer.getRemarks());
                // Buyer name, buyer details and retailer id set here are overwritten below when
                // sellerAsBuyer is true.
                parent.log.setBuyer_name(getSalesLogfromServer.getBuyer_name());
                parent.log.setBuyer_details(getSalesLogfromServer.getBuyer_details());
                parent.log.setBuyer_type(getSalesLogfromServer.getBuyer_type());

                //setting retailer id to the retailerId variable
                parent.log.setRetailerId(getSalesLogfromServer.getRetailer());
                parent.log.setCustom_attributes(getSalesLogfromServer.getCustom_attributes());
                parent.log.setCreated_by(getSalesLogfromServer.getCreated_by());
                parent.log.setSeller_name(getSalesLogfromServer.getSeller_name());
                parent.log.setRewards(getSalesLogfromServer.getRewards());
                parent.log.setRecorded_by(getSalesLogfromServer.getRecorded_by());

                // sellerAsBuyer is a Boolean unboxed here, so it must be non-null. In this mode
                // the seller fills the buyer fields and the customer id takes the retailer id
                // slot.
                if (parent.sellerAsBuyer) {

                    parent.log.setBuyer_name(getSalesLogfromServer.getSeller_name());
                    parent.log.setBuyer_details(getSalesLogfromServer.getSeller_details());
                    // setting customer id into the retailerid variable
                    parent.log.setRetailerId(getSalesLogfromServer.getCustomer_id());

                }
                ((ActivityCallbacks) parent.context).sendObject(parent.log);

            } else {

                // The message is copied only when error data exists. The router still runs when
                // the error is null.
                if (response.body().getData_error() != null) {
                    parent.log.setErrorMessage(response.body().getData_error().getMessage());
                }

                // The same log is passed so the receiver can read the message set above.
                new ResponseRouter(parent.context, response.body().getData_error(), "objectpasser", "object_passer", parent.log, null).handleError();


            }
        }
    }
}
