package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

/**
 * Keyframe that also holds a pre-built path between its start and end points.
 */
public class PathKeyframe extends Keyframe<PointF> {

    /**
     * Stays null when either endpoint is null or both points are equal; callers must handle a null
     * path.
     */
    @Nullable
    private Path path;
    private final Keyframe<PointF> keyframe;

    public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
                keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        this.keyframe = keyframe;
        createPath();
    }

    /**
     * Control points are offsets: cp1 is relative to the start point and cp2 to the end point. If
     * either is missing, or both are zero-length, a straight line is used.
     */
    public void createPath() {
        boolean pointsEqual = endValue != null && startValue != null
                && startValue.equals(endValue.x, endValue.y);
        if (startValue == null || endValue == null || pointsEqual) {
            return;
        }

        PointF startPoint = startValue;
        PointF endPoint = endValue;

        PointF cp1 = keyframe.pathCp1;
        PointF cp2 = keyframe.pathCp2;
        int initValue = GraphicsUtils.initValue;

        Path tempPath = new Path();
        tempPath.moveTo(startPoint.x, startPoint.y);
        if (cp1 == null || cp2 == null ||
                (cp1.length() == 0 && cp2.length() == 0)) {
            tempPath.lineTo(endPoint.x, endPoint.y);
        } else {
            tempPath.cubicTo(startPoint.x + cp1.x, startPoint.y + cp1.y, endPoint.x + cp2.x,
                    endPoint.y + cp2.y, endPoint.x, endPoint.y);
        }
        this.path = tempPath;
    }

    @Nullable
    Path getPath() {
        return path;
    }
}
