package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.SingleRequest;

/**
 * Requests images at their original size.
 */
public abstract class SizedTarget<T> implements ImageTarget<T> {
    /**
     * Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so both dimensions mean "original size".
     */
    private final int width = Integer.MIN_VALUE;
    private final int height = Integer.MIN_VALUE;
    @Nullable
    private PlaybackControl request;

    public SizedTarget() {
        // This always passes, because SIZE_ORIGINAL is an accepted value.
        if (!SizeUtil.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE);
        }
    }

    @Override // unnamed.ImageTarget
    public final void getSize(@NonNull SizeCallback sizeCallback) {
        ((SingleRequest) sizeCallback).q(this.width, this.height);
    }

    @Override
    public void onStop() {
    }

    @Override // unnamed.ImageTarget
    public final void setRequest(@Nullable PlaybackControl getRequest) {
        this.request = getRequest;
    }

    @Override // unnamed.ImageTarget
    @Nullable
    public final PlaybackControl getRequest() {
        return this.request;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
    }

    @Override // unnamed.ImageTarget
    public final void removeCallback(@NonNull SizeCallback cb) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable error) {
    }

    @Override
    public void onStart() {
    }
}
