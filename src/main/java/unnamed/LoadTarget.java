package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receives one load's callbacks: a placeholder on start, the resource or an error drawable at the
 * end, and a placeholder again when cleared.
 */
public interface LoadTarget<R> extends LifecycleCallbacks {
    void onLoadCleared(@Nullable Drawable placeholder);

    void onResourceReady(@NonNull R resource,
                         @Nullable Transition2<? super R> transition);

    void onLoadFailed(@Nullable Drawable errorDrawable);

    void getSize(@NonNull SizeCallback cb);

    void onLoadStarted(@Nullable Drawable placeholderDrawable);

    /**
     * Pairs with getSize to drop a size callback that is still pending.
     */
    void removeCallback(@NonNull SizeCallback cb);

    @Nullable
    PlaybackControl getRequest();

    void setRequest(@Nullable PlaybackControl request);
}
