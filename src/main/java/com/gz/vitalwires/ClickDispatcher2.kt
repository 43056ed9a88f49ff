package com.gz.vitalwires

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import com.gz.vitalwires.activity.CopilotActivity
import com.gz.vitalwires.activity.CustomerListActivity
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.SubtypeCountDao

import kotlin.jvm.internal.Ref.ObjectRef

import unnamed.CustomerViewHolder
import unnamed.RefClickHandler
import unnamed.SubtypeCountAdapter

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
            3 -> CustomerListActivity.closeTeamDialog(target as ObjectRef<*>, argument as CustomerListActivity, view)
            4 -> CustomerViewHolder.onCallClick(target as CustomerViewHolder, argument as AssociatedCustomersData, view)
            5 -> {
                val adapter = target as SubtypeCountAdapter
                val item = argument as SubtypeCountDao?
                adapter.notifyDataSetChanged()
                adapter.selectSubtype(item?.subtype_id!!)
                (adapter.getContext() as CustomerListActivity).getViewModel().getSelectedSubtypeId().postValue(item?.subtype_id)
            }
            6 -> RefClickHandler.handleClick(target as RefClickHandler, argument as ObjectRef<*>, view)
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
