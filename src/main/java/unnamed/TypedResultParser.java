package unnamed;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * One parser whose behaviour is chosen by resultType. Each branch returns null when the text does
 * not fit its format, and never throws for bad field values.
 */
public final class TypedResultParser extends ResultParser {

    // 0: memory entry with NAME/TEL/MAIL/ADD fields, 1: product code, anything else: calendar event
    public final int resultType;

    public TypedResultParser(int resultType) {
        this.resultType = resultType;
    }

    /**
     * Collects the values of the fields prefix1: up to prefixMax:, stopping at the first one that is missing.
     */
    private static String[] parseNumberedFields(String prefix, int max, String raw, boolean trim) {
        List<String> output = null;
        for (int i = 1; i <= max; i++) {
            String next = matchSinglePrefixedField(prefix + i + ':', raw, '\r', trim);
            // A gap ends the scan. With TEL1 and TEL3 present but no TEL2, only TEL1 is returned.
            if (next == null) {
                break;
            }
            if (output == null) {
                // Lazy init only if there's at least one field
                output = new ArrayList<>(max);
            }
            output.add(next);
        }
        // When even the first field is missing, the result is null, not an empty array.
        return output == null ? null : output.toArray(EMPTY_STR_ARRAY);
    }

    private static String firstMatch(CharSequence ss, String c, boolean trim) {
        List<String> output = VCardResultParser.matchSingleVCardPrefixedField(ss, c, trim, false);
        return output == null || output.isEmpty() ? null : output.get(0);
    }

    private static String stripMailto(String s) {
        // Only the all-lower and all-upper prefixes are stripped. 7 is the length of "mailto:".
        if (s != null && (s.startsWith("mailto:") || s.startsWith("MAILTO:"))) {
            s = s.substring(7);
        }
        return s;
    }

    @Override
    public ParsedResult parse(BarcodeResult theResult) {
        switch (this.resultType) {
            case 1:
                BarcodeFormat format = theResult.getBarcodeFormat();
                if (format == BarcodeFormat.UPC_A || format == BarcodeFormat.UPC_E ||
                        format == BarcodeFormat.EAN_8 || format == BarcodeFormat.EAN_13) {
                    String ss = getMassagedText(theResult);
                    // Only text made up entirely of digits counts as a product code.
                    if (isStringOfDigits(ss, ss.length())) {
                        String rawText = ss.toString();
                        String normalizedProductID;
                        // Only 8-digit UPC-E text is expanded to UPC-A. The unexpanded text is
                        // still passed first.
                        if (format == BarcodeFormat.UPC_E && rawText.length() == 8) {
                            normalizedProductID = UpcEReader.convertUpceToUpca(rawText);
                        } else {
                            normalizedProductID = rawText;
                        }
                        return new ProductParsedResult(rawText, normalizedProductID);
                    }
                }
                return null;

            case 0:
                String rawText = getMassagedText(theResult);

                // Both the MEMORY marker and CRLF line breaks are required, because fields are
                // read up to '\r'.
                if (rawText.contains("MEMORY") && rawText.contains("\r\n")) {
                    String name1 = matchSinglePrefixedField("NAME1:", rawText, '\r', true);
                    String name2 = matchSinglePrefixedField("NAME2:", rawText, '\r', true);
                    String[] tels = parseNumberedFields("TEL", 3, rawText, true);
                    String[] mails = parseNumberedFields("MAIL", 3, rawText, true);
                    // The memo is the only field kept untrimmed.
                    String memo = matchSinglePrefixedField("MEMORY:", rawText, '\r', false);
                    String address = matchSinglePrefixedField("ADD:", rawText, '\r', true);
                    String[] addresses = null;
                    if (address != null) addresses = new String[]{address};

                    return new AddressBookParsedResult(maybeWrap(name1), null, name2, tels, null, mails, null, null, memo, addresses, null, null, null, null, null, null);
                }
                return null;

            default: // calendar event
                String ss = getMassagedText(theResult);
                // The event marker may appear anywhere in the text.
                if (ss.indexOf("BEGIN:VEVENT") < 0) {
                    return null;
                }
                String summary = firstMatch("SUMMARY", ss.toString(), true);
                String start = firstMatch("DTSTART", ss.toString(), true);
                // DTSTART is the one required field. Without it there is no event.
                if (start == null) {
                    return null;
                }
                String end = firstMatch("DTEND", ss.toString(), true);
                String duration = firstMatch("DURATION", ss.toString(), true);
                String location = firstMatch("LOCATION", ss.toString(), true);
                String organizer = stripMailto(firstMatch("ORGANIZER", ss.toString(), true));

                List<List<String>> s = VCardResultParser.matchVCardPrefixedField("ATTENDEE", ss.toString(), true, false);
                String[] attendees = null;
                if (s != null && !s.isEmpty()) {
                    attendees = new String[s.size()];
                    for (int i = 0; i < attendees.length; i++) {
                        // Only the first value of each ATTENDEE line is kept.
                        attendees[i] = s.get(i).get(0);
                    }
                }
                if (attendees != null) {
                    for (int i = 0; i < attendees.length; i++) {
                        attendees[i] = stripMailto(attendees[i]);
                    }
                }
                String description = firstMatch("DESCRIPTION", ss.toString(), true);
                String geoString = firstMatch("GEO", ss.toString(), true);
                double latitude;
                double longitude;
                // When GEO is absent, both coordinates are NaN.
                if (geoString == null) {
                    latitude = Double.NaN;
                    longitude = Double.NaN;
                } else {
                    // GEO must be "lat;lon", e.g. "37.38;-122.08" gives 37.38 and -122.08. A
                    // missing semicolon or a bad number rejects the whole event, not just the
                    // position.
                    int semicolon = geoString.indexOf(';');
                    if (semicolon < 0) {
                        return null;
                    }
                    try {
                        latitude = Double.parseDouble(geoString.substring(0, semicolon));
                        longitude = Double.parseDouble(geoString.substring(semicolon + 1));
                    } catch (NumberFormatException ignored) {
                        return null;
                    }
                }
                // Values the constructor rejects with IllegalArgumentException also make the
                // result null.
                try {
                    return new CalendarParsedResult(summary,
                            start, end, duration,
                            location, organizer,
                            attendees, description,
                            latitude, longitude);
                } catch (IllegalArgumentException ignored) {
                    return null;
                }
        }
    }
}
