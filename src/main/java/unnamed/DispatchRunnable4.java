package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.gz.vitalwires.MenuActivityPromoter;
import com.gz.vitalwires.MyScheduleTeamActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.ParticipantCustomerViewActivity;
import com.gz.vitalwires.activity.inventory.requestStock.StockRequestCreateActivity;
import com.gz.vitalwires.dao.TeamPerformanceStatus;
import com.gz.vitalwires.model.Response.MyActivityResponse;
import com.gz.vitalwires.widgets.CustomS3ImageView;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * type selects the task; target and argument are cast per case, so a wrong pairing throws
 * ClassCastException only when run executes.
 */
public final class DispatchRunnable4 implements Runnable {
    // Selects which task run() performs
    public final int type;
    public final Object target;
    public final Object argument;

    public DispatchRunnable4(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 3:
                ((MenuActivityPromoter) this.target).handleAttendanceResponse((MyActivityResponse) this.argument);
                return;
            case 4:
                MyScheduleTeamActivity myScheduleTeamActivity = (MyScheduleTeamActivity) this.target;
                TeamPerformanceStatus teamPerformanceStatus = (TeamPerformanceStatus) this.argument;
                int i = MyScheduleTeamActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(myScheduleTeamActivity, "this$0");
                // A null status clears all six text fields instead of failing.
                myScheduleTeamActivity.getBinding().activeUsersText.setText(teamPerformanceStatus == null ? null : teamPerformanceStatus.getActiveUsers());
                myScheduleTeamActivity.getBinding().totalUsersText.setText(teamPerformanceStatus == null ? null : teamPerformanceStatus.getTotalUsers());
                myScheduleTeamActivity.getBinding().visitCompletedText.setText(teamPerformanceStatus == null ? null : teamPerformanceStatus.getVisitCompletedCount());
                myScheduleTeamActivity.getBinding().visitScheduledText.setText(teamPerformanceStatus == null ? null : teamPerformanceStatus.getVisitScheduledCount());
                myScheduleTeamActivity.getBinding().totalUsersSummaryText.setText(teamPerformanceStatus == null ? null : teamPerformanceStatus.getTotalUsers());
                myScheduleTeamActivity.getBinding().noLoginTodayText.setText(teamPerformanceStatus != null ? teamPerformanceStatus.getNoLoginToday() : null);
                return;
            case 5:
                ((ParticipantCustomerViewActivity) this.target).showRetailers((ArrayList) this.argument);
                return;
            case 6:
                TextView textView = (TextView) this.target;
                CustomS3ImageView customS3ImageView = (CustomS3ImageView) this.argument;
                Intrinsics.checkNotNullParameter(textView, "$tvAns");
                Intrinsics.checkNotNullParameter(customS3ImageView, "$ivCustom");
                // The text answer hides and the image shows.
                textView.setVisibility(View.GONE);
                customS3ImageView.setVisibility(View.VISIBLE);
                return;
            case 7:
                ((StockRequestCreateActivity) this.target).updateCounts((ProgressDialog) this.argument, true);
                return;
            // Any type outside 3 to 7 (types 0 to 2 stand in DispatchRunnable4Lib) lands here.
            // argument must be a non-null list, since isEmpty is called on it.
            default:
                AccountStatementFragment accountStatementFragment = (AccountStatementFragment) this.target;
                ArrayList arrayList = (ArrayList) this.argument;
                Intrinsics.checkNotNullParameter(accountStatementFragment, "this$0");
                accountStatementFragment.setAgeingBuckets(arrayList);
                // A non-empty list makes the outstanding text highlighted and clickable; an empty
                // one makes it grey and not clickable.
                if (!arrayList.isEmpty()) {
                    // Each lookup may return null; the change is skipped for that view.
                    AppCompatTextView appCompatTextView = (AppCompatTextView) accountStatementFragment.findViewCached(R.id.text_outstanding);
                    if (appCompatTextView != null) {
                        appCompatTextView.setTextColor(ContextCompat.getColor(accountStatementFragment.requireContext(), R.color.blue_orange));
                    }
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) accountStatementFragment.findViewCached(R.id.text_outstanding);
                    if (appCompatTextView2 != null) {
                        appCompatTextView2.setClickable(true);
                    }
                } else {
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) accountStatementFragment.findViewCached(R.id.text_outstanding);
                    if (appCompatTextView3 != null) {
                        appCompatTextView3.setTextColor(ContextCompat.getColor(accountStatementFragment.requireContext(), R.color.newgrey));
                    }
                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) accountStatementFragment.findViewCached(R.id.text_outstanding);
                    if (appCompatTextView4 != null) {
                        appCompatTextView4.setClickable(false);
                    }
                }
                return;
        }
    }
}
