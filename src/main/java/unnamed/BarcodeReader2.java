package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

/**
 * Implementations of this interface can decode an image of a barcode in some format.
 * Implementations accept a map of DecodeHintType to indicate
 * to the implementation that it may want to try harder, or look for a certain type of barcode.
 *
 */
public interface BarcodeReader2 {

  /**
   * Locates and decodes a barcode in some format within an image. This method also accepts
   * hints, each possibly associated to some data, which may help the implementation decode.
   *
   * @param binaryImage the image to be searched
   * @param hints        optional {@link Map} of DecodeHintType to Object, giving hints to the
   *                      decoder. For example, {@link DecodeHintType#TRY_HARDER} tells the
   *                      decoder to try harder to find a barcode
   * @return the decoded result
   * @throws NotFoundException     if no potential barcode is found
   * @throws ChecksumException     if a potential barcode is found but does not pass its checksum
   * @throws FormatException       if a potential barcode is found but format is invalid
   */
  BarcodeResult decode(LazyBarcodeResult binaryImage, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException;

  /**
   * Resets any internal state the implementation has after a decode, to prepare it
   * for reuse.
   */
  void reset();

}
