package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathPointKeyframeAnimation extends BaseKeyframeAnimation {

  private final PointF point = new PointF();
  private final float[] coords = new float[2];

  private final PathMeasure pathMeasure = new PathMeasure();

  private PathKeyframe lastPathKeyframe;

  public PathPointKeyframeAnimation(List keyframes) {
    super(keyframes);
  }

  @Override
  public Object getValue(Keyframe keyframe, float keyframeProgress) {
    PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
    Path path = pathKeyframe.getPath();
    // A keyframe without a path holds its start point.
    if (path == null) {
      return (PointF) keyframe.startValue;
    }

    // A non-null callback value overrides path sampling. A null result falls through to the path.
    if (valueCallback != null) {
      PointF value = (PointF) valueCallback.getValueInternal(pathKeyframe.startFrame, pathKeyframe.endFrame,
              pathKeyframe.startValue, pathKeyframe.endValue, e(),
              keyframeProgress, d);
      if (value != null) {
        return value;
      }
    }

    // The path is measured again only when the keyframe changes, not on every frame.
    if (lastPathKeyframe != pathKeyframe) {
      pathMeasure.setPath(path, false);
      lastPathKeyframe = pathKeyframe;
    }
    float pathLength = pathMeasure.getLength();
    // Progress maps to distance along the path: length 200 at progress 0.25 gives the point 50
    // units in.
    pathMeasure.getPosTan(pathLength * keyframeProgress, coords, null);
    point.set(coords[0], coords[1]);
    // The same PointF is returned on every call, so a caller that keeps it must copy it.
    return point;
  }
}
