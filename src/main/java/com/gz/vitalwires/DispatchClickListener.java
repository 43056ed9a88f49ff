package com.gz.vitalwires;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.activity.RouteSelectionActivity;
import com.gz.vitalwires.db.DBManager;

import kotlin.jvm.internal.Intrinsics;
import unnamed.TeamRetailerMapFragment;

/**
 * Click handler whose action depends on kind: 0 map tab, 1 dismiss share dialog, 2 finish
 * promoter, 3 route selection, 4 submit retailer form, others email. The target type must match
 * the kind.
 */
public final class DispatchClickListener implements View.OnClickListener{
    public final int kind;
    public final Object target;

    public DispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((TeamRetailerMapFragment)this.target).onActivityTabClicked(view);
                break;
            case 1:
                Dialog shareDialog = (Dialog)this.target;
                Intrinsics.checkNotNullParameter(shareDialog, "$shareDialog");
                shareDialog.dismiss();
                break;
            case 2:
                Activity promoter = (MenuActivityPromoter)this.target;
                Intrinsics.checkNotNullParameter(promoter, "this$0");
                promoter.finish();
                break;
            case 3:
                final Premium_dialog premiumDialog = (Premium_dialog)this.target;
                if (premiumDialog.retailer != null) {
                    // A retailer already present in RetailerProfileRoute only gets the not-synced
                    // toast and is not sent to route selection.
                    if (DBManager.dataSource.CheckIsDataAlreadyInDBorNot("RetailerProfileRoute", "retailer_id", premiumDialog.retailer.getId())) {
                        premiumDialog.showToast(premiumDialog.getString(R.string.toast_retailer_updated_not_synced));
                    } else {
                        Intent intent = new Intent(premiumDialog, RouteSelectionActivity.class);
                        // screen_type is forwarded only when it is set.
                        if (!TextUtils.isEmpty(premiumDialog.getIntent().getStringExtra("screen_type"))) {
                            intent.putExtra("screen_type", premiumDialog.getIntent().getStringExtra("screen_type"));
                        }

                        intent.putExtra("retailer", premiumDialog.retailer);
                        intent.putExtra("pincode", premiumDialog.retailer.getPincode());
                        premiumDialog.startActivity(intent);
                        // When opened with screen_type "11", this dialog closes after launching
                        // route selection; otherwise it stays open underneath.
                        if (!TextUtils.isEmpty(premiumDialog.getIntent().getStringExtra("screen_type")) && premiumDialog.getIntent().getStringExtra("screen_type").equals("11")) {
                            premiumDialog.finish();
                        }
                    }
                } else {
                    // Without a retailer nothing is launched.
                    premiumDialog.showToast(premiumDialog.getString(R.string.retailer_data_not_found));
                }
                break;
            case 4:
                RetailerCreateKt3.onSubmitClicked((RetailerCreateKt3)this.target, view);
                break;
            default:
                TeamUserProfileActivity.onEmailClick((TeamUserProfileActivity)this.target, view);
        }

    }
}
