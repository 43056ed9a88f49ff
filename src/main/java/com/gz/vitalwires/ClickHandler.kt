package com.gz.vitalwires

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gz.vitalwires.activity.CopilotActivity
import com.gz.vitalwires.activity.inventory.myInventory.GroupProductAdapter
import com.gz.vitalwires.adapter.RecommendedCustomerAdapter
import com.gz.vitalwires.dao.DuplicateRetailersResponseBean
import com.gz.vitalwires.dao.RecommendedCustomers
import com.gz.vitalwires.fragment.CustomerTargetFragment
import com.gz.vitalwires.model.Response.TeamDetails
import com.gz.vitalwires.model.responseKT.ItemsItem
import com.gz.vitalwires.utils.Utils
import kotlin.jvm.internal.Ref
import unnamed.TeamMemberAdapter
import unnamed.TeamUserAdapter
import unnamed.TeamUserLoader

/**
 * Each action number fixes which types first and second must hold. A mismatched pair only fails as
 * a ClassCastException when the view is clicked.
 */
class ClickHandler(val first: Any?, val second: Any?, val action: Int) :
    View.OnClickListener {
    /**
     * The argument order is swapped here: the activity goes into first and the dialog into second,
     * which is the layout action 2 reads.
     */
    constructor(dialog: AlertDialog, activity: CopilotActivity) : this(activity, dialog, 2)

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val listener = first as DialogInterface.OnClickListener
                val dialog = second as AlertDialog
                // The click is reported to the listener as the negative button of the dialog.
                listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            }
            1 -> {
                val retailerCreate = first as RetailerCreateKt3
                val root = second as View
                val mScanText = root.findViewById<View>(R.id.mScanText) as EditText
                RetailerCreateKt3.setActiveEditText(retailerCreate, mScanText)
                // The scan field is made the active EditText before permissions are requested with
                // code 102.
                RetailerCreateKt3.getStageLoader(retailerCreate).requestPermissions(102)
            }
            2 -> {
                val dialog = second as AlertDialog
                val activity = first as CopilotActivity
                dialog.dismiss()
                activity.finish()
            }
            3 -> {
                val teamDialogBinding = first as TeamUserLoader
                // The adapter is read from the ObjectRef at click time, so it may still be null.
                // The safe calls then skip the adapter steps while the select-all box is still
                // checked.
                val teamAdapter = second as Ref.ObjectRef<*>
                teamDialogBinding.selectAllRow.selectAllCheck.isChecked = true
                (teamAdapter.element as TeamUserAdapter?)?.selectedPosition = -1
                (teamAdapter.element as TeamUserAdapter?)?.clearSelection(null)
                (teamAdapter.element as TeamUserAdapter?)?.notifyDataSetChanged()
            }
            4 -> GroupProductAdapter.showSummaryDialog(first as ArrayList<ItemsItem>?, second as GroupProductAdapter, v!!)
            5 -> {
                val context = first as Context
                val duplicateRetailersBean = second as DuplicateRetailersResponseBean
                if (Utils.getInstance().isOnline(context)) {
                    val intent = Intent(context, RetailersViewActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("retailer_id", duplicateRetailersBean.id)
                    context.startActivity(intent)
                } else {
                    // The offline branch casts context to RetailerMoreInformation, so this action
                    // needs that activity as its context.
                    Utils.getInstance()
                            .showShortToast(context, (context as RetailerMoreInformation).resources.getString(R.string.toastNoNetwork))
                }
            }
            6 -> {
                val adapter = first as RecommendedCustomerAdapter
                val recommendedCustomer = second as RecommendedCustomers
                adapter.infoSelectListner.sendObject(recommendedCustomer)
            }
            7 -> {
                val adapter = first as TeamMemberAdapter
                val cust = second as Ref.ObjectRef<*>
                // The TeamDetails is read from the ObjectRef at click time, not when the listener
                // was built.
                Utils.getInstance().dialPhone(adapter.context, (cust.element as TeamDetails).mobile)
            }
            else -> (first as CustomerTargetFragment).onSaveTargetsClicked(second as BottomSheetDialog)
        }
    }
}
