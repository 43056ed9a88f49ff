package unnamed;

/**
 * Renders Codabar contents as a row of bars and spaces.
 */
public final class CodabarEncoder extends OneDimensionalWriter {
    private static final char[] ALT_START_END_CHARS = { 'T', 'N', '*', 'E' };
    private static final char[] CHARS_WHICH_ARE_TEN_LENGTH_EACH_AFTER_DECODED = { '/', ':', '+', '.' };
    // Base width of the encoding and number of elements per encoded character.
    private static final int minimumLengthOfEncode = 20;
    private static final int lengthOfNarrowWideCharEncode = 7;
    // Standard start/end guard characters.
    private static final char[] START_END_CHARS = { 'A', 'B', 'C', 'D' };
    private static final char DEFAULT_GUARD = START_END_CHARS[0];


    /**
     * The constructor.
     */
    public CodabarEncoder() {
    }

    /**
     * Encodes the given contents.
     *
     * @param strContents the contents to encode
     * @return the encoded rendering of the code
     */
    @Override
	public final boolean[] encode(final String strContents) {

        final String strNewContents;

        // Fewer than two characters cannot hold both guards, so 'A' is added at each end: ""
        // becomes "AA" and "5" becomes "A5A". A lone guard letter becomes "AAA" and fails in the
        // length pass.
        if (strContents.length() < 2) {
            // Pad with a generic guard start and guard end character pair
            strNewContents = DEFAULT_GUARD + strContents + DEFAULT_GUARD;
        }
        else {
            final char cFirstLetter = Character.toUpperCase(strContents.charAt(0));
            final char cLastLetter  = Character.toUpperCase(strContents.charAt(strContents.length() - 1));
            final boolean blnAFirst = CodabarReader.containsChar(START_END_CHARS, cFirstLetter);
            final boolean blnALast  = CodabarReader.containsChar(START_END_CHARS, cLastLetter);
            final boolean blnBFirst = CodabarReader.containsChar(ALT_START_END_CHARS, cFirstLetter);
            final boolean blnBLast  = CodabarReader.containsChar(ALT_START_END_CHARS, cLastLetter);

            // Guards are matched case-insensitively. The first and last must come from the same
            // set, A–D or T N * E, though not the same letter: "A12B" passes, "A12T" throws. Text
            // ending, but not starting, with a guard also throws.
            if (blnAFirst) {
                if (!blnALast) {
                    throw new IllegalArgumentException("Invalid start/end guards: " + strContents);
                }

                strNewContents = strContents;							// already guarded
            }
            else if (blnBFirst) {
                if (!blnBLast) {
                    throw new IllegalArgumentException("Invalid start/end guards: " + strContents);
                }

                strNewContents = strContents;							// already guarded
            }
            else {
                if (blnALast || blnBLast) {
                    throw new IllegalArgumentException("Invalid start/end guards: " + strContents);
                }

                // Otherwise, add the default guards.
                strNewContents = DEFAULT_GUARD + strContents + DEFAULT_GUARD;
            }
        }

        // Each character takes 7 elements plus one extra module per wide element. Two guards take
        // 20, a digit, '-' or '$' takes 9, and '/', ':', '+' or '.' takes 10. Anything else
        // between the guards throws.
        int intLength = minimumLengthOfEncode;
        int j = 1;

        for (j = 1; j < strNewContents.length() - 1; j ++) {
            if (Character.isDigit(strNewContents.charAt(j)) || strNewContents.charAt(j) == '-' || strNewContents.charAt(j) == '$') {
                intLength += (lengthOfNarrowWideCharEncode + 2);
            }
            else if (CodabarReader.containsChar(CHARS_WHICH_ARE_TEN_LENGTH_EACH_AFTER_DECODED, strNewContents.charAt(j))) {
                intLength += 10;
            }
            else {
                throw new IllegalArgumentException("Cannot encode : '" + strNewContents.charAt(j) + "'");
            }
        }
        // One narrow space separates adjacent characters. Example "A12B": 20 + 9 + 9 + 3 = 41
        // modules.
        int delimiterSeventeenLength = (strNewContents.length() - 1);
        intLength += delimiterSeventeenLength;

        final boolean[] rawCodes = new boolean[intLength];
        int position = 0;

        for (int i = 0; i < strNewContents.length(); i++) {
            char inputChar = Character.toUpperCase(strNewContents.charAt(i));

            // Alternate guards are remapped only at the ends. The same letters between the guards
            // were already rejected by the length pass.
            if (i == 0 || i == strNewContents.length() - 1) {
                // Map alternate guard characters to the standard ones.
                switch (inputChar) {
                    case 'T':
                        inputChar = 'A';
                        break;
                    case 'N':
                        inputChar = 'B';
                        break;
                    case '*':
                        inputChar = 'C';
                        break;
                    case 'E':
                        inputChar = 'D';
                        break;
                }
            }

            int encodeIndex = 0;

            for (j = 0; j < CodabarReader.ALPHABET.length; j++) {
                if (inputChar == CodabarReader.ALPHABET[j]) {
                    encodeIndex = CodabarReader.CHARACTER_ENCODINGS[j];

                    break;
                }
            }

            boolean color = true;
            int counter = 0;
            int bit = 0;

            // Bits are read most significant first. A set bit keeps the colour for a second
            // module, so wide elements take two modules and narrow ones one. Colour starts as bar
            // (true).
            while (bit < lengthOfNarrowWideCharEncode) {
                rawCodes[position] = color;
                position++;

                if (((encodeIndex >> (lengthOfNarrowWideCharEncode - bit - 1)) & 1) == 0 || counter == 1) {
                    color = !color; // Switch between bar and space.
                    bit++;
                    counter = 0;
                }
                else {
                    counter++;
                }
            }

            // No space follows the last character, so position ends exactly at intLength.
            if (i < strNewContents.length() - 1) {
                rawCodes[position] = false;
                position++;
            }
        }
        return rawCodes;
    }
}
