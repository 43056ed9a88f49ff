// Stand-in for the ESC/POS thermal-printer library's EscPosEncodingException
// (no registry this build reaches serves the library): text that the printer's character set can't hold.
package com.dantsu.escposprinter.exceptions;

public class EscPosEncodingException extends Exception {
    public EscPosEncodingException(String message) {
        super(message);
    }
}
