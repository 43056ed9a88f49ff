package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeLayerParser {
  /**
   * Keys are matched by index, 0 "nm", 1 "p", 2 "s", 3 "hd", 4 "d", and the cases in parse follow
   * this order.
   */
  private static JsonReader.a NAME_OPTIONS = JsonReader.a.a("nm", "p", "s", "hd", "d");

  static ShapeModel parse(
      JsonReader reader, LottieComposition composition, int nonOpacityAnimatedMaskCount)
      throws IOException {
    String name = null;
    boolean hidden = false;
    AnimatableValue<PointF, PointF> position = null;
    AnimatableSize size = null;
    // The default comes from the parameter being 3. A "d" entry replaces it with its own
    // comparison against 3.
    boolean reversed = nonOpacityAnimatedMaskCount == 3;
    while (reader.g()) {
      switch (reader.A(NAME_OPTIONS)) {
        case 0:
          name = reader.o();
          break;
        case 1:
          position = AnimatablePositionParser.parsePosition(reader, composition);
          break;
        case 2:
          size = ListUtils.parseSize(reader, composition);
          break;
        case 3:
          hidden = reader.h();
          break;
        case 4:
          reversed = reader.k() == 3;
          break;
        default:
          reader.D();
          reader.E();
      }
    }

    return new ShapeModel(name, position, size, hidden, reversed);
  }
}
