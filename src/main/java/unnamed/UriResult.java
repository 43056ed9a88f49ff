package unnamed;

import com.google.zxing.client.result.ParsedResultType;

public final class UriResult extends ParsedResult {

    private final String uri;
    private final String title;

    public UriResult(String uri, String title) {
        super(ParsedResultType.URI);
        uri = uri.trim();
        int protocolEnd = uri.indexOf(':');
        if (protocolEnd >= 0) {
            // A colon followed only by digits is a port number, not a scheme
            int start = protocolEnd + 1;
            int nextSlash = uri.indexOf('/', start);
            if (ResultParser.isSubstringOfDigits(uri, start, (nextSlash < 0 ? uri.length() : nextSlash) - start)) {
                uri = "http://" + uri;
            }
        } else {
            uri = "http://" + uri;
        }
        this.uri = uri;
        this.title = title;
    }

    @Override
    public String getDisplayResult() {
        StringBuilder result = new StringBuilder(30);
        ParsedResult.maybeAppend(title,  result);
        ParsedResult.maybeAppend(uri, result);
        return result.toString();
    }

}
