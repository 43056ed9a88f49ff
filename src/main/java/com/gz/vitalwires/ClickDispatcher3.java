package com.gz.vitalwires;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.gz.vitalwires.activity.InventoryPromoter;

import kotlin.jvm.internal.Intrinsics;
import unnamed.RejectSheetFragment;

/**
 * Shared click listener: {@code kind} selects which handler runs for {@code target}.
 */
public final class ClickDispatcher3 implements View.OnClickListener {
    /**
     * Kinds 0 to 6 pick a handler. Any other value, negative ones included, falls to the retry
     * handler.
     */
    public final int kind;
    public final Object target;

    /**
     * target must have the type the chosen case casts to; otherwise the click throws
     * ClassCastException.
     */
    public ClickDispatcher3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                CreditDebitDetail.onDownloadClicked((CreditDebitDetail)target, v);
                return;
            case 1:
                MenuActivity.forwardSnackbarClick((MenuActivity)target, v);
                return;
            case 2:
            {
                MenuActivityPromoter this_ = (MenuActivityPromoter)target;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                Intent intent = new Intent(this_, InventoryPromoter.class);
                // FLAG_ACTIVITY_CLEAR_TOP: an existing InventoryPromoter is reused,
                // and activities above it are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this_.startActivity(intent);
                return;
            }
            case 3:
                ((MyScheduleTeamActivity)target).hideFilterDialog();
                return;
            case 4:
                ((MyScheduledListActivity)target).onClick(v);
                return;
            case 5:
                ((RejectSheetFragment)target).rejectOrder(v);
                return;
            case 6:
                AlertDialog dialog = (AlertDialog)target;
                int placeholderInt = RetailerCreateKt2.placeholderInt;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Case 6 expects the dialog itself as the target.
                dialog.dismiss();
                return;
            default:
                ((RetailersViewDummysyncing)target).onRetryClick(v);
        }
    }
}
