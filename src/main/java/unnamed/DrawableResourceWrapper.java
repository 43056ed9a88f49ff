package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Wraps a Bitmap resource as a BitmapDrawable resource. Size, initialization and recycling all go
 * to the wrapped resource.
 */
public final class DrawableResourceWrapper implements Resource, Initializable {
    private final Resource<Bitmap> bitmapResource;
    private final Resources resources;

    /**
     * Private: instances come only from wrap, which has already rejected a null bitmap resource.
     */
    private DrawableResourceWrapper(@NonNull Resources resources, @NonNull Resource<Bitmap> bitmapResource) {
        Objects.requireNonNull(resources, "Argument must not be null");
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }

    @Nullable
    public static Resource<BitmapDrawable> wrap(@NonNull Resources resources, @Nullable Resource<Bitmap> bitmapResource) {
        // A null input gives null, not a wrapper.
        if (bitmapResource == null) {
            return null;
        }
        return new DrawableResourceWrapper(resources, bitmapResource);
    }

    @Override
    public final int getSize() {
        return this.bitmapResource.getSize();
    }

    @Override
    @NonNull
    public final Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    @NonNull
    public final Object get() {
        // Each call builds a new drawable, and every drawable shares the same wrapped bitmap.
        return new BitmapDrawable(this.resources, this.bitmapResource.get());
    }

    @Override
    public final void initialize() {
        Resource<Bitmap> resource = this.bitmapResource;
        // Initialization is passed on only when the wrapped resource supports it.
        if (resource instanceof Initializable) {
            ((Initializable) resource).initialize();
        }
    }

    @Override
    public final void recycle() {
        this.bitmapResource.recycle();
    }
}
