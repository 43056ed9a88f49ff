// Stand-in for the ESC/POS thermal-printer library's EscPosConnectionException
// (no registry this build reaches serves the library): the printer can't be reached.
package com.dantsu.escposprinter.exceptions;

public class EscPosConnectionException extends Exception {
    public EscPosConnectionException(String message) {
        super(message);
    }
}
