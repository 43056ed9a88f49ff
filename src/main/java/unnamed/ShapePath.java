package unnamed;

public class ShapePath implements LayerFactory {
  private final String name;
  private final int index;
  private final AnimatableShape shapeModifier;
  private final boolean hidden;

  public ShapePath(String name, int index, AnimatableShape shapePath, boolean hidden) {
    this.name = name;
    this.index = index;
    this.shapeModifier = shapePath;
    this.hidden = hidden;
  }

  /**
   * Each call builds new content that refers back to this model.
   */
  @Override
  public NamedNode createLayer(com.airbnb.lottie.d drawable, com.airbnb.lottie.model.layer.b layer) {
    return new ShapePathContent(drawable, layer, this);
  }

  public AnimatableShape getShapeModifier() {
    return shapeModifier;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Override
  public String toString() {
    // Yields e.g. "ShapePath{name=Path 1, index=2}".
    return BuilderHelpers.appendIntAndChar(
            AppHelpers2.newBuilderFrom("ShapePath{name=")
                    .append(name).append(", index="),
            index, '}');
  }
}
