package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GeoUriParser extends ResultParser {
    /**
     * Flag 2 is CASE_INSENSITIVE. "geo:48.2,16.37,120?q=x" gives latitude 48.2, longitude 16.37,
     * altitude 120 and query "q=x".
     */
    private static final Pattern GEO_PATTERN = Pattern.compile("geo:([\\-0-9.]+),([\\-0-9.]+)(?:,([\\-0-9.]+))?(?:\\?(.*))?", 2);

    @Override
    public ParsedResult parse(BarcodeResult barcodeResult) {
        String text = ResultParser.extractText(barcodeResult);
        Matcher matcher = GEO_PATTERN.matcher(text);
        if (!matcher.matches()) {
            return null;
        }
        // This is null when there is no query part.
        String group = matcher.group(4);
        // The character classes accept text such as "1.2.3" or "-". parseDouble rejects it, and
        // the result is null.
        try {
            double parseDouble = Double.parseDouble(matcher.group(1));
            // Latitude must lie in [-90, 90] and longitude in [-180, 180]. A missing altitude
            // becomes 0, and a negative altitude gives null.
            if (parseDouble <= 90.0d) {
                if (parseDouble >= -90.0d) {
                    double parseDouble2 = Double.parseDouble(matcher.group(2));
                    if (parseDouble2 <= 180.0d) {
                        if (parseDouble2 >= -180.0d) {
                            String group2 = matcher.group(3);
                            double d = 0.0d;
                            if (group2 != null) {
                                double parseDouble3 = Double.parseDouble(matcher.group(3));
                                if (parseDouble3 >= 0.0d) {
                                    d = parseDouble3;
                                } else {
                                    return null;
                                }
                            }
                            return new GeoResult(parseDouble, parseDouble2, d, group);
                        }
                    }
                }
            }
            return null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
