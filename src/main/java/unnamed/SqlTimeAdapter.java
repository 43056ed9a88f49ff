package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads and writes java.sql.Time as 12-hour text with an AM/PM marker, for example "02:30:00 PM"
 * for 14:30.
 */
final class SqlTimeAdapter extends JsonAdapter<Time> {
  // DateFormat is not thread-safe, so access to it is synchronized
  private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

  static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override public <T> JsonAdapter<T> create(Gson gson, TypeToken<T> type) {
      // Returning null for other types lets Gson fall back to other adapters.
      return type.getRawType() == Time.class ? (JsonAdapter<T>) new SqlTimeAdapter() : null;
    }
  };

  private SqlTimeAdapter() {
  }

  @Override public Time read(JsonReader in) throws IOException {
    // A JSON null reads back as a null Time.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    String s = in.nextString();
    try {
      synchronized (this) {
        Date date = format.parse(s);
        // Only time fields are parsed, so the date part falls on the epoch day in the default time
        // zone.
        return new Time(date.getTime());
      }
    } catch (ParseException e) {
      throw new JsonSyntaxException("Failed parsing '"+s+"' as SQL Time; at path " + in.getPreviousPath(), e);
    }
  }

  @Override public void write(JsonWriter out, Time value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    String s;
    synchronized (this) {
      s = format.format(value);
    }
    out.value(s);
  }
}
