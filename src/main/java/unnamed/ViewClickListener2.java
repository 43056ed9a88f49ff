package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.gz.vitalwires.CheckInActivity_Promotor;
import com.gz.vitalwires.CustomerSelectionActivity;
import com.gz.vitalwires.DispatchProformaRequestList;
import com.gz.vitalwires.MenuActivityPromoter;
import com.gz.vitalwires.ProcessPaymentActivity;
import com.gz.vitalwires.TeamUserProfileActivity;

/**
 * One click listener class for many screens. The kind value selects the action and the type that
 * target must be.
 */
public final class ViewClickListener2 implements View.OnClickListener {
  public final int kind;

  public final Object target;

  public ViewClickListener2(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // target must match the cast for its kind, or the click throws ClassCastException.
    switch (kind) {
      case 0: {
        ((TeamRetailerMapFragment) target).onTeamTabClicked(view);
        break;
      }
      case 1: {
        Activity activity = (CheckInActivity_Promotor) target;
        activity.finish();
        break;
      }
      case 2: {
        CustomerSelectionActivity.onSaveClicked((CustomerSelectionActivity) target, view);
        break;
      }
      case 3: {
        DispatchProformaRequestList.onSelectAllClicked((DispatchProformaRequestList) target, view);
        break;
      }
      case 4: {
        ((KpiAchievementFragment) target).onTodayClicked(view);
        break;
      }
      case 5: {
        ((MenuActivityPromoter) target).toggleBottomSheet(view);
        break;
      }
      case 6: {
        ProcessPaymentActivity.showDistributorSelection((ProcessPaymentActivity) target, view);
        break;
      }
      case 7: {
        Dialog dialog = (Dialog) target;
        dialog.dismiss();
        break;
      }
      // Any kind outside 0 to 7 is treated as the team user profile left button.
      default: {
        TeamUserProfileActivity.onPreviousUserClick((TeamUserProfileActivity) target, view);
        break;
      }
    }
  }
}
