package unnamed;

public final class MecardQrParser extends BaseAnimation {
    @Override
    public ParsedResult parse(BarcodeResult barcodeResult) {
        String barcodeFormat = barcodeResult.getText();
        // The prefix check is case-sensitive.
        if (barcodeFormat.startsWith("MEBKM:")) {
            String title = ResultParser.matchSingleValue("TITLE:", barcodeFormat, ';', true);
            String[] urls = ResultParser.matchMultipleValues("URL:", barcodeFormat, ';', true);
            // Only the first URL is checked. If it is invalid the result is null, even when later
            // URLs are valid. The title may be null.
            if (urls != null) {
                String url = urls[0];
                if (UriValidator.isValid(url)) {
                    return new BookmarkResult(url, title);
                }
            }
        }
        return null;
    }

}
