package com.gz.vitalwires

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gz.vitalwires.activity.CopilotActivity
import com.gz.vitalwires.activity.CustomerListActivity
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.DistributorWiseOutstanding
import com.gz.vitalwires.dao.SubtypeCountDao

import kotlin.jvm.internal.Ref.ObjectRef

import unnamed.AccountStatementFragment
import unnamed.CustomerViewHolder
import unnamed.SubtypeSelectAdapter

/**
 * One listener type serving several screens. caseId picks the branch, and target and argument must
 * have the types that branch casts to, or a ClassCastException is thrown on click.
 */
class ClickDispatcher2(
    val target: Any?,
    val argument: Any?,
    val caseId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val dialog = target as DialogInterface.OnClickListener
                val alert = argument as AlertDialog
                // Acts as a press of the positive button on the given dialog.
                dialog.onClick(alert, DialogInterface.BUTTON_POSITIVE)
            }
            1 -> RetailerCreateKt3.showDatePickerDialog(target as RetailerCreateKt3, argument as TextView)
            2 -> CopilotActivity.dismissCloseDialog(target as CopilotActivity, argument as AlertDialog, view)
            3 -> {
                ((target as ObjectRef<*>).element as BottomSheetDialog?)?.dismiss()
                (argument as CustomerListActivity).dismissTeamDialogs()
            }
            4 -> (target as CustomerViewHolder).onCallClick(argument as AssociatedCustomersData, view)
            5 -> {
                val adapter = target as SubtypeSelectAdapter
                val item = argument as SubtypeCountDao?
                adapter.notifyDataSetChanged()
                adapter.setSelectedSubtypeId(item?.subtype_id!!)
                (adapter.context as CustomerListActivity).customerViewModel.selectedSubType.postValue(item?.subtype_id)
            }
            6 -> AccountStatementFragment.onSelectDistributorClick(target as AccountStatementFragment, argument as ObjectRef<ArrayList<DistributorWiseOutstanding>?>, view)
            else -> {
                // Any other caseId finishes the activity and then dismisses its dialog.
                val activity = target as Activity
                val alert = argument as AlertDialog
                activity.finish()
                alert.dismiss()
            }
        }
    }
}
