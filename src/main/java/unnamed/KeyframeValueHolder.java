package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Holds a value that is returned on every keyframe update.
 */
public class KeyframeValueHolder<T> {
    private final Range2<T> helper;

    @Nullable
    protected T value;

    public KeyframeValueHolder(@Nullable T value) {
        helper = new Range2<T>();
        this.value = null;
        this.value = value;
    }

    /**
     * Internal use only.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Nullable
    public final T update(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        // The frame data only reaches the helper; the value returned is the held one whatever the
        // arguments.
        helper.setValues(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress);
        return this.value;
    }
}
