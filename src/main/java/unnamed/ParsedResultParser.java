package unnamed;

public final class ParsedResultParser extends ResultParser {
   public final int parserType;

   public ParsedResultParser(int parserType) {
      this.parserType = parserType;
   }

   @Override
   public ParsedResult parse(Result result) {
      // Type 0 parses SMS and MMS links, and every other type parses Wi-Fi configurations.
      switch (this.parserType) {
         case 0:
            String text = ResultParser.getMassagedText(result);
            // Only fully lowercase or fully uppercase prefixes are accepted, so "SmsTo:" returns
            // null.
            if (!text.startsWith("smsto:") && !text.startsWith("SMSTO:") && !text.startsWith("mmsto:") && !text.startsWith("MMSTO:")) {
               return null;
            } else {
               // All four prefixes are 6 characters long.
               String number = text.substring(6);
               // 58 is the character ':'. The text is split at the first colon, so
               // "smsto:5551234:hi:there" gives the number "5551234" and the body "hi:there".
               int colonIndex = number.indexOf(58);
               String body;
               if (colonIndex >= 0) {
                  body = number.substring(colonIndex + 1);
                  number = number.substring(0, colonIndex);
               } else {
                  body = null;
               }

               return new SmsParsedResult(number, null, null, body);
            }
         default:
            String rawText = ResultParser.getMassagedText(result);
            if (!rawText.startsWith("WIFI:")) {
               return null;
            } else {
               // Skips the 5 characters of "WIFI:" and keeps the semicolon-separated fields that
               // follow.
               rawText = rawText.substring(5);
               String ssid = ResultParser.matchSinglePrefixedField("S:", rawText, ';', false);
               // A missing or empty S: field rejects the whole code.
               if (ssid != null && !ssid.isEmpty()) {
                  String password = ResultParser.matchSinglePrefixedField("P:", rawText, ';', false);
                  String type = ResultParser.matchSinglePrefixedField("T:", rawText, ';', false);
                  String encryption = type;
                  // A missing T: field is treated as an open network, "nopass".
                  if (type == null) {
                     encryption = "nopass";
                  }

                  // Boolean.parseBoolean returns false when the field is absent.
                  boolean hidden = Boolean.parseBoolean(ResultParser.matchSinglePrefixedField("H:", rawText, ';', false));
                  String identity = ResultParser.matchSinglePrefixedField("I:", rawText, ';', false);
                  String anonymousIdentity = ResultParser.matchSinglePrefixedField("A:", rawText, ';', false);
                  String eapMethod = ResultParser.matchSinglePrefixedField("E:", rawText, ';', false);
                  String phase2Method = ResultParser.matchSinglePrefixedField("PH2:", rawText, ';', false);
                  return new WifiParsedResult(encryption, ssid, password, hidden, identity, anonymousIdentity, eapMethod, phase2Method);
               } else {
                  return null;
               }
            }
      }
   }
}
