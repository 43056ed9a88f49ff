package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

/**
 * Builds an ellipse path from animated size and position keyframes and caches it until a keyframe
 * or a combined trim path changes.
 */
public class EllipseContent implements PathProvider, ItemTransformer.AnimationListener, PathContent {
    private final Path path = new Path();
    private final com.airbnb.lottie.d lottieDrawable;
    private final ItemTransformer<?, PointF> sizeAnimation;
    private final ItemTransformer<?, PointF> positionAnimation;
    private final ShapeModel ellipseShape;

    private final String contentName;
    private boolean pathDirty;
    private TrimPathCollector trimPathsCombiner = new TrimPathCollector();

    public EllipseContent(com.airbnb.lottie.d lottieDrawable, com.airbnb.lottie.model.layer.b layer, ShapeModel ellipse) {
        this.contentName = ellipse.getName();
        this.lottieDrawable = lottieDrawable;
        this.positionAnimation = ellipse.getSize().createAnimation();
        this.sizeAnimation = ellipse.getPosition().createAnimation();
        this.ellipseShape = ellipse;

        layer.i(this.positionAnimation);
        layer.i(this.sizeAnimation);

        // Both animations call onValueChanged, so any keyframe change clears the cached path.
        this.positionAnimation.addUpdateListener(this);
        this.sizeAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // False makes the next getPath call rebuild the path before returning it.
        pathDirty = false;
        lottieDrawable.invalidateSelf();
    }


    @Override
    public void connect(List<NamedNode> contentsBefore, List<NamedNode> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            NamedNode content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                // Only SIMULTANEOUSLY trims are combined into this path; other trim types are
                // ignored here.
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    trimPathsCombiner.addTrimPath(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable KeyframeValueHolder<T> callback) {
        // Each key routes to the animation that the constructor built from the matching shape
        // property.
        if (property == PropertyKey.ELLIPSE_SIZE) {
            positionAnimation.setValueCallback((KeyframeValueHolder<PointF>) callback);
        } else if (property == PropertyKey.POSITION) {
            sizeAnimation.setValueCallback((KeyframeValueHolder<PointF>) callback);
        }
    }

    @Override
    public void resolveKeyPath(FilterItem keyPath, int depth, List<FilterItem> accumulator, FilterItem currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public String getName() {
        return contentName;
    }

    @Override
    public Path getPath() {
        // True means the cached path is still current, so no rebuild is needed.
        if (pathDirty) {
            return path;
        }

        path.reset();

        // A hidden shape yields an empty path, and that empty result is cached too.
        if (this.ellipseShape.isHidden()) {
            pathDirty = true;
            return path;
        }

        PointF ellipseSize = positionAnimation.getValue();
        float halfWidth = ellipseSize.x / 2f;
        float halfHeight = ellipseSize.y / 2f;

        // This is the usual cubic Bezier ratio for a quarter ellipse. For a width of 100,
        // halfWidth is 50 and cpWidth is about 27.6.
        float controlPointRatio = 0.55228F;

        float cpWidth = halfWidth * controlPointRatio;
        float cpHeight = halfHeight * controlPointRatio;
        path.reset();
        // Both branches start at the top point and draw four quarter curves, but in opposite
        // rotations. Direction matters for fill and trim.
        if (this.ellipseShape.isReversed()) {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 - cpWidth, -halfHeight, -halfWidth, 0 - cpHeight, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 + cpHeight, 0 - cpWidth, halfHeight, 0, halfHeight);
            path.cubicTo(0 + cpWidth, halfHeight, halfWidth, 0 + cpHeight, halfWidth, 0);
            path.cubicTo(halfWidth, 0 - cpHeight, 0 + cpWidth, -halfHeight, 0, -halfHeight);
        } else {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 + cpWidth, -halfHeight, halfWidth, 0 - cpHeight, halfWidth, 0);
            path.cubicTo(halfWidth, 0 + cpHeight, 0 + cpWidth, halfHeight, 0, halfHeight);
            path.cubicTo(0 - cpWidth, halfHeight, -halfWidth, 0 + cpHeight, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 - cpHeight, 0 - cpWidth, -halfHeight, 0, -halfHeight);
        }

        PointF position = sizeAnimation.getValue();
        // The curves are drawn around the origin and only then moved to the animated position.
        path.offset(position.x, position.y);
        path.close();

        // Trims are applied last, to the offset and closed path.
        trimPathsCombiner.apply(path);

        pathDirty = true;
        return path;
    }
}
