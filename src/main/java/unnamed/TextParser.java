package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class TextParser {

    private final static JsonReader.a NAMES = JsonReader.a.a("ch", "size", "w", "style", "fFamily", "data");
    private final static JsonReader.a SHAPES_KEY = JsonReader.a.a("shapes");

    /**
     * Keys that are absent keep their defaults: '\0' for the character, 0 for size and width, null
     * for style and family, and an empty shape list.
     */
    static CacheDescriptor parse(JsonReader reader, AnimationComposition composition) throws IOException {
        char character = '\0';
        double fontSize = 0;
        String fontFamily = null;
        String fontStyle = null;
        double width = 0;
        List<ShapeModel> shapes = new ArrayList<>();

        reader.c();
        while (reader.g()) {
            switch (reader.A(NAMES)) {
                case 0:
                    // Only the first character of the string is kept; an empty string throws
                    // StringIndexOutOfBoundsException.
                    character = reader.o().charAt(0);
                    break;
                case 1:
                    fontSize = reader.i();
                    break;
                case 2:
                    width = reader.i();
                    break;
                case 3:
                    fontStyle = reader.o();
                    break;
                case 4:
                    fontFamily = reader.o();
                    break;
                case 5:
                    reader.c();
                    while (reader.g()) {
                        switch (reader.A(SHAPES_KEY)) {
                            case 0:
                                reader.b();
                                while (reader.g()) {
                                    // Each parsed shape is cast to ShapeModel, so any other
                                    // returned type throws ClassCastException.
                                    shapes.add((ShapeModel) ShapeContentParser.parseShape(reader, composition));
                                }
                                reader.d();
                                break;
                            default:
                                reader.D();
                                reader.E();
                        }
                    }
                    reader.e();
                    break;
                default:
                    reader.D();
                    reader.E();
            }
        }
        reader.e();
        // The constructor order is shapes, character, size, width, style, family; width follows
        // size, unlike the key order.
        return new CacheDescriptor(shapes, character, fontSize, width, fontStyle, fontFamily);
    }
}
