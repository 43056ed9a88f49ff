package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeInterpolator extends mw {

    private final PointF tempPoint = new PointF();

    public PointKeyframeInterpolator(List<? extends lw<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public Object h(lw keyframe, float progress) {
        // The one progress value serves as both the x and y fraction, so both axes move in step.
        return interpolateValue(keyframe, progress, progress, progress);
    }

    protected PointF interpolateValue(lw<PointF> keyframe, float progress, float x,
                                      float y) {
        if(keyframe.b == null || keyframe.c == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        PointF startPoint = keyframe.b;
        PointF endPoint = keyframe.c;

        // When e is set and yields a non-null point, that point is returned in place of the
        // straight-line result.
        if(e != null) {
            PointF value = (PointF) e.update(keyframe.g, keyframe.h, startPoint, endPoint,
                    progress, e(), d);
            if(value != null) {
                return value;
            }
        }

        // The same PointF is overwritten on every call, so a caller must copy it before the next
        // call. For y: start 0, end 20, y 0.5 gives 10.
        tempPoint.set(
                SharedFunctions.mapRange(endPoint.x, startPoint.x, x, startPoint.x),
                (endPoint.y - startPoint.y) * y + startPoint.y);
        return tempPoint;
    }
}
