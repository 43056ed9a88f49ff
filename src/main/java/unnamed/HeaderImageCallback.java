package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.gz.vitalwires.R;

/**
 * Image callback for the article header. A failed load leaves the default thumbnail behind the
 * header image, as for a topic without a feature image; holder callbacks are ignored.
 */
class HeaderImageCallback implements ImageLoaderHelper.ImageListener {
    final TopicContentAdapter.ArticleHeaderHolder holder;

    HeaderImageCallback(TopicContentAdapter adapter, TopicContentAdapter.ArticleHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(boolean success, View view, Bitmap bitmap) {
        if (!success) {
            holder.detailImage.setBackgroundResource(R.drawable.ic_detail_default_thumbnail);
        }
    }

    @Override
    public void onHolderLoaded(boolean success, ImageHolder holder, Object data) {
    }
}
