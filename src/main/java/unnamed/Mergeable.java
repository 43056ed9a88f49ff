package unnamed;

import com.google.android.gms.internal.vision.zzml;
import com.google.android.gms.internal.vision.zzmo;

/**
 * Comparable within its own type; each implementation supplies its number, key type, repetition,
 * packing and merge rules.
 */
public interface Mergeable<T extends Mergeable<T>> extends Comparable<T> {
	MessageBuilder merge(MessageBuilder builder, MessageLite message);

	zzml getKeyType();

	boolean isRepeated();

	boolean isPacked();

	CopyableMessage combine(CopyableMessage first, CopyableMessage second);

	int getNumber();

	zzmo getEnumVerifier();
}
