package unnamed;

import com.google.android.gms.internal.clearcut.zzfl;
import com.google.android.gms.internal.clearcut.zzfq;

/**
 * Describes one field by number, type, repetition and packing. The self-typed Comparable lets
 * descriptors be ordered among themselves.
 */
public interface LiteFieldDescriptor<T extends LiteFieldDescriptor<T>> extends Comparable<T> {
    int getNumber();

    zzfq getLiteJavaType();

    zzfl getLiteType();

    boolean isRepeated();

    boolean isPacked();

    MessageBuilder internalMergeFrom(MessageBuilder to, ProtoMessage from);

    MergeableMessage mergeMessages(MergeableMessage to, MergeableMessage from);
}
