package unnamed;

import java.util.List;

public class FloatKeyframes extends BaseTransformer<Float, Float> {
   /**
    * Passes 0.0 to the base as its initial value.
    */
   FloatKeyframes() {
      super(0.0F);
   }

   @Override
   public ItemTransformer<Float, Float> createAnimation() {
      // Each call builds a new animation over the same keyframe list.
      return new FloatKeyframeAnimation(this.keyframes);
   }

   @Override
   public List getKeyframes() {
      return this.keyframes;
   }

   public FloatKeyframes(List<Keyframe<Float>> keyframes) {
      super(keyframes);
   }
}
