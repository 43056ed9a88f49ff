package unnamed;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.gz.vitalwires.R;
import kotlin.jvm.internal.Intrinsics;

// Resets an image view to the default SKU image
public final class ImageResetRunnable implements Runnable {
    public final int variant;
    public final ShapeableImageView imageView;

    public ImageResetRunnable(ShapeableImageView shapeableImageView, int variant) {
        this.variant = variant;
        this.imageView = shapeableImageView;
    }

    @Override
    public final void run() {
        // Both branches set the same default image, so the variant number never changes the
        // result.
        switch (this.variant) {
            case 0:
                // ShapeableImageView extends AppCompatImageView, so this cast always holds.
                AppCompatImageView appCompatImageView = (AppCompatImageView) this.imageView;
                Intrinsics.checkNotNullParameter(appCompatImageView, "$imageView");
                appCompatImageView.setImageResource(R.drawable.ic_list_sku_ract_image_default);
                return;
            default:
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) this.imageView;
                Intrinsics.checkNotNullParameter(appCompatImageView2, "$imageView");
                appCompatImageView2.setImageResource(R.drawable.ic_list_sku_ract_image_default);
                return;
        }
    }
}
