package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Parses one shape object and passes its body to the parser chosen by its "ty" value.
 */
class ShapeContentParser {

    private static JsonReader.a shapeKeys = JsonReader.a.a(
            "ty", "d"
    );

    @Nullable
    static ContentModel parseShape(JsonReader reader, LottieComposition composition) throws IOException {
        String type = null;
        // Stays 2 unless a "d" key comes before "ty", and only the "el" branch uses it.
        int d = 2;
        reader.c();
        // Reads keys until the shape type is found
        shapeLoop:
        while (reader.g()) {
            switch (reader.A(shapeKeys)) {
                case 0:
                    type = reader.o();
                    // Leaves the loop at once, so every key after "ty" is read by the branch
                    // chosen below.
                    break shapeLoop;
                case 1:
                    d = reader.k();
                    break;
                default:
                    reader.D();
                    reader.E();
            }
        }
        if (type == null) {
            // An object with no "ty" key gives null.
            return null;
        }

        ContentModel model = null;
        switch (type) {
            case "gr":
                model = ShapeGroupParser.parse(reader, composition);
                break;
            case "st":
                model = ShapeStrokeParser.parse(reader, composition);
                break;
            case "gs":
                model = GradientStrokeParser.parse(reader, composition);
                break;
            case "fl":
                model = ShapeFillParser.parse(reader, composition);
                break;
            case "gf":
                model = GradientFillParser.parse(reader, composition);
                break;
            case "tr":
                model = TransformParser.parse(reader, composition);
                break;
            case "sh":
                {
                    // Missing keys keep these defaults, so a ShapePath may be built with a null
                    // name or a null shape.
                    String name = null;
                    int index = 0;
                    ShapeValue shape = null;
                    boolean hidden = false;
                    while (reader.g()) {
                        // Keys are matched by their position in ShapePathParser.NAMES, and any
                        // other key is passed over.
                        switch (reader.A(ShapePathParser.NAMES)) {
                            case 0:
                                name = reader.o();
                                break;
                            case 1:
                                index = reader.k();
                                break;
                            case 2:
                                shape = new ShapeValue(KeyframesParser.parse(reader, composition,
                                        ScaleUtils.dpScale(), ShapeDataParser.INSTANCE, false));
                                break;
                            case 3:
                                hidden = reader.h();
                                break;
                            default:
                                reader.E();
                        }
                    }
                    model = new ShapePath(name, index, shape, hidden);
                    break;
                }
            case "el":
                model = ShapeLayerParser.parse(reader, composition, d);
                break;
            case "rc":
                model = RectangleParser.parse(reader, composition);
                break;
            case "tm":
                model = TrimPathParser.parse(reader, composition);
                break;
            case "sr":
                model = StarParser.parse(reader, composition);
                break;
            case "mm":
                model = MergePathsParser.parse(reader);
                // The merge paths model is still returned, and the warning is only recorded on the
                // composition.
                composition.addWarning("Animation contains merge paths. Merge paths are only " +
                        "supported on KitKat+ and must be manually enabled by calling " +
                        "enableMergePathsForKitKatAndAbove().");
                break;
            case "rp":
                model = RepeaterParser.parse(reader, composition);
                break;
            default:
                // An unknown type gives a null model, but its remaining properties are still
                // consumed below.
                LogFacade.logInfo("Unknown shape type " + type);
        }
        // Skips the remaining properties of the shape object
        while (reader.g()) {
            reader.E();
        }
        reader.e();
        return model;
    }

}
