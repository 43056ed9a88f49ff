package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.dao.ParticipationHistoryDao
import com.gz.vitalwires.utils.Utils
import java.util.ArrayList
import java.util.HashMap

/**
 * Lists participation history, one row per item: campaign name, date, site address and site name.
 */
class ParticipationHistoryAdapter(val context: Context, protected var historyItems: ArrayList<ParticipationHistoryDao> = ArrayList<ParticipationHistoryDao>()) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ImageHolder {
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as ParticipationHistoryViewHolder).bindItem(holder, position)
	}

	override fun getItemCount(): Int {
		return historyItems.size
	}

	private var binding: ParticipationHistoryItemBinding? = null
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// Overwritten on every view creation; each view holder keeps its own binding.
		binding = ParticipationHistoryItemBinding.inflate(LayoutInflater.from(context), parent, false)
		return ParticipationHistoryViewHolder(binding!!)
	}

	inner class ParticipationHistoryViewHolder(private val binding: ParticipationHistoryItemBinding) : RecyclerView.ViewHolder(binding.root), ImageHolder {
		init {
			val imageMap = HashMap<String, Any>()
			ImageLoaderHelper(context)
		}

		fun bindItem(holder: ParticipationHistoryViewHolder, position: Int) {
			var reformattedDate: String? = ""
			// Converts yyyy-MM-dd to dd/MM/yyyy; when parsing fails the stored date is shown as it
			// is.
			reformattedDate = try {
				Utils.getInstance().reformatDate(historyItems[position].date, "yyyy-MM-dd", "dd/MM/yyyy")
			} catch (e: Exception) {
				historyItems[position].date
			}
			holder.binding.campaignNameText.text = historyItems[position].campaign_name
			holder.binding.dateText.text = reformattedDate
			// Throws if an item has no site details.
			val participationSiteDetails = historyItems[position].site_details!!
			var addressStr = ""
			// A part is used only when it is non-null, not the text "null" in any letter case, and
			// not blank. Later parts are appended after ", ", so a street and a city give "street,
			// city".
			addressStr = if (participationSiteDetails.street != null && !participationSiteDetails.street.equals("null", true) && participationSiteDetails.street.trim { it <= ' ' }.isNotEmpty()) participationSiteDetails.street else ""
			if (participationSiteDetails.locality != null && !participationSiteDetails.locality.equals("null", true)) {
				if (participationSiteDetails.locality.trim { it <= ' ' }.isNotEmpty()) addressStr = StringBuilder(addressStr).append(", ").append(participationSiteDetails.locality).toString()
			}
			if (participationSiteDetails.city != null && !participationSiteDetails.city.equals("null", true)) {
				if (participationSiteDetails.city.trim { it <= ' ' }.isNotEmpty()) addressStr = StringBuilder(addressStr).append(", ").append(participationSiteDetails.city).toString()
			}
			if (participationSiteDetails.state != null && !participationSiteDetails.state.equals("null", true)) {
				if (participationSiteDetails.state.trim { it <= ' ' }.isNotEmpty()) addressStr = StringBuilder(addressStr).append(", ").append(participationSiteDetails.state).toString()
			}
			addressStr = addressStr.removePrefix(", ")
			holder.binding.addressText.text = addressStr
			holder.binding.siteNameText.text = historyItems[position].site_details!!.site_name
		}
	}
}
