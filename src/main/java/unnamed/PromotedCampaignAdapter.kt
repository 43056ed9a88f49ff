package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.MenuActivityPromoter
import com.gz.vitalwires.R
import com.gz.vitalwires.RunningCampaignsActivity
import com.gz.vitalwires.dao.PromotedCampaignModel
import com.gz.vitalwires.utils.Utils

/**
 * Adapter class for recycler view.
 */
class PromotedCampaignAdapter(
    private val items: ArrayList<PromotedCampaignModel>,
    private val context: MenuActivityPromoter,
    private var checkInRequiredActivities: HashSet<String>
) : RecyclerView.Adapter<PromotedCampaignAdapter.PromotedCampaignViewHolder>() {

    class PromotedCampaignViewHolder(
        val binding: PromotedCampaignItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PromotedCampaignViewHolder, position: Int) {
        val binding = holder.binding

        binding.nameText.text = items[position].campaignName
        binding.dateText.text = items[position].date

        // Read once per bind; the click listener uses this captured value, so a check-in made
        // later is seen only after the row is rebound.
        val checkinuser = Utils.getInstance().getCheckedInCustomer(context)

        // The end icon shows what a tap will do: check-in while report_vm requires it and no
        // customer is checked in, otherwise an arrow.
        if (checkInRequiredActivities.contains(context.getString(R.string.report_vm))
            && checkinuser == null) {
            binding.actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                context.resources.getDrawable(R.drawable.ic_checkin_icon_white),
                null
            )
        } else {
            binding.actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                context.resources.getDrawable(R.drawable.ic_arrowright_white_18dp),
                null
            )
        }

        binding.actionButton.setOnClickListener {
        // Same condition as the icon choice, so the tap matches the icon shown.
        if (checkInRequiredActivities.contains(context.getString(R.string.report_vm))
            && checkinuser == null) {
                context.setCheckInMode()
                context.showCheckInDialog(context.getString(R.string.report_vm))
        } else {
            binding.actionButton.alpha = 1f

            // An id of 0 opens nothing.
            if (items[position].promotedCampingId != 0) {
                val campaignBundle = Bundle()

                campaignBundle.putInt("CID", items[position].promotedCampingId)
                campaignBundle.putBoolean("editable", true)
                campaignBundle.putBoolean("isPreviewMode", false)

                // Only the string "1" sets isSubmitOnce; null or any other value leaves the key
                // absent.
                if (items[position].submit_once != null
                    && items[position].submit_once == "1") {
                    campaignBundle.putBoolean("isSubmitOnce", true)
                }
                    campaignBundle.putInt("fromRun", 1)
                    campaignBundle.putString("short_name", items[position].campaignName)
                    campaignBundle.putSerializable("retailer", context.retailer)

                val intent = Intent(
                    context,
                    RunningCampaignsActivity::class.java
                )

                intent.putExtra("campaignDefaultform", "campaignDefaultform")
                intent.putExtras(campaignBundle)

                // Request code 19999 identifies this launch when the result returns to the host
                // activity.
                context.startActivityForResult(intent, 19999)
            }
        }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PromotedCampaignViewHolder {
        val binding = PromotedCampaignItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return PromotedCampaignViewHolder(binding)
    }
}
