package unnamed;

import android.graphics.Bitmap;

/**
 * Maps a bitmap to a transformed one; key() returns a string naming the transformation.
 */
public interface Transformation {
    Bitmap transform(Bitmap src);

    String key();
}
