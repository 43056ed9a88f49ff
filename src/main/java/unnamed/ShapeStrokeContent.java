package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.content.ShapeStroke;

/**
 * Stroke content whose color comes from the stroke's animated value. It can also take a color
 * filter set through a value callback.
 */
public class ShapeStrokeContent extends StrokeContentBase {
    private final String name;
    private final com.airbnb.lottie.model.layer.b layer;
    private final boolean hidden;
    private final KeyframeAnimation<Integer, Integer> alphaAnimation;
    @Nullable
    private KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public ShapeStrokeContent(com.airbnb.lottie.d lottieDrawable, com.airbnb.lottie.model.layer.b layer, ShapeStroke stroke) {
        super(lottieDrawable, layer, stroke.b().toPaintCap(), stroke.e().toPaintJoin(), stroke.g(),
                stroke.i(), stroke.j(), stroke.f(), stroke.d());
        this.layer = layer;
        name = stroke.h();
        hidden = stroke.k();
        // Despite its name, this animation supplies the stroke color, and draw casts it to
        // ColorAnimation.
        alphaAnimation = stroke.c().a();
        // Registers this content for value changes and adds the animation to the layer.
        alphaAnimation.addUpdateListener(this);
        layer.i(alphaAnimation);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        if (property == PropertyKey.COLOR) {
            alphaAnimation.setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == PropertyKey.COLOR_FILTER) {
            // An earlier filter animation is removed from the layer before it is replaced or
            // cleared.
            if (colorFilterAnimation != null) {
                layer.o(colorFilterAnimation);
            }
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackAnimation<>((ValueCallback<ColorFilter>) callback, null);
                colorFilterAnimation.addUpdateListener(this);
                layer.i(colorFilterAnimation);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke draws nothing.
        if (hidden) {
            return;
        }
        paint.setColor(((ColorAnimation) alphaAnimation).getIntValue());
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }
}
