package unnamed;

import androidx.annotation.Nullable;

/**
 * Keyframed color and width, an offset and a hidden flag for one named stroke.
 */
public class ShapeStroke2 implements LayerFactory {

    private final String name;
    private final FloatKeyframes color;
    private final FloatKeyframes width;
    private final AnimatableFloatValue offset;
    private final boolean hidden;

    public ShapeStroke2(String name, FloatKeyframes color, FloatKeyframes width, AnimatableFloatValue offset, boolean hidden) {

        this.name = name;
        this.color = color;
        this.width = width;
        this.offset = offset;
        this.hidden = hidden;
    }

    @Nullable
    @Override
    public NamedNode createLayer(com.airbnb.lottie.d drawable, com.airbnb.lottie.model.layer.b layer) {

        // Never returns null despite the annotation. The content gets this model itself rather
        // than copies of its values.
        return new ShapeStrokeContent2(drawable, layer, this);
    }

    public FloatKeyframes getColor() {

        return color;
    }

    public String getName() {

        return name;
    }

    public FloatKeyframes getWidth() {

        return width;
    }

    public AnimatableFloatValue getOffset() {

        return offset;
    }

    public boolean isHidden() {

        return hidden;
    }
}
