package unnamed;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.gz.vitalwires.RetailerHistoryActivity;
import com.gz.vitalwires.fragment.CustomerTargetFragment;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;

/**
 * Sends a click to one of four handlers chosen by kind. owner, extra and tail change meaning per
 * kind, so constructor arguments must match the casts in that branch.
 */
public final class ClickHandler4 implements View.OnClickListener {

    public final int kind;
    public final Object tail;
    public final Object extra;
    public final Object owner;

    /**
     * The arguments come in the order owner, extra, tail, kind, which differs from the field
     * order.
     */
    public ClickHandler4(Object owner, Object extra, Object tail, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.tail = tail;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                RetailerHistoryActivity.n0(
                        (RetailerHistoryActivity) owner,
                        (DatePicker) extra,
                        (Dialog) tail,
                        view
                );
                return;

            case 1:
                ((RetailerTeamAdapter) tail).openTsmAvatar(
                        (RetailerTeamResponse) owner,
                        (RetailerTeamAdapter.RetailerTeamViewHolder) extra,
                        view
                );
                return;

            case 2: {
                String startDate = (String) owner;
                AccountStatementFragment fragment = (AccountStatementFragment) extra;
                String endDate = (String) tail;

                int pageType = AccountStatementFragment.initialPage;
                // A non-empty start date opens the end-date picker. The start picker opens only
                // when no start date is set yet.
                if (!TextUtils.isEmpty(startDate)) {
                    fragment.showEndDatePicker(startDate);
                } else {
                    fragment.showStartDatePicker(startDate, endDate);
                }
                return;
            }

            // Any kind other than 0 to 2 lands here.
            default:
                ((CustomerTargetFragment) owner).onStageClick(
                        (DialogFilterBinding) extra,
                        (View) tail
                );
        }
    }
}
