package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/**
 * Target for a loaded image, backed by a View; both setters return a boolean result.
 */
public interface ImageAware {
    int getWidth();

    int getHeight();

    ViewScaleType getScaleType();

    View getWrappedView();

    boolean isCollected();

    int getId();

    boolean setImageBitmap(Bitmap loadedBitmap);

    boolean setImageDrawable(Drawable loadedDrawable);
}
