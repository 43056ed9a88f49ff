package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.dao.SubtypeCountDao
import java.util.ArrayList

class SubtypeCountSelectAdapter(
    private val context: Context,
    private var subtypeCounts: ArrayList<SubtypeCountDao>,
    val pipelinePasser: ActivityCallbacks
) : RecyclerView.Adapter<SubtypeCountSelectAdapter.SubtypeViewHolder>() {

    /**
     * Index of the row showing the icon. It starts at the first row and is not adjusted when the
     * list changes.
     */
    private var selectedPosition: Int = 0

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    protected fun getSubtypeCounts(): ArrayList<SubtypeCountDao> {
        return subtypeCounts
    }

    /**
     * Does not notify the adapter. The icon moves only after the caller rebinds the affected rows.
     */
    fun setSelectedPosition(pos: Int) {
        selectedPosition = pos
    }

    /**
     * Rebinds every row. selectedPosition is kept as is, even if the new list is shorter.
     */
    fun setSubtypeCounts(subtypeCounts: ArrayList<SubtypeCountDao>) {
        this.subtypeCounts = subtypeCounts
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return subtypeCounts.size
    }

    override fun onBindViewHolder(holder: SubtypeViewHolder, position: Int) {
        holder.bind(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtypeViewHolder {
        val binding = SubtypeCountItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return SubtypeViewHolder(binding)
    }

    inner class SubtypeViewHolder(private val binding: SubtypeCountItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(holder: SubtypeViewHolder, position: Int) {
           holder.binding.subtypeName.text = subtypeCounts[position]?.subtype_name
            holder.binding.countText.text = subtypeCounts[position]?.retailer_count.toString()+" ${AppController.getInstance().retailerLabel}"
            if(selectedPosition==position){
                holder.binding.selectedIcon.visibility = View.VISIBLE
            }else{
                holder.binding.selectedIcon.visibility = View.GONE
            }
            holder.binding.root.setOnClickListener {
                // Tapping the row that is already selected does nothing, so the callback fires
                // only on a change.
                if(selectedPosition!=position){
                    val oldPos = selectedPosition
                    selectedPosition = position
                    // Both the old and the new row are rebound so that exactly one icon stays
                    // visible.
                    notifyItemChanged(oldPos)
                    notifyItemChanged(position)
                    // group_id is asserted non-null. The position sent is the one captured when
                    // this row was bound.
                    pipelinePasser.sendObject(Pair(subtypeCounts[position]?.group_id!!,position))
                }
            }
        }
    }

}
