package unnamed;

import java.util.List;

/**
 * Animated shape-path value; each createValue returns a new ShapeKeyframeEvaluator2 over the same
 * keyframes.
 */
public class ShapeKeyframeValue
  extends BaseTransformer<ShapePathData, ShapePathData>
{
  public ShapeKeyframeValue(List<AnimationFrame<ShapePathData>> paramList)
  {
    super(paramList);
  }

  @Override
  public ItemTransformer<ShapePathData, ShapePathData> createValue()
  {
    return new ShapeKeyframeEvaluator2(keyframes);
  }

  @Override
  public List getKeyframes()
  {
    return keyframes;
  }
}
