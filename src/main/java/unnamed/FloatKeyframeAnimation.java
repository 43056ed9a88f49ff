package unnamed;

import java.util.List;

public class FloatKeyframeAnimation extends BaseKeyframeAnimation {
    public FloatKeyframeAnimation(List list) {
        super(list);
    }

    /**
     * Both keyframe ends must be set. A non-null result from valueCallback overrides the value.
     * Otherwise it is a linear blend, e.g. start 2, end 6, f 0.25 gives 3.
     */
    float getFloatValue(Keyframe<Float> keyframe, float f) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        } else {
            if (valueCallback != null) {
                Float float1 = (Float) valueCallback.update(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, f, getLinearCurrentKeyframeProgress(), progress);
                if (float1 != null) {
                    return float1.floatValue();
                }
            }
            return MiscUtils.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), f);
        }
    }

    @Override
    Object interpolateValue(Keyframe keyframe, float f) {
        return Float.valueOf(getFloatValue(keyframe, f));
    }

    public float getCurrentValue() {
        return getFloatValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }
}
