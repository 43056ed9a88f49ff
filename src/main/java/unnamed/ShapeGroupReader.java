package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ShapeGroupReader {
  /**
   * Keys are matched by position: 0 is "nm" (name), 1 is "hd" (hidden), 2 is "it" (items).
   */
  private static final JsonReader.a NAMES = JsonReader.a.a("nm", "hd", "it");

  static ShapeGroupModel parse(JsonReader reader, AnimationComposition composition)
      throws IOException {
    String name = null;
    List<LayerFactory> items = new ArrayList<>();
    boolean hidden = false;

    while (reader.g()) {
      switch (reader.A(NAMES)) {
        case 0:
          name = reader.o();
          break;
        case 1:
          hidden = reader.h();
          break;
        case 2:
          reader.b();
          while (reader.g()) {
            LayerFactory item = ShapeContentParser.parseShape(reader, composition);
            // Items for which parseShape returns null are dropped rather than stored.
            if (item != null) {
              items.add(item);
            }
          }
          reader.d();
          break;
        default:
          reader.E();
      }
    }

    // If a key is absent the defaults apply: a null name, not hidden, and an empty item list.
    return new ShapeGroupModel(name, items, hidden);
  }
}
