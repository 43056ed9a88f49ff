// Stand-in for the ESC/POS thermal-printer library's element of a parsed markup column, which the
// app's copy of the library (unnamed/ReceiptPrinter) names PrintElement (no registry this build
// reaches serves the library).
package unnamed;

import com.dantsu.escposprinter.exceptions.EscPosEncodingException;

public interface PrintElement {
    void render(EscPosConstants printer) throws EscPosEncodingException;
}
