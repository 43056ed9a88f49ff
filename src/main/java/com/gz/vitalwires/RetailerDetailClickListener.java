package com.gz.vitalwires;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.utils.Utils;

/**
 * Opens the retailer's detail screen from the payment screen, or shows a toast when there is no
 * retailer or no retailer id.
 */
class RetailerDetailClickListener implements View.OnClickListener{
    final PaymentDetailScreen screen;

    RetailerDetailClickListener(PaymentDetailScreen screen){
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (screen.retailer != null && !TextUtils.isEmpty(screen.retailer.getId())) {
            // With access flag "1" the name is made unclickable instead of navigating.
            if(AppController.getAccessFlag().equals("1")){
                screen.retailerNameText.setClickable(false);
            }else {
                Intent intent = new Intent(screen, RetailersViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("retailer", screen.retailer);
                screen.startActivity(intent);
            }
        }else{
            Utils.getInstance().showShortToast(screen, screen.getString(R.string.customer_information_not_available, AppController.getInstance().getRetailerLabel()));
        }
    }
}
