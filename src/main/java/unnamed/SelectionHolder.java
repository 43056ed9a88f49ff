package unnamed;

import java.util.List;

/**
 * Immutable pair of a barcode result and a list of point arrays. The list is not copied.
 */
public final class SelectionHolder {

  private final BarcodeResult2 first;
  private final List<ImagePoint[]> second;

  public SelectionHolder(BarcodeResult2 first, List<ImagePoint[]> second) {
    this.first = first;
    this.second = second;
  }

  public BarcodeResult2 getFirst() {
    return first;
  }

  public List<ImagePoint[]> getSecond() {
    return second;
  }
}
