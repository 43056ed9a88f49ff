package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

public final class EncodedImageDecoder implements ResourceDecoder {

    private final ImagePool pool;

    public EncodedImageDecoder(ImagePool pool) {
        this.pool = pool;
    }

    /**
     * Accepts every source. decode casts to EncodedImage, so any other source fails there.
     */
    @Override
    public boolean canDecode(@NonNull Object source, @NonNull DecodeOptions options) throws IOException {
        return true;
    }

    /**
     * Width, height and options are not used.
     */
    @Override
    public Resource decode(@NonNull Object source, int width, int height, @NonNull DecodeOptions options)
            throws IOException {
        return BitmapResourceFactory.create(((EncodedImage) source).getImage(), this.pool);
    }
}
