package unnamed

import android.graphics.Bitmap
import android.view.View
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.StockInventory

class ImageCallback : ImageLoaderHelper.ImageListener {
    override fun onImageLoaded(
        success: Boolean,
        view: View,
        bitmap: Bitmap?
    ) {
    }

    /**
     * On failure the row falls back to the "available" placeholder, guarded by the same
     * description check against recycled rows.
     */
    override fun onHolderLoaded(
        success: Boolean,
        holder: ImageHolder,
        obj: Any
    ) {
        val viewHolder = holder as InventoryAdapter.InventoryViewHolder
        val stockInventory = obj as StockInventory
        if (!success) {
            if (stockInventory.description == viewHolder.binding.descriptionText.text.toString()) {
                viewHolder.binding.imageView
                    .setImageResource(R.drawable.ic_list_sku_image_available_default)
            }
        }
    }
}
