package unnamed;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/**
 * Logs each image load outcome and returns false from both callbacks.
 */
public class ImageLoadLogListener implements CK<Object> {
    ImageLoadLogListener() {
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, OT<Object> target, boolean isFirstResource) {
        // Builds "Image Downloading  Error : <message>:<cause>", including the double space.
        String msg =
                new StringBuilder("Image Downloading  Error : ").append(e == null ? null : e.getMessage()).append(":").append(e == null ? null : e.getCause()).toString();
        IntrinsicsBase.e(msg);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, OT<Object> target, DataSource dataSource, boolean isFirstResource) {
        IntrinsicsBase.e("Image Downloading  Success : " + resource);
        return false;
    }
}
