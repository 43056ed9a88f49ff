package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View

import com.gz.vitalwires.RetailerCreateKt3
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.activity.CopilotActivity
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.dao.DistributorWiseOutstanding
import com.gz.vitalwires.dao.RecommendedRouteDao
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.RetailerVisitTarget
import com.gz.vitalwires.dao.SubtypeCountDao
import com.gz.vitalwires.fragment.CustomerTargetAdapter
import com.gz.vitalwires.model.Response.IdValue

import kotlin.jvm.internal.Ref

/**
 * kind selects the action, and first and second are cast to that action's types, so each creator
 * must pass the matching pair. Any kind above 8 takes the negative-button branch.
 */
class ActionClickListener2(val first: Any?, val second: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val ret: RetailerCreateKt3 = first as RetailerCreateKt3
                val field: CustomFields = second as CustomFields
                RetailerCreateKt3.setCurrentCustomField(ret, field)
                // Only gallery mode is left on before the picker opens.
                RetailerCreateKt3.setDateEnabled(ret, false)
                ret.setGalleryMode(true)
                ret.setCameraMode(false)
                ret.openCustomFile()
            }
            1 -> {
                CopilotActivity.dismissCloseDialog(first as CopilotActivity, second as AlertDialog, v)
            }
            2 -> {
                DistributorOutstandingAdapter.DistributorViewHolder.onItemClick(first as DistributorOutstandingAdapter.DistributorViewHolder, second as DistributorWiseOutstanding, v)
            }
            3 -> {
                val adapter: RouteAdapter = first as RouteAdapter
                val route: RecommendedRouteDao = second as RecommendedRouteDao
                adapter.listener.sendObject(route)
            }
            4 -> {
                val adapter: IdValueAdapter = first as IdValueAdapter
                val stageItem: IdValue = second as IdValue
                // Single selection: every item is cleared before the tapped one is marked, and the
                // whole list is redrawn before the listener is told.
                for (value in adapter.items) {
                    value.setSelected(false)
                }
                stageItem.setSelected(true)
                adapter.notifyDataSetChanged()
                adapter.listener.updateNoteVisibility(stageItem)
            }
            5 -> {
                (first as StockConfirmAdapter).showDeleteDialog((second as Ref.ObjectRef<*>).element as ProductLineItem, v)
            }
            6 -> {
                val adapter: SubtypeGroupAdapter = first as SubtypeGroupAdapter
                // second may be null, in which case null is sent as the id.
                val subtype: SubtypeCountDao? = second as SubtypeCountDao?
                adapter.onItemClick.sendObject(subtype?.subtype_id)
            }
            7 -> {
                val adapter: CustomerTargetAdapter = first as CustomerTargetAdapter
                val item: RetailerVisitTarget = second as RetailerVisitTarget
                val intent = Intent(adapter.context, RetailersViewActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                intent.putExtra("retailer", Retailer.fromRetailerVisitTarget(item))
                intent.putExtra("ordertype", "jmp")
                intent.putExtra("ManagerRetailerListViewFlag", false)
                adapter.context.startActivity(intent)
            }
            8 -> {
                InventoryFragment.cancelEndDate(first as InventoryFragment, second as Dialog, v)
            }
            else -> {
                val listener: DialogInterface.OnClickListener = first as DialogInterface.OnClickListener
                // This acts as a negative-button press on the dialog.
                listener.onClick(second as AlertDialog?, DialogInterface.BUTTON_NEGATIVE)
            }
        }
    }
}
