package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.gz.vitalwires.R;

/**
 * Image load result for one custom-field row: the loaded bitmap goes into the row's image, and a
 * failed load shows the "image available" icon, as when starting the load throws.
 */
class FieldImageLoadCallback implements ImageLoaderHelper.ImageListener {
    final CustomFieldAdapter adapter;
    final ImageView imageView;

    FieldImageLoadCallback(CustomFieldAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(boolean success, View view, Bitmap bitmap) {
        if (success) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_more_info_image_available));
        }
    }
}
