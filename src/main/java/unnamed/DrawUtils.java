package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.io.Closeable;

/**
 * The ThreadLocal caches give each thread its own reusable objects. Calls avoid allocation and
 * never share them across threads.
 */
public final class DrawUtils {
  private static final ThreadLocal<PathMeasure> measureCache =
          new ThreadLocal<PathMeasure>() {
            @Override protected PathMeasure initialValue() {
              return new PathMeasure();
            }
          };

  private static final ThreadLocal<Path> pathCache = new ThreadLocal<Path>() {
    @Override protected Path initialValue() {
      return new Path();
    }
  };

  private static final ThreadLocal<Path> segmentPathCache = new ThreadLocal<Path>() {
    @Override protected Path initialValue() {
      return new Path();
    }
  };

  /**
   * Trims inPath in place to the fraction range [start, end] shifted by offset. Every exit closes
   * the "applyTrimPathIfNeeded" trace section.
   */
  public static void trimPath(Path inPath, float start, float end, float offset) {
    PathMeasure pathMeasure = measureCache.get();
    Path path = pathCache.get();
    Path segment = segmentPathCache.get();

    pathMeasure.setPath(inPath, false);

    float length = pathMeasure.getLength();
    // start 1 with end 0, a path shorter than 1, or a span of about the full length leaves the
    // path untouched.
    if (start == 1f && end == 0f) {
      SectionTracer.endSection("applyTrimPathIfNeeded");
      return;
    }
    if (length < 1f || Math.abs(end - start - 1) < .01) {
      SectionTracer.endSection("applyTrimPathIfNeeded");
      return;
    }


    start *= length;
    end *= length;
    offset *= length;

    // Example with length 100: start 0.5, end 0.9 and offset 0.3 give 80 and 120. That is drawn as
    // 80..100 plus 0..20.
    float newStart = Math.min(start, end);
    float newEnd = Math.max(start, end);
    newStart += offset;
    newEnd += offset;

    // If the trim path has rotated around the path, keep it in the bounds of
    // the  length.
    if (newStart >= length && newEnd >= length) {
      newStart = MiscUtils.wrapFraction(newStart, length);
      newEnd = MiscUtils.wrapFraction(newEnd, length);
    }

    if (newStart < 0) {
      newStart = MiscUtils.wrapFraction(newStart, length);
    }
    if (newEnd < 0) {
      newEnd = MiscUtils.wrapFraction(newEnd, length);
    }

    // An empty span clears the path entirely.
    if (newStart == newEnd) {
      inPath.reset();
      SectionTracer.endSection("applyTrimPathIfNeeded");
      return;
    }

    // ex: start: 140 end: 10
    if (newStart >= newEnd) {
      newStart -= length;
    }
    path.reset();
    pathMeasure.getSegment(newStart, newEnd, path, true);

    // The segment could wrap the end to the beginning of the path.
    if (newEnd > length) {
      segment.reset();
      pathMeasure.getSegment(0, newEnd % length, segment, true);
      path.addPath(segment);
    } else if (newStart < 0) {
      segment.reset();
      pathMeasure.getSegment(newStart + length, length, segment, true);
      path.addPath(segment);
    }
    inPath.set(path);
    SectionTracer.endSection("applyTrimPathIfNeeded");
  }

  /**
   * A null closeable is ignored. RuntimeExceptions still propagate, and only checked exceptions
   * are swallowed.
   */
  public static void closeQuietly(Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (RuntimeException rethrown) {
      throw rethrown;
    } catch (Exception ignored) {
    }
  }

  /**
   * -1 marks "not yet read"; the system density is read once and then cached.
   */
  private static float density = -1;

  public static float getDensity() {
    if (density == -1) {
      density = Resources.getSystem().getDisplayMetrics().density;
    }
    return density;
  }

  private static final ThreadLocal<float[]> pointCache = new ThreadLocal<float[]>() {
    @Override protected float[] initialValue() {
      return new float[4];
    }
  };

  /**
   * Maps a unit-length diagonal vector, (√2/2, √2/2). The mapped length is the matrix's average
   * scale, for example 2 for a uniform 2x scale.
   */
  public static float getScale(Matrix matrix) {
    float[] points = pointCache.get();
    points[0] = 0;
    points[1] = 0;
    points[2] = DIAGONAL_UNIT;
    points[3] = DIAGONAL_UNIT;
    matrix.mapPoints(points);

    return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
  }

  private static final float DIAGONAL_UNIT = (float) (Math.sqrt(2) / 2);



  /**
   * True when the matrix collapses x or y, making mapped points share a coordinate.
   */
  public static boolean isDegenerate(Matrix matrix) {
    float[] points = pointCache.get();
    points[0] = 0f;
    points[1] = 0f;
    points[2] = 37394.73f;
    points[3] = 39575.234f;
    matrix.mapPoints(points);
    return points[0] == points[2] || points[1] == points[3];
  }

  /**
   * When sizes differ, the input bitmap is recycled and must not be used afterwards. When sizes
   * match, the same instance is returned intact.
   */
  public static Bitmap scaleBitmap(Bitmap bitmap, int bounds_Width, int bounds_Height) {
    if (bitmap.getWidth() == bounds_Width && bitmap.getHeight() == bounds_Height) {
      return bitmap;
    }
    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bounds_Width, bounds_Height, true);
    bitmap.recycle();
    return scaledBitmap;
  }

  public static final int NONE = 0;
}
