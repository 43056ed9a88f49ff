package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.LogSales_CustomerActivity
import com.gz.vitalwires.MenuActivityPromoter
import com.gz.vitalwires.R
import com.gz.vitalwires.SubmitFeedback_Promoter
import com.gz.vitalwires.TakeStockPopUpActivity
import com.gz.vitalwires.TakeStock_Promoter
import com.gz.vitalwires.activity.LogSalesPopUpActivity
import com.gz.vitalwires.dao.CheckedInCustomerWithTime
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.SideNavgActionDao
import com.gz.vitalwires.logsales_Promoter
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils

/**
 * Side navigation menu. Each row is matched by its display name, case-insensitively, and the click
 * opens a screen chosen from stored preferences.
 */
class SideNavAdapter(
    private val menuActivity: MenuActivityPromoter,
    activityItems: ArrayList<SideNavgActionDao>,
    private var checkInActivities: HashSet<String>,
    offsrDownloaded: Boolean,
    private val userId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = ArrayList<SideNavgActionDao>()

    init {
        this.items = activityItems
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        val menuaAction = items[position]
        itemHolder.binding.nameText?.text = menuaAction.name
        itemHolder.binding.iconView?.setImageResource(menuaAction.imageId)
        // Read once per bind. The click handler uses this snapshot, not the state at click time.
        val checkedInCustomer = Utils.getInstance().getCheckedInCustomer(menuActivity)

        if (menuaAction.name.equals(menuActivity.getString(R.string.scorecard_promoter), ignoreCase = true)) {
            itemHolder.binding.statusIcon.setImageDrawable(menuActivity.getDrawable(R.drawable.ic_select_promoter))
            itemHolder.itemView.background = menuActivity.getDrawable(R.drawable.bg_blue_round_corner)
            itemHolder.binding.nameText?.setTextColor(menuActivity.getColor(R.color.white))
        } else {
            itemHolder.itemView.background = itemHolder.defaultBackground
            itemHolder.defaultTextColor?.let { itemHolder.binding.nameText?.setTextColor(it) }
        }

        // The check-in icon shows when the activity needs check-in and no customer is checked in,
        // or the checked-in retailer id differs from userId. Otherwise the scorecard row keeps its
        // own icon.
        if (checkInActivities.contains(menuaAction.name) &&
            (checkedInCustomer == null || checkedInCustomer.retailer.id != userId)
        ) {
            itemHolder.binding.statusIcon.setImageResource(R.drawable.ic_checkin_orangebackground)
        } else {
            if (!menuaAction.name.equals(
                    menuActivity.getString(R.string.scorecard_promoter),
                    ignoreCase = true
                )
            ) {
                itemHolder.binding.statusIcon.setImageResource(R.drawable.ic_arrow_orangebackground)
            }

        }

        if (menuaAction.name.equals(menuActivity.getString(R.string.scorecard_promoter), ignoreCase = true)) {

            // The web view opens on ACTION_DOWN. Returning true for DOWN and UP consumes the
            // touch, so a tap on this row does not reach the click listener below.
            itemHolder.itemView.setOnTouchListener { view, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        itemHolder.binding.nameText?.setTextColor(menuActivity.getColor(R.color.color_primary_orange))
                        Utils.getInstance().openWebView(menuActivity, "ScoreCard")
                        return@setOnTouchListener true
                    }
                    MotionEvent.ACTION_UP -> {
                        itemHolder.binding.nameText?.setTextColor(menuActivity.getColor(R.color.white))
                        return@setOnTouchListener true
                    }
                    else -> return@setOnTouchListener false
                }
            }
        } else {
            itemHolder.itemView.setOnTouchListener(null)
        }
        itemHolder.itemView.setOnClickListener { view ->
            handleItemClick(checkedInCustomer, this, menuaAction, view)
        }
        return


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against the parent but not attached, because RecyclerView attaches it.
        val itemBinding = ItemActivityBinding.inflate(LayoutInflater.from(menuActivity),parent,false)
        return ItemViewHolder(itemBinding)
    }

    class ItemViewHolder(val binding: ItemActivityBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val defaultBackground = binding.root.background
        val defaultTextColor = binding.nameText?.textColors
    }

    companion object {
        /**
         * Takes the adapter explicitly because the companion has no instance. It starts at most
         * one activity.
         */
        fun handleItemClick(
            checkedInCustomer: CheckedInCustomerWithTime?,
            sideNavAdapter: SideNavAdapter,
            menuaAction:SideNavgActionDao,
            view: View
        ) {

            var intent: Intent?
            if (checkedInCustomer == null && sideNavAdapter.checkInActivities.contains(
                    menuaAction.name
                )
            ) {
                // If a check-in is required and none exists, prompt for it instead of navigating.
                sideNavAdapter.menuActivity.setCheckInMode()
                sideNavAdapter.menuActivity.showCheckInDialog(menuaAction.name)
                intent = null
            }

            else if (menuaAction.name.equals(
                    sideNavAdapter.menuActivity.getString(R.string.log_sales),
                    ignoreCase = true
                )
            ) {
                // Every flag defaults to false when it is not stored.
                val allowBackDateForSales: Boolean =



                    DataStoreManager.getInstance(
                        sideNavAdapter.menuActivity,
                        "PreferencesBeatRoute"
                    ).getBoolean(PreferenceKeys.allowBackDateForSalesKey, false)!!
                val allowCustomerInfoForSales: Boolean =
                    DataStoreManager.getInstance(
                        sideNavAdapter.menuActivity,
                        "PreferencesBeatRoute"
                    ).getBoolean(PreferenceKeys.allowCustomerInfoForSalesKey, false)!!

                val isEmptyField: Boolean =
                    DataStoreManager.getInstance(
                        sideNavAdapter.menuActivity,
                        "PreferencesBeatRoute"
                    ).getBoolean(PreferenceKeys.isEmptyFieldKey, false)!!

                val allowSalesToAssociatedCustomer: Boolean =
                    DataStoreManager.getInstance(
                        sideNavAdapter.menuActivity,
                        "PreferencesBeatRoute"
                    )
                        .getBoolean(PreferenceKeys.allowSalesToAssociatedCustomerKey, false)!!
                // The grouped OR is implied by allowCustomerInfoForSales. So the popup opens
                // exactly when both customer info and associated customer are allowed.
                if ((allowBackDateForSales || allowCustomerInfoForSales || isEmptyField || allowSalesToAssociatedCustomer) && allowCustomerInfoForSales && allowSalesToAssociatedCustomer
                ) {
                    intent = Intent(sideNavAdapter.menuActivity, LogSalesPopUpActivity::class.java)
                } else {
                    // Example: all flags false means the customer screen with option "". Only
                    // isEmptyField true means logsales_Promoter. For the option extra, customer
                    // info takes precedence over associated customer.
                    if (allowBackDateForSales || allowCustomerInfoForSales || !isEmptyField) {
                        intent = Intent(sideNavAdapter.menuActivity, LogSales_CustomerActivity::class.java)
                        if (allowCustomerInfoForSales) {
                            intent.putExtra("option", "End Consumer selected")
                        } else if (allowSalesToAssociatedCustomer) {
                            intent.putExtra("option", "Associated Buyer selected")
                        } else {
                            intent.putExtra("option", "")
                        }
                    } else {
                        intent = Intent(sideNavAdapter.menuActivity, logsales_Promoter::class.java)
                    }
                }

                // The stored retailer JSON is attached to whichever of the three screens was
                // chosen.
                intent.putExtra(
                    "retailer",
                    GsonHelper.getInstance().fromJson<Retailer>(
                        DataStoreManager.getInstance(
                            sideNavAdapter.menuActivity,
                            "PreferencesBeatRoute"
                        ).getString(
                            PreferenceKeys.retailerKey, ""
                        ), Retailer::class.java
                    )
                )
            } else if (menuaAction.name.equals(
                    sideNavAdapter.menuActivity.getString(R.string.take_stock),
                    ignoreCase = true
                )
            ) {
                val disableRetailerStock: Boolean =
                    DataStoreManager.getInstance(
                        sideNavAdapter.menuActivity,
                        "PreferencesBeatRoute"
                    ).getBoolean(PreferenceKeys.disableRetailerStockKey, false)!!
                val disableRetailerStockIn: Boolean =
                    DataStoreManager.getInstance(
                        sideNavAdapter.menuActivity,
                        "PreferencesBeatRoute"
                    ).getBoolean(PreferenceKeys.disableRetailerStockInKey, false)!!
                if (disableRetailerStock || disableRetailerStockIn) {
                    intent = Intent(sideNavAdapter.menuActivity, TakeStock_Promoter::class.java)
                    // disableRetailerStock wins: it gives "stock_in", and "reset_stock" is used
                    // only when just disableRetailerStockIn is set.
                    intent.putExtra("stock_type", if (disableRetailerStock) "stock_in" else "reset_stock")
                } else {
                    intent = Intent(sideNavAdapter.menuActivity, TakeStockPopUpActivity::class.java)
                }

            } else if (menuaAction.name.equals(
                    sideNavAdapter.menuActivity.getString(R.string.submit_feedback), true
                )
            ) {


                // Built from the stored id and name only, not from the stored retailer JSON.
                val retailer = Retailer()
                retailer.setId(
                    DataStoreManager.getInstance(
                        sideNavAdapter.menuActivity,
                        "PreferencesBeatRoute"
                    )
                        .getString(PreferenceKeys.retailerIdKey, "")
                )
                retailer.setName(
                    DataStoreManager.getInstance(
                        sideNavAdapter.menuActivity,
                        "PreferencesBeatRoute"
                    )
                        .getString(PreferenceKeys.retailerNameKey, "")
                )
                intent = Intent(sideNavAdapter.menuActivity, SubmitFeedback_Promoter::class.java)
                intent.putExtra("customer", retailer)

            } else {
                if (menuaAction.name.equals(
                        sideNavAdapter.menuActivity.getString(R.string.scorecard_promoter),
                        true
                    )
                ) {
                    // Scorecard has no activity intent; it only opens the web view when a click
                    // reaches here.
                    Utils.getInstance().openWebView(sideNavAdapter.menuActivity, "ScoreCard")
                }
                intent = null

            }
            if (intent != null) {
                // If the target is already in the task, the activities above it are finished
                // rather than stacking another copy.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                sideNavAdapter.menuActivity.startActivity(intent)
            }


        }
    }
}
