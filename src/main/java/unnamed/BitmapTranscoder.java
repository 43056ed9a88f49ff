package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

/**
 * Converts {@link Bitmap Bitmaps} into JPEG byte arrays at full quality.
 */
public class BitmapTranscoder
    implements ResourceConverter<Bitmap, byte[]> {
  private final Bitmap.CompressFormat format;
  private final int quality;

  public BitmapTranscoder() {
    this.format = Bitmap.CompressFormat.JPEG;
    // Quality 100 is the maximum for JPEG. JPEG stores no alpha, so transparency is lost.
    this.quality = 100;
  }

  @Nullable
  @Override
  public ResourceHandle<byte[]> transcode(@NonNull ResourceHandle<Bitmap> toTranscode, @NonNull ConversionOptions options) {
    Bitmap bitmap = toTranscode.get();
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    bitmap.compress(format, quality, os);
    // The input is released after its bytes are copied, so callers must not use the handle
    // afterwards.
    toTranscode.recycle();
    return new BytesResource(os.toByteArray());
  }
}
