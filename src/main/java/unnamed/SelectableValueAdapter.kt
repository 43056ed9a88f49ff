package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.CustomerAssociation.AddAssociateCustomerActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.model.Response.IdValue

/**
 * Chip list over IdValue items. Tapping a chip flips its selected flag in place, then reruns the
 * host search with the whole list.
 */
class SelectableValueAdapter(
    private val context: Context,
    private val items: ArrayList<IdValue>,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class BindingHolder(val binding: AssociateChipBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds only the most recently inflated row. Binding uses each holder's own binding instead.
     */
    lateinit var binding: AssociateChipBinding
    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as BindingHolder
        val item = items[position];
        itemHolder.binding.chip.text = item.value

        if (item.selected) {
            itemHolder.binding.chip.background = context.getDrawable(R.drawable.blue_round_filter)
            itemHolder.binding.chip.setTextColor(
                ContextCompat.getColor(
                    context, R.color.white
                )
            )
        } else {
            itemHolder.binding.chip.background = context.getDrawable(R.drawable.white_round_filter)
            itemHolder.binding.chip.setTextColor(
                ContextCompat.getColor(
                    context, R.color.black
                )
            )
        }
        // Uses the position captured at bind time to redraw this chip with its new colors. The
        // context must be AddAssociateCustomerActivity, otherwise the cast throws on tap.
        itemHolder.binding.chip.setOnClickListener {
            if (item.selected) {
                item.selected = false
                this.notifyItemChanged(position)
            } else {
                item.selected = true
                this.notifyItemChanged(position)
            }
            (context as AddAssociateCustomerActivity).apply {
                searchRetailers(searchKeyword ?: "",this@SelectableValueAdapter.items,0)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding =
            AssociateChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingHolder(binding)
    }
}
