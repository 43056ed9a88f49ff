package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.model.Response.LabelForRetailer
import java.util.ArrayList

class RetailerLabelAdapter(
    private val labels: ArrayList<LabelForRetailer>,
    activity: RetailersViewActivity
) : RecyclerView.Adapter<RetailerLabelAdapter.LabelViewHolder>() {

    class LabelViewHolder(val binding: ItemLabelBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        /**
         * attachToParent is false because RecyclerView attaches item views itself; passing parent
         * still supplies layout params.
         */
        val binding = ItemLabelBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LabelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        holder.binding.labelText.text = labels[position].label
    }

    /**
     * The count follows the list passed in, so later changes to it need a notify call before the
     * view updates.
     */
    override fun getItemCount(): Int = labels.size
}
