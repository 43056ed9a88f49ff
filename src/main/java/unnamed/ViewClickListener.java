package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.gz.vitalwires.CustomerUpdateHistory.CustomerHistoryBean;
import com.gz.vitalwires.CustomerUpdateHistory.RetailerUpdateHistoryAdapter;
import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.CustomerCreateActivity;
import com.gz.vitalwires.activity.CustomerListActivity;
import com.gz.vitalwires.activity.LogSalesPopUpActivity;
import com.gz.vitalwires.activity.RecommendedRouteActivity;
import com.gz.vitalwires.activity.VerifyMobileNumber;
import com.gz.vitalwires.activity.inventory.myInventory.MyInventoryActivity;
import com.gz.vitalwires.activity.inventory.requestReview.ReviewStockActivity;
import com.gz.vitalwires.fragment.customviews.SignatureCustomQuestionView;
import com.gz.vitalwires.fragment.vm.VideoQuestionFragment;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

/**
 * Click listener that sends each click to a handler chosen by kind. The target's type must match
 * the kind, or the cast throws. Every value above 10 takes the default branch.
 */
public final class ViewClickListener implements View.OnClickListener {
    // Selects which click handler receives the target
    public final int kind;

    public ViewClickListener(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    public final Object target;

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0:
                RetailerUpdateHistoryAdapter retailerUpdateHistoryAdapter = (RetailerUpdateHistoryAdapter) target;
                Intrinsics.checkNotNullParameter(retailerUpdateHistoryAdapter, "this$0");
                Utils utils = Utils.getInstance();
                Context context = retailerUpdateHistoryAdapter.getContext();
                ArrayList historyBeans = retailerUpdateHistoryAdapter.getCustomerHistoryBeans();
                Intrinsics.checkNotNull(historyBeans);
                // Dials the mobile number of the first history entry, so an empty list throws
                // here.
                utils.dialPhone(context, ((CustomerHistoryBean) historyBeans.get(0)).getUserMobile());
                break;
            case 1:
                CustomerCreateActivity.onRemoveRowClick((CustomerCreateActivity) target, view);
                break;
            case 2:
                ((CustomerListActivity) target).dismissSheet();
                break;
            case 3:
                LogSalesPopUpActivity.onAssociatedBuyerClick((LogSalesPopUpActivity) target, view);
                break;
            case 4:
                ComponentActivity appCompatActivity = (RecommendedRouteActivity) target;
                Intrinsics.checkNotNullParameter(appCompatActivity, "this$0");
                Intent intent = new Intent(appCompatActivity, CustomerListActivity.class);
                intent.putExtra("fromSchedule", true);
                // Opens the customer list marked as coming from the schedule, and its result comes
                // back under request code 4.
                appCompatActivity.startActivityForResult(intent, 4);
                break;
            case 5:
                VerifyMobileNumber.onSubmitNumberClick((VerifyMobileNumber) target, view);
                break;
            case 6:
                ((MyInventoryActivity) target).openQuantityDialog(view);
                break;
            case 7:
                ReviewStockActivity reviewStockActivity = (ReviewStockActivity) target;
                Intrinsics.checkNotNullParameter(reviewStockActivity, "this$0");
                // Toggles the expandable section and its arrow and label
                if (reviewStockActivity.getMBinding().moreLayout.getVisibility() == 0) {
                    reviewStockActivity.getMBinding().moreLayout.setVisibility(View.GONE);
                    reviewStockActivity.getMBinding().detailsImage.setRotation(90.0f);
                    reviewStockActivity.getMBinding().netValueText.setText(reviewStockActivity.getString(R.string.view_more));
                } else {
                    reviewStockActivity.getMBinding().moreLayout.setVisibility(View.VISIBLE);
                    reviewStockActivity.getMBinding().detailsImage.setRotation(270.0f);
                    reviewStockActivity.getMBinding().netValueText.setText(reviewStockActivity.getString(R.string.view_less));
                }
                break;
            case 8:
                TeamListAdapter.TeamViewHolder teamViewHolder = (TeamListAdapter.TeamViewHolder) target;
                Intrinsics.checkNotNullParameter(teamViewHolder, "$holder");
                // Passes the click on to the holder's clickable view, so that view's own listener
                // runs.
                teamViewHolder.getBinding().tvUserTitleTeam.performClick();
                break;
            case 9:
                ((SignatureCustomQuestionView) target).clearSignature();
                break;
            case 10:
                ((VideoQuestionFragment) target).onServerVideoClick(view);
                break;
            default:
                ((PdfViewFragment) target).refreshDocument(view);
                break;
        }

    }

}
