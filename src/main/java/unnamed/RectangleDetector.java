package unnamed;

import com.google.zxing.NotFoundException;

/**
 * Grows a square seed box around a point outward until its borders lie on white, then finds one
 * black point near each corner.
 */
public final class RectangleDetector {

  private final BarcodeResult2 image;
  private final int widthLimit;
  private final int heightLimit;
  private final int left;

  private final int right;
  private final int top;
  private final int bottom;

  public RectangleDetector(BarcodeResult2 image, int initSize, int x, int y) throws NotFoundException {
    this.image = image;
    // widthLimit bounds top and bottom (y); heightLimit bounds left and right (x).
    widthLimit = image.getHeight();
    heightLimit = image.getWidth();
    // Example: initSize 10 at (50, 40) gives left 45, right 55, top 35, bottom 45.
    int halfsize = initSize / 2;
    left = x - halfsize;
    right = x + halfsize;
    top = y - halfsize;
    bottom = y + halfsize;
    // The seed box must lie fully inside the limits, or no search is attempted.
    if (top < 0 || left < 0 || bottom >= widthLimit || right >= heightLimit) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  /**
   * Returns true at the first black pixel on line c, with both ends inclusive; horizontal means
   * row c with x varying, otherwise column c with y varying.
   */
  private boolean scanLine(int minx, int maxx, int c, boolean horizontal) {
    if (horizontal) {
      for (int x = minx; x <= maxx; x++) {
        if (image.get(x, c)) {
          return true;
        }
      }
    } else {
      for (int y = minx; y <= maxx; y++) {
        if (image.get(c, y)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Walks from (x, y) toward (dx, dy) in unit-length steps and stops one step short of the end
   * point. If the distance rounds to 0, the loop never runs and null is returned.
   */
  private ImagePoint findBlackPoint(float x, float y, float dx, float dy) {
    float initDistance = CollectionUtils.distance(x, y, dx, dy);
    int distance = CollectionUtils.roundToInt(initDistance); //divide line into dots for scanning black pixel
    float xStep = (dx - x ) / distance;
    float yStep = (dy - y ) / distance;
    for (int i = 0; i < distance; i++) {
      int blackDotX = CollectionUtils.roundToInt(i * xStep + x);
      int blackDotY = CollectionUtils.roundToInt(i * yStep + y);
      if(image.get(blackDotX, blackDotY)) {
        return new ImagePoint(blackDotX, blackDotY);
      }
    }
    return null;
  }

  /**
   * Returns four points in the order top-left, bottom-left, top-right, bottom-right.
   */
  public ImagePoint[] detect() throws NotFoundException {
    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;
    boolean rotated3 = true;
    boolean edge = false;
    boolean log = false;
    boolean leftEdge = false;
    boolean topEdge = false;
    boolean noBlackFound = false;

    // grow the rectangle outwards until no border touches a black pixel
    while (rotated3) {
      rotated3 = false;
      boolean rotated1 = true;
      // Each side keeps moving out until it has touched black at least once. After that it moves
      // only while its line still touches black. The edge flags persist across outer passes.
      while (rotated1 || !edge) {
        if (right >= heightLimit) {
          break;
        }
        rotated1 = scanLine(top, bottom, right, false);
        if (rotated1) {
          rotated3 = true;
          right++;
          edge = true;
          continue;
        }
        if (!edge) {
          right++;
        }
      }
      // Reaching a limit means the region runs off the image, so detection fails.
      if (right >= heightLimit) {
        noBlackFound = true;
        break;
      }
      boolean rotated2 = true;
      while (rotated2 || !log) {
        if (bottom >= widthLimit) {
          break;
        }
        rotated2 = scanLine(left, right, bottom, true);
        if (rotated2) {
          rotated3 = true;
          bottom++;
          log = true;
          continue;
        }
        if (!log) {
          bottom++;
        }
      }
      if (bottom >= widthLimit) {
        noBlackFound = true;
        break;
      }
      boolean rotated = true;
      while (rotated || !leftEdge) {
        if (left < 0) {
          break;
        }
        rotated = scanLine(top, bottom, left, false);
        if (rotated) {
          rotated3 = true;
          left--;
          leftEdge = true;
          continue;
        }
        if (!leftEdge) {
          left--;
        }
      }
      if (left < 0) {
        noBlackFound = true;
        break;
      }
      boolean rotated5 = true;
      while (rotated5 || !topEdge) {
        if (top < 0) {
          break;
        }
        rotated5 = scanLine(left, right, top, true);
        if (rotated5) {
          rotated3 = true;
          top--;
          topEdge = true;
          continue;
        }
        if (!topEdge) {
          top--;
        }
      }
      if (top < 0) {
        noBlackFound = true;
        break;
      }
    }

    if (noBlackFound) {
		  throw NotFoundException.getNotFoundInstance();
    }

    ImagePoint bottomLeftPoint = null;
    ImagePoint topLeftPoint = null;
    ImagePoint topRightPoint = null;
    ImagePoint bottomRightPoint = null;

    int i = 1;
    // Only the width is used as the search bound for all four corners.
    int rectangleSize = right - left;

    //searching for for a black pixels of a biggest rectangle and tolerance is a size of a whole block (rectangleSize)
    while (bottomLeftPoint == null && i < rectangleSize) {
      bottomLeftPoint = findBlackPoint(left, bottom-i, left + i, bottom);
      i++;
    }
    if (bottomLeftPoint == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    i = 1;
    while (topLeftPoint == null && i < rectangleSize) {
      topLeftPoint = findBlackPoint(left, top + i, left + i, top);
      i++;
    }
    if (topLeftPoint == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    i = 1;
    while (topRightPoint == null && i < rectangleSize) {
      topRightPoint = findBlackPoint(right, top + i, right - i, top);
      i++;
    }
    if (topRightPoint == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    i = 1;
    while (bottomRightPoint == null && i < rectangleSize) {
      bottomRightPoint = findBlackPoint(right, bottom - i, right - i, bottom);
      i++;
    }
    if (bottomRightPoint == null) {
      throw NotFoundException.getNotFoundInstance();
    }


    float brX = bottomRightPoint.getX();
    float brY = bottomRightPoint.getY();
    float blX = bottomLeftPoint.getX();
    float blY = bottomLeftPoint.getY();
    float trX = topRightPoint.getX();
    float trY = topRightPoint.getY();
    float tlX = topLeftPoint.getX();
    float tlY = topLeftPoint.getY();

    
    // Every point is nudged by one pixel. The direction depends on whether the bottom-right x lies
    // left of the middle of heightLimit.
    if (brX < heightLimit / 2f) {
      return new ImagePoint[]{
          new ImagePoint(tlX - 1, tlY + 1),
          new ImagePoint(blX + 1, blY + 1),
          new ImagePoint(trX - 1, trY - 1),
          new ImagePoint(brX + 1, brY - 1)
      };
    } else {
      return new ImagePoint[]{
          new ImagePoint(tlX + 1, tlY + 1),
          new ImagePoint(blX + 1, blY - 1),
          new ImagePoint(trX - 1, trY + 1),
          new ImagePoint(brX - 1, brY - 1)
      };
    }
  }

}
