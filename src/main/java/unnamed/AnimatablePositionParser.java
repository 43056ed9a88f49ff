package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

public class AnimatablePositionParser {

    /**
     * Selection order matters: index 0 is "k", 1 is "x", 2 is "y".
     */
    private static final JsonReader.Options KEYS = JsonReader.Options.of("k", "x", "y");

    // Reads either an array of keyframes or a single static value.
    public static KeyframePathValue parseKeyframes(JsonReader jsonReader, LottieComposition lottieComposition) throws IOException {
        ArrayList arrayList = new ArrayList();
        // An array is a list of keyframes. Anything else is read as a single static point.
        if (jsonReader.v() == JsonReader.Token.BEGIN_ARRAY) {
            jsonReader.b();
            while (jsonReader.g()) {
                JsonReader.Token token = jsonReader.v();
                boolean isObject = token == JsonReader.Token.BEGIN_OBJECT;
                Keyframe keyframe = KeyframeParser.parse(jsonReader, lottieComposition, DisplayUtils.getDensity(), ChannelSentinels.POINT_PARSER, isObject, false);
                arrayList.add(new PathKeyframe(lottieComposition, keyframe));
            }
            jsonReader.d();
            KeyframeLists.finishList(arrayList);
        } else {
            arrayList.add(new Keyframe(ReaderHelper.readPoint(jsonReader, DisplayUtils.getDensity())));
        }
        return new KeyframePathValue(arrayList);
    }

    static AnimatableValue<PointF, PointF> parsePositionValue(JsonReader jsonReader, LottieComposition lottieComposition) throws IOException {
        KeyframePathValue pathValue = null;
        FloatKeyframes floatKeyframes = null;
        FloatKeyframes xKeyframes = null;
        jsonReader.c();
        boolean hasExpressions = false;
        // Every name in the object is handled until it closes. Names not in KEYS take the last
        // branch.
        while (jsonReader.v() != JsonReader.Token.END_OBJECT) {
            int index = jsonReader.selectName(KEYS);
            if (index != 0) {
                if (index == 1) {
                    // A string under "x" or "y" counts as an expression. It only sets the warning
                    // flag and leaves that dimension without keyframes.
                    if (jsonReader.v() == JsonReader.Token.STRING) {
                        jsonReader.E();
                        hasExpressions = true;
                    } else {
                        xKeyframes = ListUtils.parseFloatKeyframes(jsonReader, lottieComposition);
                    }
                } else if (index != 2) {
                    jsonReader.D();
                    jsonReader.E();
                } else if (jsonReader.v() == JsonReader.Token.STRING) {
                    jsonReader.E();
                    hasExpressions = true;
                } else {
                    floatKeyframes = ListUtils.parseFloatKeyframes(jsonReader, lottieComposition);
                }
            } else {
                pathValue = parseKeyframes(jsonReader, lottieComposition);
            }
        }
        jsonReader.e();
        // Added once, however many expressions were found.
        if (hasExpressions) {
            lottieComposition.addWarning("Lottie doesn't support expressions.");
        }
        // "k" takes precedence: if it was present, any "x" and "y" values are dropped.
        if (pathValue != null) {
            return pathValue;
        }
        // Either side can still be null when "x" or "y" was missing or was an expression.
        return new SplitDimensionPathValue(xKeyframes, floatKeyframes);
    }
}
