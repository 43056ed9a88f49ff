package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.ClickDispatcher2
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.SubtypeCountDao
import java.util.ArrayList

class SubtypeSelectAdapter(val context: Context, private var subtypeCounts:ArrayList<SubtypeCountDao>, private var selectedSubtypeId: Int) : RecyclerView.Adapter<SubtypeSelectAdapter.SubtypeCheckViewHolder>(){

    fun getSelectedSubtypeId(): Int {
        return selectedSubtypeId
    }

    protected fun getSubtypeCounts(): ArrayList<SubtypeCountDao> {
        return subtypeCounts
    }

    /**
     * Does not notify the adapter. Rows keep their old check mark until they are rebound.
     */
    fun setSelectedSubtypeId(selectedSubtypeId:Int) {
        this.selectedSubtypeId = selectedSubtypeId
    }

    override fun getItemCount(): Int {
        return subtypeCounts.size
    }

    override fun onBindViewHolder(holder: SubtypeCheckViewHolder, position: Int) {
        holder.bind(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtypeCheckViewHolder {
        val binding = SubtypeCheckItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return SubtypeCheckViewHolder(binding)
    }

    inner class SubtypeCheckViewHolder(private val binding: SubtypeCheckItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(holder: SubtypeCheckViewHolder, position: Int) {
            val subtype=subtypeCounts[position]
            holder.binding.subtypeName.text = subtype?.subtype_name
            // The checked state is recomputed from selectedSubtypeId on every bind, so a recycled
            // row never carries over another row's check.
            holder.binding.checkBox.isChecked = subtype?.subtype_id==selectedSubtypeId
            // retailer_count is passed as text into the total_customer format string.
            holder.binding.totalCustomers.text=context.getString(R.string.total_customer,subtype?.retailer_count.toString())
            // Each bind installs a new listener holding this adapter, the row's subtype and the
            // code 5.
            holder.binding.root.setOnClickListener(ClickDispatcher2(this@SubtypeSelectAdapter,
                subtype, 5))
        }

    }


}
