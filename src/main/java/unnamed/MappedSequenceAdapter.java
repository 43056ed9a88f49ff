package unnamed;

import java.util.List;

public class MappedSequenceAdapter extends BaseTransformer<MapItem, MapItem> {
  public MappedSequenceAdapter(List<Keyframe<MapItem>> keyframes) {
    super(keyframes);
  }

  @Override
  public ItemTransformer<MapItem, MapItem> createTransformer() {
    // Each call builds a new evaluator over the shared keyframe list.
    return new ShapeKeyframeEvaluator(keyframes);
  }

  @Override
  public List getKeyframes() {
    return keyframes;
  }
}
