package unnamed;

import android.graphics.PointF;

import java.util.List;

/**
 * Animates a point from two independent float keyframe sets, one for x and one for y, instead of
 * one list of point keyframes.
 */
public class SplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
    private final FloatKeyframes xValue;
    private final FloatKeyframes yValue;

    public SplitDimensionPathValue(FloatKeyframes xValue, FloatKeyframes yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new SplitDimensionAnimation(xValue.createAnimation(), yValue.createAnimation());
    }

    /**
     * Always throws. Callers must go through createAnimation, because no combined keyframe list
     * exists.
     */
    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    /**
     * The value is static only when neither axis animates.
     */
    @Override
    public boolean isStatic() {
        return xValue.isStatic() && yValue.isStatic();
    }
}
