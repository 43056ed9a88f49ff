package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.gz.vitalwires.ScheduleMeetingActivity
import com.gz.vitalwires.model.responseKT.ScheduleActivityItem
import com.gz.vitalwires.utils.Utils

import java.util.ArrayList

class ScheduleItemAdapter(
        private val activity: AppCompatActivity,
        var items: ArrayList<ScheduleActivityItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ScheduleItemBinding2.inflate(LayoutInflater.from(activity), parent, false)
        return ItemViewHolder(binding)
    }
    /**
     * Ids are positions, so every id after a removed row shifts by one.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is never reused for a different row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val activityHolder = (holder as ItemViewHolder)
        val item = items[position]
        activityHolder.binding.nameText.text = Utils.getInstance().formatItemName(item.name)
        activityHolder.binding.removeButton.setOnClickListener(ClickDispatcher6(this, item, 1));
    }
    class ItemViewHolder(val binding: ScheduleItemBinding2) : RecyclerView.ViewHolder(binding.root)

    companion object {
        @JvmStatic
        fun onRemoveClick(adapter: ScheduleItemAdapter, mData: ScheduleActivityItem, view: View) {
            // Removes the first item equal to mData.
            adapter.items.remove(mData)

            // Emptying the list makes the host reload. The host must be a ScheduleMeetingActivity
            // or the cast throws.
            if(adapter.items.size==0)
            {
                (adapter.activity as ScheduleMeetingActivity).refreshActivityList()
            }
            // A full refresh is needed because positions, which serve as both ids and types, all
            // move after a removal.
            adapter.notifyDataSetChanged()
        }
    }

}
