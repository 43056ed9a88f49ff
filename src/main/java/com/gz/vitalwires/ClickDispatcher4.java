package com.gz.vitalwires;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

import unnamed.ProductListRunner;
import kotlin.jvm.internal.Intrinsics;

/**
 * A single listener that branches on which. target must have the type that its case casts to, or
 * the click throws ClassCastException.
 */
public final class ClickDispatcher4 implements View.OnClickListener {
    public final int which;
    public final Object target;

    public ClickDispatcher4(Object target, int which) {
        this.which = which;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                final CreditDebitDetail detail = (CreditDebitDetail) this.target;
                int initialState = CreditDebitDetail.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(detail, "this$0");
                detail.getRetailer();
                // The retailer screen opens only when the retailer has an id.
                // FLAG_ACTIVITY_REORDER_TO_FRONT means a running instance is brought forward rather
                // than a new one stacked.
                if (!TextUtils.isEmpty(detail.getRetailer().getId())) {
                    Intent intent = new Intent(detail, RetailersViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("retailer", detail.getRetailer());
                    detail.startActivity(intent);
                } else {
                    Utils.getInstance().showShortToast(detail, detail.getString(R.string.customer_information_not_available, AppController.getInstance().getRetailerLabel()));
                }
                break;
            case 1:
                ((Distributor_Edit) this.target).onClick(view);
                break;
                case 2:
                AlertDialog alertDialog = (AlertDialog) this.target;
                alertDialog.dismiss();
                break;
                case 3:
                ((MyScheduleTeamActivity) this.target).onApplyFilterClick(view);
                break;
                case 4:
                ((PointsEarnedRedeem) this.target).openDispatchDetail(view);
                break;
                case 5:
                ProductListView asv = (ProductListView) this.target;
                int count = ProductListView.listCount;
                Objects.requireNonNull(asv);
                // Handler() binds to the click thread's looper, and the list work runs 200 ms
                // later.
                new Handler().postDelayed(new ProductListRunner(asv, 1), 200);
                break;
            case 6:
                ((RetailerCreateKt2) this.target).onSendOtpClicked(view);
                break;
            // Every which value outside 0 to 6 lands here, so target must then be a
            // TeamRetailerProfileActivity.
            default:
                ((TeamRetailerProfileActivity) this.target).callRetailer(view);
                break;
        }
    }
}
