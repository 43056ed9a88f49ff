package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.gz.vitalwires.utils.UtilsKotlin

import java.util.ArrayList
import java.util.HashMap

/**
 * productNames fixes the row count and order; each row's price is looked up in priceMap by its
 * name.
 */
class ProductPriceAdapter(
        private val context: Context,
        private val priceMap: HashMap<String, Double>,
        private val productNames: ArrayList<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ProductViewHolder(private var binding: ItemPriceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding1: ItemPriceBinding
            get() = binding
    }

    override fun getItemCount(): Int = productNames.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe only because onCreateViewHolder always returns a ProductViewHolder.
        val viewHolder = holder as ProductViewHolder

        // A name absent from priceMap gives null, which toString turns into the text "null" before
        // it is formatted.
        val price = priceMap[productNames[position]].toString()

        viewHolder.binding1.priceText.text = UtilsKotlin.formatAmount(price)
        viewHolder.binding1.nameText.text = productNames[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding: ItemPriceBinding = ItemPriceBinding.inflate(inflater, parent, false)

        return ProductViewHolder(binding)
    }
}
