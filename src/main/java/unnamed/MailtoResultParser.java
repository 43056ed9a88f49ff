package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Turns "mailto:" text or a bare email address into an EmailAddressParsedResult, or returns null
 * when it is neither.
 */
public final class MailtoResultParser extends ResultParser {
  private static final Pattern COMMA_PATTERN = Pattern.compile(",");

  public MailtoResultParser() {
  }

  @Override
  public ParsedResult parse(BarcodeResult barcodeResult) {
    String rawText = ResultParser.getRawText(barcodeResult);
    String mailtoURI;
    // Only the all-lowercase or all-uppercase prefix matches. "Mailto:" falls through to the
    // bare-address check.
    if (rawText.startsWith("mailto:") || rawText.startsWith("MAILTO:")) {
      // 7 is the length of "mailto:".
      mailtoURI = rawText.substring(7);
      // 63 is '?', where the query part starts
      int queryStart = mailtoURI.indexOf(63);
      if (queryStart >= 0) {
        mailtoURI = mailtoURI.substring(0, queryStart);
      }

      try {
        // Decoding runs after the query is cut off, so an encoded "%3F" in the address is not
        // taken as the query start. Malformed escapes return null.
        mailtoURI = URLDecoder.decode(mailtoURI, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new IllegalStateException(e);
      } catch (IllegalArgumentException e) {
        return null;
      }

      String[] tos;
      if (!mailtoURI.isEmpty()) {
        tos = COMMA_PATTERN.split(mailtoURI);
      } else {
        tos = null;
      }

      Map<String, String> nameValueParams = ResultParser.parseNameValuePairs(rawText);
      String[] ccs = null;
      String[] bccs = null;
      String subject = null;
      String body = null;
      if (nameValueParams != null) {
        if (tos == null) {
          mailtoURI = nameValueParams.get("to");
          if (mailtoURI != null) {
            tos = COMMA_PATTERN.split(mailtoURI);
          }
        }

        mailtoURI = nameValueParams.get("cc");
        if (mailtoURI != null) {
          ccs = COMMA_PATTERN.split(mailtoURI);
        }

        mailtoURI = nameValueParams.get("bcc");
        if (mailtoURI != null) {
          bccs = COMMA_PATTERN.split(mailtoURI);
        }

        subject = nameValueParams.get("subject");
        body = nameValueParams.get("body");
      }

      return new EmailAddressParsedResult(tos, ccs, bccs, subject, body);
    } else {
      if (EmailValidator.isValidEmailAddress(rawText)) {
        mailtoURI = rawText;
        return new EmailAddressParsedResult(new String[]{mailtoURI}, null, null, null, null);
      } else {
        return null;
      }
    }
  }
}
