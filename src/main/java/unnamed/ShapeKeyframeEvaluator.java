package unnamed;

import java.util.List;

public class ShapeKeyframeEvaluator extends BaseKeyframeAnimation {

    private final MapItem tempShape = new MapItem();

    public ShapeKeyframeEvaluator(List list) {
        super(list);
    }

    /**
     * Both ends of the keyframe must be set, or this throws. A non-null result from a registered
     * value callback takes priority over interpolation.
     */
    @Override
    public Object getValue(Keyframe keyframe, float keyframeProgress) {
        Object result;
        Object startValue = keyframe.startValue;
        if (startValue != null) {
            Object endValue = keyframe.endValue;
            if (endValue != null) {
                MapItem shapeData = (MapItem) startValue;
                MapItem shapeData2 = (MapItem) endValue;
                KeyframeValueHolder<MapItem> keyframeValueHolder = this.valueCallback;
                if (keyframeValueHolder != null && (result = keyframeValueHolder.update(keyframe.startFrame, keyframe.endFrame, shapeData, shapeData2, keyframeProgress, getInterpolatedProgress(), progress)) != null) {
                    return (MapItem) result;
                }
                // x and y are written into one reused instance. A caller that keeps the result
                // must copy it before the next call.
                this.tempShape.set(MiscUtils.interpolate(shapeData.getX(), shapeData2.getX(), keyframeProgress), MiscUtils.interpolate(shapeData.getY(), shapeData2.getY(), keyframeProgress));
                return this.tempShape;
            }
        }
        throw new IllegalStateException("Missing values for keyframe.");
    }
}
