package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import com.gz.vitalwires.CustomerAssociation.SelectAssociateCustomerActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailerCreateKt2
import com.gz.vitalwires.activity.BarCodeProductList
import com.gz.vitalwires.activity.BaseActivity
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.LocationFetched
import com.gz.vitalwires.dao.Product
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.location.LocationProviderAlgorithmForList
import com.gz.vitalwires.model.Response.Request.CheckRetailer
import com.gz.vitalwires.tourvisit.ViewIndividualTourVisit_kotlin
import com.gz.vitalwires.utils.Utils

import java.util.ArrayList

/**
 * Holds a target, an argument and a kind. run() casts both to the types that kind expects, so a
 * mismatched pair throws ClassCastException only when it runs, not when it is built.
 */
class DispatchRunnable6(
    val target: Any?,
    val argument: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        // Any kind outside 0..8 falls through to the last branch, which expects a
        // PlayerFragment and a LocationFetched.
        when (kind) {
            4 -> SelectAssociateCustomerActivity.showAssociatedList(
                target as SelectAssociateCustomerActivity,
                argument as ArrayList<AssociatedCustomersData>,
            )
            5 -> {
                // The third argument is always null for this kind.
                DBManager.checkRetailer(
                    target as RetailerCreateKt2,
                    argument as CheckRetailer,
                    null,
                )
            }
            6 -> BarCodeProductList.onSkuFetched(target as BarCodeProductList, argument as Product)
            7 -> {
                val currentActivity = target as Activity
                val runnable6 = argument as LocationProviderAlgorithmForList
                // The analytics event is logged before the dialog is built, so it is recorded even
                // when the activity is finishing and no dialog appears.
                Utils.getInstance().logAnalyticsRole(currentActivity, "MockLocations")
                // Create and set up a dialog with a custom-designed UI.
                val dialog = Dialog(currentActivity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Set width and height for the dialog UI.
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                )
                // Inflate the custom dialog UI layout.
                val inflater = currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.mock_location_dialog, null)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // set transparency
                dialog.setContentView(view, lp)
                // Prevent dialog from being dismissed by back button press or touch outside.
                dialog.setCancelable(false)
                // Showing a dialog on a finishing activity can fail with a window token error, so
                // the dialog is only shown while the activity is live.
                if (!currentActivity.isFinishing) {
                    dialog.show()
                }

                // Find and set a click listener on the "btnOpenSetting" button.
                val button = dialog.findViewById<View>(R.id.btnOpenSetting)
                val openSettings = button as TextView
                openSettings.setOnClickListener(ClickListenerC(currentActivity, runnable6, dialog, 5))
            }
            8 -> {
                val baseActivity: BaseActivity = target as ViewIndividualTourVisit_kotlin
                val handleMessage = argument as Message
                // If errorMsg is missing, getSerializable returns null and String.valueOf turns it
                // into the text "null", which becomes the toast.
                baseActivity.showToast(java.lang.String.valueOf(handleMessage.data.getSerializable("errorMsg")))
            }
            else -> {
                val analyticsEvent = target as PlayerFragment
                val runnable6 = argument as LocationFetched
                analyticsEvent.onLocationFetched(runnable6)
            }
        }
    }
}
