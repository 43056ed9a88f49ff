package unnamed

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.LogSales_CustomerActivity
import com.gz.vitalwires.LogSales_ProductListActivity
import com.gz.vitalwires.MyScheduleDetailActivity
import com.gz.vitalwires.ProcessPaymentActivity
import com.gz.vitalwires.ProcessReturnActivity
import com.gz.vitalwires.ProductListView
import com.gz.vitalwires.R
import com.gz.vitalwires.RunningCampaignsActivity
import com.gz.vitalwires.SubmitFeedbackActivity
import com.gz.vitalwires.TakeStock_ProductListActivity
import com.gz.vitalwires.TopicsListActivity
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.ScheduleActivities
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.ScheduleData
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Lists the activities of one scheduled visit. Tapping a row opens the screen for its activity
 * type. onActivitySelected is called only for type "15" rows.
 */
class ScheduleActivityAdapter(

        private val activity: MyScheduleDetailActivity,

        private var scheduleData: ScheduleData,
        private var onActivitySelected: (ScheduleActivities) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
     class ScheduleActivityViewHolder(val binding: ScheduleItemBinding) :
            RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces the whole visit and redraws every row.
     */
    fun setScheduleData(scheduleActivities: ScheduleData) {
        this.scheduleData = scheduleActivities
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return scheduleData.scheduleActivities.size
    }

    /**
     * Binds row i of scheduleData.scheduleActivities. The cast always holds because
     * onCreateViewHolder creates only ScheduleActivityViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {

        val scheduleActivityViewHolder = holder as ScheduleActivityViewHolder

        val preferencesBeatRoute =
                DataStoreManager.getInstance(activity, "PreferencesBeatRoute")

        val scheduleActivitie = scheduleData.scheduleActivities[i]


        // Dates arrive as yyyy-MM-dd and are shown as dd MMM yyyy.
        val postPoneDate =  Utils.getInstance().reformatDate(scheduleData.scheduled_date, "yyyy-MM-dd", "dd MMM yyyy")


        val postPoneEndDate = Utils.getInstance().reformatDate(scheduleData.schedule_end_date, "yyyy-MM-dd", "dd MMM yyyy")

        // With no end date only the start date is shown. Otherwise both go through
        // duration_start_end.
        val sb2 = if(postPoneEndDate.isNullOrEmpty()) postPoneDate else
            activity.getString(R.string.duration_start_end, postPoneDate, postPoneEndDate)

        // Rows named "dispatched_order", or matching the dispatch summary title (trimmed,
        // case-insensitive), show dispatch_and_delivery instead of their own name.
        if (scheduleActivitie?.activityName?.equals(
                        "dispatched_order",
                        ignoreCase = true
                ) != true && scheduleActivitie?.activityName?.trim()?.equals(
                        AppController.getInstance()
                                .getString(R.string.title_dispatch_order_summary),
                        ignoreCase = true
                ) != true
        ) {
            scheduleActivityViewHolder.binding.tvActivityName.text = scheduleActivitie.activityName
        } else {
            scheduleActivityViewHolder.binding.tvActivityName.text = AppController.getInstance()
                    .getString(R.string.dispatch_and_delivery)
        }

        scheduleActivityViewHolder.binding.tvDate.text = sb2

        val userActivityLogId = scheduleActivitie.userActivityLogId

        // A non-empty log id marks the activity as done: grey name, green tick, no status icon.
        if (!userActivityLogId.isNullOrEmpty()) {

            scheduleActivityViewHolder.binding.tvActivityName.setTextColor(activity.resources.getColor(R.color.info_icon_grey))
            scheduleActivityViewHolder.binding.tvStatus.text = activity.getString(R.string.completed)

            scheduleActivityViewHolder.binding.statusIcon.visibility = View.GONE

            val drawable = ContextCompat.getDrawable(activity, R.drawable.ic_green_complete)

            scheduleActivityViewHolder.binding.tvActivityName.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    drawable,
                    null
            )
            scheduleActivityViewHolder.binding.statusIcon.visibility = View.GONE
        } else {
            scheduleActivityViewHolder.binding.tvStatus.text =
                    activity.getString(R.string.pending)
            scheduleActivityViewHolder.binding.tvStatus.setTextColor(
                    activity.resources.getColor(
                            R.color.color_primary_orange
                    )
            )
            // Clears the tick a recycled holder may still carry from a completed row.
            scheduleActivityViewHolder.binding.tvActivityName.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
            )
            scheduleActivityViewHolder.binding.statusIcon.visibility = View.VISIBLE
            scheduleActivityViewHolder.binding.tvActivityName.setTextColor(
                    activity.resources.getColor(
                            R.color.teamtextcolor
                    )
            )

            scheduleActivityViewHolder.binding.statusIcon.visibility = View.VISIBLE
        }

        // Retailers stored as active on the beat route. The value is an empty string when unset.
        val firstActiveRetailerId = preferencesBeatRoute.getString(
                PreferenceKeys.firstActiveRetailerKey,
                ""
        )
        val secondActiveRetailerId = preferencesBeatRoute.getString(
                PreferenceKeys.secondActiveRetailerKey,
                ""
        )

        // True while a retailer other than this one is stored as active
        val areAtActiveStateForAll =
                (!TextUtils.isEmpty(firstActiveRetailerId) ||
                        !TextUtils.isEmpty(secondActiveRetailerId)) &&
                        !scheduleData.id.equals(
                                firstActiveRetailerId,
                                ignoreCase = true
                        ) &&
                        !scheduleData.id.equals(
                                secondActiveRetailerId,
                                ignoreCase = true
                        ) && scheduleData.visitStatus != 0

        // Check-in rows are greyed and disabled while another retailer is active. The check-in
        // view is hidden when this retailer is the checked-in customer.
        if (scheduleActivitie.isCheckInRequired) {
            scheduleActivityViewHolder.binding.checkInView.visibility = View.VISIBLE

            if (Utils.getInstance().getCheckedInCustomer(activity) != null) {

                if (Utils.getInstance().getCheckedInCustomer(activity)!!.retailer.id.equals(
                                scheduleData.id,
                                ignoreCase = true
                        )
                ) {
                    scheduleActivityViewHolder.binding.checkInView.visibility = View.GONE
                }
            }
            applyCompletedState(areAtActiveStateForAll, scheduleActivityViewHolder.binding)
        } else {

            scheduleActivityViewHolder.binding.checkInView.visibility = View.GONE
            // Rows that need no check-in are always clickable.
            applyCompletedState(false, scheduleActivityViewHolder.binding)
        }


        scheduleActivityViewHolder.binding.itemLayout.setOnClickListener {

            // A row counts as completed by comparing the shown status text with the completed
            // string. Completed rows only show a toast. Type "15" is the exception while
            // resubmission is allowed.
            if (holder.binding.tvStatus.text == activity.getString(R.string.completed) &&
                    !(scheduleActivitie.activityTypeId == "15" &&
                            Utils.getInstance().isResubmissionAllowed(activity))

            ) {
                activity.showToast(
                        activity.getString(
                                R.string.activity_error,
                                scheduleActivitie.activityName
                        )
                )
            } else {

                // A null activity id throws here. Type "15" then clears the id, so that type never
                // leaves an id behind.
                selectedActivityId = scheduleActivitie.id!!

                if (scheduleActivitie.activityTypeId == "15") {
                    selectedActivityId = ""
                }

                // A check-in activity opens only when the checked-in customer is this retailer.
                // With no check-in, or a check-in at another retailer, the check-in dialog is
                // shown instead.
                if (scheduleActivitie.isCheckInRequired) {

                    if (Utils.getInstance().getCheckedInCustomer(activity) != null) {

                        if (!Utils.getInstance().getCheckedInCustomer(activity)!!.retailer.id.equals(
                                        scheduleData.id,
                                        ignoreCase = true
                                )
                        ) {
                            activity.showActionDialog("dialog_checkIn", holder.binding.itemLayout)
                            return@setOnClickListener
                        }
                    } else {
                        activity.showActionDialog(
                                "dialog_checkIn",
                                holder.binding.itemLayout
                        )
                        return@setOnClickListener
                    }
                }
                // The intent stays null for types handled in place (dialogs or the callback). A
                // null intent skips both launches at the end.
                var intent: Intent?

                val activityTypeId = scheduleActivitie.activityTypeId

                when (activityTypeId) {
                        "1" -> {
                        // Order entry starts from an empty cart.
                        OrderCart.clearAll()
                        intent = Intent(
                                activity,
                                ProductListView::class.java
                        )
                        intent.putExtra("customer", scheduleData)
                        intent.putExtra("ordertype", "sch")
                        intent.putExtra("ManagerRetailerListViewFlag", false)

                        // The draftorderList extra is absent when there are no drafts.
                        if (activity.draftOrders.isNotEmpty()) {
                            intent.putExtra(
                                    "draftorderList",
                                    activity.draftOrders
                            )
                        }

                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // The status gate runs only when checked in and status is not "1". "2"
                        // (blocked) and "3" (rejected) stop the order. "0" is allowed only if the
                        // retailer was created today. Any other status passes.
                        if (!scheduleData.status.equals(
                                        "1",
                                        ignoreCase = true
                                ) && activity.checkedInFlag
                        ) {
                            if (scheduleData.status.equals("2", ignoreCase = true)) {
                                Utils.getInstance().showMessage(
                                        activity,
                                        activity.getString(
                                                R.string.toast_retailer_blocked,
                                                AppController.getInstance().retailerNameAlias
                                        )
                                )
                                return@setOnClickListener
                            } else if (scheduleData.status.equals("3", ignoreCase = true)) {
                                Utils.getInstance()
                                        .showMessage(
                                                activity,
                                                activity.getString(
                                                        R.string.toast_retailer_rejected,
                                                        AppController.getInstance().retailerNameAlias
                                                )
                                        )
                                return@setOnClickListener
                            } else if (scheduleData.status.equals("0", ignoreCase = true)) {

                                val simpleDateFormat = SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss",
                                        Locale.US
                                )

                                var createDate =
                                        scheduleData.created_date

                                // An empty or literal "null" created_date skips the same-day check
                                // and lets the order open. A date that fails to parse stops the
                                // click with no message.
                                if (!TextUtils.isEmpty(createDate)) {
                                    if (!createDate.equals("null", ignoreCase = true)) {

                                        try {
                                            val parse =
                                                    simpleDateFormat.parse(createDate)!!
                                            // createDate now holds epoch milliseconds as text,
                                            // parsed back to Long for isSameDay.
                                            createDate = parse.time.toString()
                                            if (!DBManager.isSameDay(java.lang.Long.valueOf(createDate))) {
                                                Utils.getInstance()
                                                        .showMessage(
                                                                activity,
                                                                activity.getString(
                                                                        R.string.toast_retailer_not_authenticated_yet, AppController.getInstance().retailerNameAlias.lowercase(
                                                                Locale.getDefault()
                                                                )
                                                                ))
                                                return@setOnClickListener
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            return@setOnClickListener
                                        }
                                    }
                                }
                            }
                        }
                    }
                    "16" -> {
                        activity.showVisitNoteDialog()
                        intent = null
                    }

                    "7" -> {
                        intent = Intent(
                                activity,
                                ProcessPaymentActivity::class.java
                        )
                        intent.putExtra("customer", scheduleData)
                        intent.putExtra(
                                "ordertype",
                                "sch"
                        )
                        intent.putExtra(
                                "paymentType",
                                true
                        )
                        intent.putExtra("ManagerRetailerListViewFlag", false)
                        intent.putExtra("distributor_change", false)
                        intent.putExtra(
                                "parent_activity",
                                "parent_retailer_profile"
                        )
                        OrderCart.clearAll()
                    }

                    "21" -> {
                        intent = Intent(
                                activity,
                                TopicsListActivity::class.java
                        )
                        intent.putExtra("retailer", scheduleData)
                        intent.putExtra("category", false)
                    }

                    "4" -> {
                        // When both end-consumer and associated-customer sales are allowed, the
                        // user picks in the log-sales dialog and nothing opens here.
                        if (preferencesBeatRoute.getBoolean(
                                        PreferenceKeys.allowCustomerInfoForSalesKey,
                                        false
                                ) as Boolean && preferencesBeatRoute.getBoolean(
                                        PreferenceKeys.allowSalesToAssociatedCustomerKey,
                                        false
                                ) as Boolean
                        ) {
                            activity.showActionDialog("dialog_logSales",holder.binding.itemLayout)
                            return@setOnClickListener
                        }
                        // The customer screen comes first if back dates are allowed, customer info
                        // is allowed, or the isEmptyField flag is false. Only otherwise does the
                        // row go straight to the product list.
                        if (preferencesBeatRoute.getBoolean(PreferenceKeys.allowBackDateForSalesKey, false) as Boolean || preferencesBeatRoute.getBoolean(PreferenceKeys.allowCustomerInfoForSalesKey, false) as Boolean || !preferencesBeatRoute.getBoolean(PreferenceKeys.isEmptyFieldKey, false)!!) {
                            intent = Intent(activity, LogSales_CustomerActivity::class.java)
                        } else {
                            intent = Intent(activity, LogSales_ProductListActivity::class.java)
                        }
                        intent.putExtra("ordertype", "sch")
                        intent.putExtra("retailer", scheduleData)
                        // End consumer takes precedence over associated buyer. The option is an
                        // empty string when neither is allowed.
                        if (preferencesBeatRoute.getBoolean(PreferenceKeys.allowCustomerInfoForSalesKey, false) as Boolean) {
                            intent.putExtra("option", "End Consumer selected")
                        } else if (preferencesBeatRoute.getBoolean(PreferenceKeys.allowSalesToAssociatedCustomerKey, false) as Boolean) {
                            intent.putExtra("option", "Associated Buyer selected")
                        } else {
                            intent.putExtra("option", "")
                        }
                    }

                    "5" -> {
                        intent = null
                        // Take stock opens directly only when stock or stock-in is disabled.
                        // stock_type is "stock_in" when isStockDisabled is set, else
                        // "reset_stock". Otherwise the stock dialog decides.
                        if (scheduleActivitie.isStockDisabled || scheduleActivitie.isStockInDisabled) {
                            intent = Intent(
                                    activity,
                                    TakeStock_ProductListActivity::class.java
                            )
                            intent.putExtra("customer", scheduleData)
                            intent.putExtra("ordertype", "sch")
                            intent.putExtra(
                                    "ManagerRetailerListViewFlag",
                                    false
                            )
                            intent.putExtra(
                                    "stock_type",
                                    if (scheduleActivitie.isStockDisabled) "stock_in" else "reset_stock"
                            )
                        } else {
                            activity.showActionDialog("dialog_stock", null)
                        }
                    }

                    "14" -> {
                        OrderCart.clearAll()
                        intent = Intent(
                                activity,
                                ProcessReturnActivity::class.java
                        )
                        intent.putExtra("customer", scheduleData)
                        intent.putExtra("ordertype", "sch")
                        intent.putExtra(
                                "return",
                                true
                        )
                        intent.putExtra(
                                "ManagerRetailerListViewFlag",
                                false
                        )
                    }

                    "2" -> {
                        intent = Intent(
                                activity,
                                SubmitFeedbackActivity::class.java
                        )
                        intent.putExtra(
                                "customer",
                                Retailer(scheduleData)
                        )
                        intent.putExtra("ordertype", "sch")
                        intent.putExtra(
                                "ManagerRetailerListViewFlag",
                                false
                        )
                    }

                    "17" -> {

                        val extras = Bundle()

                        // activityTypeRefId must be non-null and numeric. Otherwise `!!` or toInt
                        // throws.
                        extras.putInt(
                                "CID",
                                scheduleActivitie.activityTypeRefId!!.toInt()
                        )
                        extras.putBoolean(
                                "editable",
                                true
                        )
                        extras.putBoolean(
                                "isPreviewMode",
                                false
                        )
                        extras.putBoolean(
                                "isSubmitOnce",
                                true
                        )
                        extras.putInt(
                                "fromRun",
                                1
                        )
                        extras.putSerializable("retailer", scheduleData)

                        intent = Intent(activity, RunningCampaignsActivity::class.java)
                        intent.putExtra(
                                "campaignDefaultform",
                                "campaignDefaultform"
                        )
                        intent.putExtras(extras)
                        // The campaign is started here for a result with request code 19999. The
                        // generic launch below excludes type "17" so it is not started twice.
                        activity.startActivityForResult(intent, 19999)
                    }
                    "15" -> {
                        intent =  null
                        // Type "15" is handled by the caller through onActivitySelected, and
                        // nothing is launched.
                        onActivitySelected.invoke(scheduleActivitie)
                    }

                    else -> {
                        // Unknown activity types show no_access and open nothing.
                        Utils.getInstance().showMessage(
                                activity,
                                activity.getString(R.string.no_access)
                        )
                        return@setOnClickListener
                    }
                }

                // Every launched intent carries ordertype "sch", whether or not its branch already
                // set it.
                intent?.putExtra("ordertype", "sch")
                // Type "1" starts with FLAG_ACTIVITY_NEW_TASK set above and without
                // REORDER_TO_FRONT.
                if (scheduleActivitie.activityTypeId == "1") {
                    activity.startActivity(intent)
                    return@setOnClickListener
                }

                if (!scheduleActivitie.activityTypeId.equals("17") && intent != null) {
                    // If the screen is already in the task, it is brought to the front rather than
                    // stacked again.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    activity.startActivity(intent)

                }


            }
        }


    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val itemAddressBinding =
                ScheduleItemBinding.inflate(
                        LayoutInflater.from(
                                activity
                        ), viewGroup, false
                )
        return ScheduleActivityViewHolder(itemAddressBinding)
    }


    /**
     * True greys the status icon and text and disables the row. False clears the icon tint and
     * re-enables the row.
     */
    private fun applyCompletedState(areAtActiveStateForAll: Boolean, binding: ScheduleItemBinding) {

        if (areAtActiveStateForAll) {
            DrawableCompat.setTint(DrawableCompat.wrap(binding.statusIcon.drawable.mutate()), ContextCompat.getColor(activity, R.color.et_gray))

            binding.tvStatus.setTextColor(activity.resources.getColor(R.color.et_gray))

            binding.itemLayout.isEnabled = false
        } else {
            binding.statusIcon.drawable?.let { DrawableCompat.setTintList(DrawableCompat.wrap(it.mutate()), null) }
            binding.itemLayout.isEnabled = true
        }
    }

    /**
     * Shared by every adapter instance, and exposed to Java as a static field.
     */
    companion object {

        // Id of the activity last opened from this list
        @JvmField
        var selectedActivityId: String = ""
    }
}
