package unnamed;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Builds DocumentData from a JSON object. Keys match by their position in NAMES, so the switch
 * cases must follow that order.
 */
public class DocumentDataParser implements JsonValueParser {
    public static final DocumentDataParser INSTANCE = new DocumentDataParser();
    private static final JsonReader.Options NAMES = JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

    private DocumentDataParser() {
    }

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        // These defaults apply to absent keys: center justification, zero sizes and colors, and
        // stroke drawn over fill.
        DocumentData.Justification justification = DocumentData.Justification.CENTER;
        String text = null;
        String fontFamily = null;
        float fontSize = 0.0F;
        int lineCap = 0;
        float lineHeight = 0.0F;
        float baselineShift = 0.0F;
        int fill = 0;
        int stroke = 0;
        float strokeWidth = 0.0F;
        boolean strokeOverFill = true;

        reader.c();

        while (reader.g()) {
            switch (reader.A(NAMES)) {
                case 0:
                    text = reader.o();
                    break;
                case 1:
                    fontFamily = reader.o();
                    break;
                case 2:
                    fontSize = (float) reader.i();
                    break;
                case 3:
                    // Only values from 0 up to CENTER's ordinal choose a justification, and
                    // anything else stays CENTER. If CENTER is ordinal 2, value 1 picks
                    // values()[1] and value 5 stays CENTER.
                    int justificationInt = reader.k();
                    justification = DocumentData.Justification.CENTER;
                    if (justificationInt <= justification.ordinal() && justificationInt >= 0) {
                        justification = DocumentData.Justification.values()[justificationInt];
                    }
                    break;
                case 4:
                    lineCap = reader.k();
                    break;
                case 5:
                    lineHeight = (float) reader.i();
                    break;
                case 6:
                    baselineShift = (float) reader.i();
                    break;
                case 7:
                    fill = ReaderHelper.readColor(reader);
                    break;
                case 8:
                    stroke = ReaderHelper.readColor(reader);
                    break;
                case 9:
                    strokeWidth = (float) reader.i();
                    break;
                case 10:
                    strokeOverFill = reader.h();
                    break;
                default:
                    reader.D();
                    reader.E();
                    break;
            }
        }

        reader.e();
        return new DocumentData(text, fontFamily, fontSize, justification, lineCap, lineHeight, baselineShift, fill, stroke, strokeWidth, strokeOverFill);
    }
}
