// Stand-in for the ESC/POS thermal-printer library's line end of a parsed markup column, which the
// app's copy of the library (unnamed/ReceiptPrinter) names LineBreakElement (no registry this build
// reaches serves the library). It writes nothing itself: ReceiptPrinter sends the new line when a
// line's last element is one.
package unnamed;

public class LineBreakElement implements PrintElement {
    @Override
    public void render(EscPosConstants printer) {
    }
}
