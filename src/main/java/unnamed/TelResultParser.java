package unnamed;

public final class TelResultParser extends ResultParser {
   @Override
   public ParsedResult parse(BarcodeResult result) {
      String rawText = ResultParser.textOf(result);
      // Only the all-lowercase or all-uppercase prefix is accepted. For example, "Tel:123" returns
      // null.
      if (!rawText.startsWith("tel:") && !rawText.startsWith("TEL:")) {
         return null;
      } else {
         // The URI is rewritten with a lowercase scheme. The number is the text after the prefix
         // up to any '?', so "TEL:123?x" gives "123".
         String telURI = rawText.startsWith("TEL:") ? "tel:" + rawText.substring(4) : rawText;
         int queryStart = rawText.indexOf('?', 4);
         String number = queryStart < 0 ? rawText.substring(4) : rawText.substring(4, queryStart);
         return new TelParsedResult(number, telURI, null);
      }
   }
}
