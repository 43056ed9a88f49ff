package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapt a Date Type to and from Json using Date Formats
 **/
public final class DateTypeAdapter<T extends Date> extends JsonAdapter<T> {

    /**
     * Extensible Date Type that adapts a deserialized Date into the wanted Date subtype.
     **/
    public static abstract class DateType<T extends Date> {

        /**
         * The default Date Type, which returns the deserialized Date unchanged.
         **/
        public static final DateType<Date> DEFAULT = new DateType<Date>(Date.class) {
            // The default type hands back the same parsed instance, with no copy or subtype
            // conversion.
            @Override
            protected Date adapt(final Date value) {
                return value;
            }
        };

        /**
         * The class the created factories register this adapter for.
         */
        private final Class<T> type;

        protected DateType(final Class<T> type) {
            this.type = type;
        }

        /**
         * Adapt the deserialized instance
         *
         * @param dateInstance the deserialized instance
         *
         * @return adapted instance of the same class
         */
        protected abstract T adapt(Date dateInstance);

        /**
         * Create a Type Adapter Factory
         * Configure a date formatter for {@link java.util.Locale#US}
         * and also for the default locale if it is different.
         *
         * @param dateStyle {@link java.text.DateFormat#SHORT}, {@link java.text.DateFormat#MEDIUM}, {@link java.text.DateFormat#LONG}, or {@link java.text.DateFormat#FULL}
         * @param timeStyle {@link java.text.DateFormat#SHORT}, {@link java.text.DateFormat#MEDIUM}, {@link java.text.DateFormat#LONG}, or {@link java.text.DateFormat#FULL}
         *
         * @return a type adapter factory
         */
        public final JsonAdapterFactory dateTimeFactory(final int dateStyle, final int timeStyle) {
            // Each call builds a new adapter with its own format list, so factories never share
            // DateFormat instances.
            return new JsonAdapters.ClassAdapterFactory(type, new DateTypeAdapter<>(this, dateStyle, timeStyle));
        }

        /**
         * Create a Type Adapter Factory
         * Configure a {@link java.text.SimpleDateFormat} for {@link java.util.Locale#US}
         * and also for the default locale if it is different.
         *
         * @param pattern the pattern describing the date and time format
         *
         * @return a type adapter factory
         */
        public final JsonAdapterFactory datePatternFactory(final String pattern) {
            return new JsonAdapters.ClassAdapterFactory(type, new DateTypeAdapter<>(this, pattern));
        }
    }

    private final DateType<T> dateType;
    /**
     * The first entry is always the US-locale format: it alone is used by write and toString. The
     * other entries are only tried when reading.
     */
    private final List<DateFormat> formats = new ArrayList<>();

    private DateTypeAdapter(final DateType<T> dateType, final int dateStyle, final int timeStyle) {
        this.dateType = dateType;
        final Locale usDefault = Locale.US; // an artificial US Locale in case it is different from the default one
        formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, usDefault));
        // The default-locale format is added only when it differs from US, so the list holds no
        // duplicate.
        if (!Locale.getDefault().equals(usDefault)) {
            formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
        }
        // an extra format on newer runtimes
        if (RuntimeVersion.isJava9OrLater()) {
            formats.add(CodeUtils.getDateFormat(dateStyle, timeStyle));
        }
    }

    private DateTypeAdapter(final DateType<T> dateType, final String datePattern) {
        this.dateType = dateType;
        {
            // Pattern-based adapters get no extra runtime-specific format, only US and, if
            // different, the default locale.
            formats.add(new SimpleDateFormat(datePattern, Locale.US));
            if (!Locale.getDefault().equals(Locale.US)) {
                formats.add(new SimpleDateFormat(datePattern));
            }
        }
    }

    @Override
    public T read(final JsonReader in) throws IOException {
        // JSON null becomes Java null without consulting any format.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        final String s = in.nextString();
        // DateFormat instances are not thread-safe, so parsing and formatting lock on the shared
        // list.
        synchronized (formats) {
            // The first format that parses wins. DateFormat.parse(String) may ignore trailing
            // text, so list order decides ambiguous inputs.
            for (final DateFormat dateFormat : formats) {
                try {
                    final Date actualDate = dateFormat.parse(s);
                    return dateType.adapt(actualDate);
                } catch (final ParseException ignored) {
                }
            }
        }
        // Strings that no locale format accepts fall back to ISO parsing from position 0.
        try {
            return dateType.adapt(IsoDateParser.parse(s, new ParsePosition(0)));
        } catch (final ParseException e) {
            // The failure keeps the ParseException as cause, and the message quotes the raw input.
            throw new JsonSyntaxException(AppHelpers.appendPreviousPath(in, AppHelpers.joinThreeToNewBuilder("Failed parsing '", s, "' as Date; at path ")), e);
        }
    }

    @Override
    public void write(final JsonWriter out, final T value) throws IOException {
        // A null date is written as JSON null.
        if (value == null) {
            out.nullValue();
            return;
        }

        final DateFormat dateFormat = formats.get(0);
        final String dateFormatAsString;
        synchronized (formats) {
            dateFormatAsString = dateFormat.format(value);
        }
        out.value(dateFormatAsString);
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        // Shows the pattern when the first format is a SimpleDateFormat, otherwise its class name.
        final DateFormat defaultFormat = formats.get(0);
        if (defaultFormat instanceof SimpleDateFormat) {
            return AppHelpers2.newBuilderFrom("DefaultDateTypeAdapter(").append(((SimpleDateFormat) defaultFormat).toPattern()).append(')').toString();
        }
        return AppHelpers2.newBuilderFrom("DefaultDateTypeAdapter(").append(defaultFormat.getClass().getSimpleName()).append(')').toString();
    }
}
