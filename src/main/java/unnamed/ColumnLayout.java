package unnamed;

import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits one line of printer markup into columns of equal width. The characters left over go to
 * remainder.
 */
public class ColumnLayout {
    private int columnCount;
    private int columnWidth;
    private int remainder;
    private int alignment;
    private EscPosTextBuilder printer;
    private ColumnText[] columns;

    public ColumnLayout(EscPosTextBuilder escPosTextBuilder, String columnText) throws EscPosParserException, EscPosBarcodeException, EscPosEncodingException {
        this.printer = escPosTextBuilder;
        int charPerLine = escPosTextBuilder.getPrinter().getBitsPerPixel();
        Pattern pattern = Pattern.compile(EscPosTextBuilder.tagRegex());
        Matcher matcher = pattern.matcher(columnText);
        ArrayList<String> chunks = new ArrayList<>();
        int start = 0;
        // Split the text in front of every column tag after the first position
        while (matcher.find()) {
            int end = matcher.start();
            // A tag at position 0 creates no empty leading chunk, so the first chunk starts with
            // that tag.
            if (end > 0) {
                chunks.add(columnText.substring(start, end));
            }
            start = end;
        }
        // Text after the last tag always becomes a column, or the whole text when there is no tag,
        // so there is at least one column.
        chunks.add(columnText.substring(start));
        columnCount = chunks.size();
        // e.g. 32 characters per line and 3 columns give width 10 and remainder 2.
        int columnWidth = (int) Math.floor((float) charPerLine / columnCount);
        this.columnWidth = columnWidth;
        remainder = charPerLine - columnCount * columnWidth;
        alignment = 0;
        // Columns keep the order of the text.
        columns = new ColumnText[chunks.size()];
        int i = 0;
        for(String chunk : chunks) {
            columns[i++] = new ColumnText(this, chunk);
        }
    }

    public ColumnText[] getColumns() {
        return this.columns;
    }

    public int getColumnWidth() {
        return this.columnWidth;
    }

    public int getAlignment() {
        return this.alignment;
    }

    public int getRemainder() {
        return this.remainder;
    }

    public int getColumnCount() {
        return this.columnCount;
    }

    public EscPosTextBuilder getPrinter() {
        return this.printer;
    }

    public ColumnLayout setAlignment(int alignment) {
        this.alignment = alignment;
        return this;
    }

    public ColumnLayout setRemainder(int remainder) {
        this.remainder = remainder;
        return this;
    }
}
