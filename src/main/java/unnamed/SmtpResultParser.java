package unnamed;

/**
 * Parses an SMTP address.
 */
public final class SmtpResultParser extends ResultParser {

  @Override
  public ParsedResult parse(BarcodeResult barcodeResult) {
    String rawText = getBarcodeText(barcodeResult);

    // Only the all-lowercase and all-uppercase prefixes are accepted. Returning null means the
    // text is not in this format.
    if (!(rawText.startsWith("smtp:") || rawText.startsWith("SMTP:"))) {
      return null;
    }

    String emailAddress = rawText.substring(5);
    String subject = null;
    String body = null;
    int colon = emailAddress.indexOf(':');
    if (colon >= 0) {
      subject = emailAddress.substring(colon + 1);
      emailAddress = emailAddress.substring(0, colon);
      colon = subject.indexOf(':');
      if (colon >= 0) {
        body = subject.substring(colon + 1);
        subject = subject.substring(0, colon);
      }
    }

    return new EmailResult(new String[] {emailAddress}, null, null, subject, body);
  }
}
