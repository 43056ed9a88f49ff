// Stand-in for the ESC/POS thermal-printer library's EscPosBarcodeException
// (no registry this build reaches serves the library): a barcode the printer can't print.
package com.dantsu.escposprinter.exceptions;

public class EscPosBarcodeException extends Exception {
    public EscPosBarcodeException(String message) {
        super(message);
    }
}
