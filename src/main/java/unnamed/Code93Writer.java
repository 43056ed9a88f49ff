package unnamed;

final class Code93Writer extends ChannelSentinels {

  @Override
  public int getCheckDigitCount() { return 3; }

  @Override
  public void encode(EncoderState state) {
    StringBuilder sb = new StringBuilder();

    while (state.hasMoreCharacters()) {
      char c = state.getCurrentChar();
      state.pos++;
      encodeChar(c, sb);

      // The check runs only after a full triplet of values is buffered. When fewer than three
      // characters lie ahead, encoding 0 is selected and the loop ends.
      if (sb.length() % 3 == 0) {
        ChannelSentinels.writeNextTriplet(state, sb);
        if (ListUtils.lookAhead(state.getMessage(), state.pos, 3) != 3) {
          state.switchEncoding(0);
          break;
        }
      }
    }
    encodeTrailer(state, sb);
  }

  @Override
  int encodeChar(char c, StringBuilder sb) {
    // Only CR, '*', '>', space, digits and upper-case letters are allowed
    switch (c) {
      case '\r': sb.append((char) 0); break;
      case '*': sb.append((char) 1); break;
      case '>': sb.append((char) 2); break;
      case ' ': sb.append((char) 3); break;
      default:
        if (c >= '0' && c <= '9') {
          // Digits map to values 4 to 13 and letters to 14 to 39; for example '0' gives 4 and 'A'
          // gives 14.
          sb.append((char) (c - 48 + 4));
        } else if (c >= 'A' && c <= 'Z') {
          sb.append((char) (c - 65 + 14));
        } else {
          ListUtils.illegalCharacter(c);
          // If illegalCharacter returns normally, throw null raises a NullPointerException.
          throw null;
        }
        break;
    }
    return 1;
  }

  @Override
  void encodeTrailer(EncoderState state, StringBuilder buffer) {
    state.updateSymbolInfo();
    int lastCodewordCount = state.getSymbolInfo().getDataCapacity() - state.getCodewordCount();
    int bufferSize = buffer.length();
    // Each character added exactly one value, so pos moves back one character for every value
    // still buffered.
    state.pos -= bufferSize;
    if (state.getRemainingCharacters() > 1 || lastCodewordCount > 1 || state.getRemainingCharacters() != lastCodewordCount) {
      state.writeCodeword('\u00fe');
    }
    if (state.getNewEncoding() < 0) {
      state.switchEncoding(0);
    }
  }
}
