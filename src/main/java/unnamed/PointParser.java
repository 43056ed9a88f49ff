package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Stateless. Use the shared PARSER instance, since the constructor is private.
 */
public class PointParser
    implements JsonValueParser
{

    public static final PointParser PARSER = new PointParser();

    private PointParser()
    {
    }

    @Override
    public Object parse(JsonReader jsonreader, float scale)
        throws IOException
    {
        com.airbnb.lottie.parser.moshi.JsonReader.Token token = jsonreader.v();
        PointF point;
        // scale is passed to readPoint for the array and object forms, and in the number branch it
        // multiplies both coordinates.
        if(token == com.airbnb.lottie.parser.moshi.JsonReader.Token.BEGIN_ARRAY)
        {
            point = ReaderHelper.readPoint(jsonreader, scale);
        } else
        if(token == com.airbnb.lottie.parser.moshi.JsonReader.Token.BEGIN_OBJECT)
        {
            point = ReaderHelper.readPoint(jsonreader, scale);
        } else
        if(token == com.airbnb.lottie.parser.moshi.JsonReader.Token.NUMBER)
        {
            point = new PointF((float)jsonreader.i() * scale, (float)jsonreader.i() * scale);
            while(jsonreader.g()) 
                jsonreader.E();
        } else
        {
            // Any token other than an array, object or number throws, naming the token in the
            // message.
            throw new IllegalArgumentException((new StringBuilder("Cannot convert json to point. Next token is ")).append(token).toString());
        }
        return point;
    }
}
