package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class DefaultDateAdapter extends JsonAdapter {

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> JsonAdapter<T> create(JsonEngine gson, TypeToken<T> typeToken) {
            // Matches only Date itself, not its subclasses.
            return typeToken.getRawType() == Date.class ? (JsonAdapter<T>) new DefaultDateAdapter() : null;
        }
    };

    private final List<DateFormat> formats = new ArrayList<>();

    /**
     * Parse order: the US default style, then the device locale if it differs, then an extra
     * format on Java 9 and later.
     */
    public DefaultDateAdapter() {
        formats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT,
                Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            formats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT));
        }
        if (JavaVersionCheck.isJava9OrLater()) {
            formats.add(CodeUtils.getDateFormat(
                    DateFormat.DEFAULT, DateFormat.DEFAULT));
        }
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        // A JSON null reads as a null Date.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        String s = jsonReader.nextString();
        // DateFormat instances keep mutable state, so parsing and formatting share one lock on the
        // list.
        synchronized (formats) {
            Iterator iterator = formats.iterator();

            while (iterator.hasNext()) {
                DateFormat dateFormat = (DateFormat) iterator.next();

                try {
                    return dateFormat.parse(s);
                } catch (ParseException ignored) {
                }
            }
        }

        // ISO 8601 is the last fallback; if it fails, the error reports the JSON path.
        try {
            return IsoDateParser.parse(s, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxException(AppHelpers.appendPreviousPath(jsonReader, AppHelpers.joinThreeToNewBuilder("Failed parsing '", s, "' as Date; at path ")), e);
        }
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        final Date date = (Date) value;
        if (date == null) {
            writer.nullValue();
        } else {
            // Always writes in the US format, which comes first in the parse order, so the output
            // reads back.
            DateFormat dateFormat = formats.get(0);

            String formatted;
            synchronized (formats) {
                formatted = dateFormat.format(date);
            }

            writer.value(formatted);
        }
    }
}
