package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.model.Response.IdValue

/**
 * Lists IdValue rows; a tap on a row goes to ActionClickListener2 with this adapter, the row's model
 * and code 4.
 */
class IdValueAdapter(
    val items: ArrayList<IdValue>,
    val context: Context,
    val listener: RetailerStatusDialog
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = items.size
    /**
     * Holds only the binding from the latest onCreateViewHolder call; each holder keeps its own
     * binding.
     */
    lateinit var binding: ItemStageBinding
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StageViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding =
            ItemStageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StageViewHolder(binding)
    }
    inner class StageViewHolder(private val binding: ItemStageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            model: IdValue,
        ) {
            binding.stageName.text = model.value
            // Set on every bind so a recycled row reports its current model, not the one it showed
            // before.
            binding.stageRow.setOnClickListener(
                ActionClickListener2(
                    this@IdValueAdapter,
                    model,
                    4
                )
            )
            // Both branches set the icon, since a recycled row would otherwise keep the drawable
            // of its previous item.
            if (model.selected) {
                binding.stageIcon.setImageDrawable(
                    context.resources
                        .getDrawable(R.drawable.stage_check)
                )
            } else {
                binding.stageIcon.setImageDrawable(
                    context.resources
                        .getDrawable(R.drawable.stage_right)
                )
            }
        }

    }

}
