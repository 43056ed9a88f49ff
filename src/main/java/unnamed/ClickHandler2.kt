package unnamed

import android.app.Dialog
import android.view.View
import android.widget.DatePicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gz.vitalwires.activity.CustomerListActivity
import com.gz.vitalwires.dao.TeamUserData
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref

// Forwards the click to one of several handlers, chosen by type.
class ClickHandler2(
    val param1: Any,
    val param2: Any,
    val param3: Any,
    val param4: Any,
    val param5: Any,
    val type: Int
) : View.OnClickListener {
    /**
     * Type 0 and type 1 pick their own handlers, and any other value falls to the end-date
     * handler. The params must match that branch's casts in order, or a ClassCastException is
     * thrown.
     */
    override fun onClick(view: View) {
        if (type == 0) {
            (param3 as CustomerListActivity).onTeamSelected(
                param1 as Ref.ObjectRef<TeamUserAdapter?>,
                param2 as Ref.ObjectRef<BottomSheetDialog>,
                param4 as TeamUserData,
                param5 as TeamUserLoader
            )
        } else if (type == 1) {
            InventoryFragment.onStartDateConfirmed(
                param1 as DatePicker,
                param2 as InventoryFragment,
                param3 as SimpleDateFormat,
                param4 as String,
                param5 as Dialog,
                view
            )
        } else {
            PointsHistoryFragment.onEndDateSet(
                param1 as DatePicker,
                param2 as SimpleDateFormat,
                param3 as PointsHistoryFragment,
                param4 as String,
                param5 as Dialog,
                view
            )
        }
    }
}
