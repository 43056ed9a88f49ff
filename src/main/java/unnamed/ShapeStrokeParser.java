package unnamed;

import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ShapeStrokeParser {
  /**
   * The position of each key here is its case number in the switch below. Reorder both together.
   */
  private static JsonReader.Options STROKE_KEYS = JsonReader.Options.of("nm", "c", "w", "o", "lc", "lj", "ml", "hd", "d");
  private static final JsonReader.Options DASH_KEYS = JsonReader.Options.of("n", "v");

  static ShapeStroke parse(JsonReader reader, LottieComposition composition)
      throws IOException {
    String name = null;
    AnimatableColorValue color = null;
    AnimatableFloatValue offset = null;
    AnimatableFloatValue width = null;
    ShapeStroke.LineCapType capType = null;
    ShapeStroke.LineJoinType joinType = null;
    // When absent, miterLimit stays 0, cap and join stay null, and hidden stays false.
    float miterLimit = 0F;
    AnimatableIntegerValue opacity = null;
    boolean hidden = false;
    List<AnimatableFloatValue> lineDashPattern = new ArrayList<>();

    while (reader.hasNext()) {
      switch (reader.selectName(STROKE_KEYS)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          color = ListUtils.parseColor(reader, composition);
          break;
        case 2:
          width = ListUtils.parseFloat(reader, composition);
          break;
        case 3:
          opacity = ListUtils.parseInteger(reader, composition);
          break;
        case 4:
          // Codes are one-based, hence the minus one. A code of 0, or one above the enum count,
          // throws ArrayIndexOutOfBoundsException.
          capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
          break;
        case 5:
          // Same one-based mapping and range rule as the cap type.
          joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
          break;
        case 6:
          miterLimit = (float) reader.nextDouble();
          break;
        case 7:
          hidden = reader.nextBoolean();
          break;
        case 8:
          reader.beginArray();
          while (reader.hasNext()) {
            String n = null;
            AnimatableFloatValue val = null;
            reader.beginObject();
            while (reader.hasNext()) {
              switch (reader.selectName(DASH_KEYS)) {
                case 0:
                  n = reader.nextString();
                  break;
                case 1:
                  val = ListUtils.parseFloat(reader, composition);
                  break;
                default:
                  reader.skipName();
                  reader.skipValue();
              }
            }
            reader.endObject();
            // Every dash entry needs an "n" name, because switching on a null String throws
            // NullPointerException. "o" sets the offset. "d" and "g" append to the pattern in
            // order. Other names are dropped.
            switch (n) {
              case "o":
                offset = val;
                break;
              case "d":
              case "g":
                composition.setHasDashPattern(true);
                lineDashPattern.add(val);
            }
          }
          reader.endArray();
          // A lone dash value is repeated, e.g. [4] becomes [4, 4].
          if (lineDashPattern.size() == 1) {
            lineDashPattern.add(lineDashPattern.get(0));
          }
          break;
        default:
          reader.skipValue();
      }
    }

    if (opacity == null) {
      // Opacity defaults to 100 when it is absent.
      opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
    }

    return new ShapeStroke(
        name, offset, lineDashPattern, color, opacity, width, capType, joinType, miterLimit,
        hidden);
  }
}
