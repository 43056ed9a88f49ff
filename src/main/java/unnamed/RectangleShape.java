package unnamed;

import android.graphics.PointF;

/**
 * Represents a rectangle, or if round corners are applied, a rounded rectangle.
 */
public class RectangleShape implements LayerFactory {
  private final String name;
  private final AnimatableValue<PointF, PointF> position;
  private final AnimatableValue<PointF, PointF> size;
  private final FloatKeyframes cornerRadius;
  private final boolean reversed;

  public RectangleShape(String name, AnimatableValue<PointF, PointF> position,
      AnimatableValue<PointF, PointF> size, FloatKeyframes cornerRadius, boolean reversed) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.cornerRadius = cornerRadius;
    this.reversed = reversed;
  }

  /**
   * Each call creates a new RoundedRectangleContent bound to this shape.
   */
  @Override public NamedNode createLayer(com.airbnb.lottie.d drawable, com.airbnb.lottie.model.layer.b layer) {
    return new RoundedRectangleContent(drawable, layer, this);
  }


  public FloatKeyframes getCornerRadius() {
    return cornerRadius;
  }

  public String getName() {
    return name;
  }

  public AnimatableValue<PointF, PointF> getPosition() {
    return position;
  }

  public AnimatableValue<PointF, PointF> getSize() {
    return size;
  }

  public boolean isReversed() {
    return reversed;
  }

  /**
   * Shows only position and size. Name, corner radius and the reversed flag are left out.
   */
  @Override public String toString() {
    return "RectangleShape{" +
        "position=" + position +
        ", size=" + size +
        '}';
  }
}
