package unnamed;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.Collections;

/**
 * Presents two separate float animations, one per axis, as a single PointF animation. Its own
 * keyframe list is empty, so all timing comes from the two child animations.
 */
public class SplitDimensionAnimation extends ItemTransformer {
  @Nullable protected ValueCallback<Float> xValueCallback;
  @Nullable protected ValueCallback<Float> yValueCallback;

  private final PointF startPoint = new PointF();
  private final PointF currentPoint = new PointF();

  private final ItemTransformer<Float, Float> xAnimation;
  private final ItemTransformer<Float, Float> yAnimation;

  public SplitDimensionAnimation(ItemTransformer<Float, Float> xAnimation, ItemTransformer<Float, Float> yAnimation) {
    super(Collections.emptyList());
    this.xAnimation = xAnimation;
    this.yAnimation = yAnimation;
    // Seeds startPoint from both children so getValue has a point before any later progress
    // update.
    setProgress(progress);
  }

  @Override
  public Object getValue() {
    return computePoint(0);
  }

  @Override
  Object getValue(Keyframe keyframe, float keyframeProgress) {
    return computePoint(keyframeProgress);
  }

  @Override
  public void setProgress(float progress) {
    xAnimation.setProgress(progress);
    yAnimation.setProgress(progress);
    // startPoint keeps the plain animated values, which computePoint uses for any axis without a
    // callback result.
    startPoint.set(xAnimation.getValue(), yAnimation.getValue());
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  /**
   * Each axis uses its value callback only when one is set and its animation has a current
   * keyframe; otherwise it falls back to startPoint. The same PointF instance is returned on every
   * call, so callers must copy it to keep a value.
   */
  PointF computePoint(float keyframeProgress) {
    Float x = null;
    if (xValueCallback != null) {
      Keyframe<Float> xKeyframe = xAnimation.getCurrentKeyframe();
      if (xKeyframe != null) {
        float xLinearKeyframeProgress = xAnimation.getLinearCurrentKeyframeProgress();
        // A keyframe with no end frame is treated as ending at its start frame.
        float xEndFrame = xKeyframe.endFrame == null ? xKeyframe.startFrame : xKeyframe.endFrame;
        x = xValueCallback.getValue(
                xKeyframe.startFrame,
                xEndFrame,
                xKeyframe.startValue,
                xKeyframe.endValue,
                keyframeProgress,
                keyframeProgress,
                xLinearKeyframeProgress);
      }
    }

    Float y = null;
    if (yValueCallback != null) {
      Keyframe<Float> yKeyframe = yAnimation.getCurrentKeyframe();
      if (yKeyframe != null) {
        float yLinearKeyframeProgress = yAnimation.getLinearCurrentKeyframeProgress();
        float yEndFrame = yKeyframe.endFrame == null ? yKeyframe.startFrame : yKeyframe.endFrame;
        y = yValueCallback.getValue(
                yKeyframe.startFrame,
                yEndFrame,
                yKeyframe.startValue,
                yKeyframe.endValue,
                keyframeProgress,
                keyframeProgress,
                yLinearKeyframeProgress);
      }
    }

    if (x == null) {
      currentPoint.set(startPoint.x, 0);
    } else {
      currentPoint.set(x, 0);
    }

    if (y == null) {
      currentPoint.set(currentPoint.x, startPoint.y);
    } else {
      currentPoint.set(currentPoint.x, y);
    }

    return currentPoint;
  }
}
