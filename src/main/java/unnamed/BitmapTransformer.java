package unnamed;

import android.graphics.Bitmap;

/**
 * Maps an input {@link Bitmap} to an output {@link Bitmap}.
 */
public interface BitmapTransformer {
  Bitmap transform(Bitmap bitmap);
}
