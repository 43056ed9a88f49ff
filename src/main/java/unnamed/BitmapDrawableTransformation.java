package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class BitmapDrawableTransformation implements ResourceTransformation<Drawable> {

    private final ResourceTransformation<Bitmap> bitmapTransformation;
    private final boolean requireBitmap;

    public BitmapDrawableTransformation(ResourceTransformation<Bitmap> bitmapTransformation, boolean requireBitmap) {
        this.bitmapTransformation = bitmapTransformation;
        this.requireBitmap = requireBitmap;
    }

    @Override
    @NonNull
    public Resource<Drawable> transform(@NonNull Context context, @NonNull Resource<Drawable> resourceToTransform, int outWidth, int outHeight) {
        // Glide's bitmap pool supplies the bitmap for the drawable conversion.
        BitmapPool bitmapPool = com.bumptech.glide.a.b(context).d();
        Drawable drawable = resourceToTransform.get();
        Resource<Bitmap> bitmapResource = DrawableBitmapConverter.toBitmapResource(bitmapPool, drawable, outWidth, outHeight);
        if (bitmapResource != null) {
            Resource<Bitmap> transformed = bitmapTransformation.transform(context, bitmapResource, outWidth, outHeight);
            // A different resource means the transformation changed the bitmap, so the result is
            // wrapped back into a drawable.
            if (!transformed.equals(bitmapResource)) {
                return (Resource<Drawable>) (Resource) DrawableResourceWrapper.wrap(context.getResources(), transformed);
            }
            // Same resource means nothing changed. The intermediate bitmap is recycled and the
            // original drawable is returned.
            transformed.recycle();
            return resourceToTransform;
        } else if (requireBitmap) {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
        }
        return resourceToTransform;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hash depend only on the wrapped transformation; requireBitmap does not
        // count, and neither does the disk cache key.
        if (obj instanceof BitmapDrawableTransformation) {
            BitmapDrawableTransformation other = (BitmapDrawableTransformation) obj;
            return bitmapTransformation.equals(other.bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return bitmapTransformation.hashCode();
    }
}
