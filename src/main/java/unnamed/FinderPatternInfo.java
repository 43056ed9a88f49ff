package unnamed;

import com.google.zxing.qrcode.detector.FinderPattern;

public final class FinderPatternInfo {
  private final FinderPattern bottomLeft;
  private final FinderPattern topLeft;
  private final FinderPattern topRight;

  /**
   * Expects at least three entries, in the order bottom-left, top-left, top-right. Fewer throws
   * ArrayIndexOutOfBoundsException, and extras are ignored.
   */
  public FinderPatternInfo(FinderPattern[] patternCenters) {
    this.bottomLeft = patternCenters[0];
    this.topLeft = patternCenters[1];
    this.topRight = patternCenters[2];
  }

  public FinderPattern getBottomLeft() {
    return this.bottomLeft;
  }

  public FinderPattern getTopLeft() {
    return this.topLeft;
  }

  public FinderPattern getTopRight() {
    return this.topRight;
  }
}
