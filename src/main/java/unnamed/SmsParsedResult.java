package unnamed;

import com.google.zxing.client.result.ParsedResultType;

public final class SmsParsedResult extends ParsedResult {

  private final String[] numbers;
  private final String via;
  private final String body;

  public SmsParsedResult(String number,
                         String via,
                         String subject,
                         String body) {
    super(ParsedResultType.SMS);
    this.numbers = new String[] {number};
    this.via = via;
    this.body = body;
  }

  /**
   * The numbers array is stored as given, so later changes made by the caller show up in the
   * display text.
   */
  public SmsParsedResult(String[] numbers,
                         String[] viaWhat,
                         String via,
                         String body) {
    super(ParsedResultType.SMS);
    this.numbers = numbers;
    this.via = via;
    this.body = body;
  }

  @Override
  public String toDisplayText() {
    // The order is numbers, then via, then body. 100 is only the starting capacity.
    StringBuilder result = new StringBuilder(100);
    appendArray(numbers, result);
    appendValue(via, result);
    appendValue(body, result);
    return result.toString();
  }

}
