// Stand-in for the ESC/POS thermal-printer library's EscPosParserException
// (no registry this build reaches serves the library): printer markup that can't be read.
package com.dantsu.escposprinter.exceptions;

public class EscPosParserException extends Exception {
    public EscPosParserException(String message) {
        super(message);
    }
}
