package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * A list that can be frozen with makeImmutable; isMutable tells which state it is in.
 */
public interface MutableProtoList<E> extends List<E>, RandomAccess {
    MutableProtoList<E> mutableCopyWithCapacity(int minCapacity);

    void makeImmutable();

    boolean isMutable();
}
