package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.CustomerSelectionActivity;
import com.gz.vitalwires.MenuActivityPromoter;
import com.gz.vitalwires.MyScheduleTeamActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.TeamListActivity;
import com.gz.vitalwires.TeamUserProfileActivity;
import com.gz.vitalwires.activity.CustomerCreateActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class shared by several screens. caseId picks the handler, and target must be the
 * matching type or the cast throws ClassCastException.
 */
public final class ClickDispatcher3 implements View.OnClickListener {
    public final int caseId;

    public final Object target;

    public ClickDispatcher3(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;

        // Cases: 0 is the map fragment, 1 customer selection, 2 KPI, 3 the sync dialog, 4 the
        // schedule filter, 5 the reject sheet and 6 the team list. Any other value goes to the
        // team profile.
        if (i == 0) {
            ((TeamRetailerMapFragment) this.target).hideRetailerProfile(true);
        } else if (i != 1) {
            if (i == 2) {
                ((KpiAchievementFragment) this.target).onTeamClicked(view);
            } else if (i == 3) {
                ((MenuActivityPromoter) this.target).getSyncDialog().dismiss();
            } else if (i == 4) {
                ((MyScheduleTeamActivity) this.target).onFilterIconClick(view);
            } else if (i != 5) {
                if (i == 6) {
                    TeamListActivity teamListActivity = (TeamListActivity) this.target;
                    Intrinsics.checkNotNullParameter(teamListActivity, "this$0");
                    Intent intent = new Intent(teamListActivity, MyScheduleTeamActivity.class);
                    intent.putExtra(teamListActivity.getString(R.string.dataFrom), teamListActivity.getString(R.string.fromBtn));
                    // The extra is set on the result intent before
                    // finish() so that it is delivered.
                    teamListActivity.setResult(Activity.RESULT_OK, intent);
                    teamListActivity.finish();
                } else {
                    TeamUserProfileActivity.onNextUserClick((TeamUserProfileActivity) this.target, view);
                }
            } else {
                RejectSheetFragment rejectSheetFragment = (RejectSheetFragment) this.target;
                Intrinsics.checkNotNullParameter(rejectSheetFragment, "this$0");
                rejectSheetFragment.dismiss();
            }
        } else {
            CustomerSelectionActivity customerSelectionActivity = (CustomerSelectionActivity) this.target;
            Intrinsics.checkNotNullParameter(customerSelectionActivity, "this$0");
            Intent createIntent = new Intent(customerSelectionActivity, CustomerCreateActivity.class);
            Intent currentIntent = customerSelectionActivity.getIntent();
            // Forwards the retailer subtype unchanged, or null when the activity has no intent.
            createIntent.putExtra("retailer_subtype", currentIntent == null ? null : currentIntent.getStringExtra("retailer_subtype"));
            // Request code 7 identifies this result when it comes back to onActivityResult.
            customerSelectionActivity.startActivityForResult(createIntent, 7);
        }
    }
}
