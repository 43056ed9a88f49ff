package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.gz.vitalwires.CheckInActivity_Promotor;
import com.gz.vitalwires.MenuActivityPromoter;
import com.gz.vitalwires.MyScheduleTeamActivity;
import com.gz.vitalwires.RetailerCreateKt2;
import com.gz.vitalwires.TeamRetailerProfileActivity;

/**
 * One listener type serving several screens; kind picks the action and target must be the matching
 * object.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // For kind 0 the dialog layout is hidden before the check-in screen starts; a null
                // layout is skipped.
                MenuActivityPromoter activity = (MenuActivityPromoter) this.target;
                ViewGroup mainLayout = activity.getDialogMainLayout();
                if (mainLayout != null) {
                    mainLayout.setVisibility(View.GONE);
                }
                activity.startActivity(new Intent(activity, CheckInActivity_Promotor.class));
                return;
            }
            case 1:
                ((MyScheduleTeamActivity) this.target).handleClick(view);
                return;
            case 2:
                ((RetailerCreateKt2) this.target).dismissDialog(view);
                return;
            case 3:
                ((TeamRetailerProfileActivity) this.target).openRetailerView(view);
                return;
            // Any kind other than 0 to 3 lands here, so target must then be an AlertDialog or the
            // cast throws.
            default: {
                AlertDialog dialog = (AlertDialog) this.target;
                dialog.dismiss();
                return;
            }
        }
    }
}
