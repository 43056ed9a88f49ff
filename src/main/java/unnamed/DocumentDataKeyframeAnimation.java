package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentDataKeyframeAnimation extends BaseTransformer<DocumentData, DocumentData> {

  public DocumentDataKeyframeAnimation(List<Keyframe<DocumentData>> keyframes) {
    super(keyframes);
  }

  /**
   * Each call builds a new DocumentDataKeyframeAnimation2 from the same keyframes list.
   */
  @Override
  public KeyframeAnimation createAnimation() {
    return new DocumentDataKeyframeAnimation2(keyframes);
  }

  @Override
  public List getKeyframes() {
    return keyframes;
  }

  /**
   * Same result as createAnimation, but typed, so callers avoid a cast.
   */
  public DocumentDataKeyframeAnimation2 createDocumentDataAnimation() {
    return new DocumentDataKeyframeAnimation2(keyframes);
  }
}
