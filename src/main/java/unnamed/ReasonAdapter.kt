package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Shows one row per reason string. Tapping a row passes its text to listener.
 */
class ReasonAdapter(private val context: Context, private var mReasonList: ArrayList<String>, private val listener: OnStringSelectedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return mReasonList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val reasonHolder = holder as ReasonHolder
        val mData: String = mReasonList.get(position)
        reasonHolder.getBinding().reasonName.setText(mData)
        val binding: ReasonRowBinding = reasonHolder.getBinding()
        // The click listener is set again on each bind, so a recycled row reports its current
        // string.
        binding.reasonName.setOnClickListener { onReasonClicked(mData) }
    }

    fun onReasonClicked(reason: String) {
        listener.onSelected(reason)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val b: ReasonRowBinding = ReasonRowBinding.inflate(LayoutInflater.from(context), parent, false)
        return ReasonHolder(b)
    }

    class ReasonHolder(private val binding: ReasonRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): ReasonRowBinding {
            return binding
        }
    }
}
