package unnamed;

import android.graphics.PointF;

/**
 * Ellipse shape: a name, an animated position and size, and hidden and reversed flags, all set
 * once in the constructor.
 */
public class ShapeModel implements LayerFactory {
  private final String name;
  private final AnimatedValue<PointF, PointF> position;
  private final AnimatableSize size;
  private final boolean hidden;
  private final boolean reversed;

  public ShapeModel(String name, AnimatedValue<PointF, PointF> position, AnimatableSize size, boolean hidden, boolean reversed) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.hidden = hidden;
    this.reversed = reversed;
  }

  @Override
  public NamedNode createLayer(com.airbnb.lottie.d drawable, com.airbnb.lottie.model.layer.b layerModel) {
    // Each call returns a new EllipseDrawer, which is given this model.
    return new EllipseDrawer(drawable, layerModel, this);
  }

  public String getName() {
    return name;
  }

  public AnimatedValue<PointF, PointF> getPosition() {
    return position;
  }

  public AnimatableSize getSize() {
    return size;
  }

  public boolean isReversed() {
    return reversed;
  }

  public boolean isHidden() {
    return hidden;
  }
}
