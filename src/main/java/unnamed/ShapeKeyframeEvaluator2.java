package unnamed;

import java.util.List;

public class ShapeKeyframeEvaluator2 extends mw {

  private final ShapePathData result;

  public ShapeKeyframeEvaluator2(List keyframes) {
    super(keyframes);
    // keyframes must be non-empty. The buffer is sized from the first keyframe's start shape; a
    // null shape gives empty arrays.
    ShapePathData initialShape = (ShapePathData) ((lw) keyframes.get(0)).b;
    int length = initialShape == null ? 0 : initialShape.getSize();
    result = new ShapePathData(new float[length], new int[length]);
  }

  @Override
  Object h(lw keyframe, float keyframeProgress) {
    // The same instance is overwritten and returned on every call, so callers must copy it to keep
    // a value.
    result.lerp((ShapePathData) keyframe.b, (ShapePathData) keyframe.c, keyframeProgress);
    return result;
  }
}
