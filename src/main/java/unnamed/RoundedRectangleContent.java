package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

/**
 * Builds a rectangle path centred on the animated position, with rounded corners. The path is
 * cached until an animation or a linked trim path changes.
 */
public class RoundedRectangleContent implements ItemTransformer.AnimationListener,
        PathContent,
        PathProvider {
    private final Path path = new Path();
    private final RectF arcBounds = new RectF();
    private final com.airbnb.lottie.d drawable;

    private final String name;
    private final boolean hidden;
    private TrimPathCollector trimPaths = new TrimPathCollector();
    private final ItemTransformer<?, PointF> sizeAnimation;
    private final ItemTransformer<?, PointF> positionAnimation;
    private final ItemTransformer<?, Float> cornerRadiusAnimation;
    private boolean pathCached;

    public RoundedRectangleContent(
            com.airbnb.lottie.d drawable,
            com.airbnb.lottie.model.layer.b layer,
            RectangleShape rectShape) {
        this.name = rectShape.getName();
        // When isReversed() is true, getPath always returns an empty path.
        this.hidden = rectShape.isReversed();
        this.drawable = drawable;
        this.positionAnimation = rectShape.getPosition().createAnimation();
        this.sizeAnimation = rectShape.getSize().createAnimation();
        this.cornerRadiusAnimation = rectShape.getCornerRadius().createAnimation();

        layer.i(positionAnimation);
        layer.i(sizeAnimation);
        layer.i(cornerRadiusAnimation);

        this.positionAnimation.addUpdateListener(this);
        this.sizeAnimation.addUpdateListener(this);
        this.cornerRadiusAnimation.addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate() {
        // Any change drops the cached path and asks the drawable to redraw.
        this.pathCached = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public void connect(List<NamedNode> contentsBefore, List<NamedNode> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            NamedNode content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    this.trimPaths.addTrimPath(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public <T> void addValueCallback(
            final T property, @Nullable ValueCallback<T> callback) {
        // Keys match by identity. Any other property is ignored.
        if (property == PropertyKey.RECTANGLE_SIZE) {
            sizeAnimation.setValueCallback((ValueCallback<PointF>) callback);
        } else if (property == PropertyKey.POSITION) {
            positionAnimation.setValueCallback((ValueCallback<PointF>) callback);
        } else if (property == PropertyKey.CORNER_RADIUS) {
            cornerRadiusAnimation.setValueCallback((ValueCallback<Float>) callback);
        }
    }

    @Override
    public void resolveKeyPath(
            FilterItem keyPath,
            int depth,
            List<FilterItem> accumulator,
            FilterItem currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if (pathCached) {
            return path;
        }

        path.reset();

        if (hidden) {
            pathCached = true;
            return path;
        }

        final PointF size = sizeAnimation.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        float radius = cornerRadiusAnimation == null ? 0f : ((FloatKeyframeAnimation) cornerRadiusAnimation).getCurrentValue();

        // The radius is clamped to half the shorter side. For a 100x40 size, a radius of 30
        // becomes 20 and the short ends turn into semicircles.
        float maxRadius = Math.min(halfWidth, halfHeight);
        if (radius > maxRadius) {
            radius = maxRadius;
        }

        final PointF position = positionAnimation.getValue();
        // The outline starts on the right edge just below the top corner and runs down, left, up,
        // then right. Each corner arc sweeps 90 degrees inside a square whose side is twice the
        // radius. For example, position (50,50), size 100x40 and radius 10 start at (100,40), and
        // the first arc box is (80,50)-(100,70).
        path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
        path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
        // With a zero radius all arcs are skipped and the corners stay sharp.
        if (radius > 0) {
            arcBounds.set(position.x + halfWidth - 2 * radius,
                    position.y + halfHeight - 2 * radius,
                    position.x + halfWidth,
                    position.y + halfHeight);
            path.arcTo(arcBounds, 0, 90, false);
        }
        path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
        if (radius > 0) {
            arcBounds.set(position.x - halfWidth,
                    position.y + halfHeight - 2 * radius,
                    position.x - halfWidth + 2 * radius,
                    position.y + halfHeight);
            path.arcTo(arcBounds, 90, 90, false);
        }
        path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
        if (radius > 0) {
            arcBounds.set(position.x - halfWidth,
                    position.y - halfHeight,
                    position.x - halfWidth + 2 * radius,
                    position.y - halfHeight + 2 * radius);
            path.arcTo(arcBounds, 180, 90, false);
        }
        path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
        if (radius > 0) {
            arcBounds.set(position.x + halfWidth - 2 * radius,
                    position.y - halfHeight,
                    position.x + halfWidth,
                    position.y - halfHeight + 2 * radius);
            path.arcTo(arcBounds, 270, 90, false);
        }
        path.close();

        // The trim is applied to the whole closed outline.
        trimPaths.apply(this.path);

        // The same Path instance is returned and reset on each rebuild, so callers must not keep
        // it across changes.
        pathCached = true;
        return path;
    }
}
