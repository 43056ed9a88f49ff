package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gz.vitalwires.RetailerCreateKt3;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.fragment.CustomerTargetFragment;
import com.gz.vitalwires.fragment.ItemFragment;

/**
 * One listener class for four click handlers chosen by mode. The stored objects are cast by mode,
 * so a wrong type fails with ClassCastException only at click time.
 */
public final class ClickDispatcher5 implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object secondary;
    public final Object tertiary;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                RetailerCreateKt3.clearCustomUpload((RetailerCreateKt3) target, (RelativeLayout) secondary, (LinearLayout) tertiary, view);
                return;
            case 1:
                AccountStatementFragment this_customDatePicker = (AccountStatementFragment) target;
                String startDate2 = (String) secondary;
                String endDate = (String) tertiary;
                int i = AccountStatementFragment.initialPage;
                this_customDatePicker.showStartDatePicker(startDate2, endDate);
                return;
            case 2:
                ((CustomerTargetFragment) target).onCustomFieldClick((CustomFields) secondary, (DialogFilterBinding) tertiary, view);
                return;
            // Any mode outside 0–2 falls through to this handler.
            default:
                ItemFragment.onRetailerTypeClick((ItemFragment) target, (DialogFilterBinding) secondary, (View) tertiary, view);
                return;
        }
    }

    /**
     * Arguments come in the order target, secondary, tertiary, and then mode.
     */
    public ClickDispatcher5(Object target, Object secondary, Object tertiary, int mode) {
        this.mode = mode;
        this.target = target;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
