package unnamed;

import com.google.protobuf.ByteString;

import java.util.List;

/**
 * A raw List that also accepts ByteString entries through addBytes and returns elements
 * unconverted through getRaw.
 */
public interface ByteStringList extends List {
    void addBytes(ByteString byteString);

    Object getRaw(int i);

    List<?> getUnderlyingElements();

    ByteStringList getUnmodifiableView();
}
