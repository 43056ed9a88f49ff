// Stand-in for the ESC/POS thermal-printer library's column of a markup line, which the app's copy of
// the library (unnamed/ColumnLayout, ReceiptPrinter) names ColumnText (no registry this build reaches
// serves the library): the column's text after its alignment tag ([L], [C], [R]), padded with spaces
// to the column's width in that alignment, printed in the builder's current styles, then the line end.
package unnamed;

public class ColumnText {
    private final PrintElement[] elements;

    public ColumnText(ColumnLayout line, String text) {
        EscPosTextBuilder builder = line.getPrinter();
        int width = line.getColumnWidth() + line.getRemainder();
        line.setRemainder(0);
        String align = EscPosTextBuilder.alignments[0];
        for (String tag : EscPosTextBuilder.alignments) {
            if (text.startsWith("[" + tag + "]")) {
                align = tag;
                text = text.substring(tag.length() + 2);
            }
        }
        if (text.isEmpty()) {
            elements = new PrintElement[]{new LineBreakElement()};
            return;
        }
        int space = Math.max(width - text.length(), 0);
        int before = "R".equals(align) ? space : "C".equals(align) ? space / 2 : 0;
        String padded = repeat(before) + text + repeat(space - before);
        byte[][] style = {builder.peekAlign(), builder.peekFont(), builder.peekSize(), builder.peekBold(), builder.peekUnderline(), builder.peekReverse()};
        elements = new PrintElement[]{printer -> {
            for (byte[] command : style) printer.write(command);
            printer.printText(padded);
        }, new LineBreakElement()};
    }

    private static String repeat(int spaces) {
        return new String(new char[spaces]).replace('\0', ' ');
    }

    public PrintElement[] getElements() {
        return elements;
    }
}
