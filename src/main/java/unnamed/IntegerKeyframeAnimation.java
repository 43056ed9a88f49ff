package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseKeyframeAnimation {
    @Override
    Object getValue(Keyframe keyframe, float f) {
        return Integer.valueOf(computeValue(keyframe, f));
    }

    public IntegerKeyframeAnimation(List list) {
        super(list);
    }

    public int getCurrentValue() {
        return computeValue(getCurrentKeyframe(), getKeyframeProgress());
    }

    int computeValue(Keyframe<Integer> keyframe, float f) {
        Integer endValue;
        Integer startValue = keyframe.startValue;
        // Both ends of the keyframe are required, even when a value callback is set.
        if (startValue == null || (endValue = keyframe.endValue) == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        // A non-null callback result overrides the interpolation, and a null result falls back to
        // it.
        LottieValueCallback lottieValueCallback = this.valueHolder;
        if (lottieValueCallback != null) {
            Integer value = (Integer) lottieValueCallback.update(keyframe.startFrame, keyframe.endFrame, startValue, endValue, f, getLinearProgress(), this.progressScale);
            if (value != null) {
                return value.intValue();
            }
        }
        int g = keyframe.getStartValueInt();
        int d = keyframe.getEndValueInt();
        int state = MiscUtils.state;
        // Linear interpolation, truncated toward zero. For example, 10 to 20 at 0.25 gives 12.5,
        // stored as 12, and 0 to -5 at 0.5 gives -2.
        return (int) (((float) g) + (f * ((float) (d - g))));
    }
}
