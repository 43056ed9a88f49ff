package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Encoding sink for object fields. Each add call returns the context so calls can be chained, and
 * any write may throw IOException.
 */
public interface ObjectEncoderContext {

    @NonNull
    ObjectEncoderContext addField(@NonNull FieldDescriptor field, @Nullable Object value) throws IOException;

    @NonNull
    ObjectEncoderContext addBooleanField(@NonNull FieldDescriptor field, boolean value) throws IOException;

    @NonNull
    ObjectEncoderContext addIntField(@NonNull FieldDescriptor field, int value) throws IOException;

    @NonNull
    ObjectEncoderContext addDoubleField(@NonNull FieldDescriptor field, double value) throws IOException;

    @NonNull
    ObjectEncoderContext addLongField(@NonNull FieldDescriptor field, long value) throws IOException;

    /**
     * The deprecated variants identify the field by a plain name string instead of a
     * FieldDescriptor.
     */
    @Deprecated
    @NonNull
    ObjectEncoderContext addNamedObject(@NonNull String fieldName, @Nullable Object value)
            throws IOException;

    @Deprecated
    @NonNull
    ObjectEncoderContext addNamedInt(@NonNull String fieldName, int value) throws IOException;
}
