package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gz.vitalwires.ProductListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.fragment.CustomerTargetFragment;
import com.gz.vitalwires.fragment.OrderPriceDialogFragment;

/**
 * One listener is shared by several screens. handlerType picks the action, and target must be of
 * the type that branch casts to, or the click throws ClassCastException.
 */
public final class ClickHandler8 implements View.OnClickListener {
    public final int handlerType;
    public final Object target;

    public ClickHandler8(Object target, int handlerType) {
        this.handlerType = handlerType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.handlerType) {
            case 0:
                AccountStatementFragment.onOutstandingClick((AccountStatementFragment) this.target, view);
                return;
            case 1:
                AppCompatDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                CustomerTargetFragment.Companion companion = CustomerTargetFragment.Companion;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$mfilterdialog");
                bottomSheetDialog.dismiss();
                return;
            case 2:
                InventoryFragment.Companion.applyFilter((InventoryFragment) this.target, view);
                return;
            case 3:
                PointsHistoryFragment.onResetClick((PointsHistoryFragment) this.target, view);
                return;
            case 4:
                BottomSheetDialogFragment orderPriceDialogFragment = (OrderPriceDialogFragment) this.target;
                OrderPriceDialogFragment.Companion companion2 = OrderPriceDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(orderPriceDialogFragment, "this$0");
                // The shared static list count is reset before the dialog closes.
                ProductListView.listCount = 0;
                orderPriceDialogFragment.dismiss();
                return;
            case 5:
                Fragment sliderItemFragment = (SliderItemFragment) this.target;
                Intrinsics.checkNotNullParameter(sliderItemFragment, "this$0");
                // The link comes from a string resource and is opened with ACTION_VIEW. The
                // fragment must be attached, since a null activity makes checkNotNull throw.
                Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(sliderItemFragment.getString(R.string.view_enhanc_link)));
                Intrinsics.checkNotNullExpressionValue(intent, "Intent(Intent.ACTION_VIE\u2026tring.view_enhanc_link)))");
                Activity activity = sliderItemFragment.getActivity();
                Intrinsics.checkNotNull(activity);
                activity.startActivity(intent);
                return;
            // Every handlerType other than 0 to 5 lands here and dismisses the report sheet.
            default:
                BottomSheetDialogFragment reportActionHandler = (ReportActionHandler) this.target;
                Intrinsics.checkNotNullParameter(reportActionHandler, "this$0");
                reportActionHandler.dismiss();
                return;
        }
    }
}
