package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.model.responseKT.ScheduleActivityItem
import com.gz.vitalwires.utils.Utils
import java.util.ArrayList

class ScheduleActivityFilterAdapter(
        private val activity: AppCompatActivity,
        private var scheduleActivityList: ArrayList<ScheduleActivityItem>,
        val selectedScheduleActivityList: ArrayList<ScheduleActivityItem>,
        private val listChangeListener:ActivityCallbacks
) : RecyclerView.Adapter<ScheduleActivityFilterAdapter.ScheduleViewHolder>() {

    override fun getItemCount(): Int {
        return scheduleActivityList.size
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val item = scheduleActivityList[position]
        holder.binding.title.text = Utils.getInstance().formatItemName(item.name)
        // Detach the listener first. Otherwise setting isChecked on a recycled view fires the
        // previous row's listener and alters that row's item.
        holder.binding.checkBox.setOnCheckedChangeListener(null);
        holder.binding.checkBox.isChecked = item.isChecked
        holder.binding.checkBox.setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
            item.isChecked = isChecked
            listChangeListener.sendObject(0)
            // Keeps the selected list in step with isChecked. remove relies on
            // ScheduleActivityItem equality to find the entry.
            if (isChecked) selectedScheduleActivityList.add(item) else selectedScheduleActivityList.remove(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        return ScheduleViewHolder(SelfScheduleItemBinding.inflate(LayoutInflater.from(activity), parent, false))
    }

    /**
     * Ids follow the position, not the item, so they change when rows move.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position is its own view type, so no view is ever reused for another row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class ScheduleViewHolder(val binding: SelfScheduleItemBinding) : RecyclerView.ViewHolder(binding.root) 
}
