package unnamed;

import com.google.zxing.client.result.ParsedResultType;

/**
 * Represents a product barcode.
 */
public final class ProductParsedResult extends ParsedResult {

  private final String text;

  /**
   * getDisplayText returns barcodeText exactly as passed.
   */
  ProductParsedResult(String barcodeText, String rawText) {
    super(ParsedResultType.PRODUCT);
    this.text = barcodeText;
  }

  @Override
  public String getDisplayText() {
    return this.text;
  }
}
