package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Every callback is empty and the adapter argument is ignored, so image results are dropped.
 */
class TopicImageListener implements ImageLoaderHelper.ImageListener {
    TopicImageListener(TopicContentAdapter adapter) {
    }

    @Override
    public void onImageLoaded(boolean isSuccess, View view, Bitmap bitmap) {
    }

    @Override
    public void onHolderLoaded(boolean isSuccess, ImageHolder holder, Object reference) {
    }
}
