package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.Writer;

public interface Serializer {

    /**
     * Only writeTo declares IOException, and neither method accepts null values.
     */
    void writeTo(@NonNull Object value, @NonNull Writer writer) throws IOException;
    @NonNull
    String toText(@NonNull Object value);

}
