package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gz.vitalwires.Opportunity.OpportunityResponseBean
import com.gz.vitalwires.R
import com.gz.vitalwires.utils.Utils

/**
 * One row per key of groups, and each row shows that key's list in a nested RecyclerView.
 */
class ResponseGroupAdapter(private val context: Context, private val groups: LinkedHashMap<Int, ArrayList<OpportunityResponseBean>>, private val bookmark: String, private val viewMode: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var llm: LinearLayoutManager
    private val groupKeys: IntArray

    init {
        Utils.getInstance()
        // Keys are copied in the map's insertion order, so position n maps to the nth key.
        // Changing groups after construction leaves groupKeys out of step.
        val keys = IntArray(groups.size)
        var i = 0
        for (key in groups.keys) {
            keys[i] = key
            i++
        }
        groupKeys = keys
    }

    fun getContext(): Context {
        return context
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val groupHolder = holder as GroupHolder
        val list: ArrayList<OpportunityResponseBean> = groups[groupKeys[position]]!!
        // A new child adapter is built on every bind.
        val adapter = OpportunityAdapter(context, list, true, bookmark, viewMode)
        val recyclerView: RecyclerView = groupHolder.getRecyclerView()!!
        recyclerView.setAdapter(adapter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grouped_response, parent, false)
        return GroupHolder(view)
    }

    inner class GroupHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ImageHolder {
        private val recyclerView: RecyclerView? = itemView.findViewById(R.id.rvlist)
        init {
            // Each new holder overwrites llm, so llm holds the layout manager of the most recently
            // created holder. 1 is vertical orientation.
            llm = LinearLayoutManager(this@ResponseGroupAdapter.getContext(), 1, false)
            recyclerView!!.setLayoutManager(llm)
        }
        fun getRecyclerView(): RecyclerView? {
            return recyclerView
        }
    }
}
