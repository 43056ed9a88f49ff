package unnamed;

import com.google.android.gms.internal.clearcut.P0;
import com.google.android.gms.internal.clearcut.Q0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Holds either one value or a list of unknown fields. Cloning copies arrays so that edits to the
 * copy leave the original untouched.
 */
final class UnknownFieldSet implements Cloneable {
    private Object value;
    private List unknownFields = new ArrayList();

    /**
     * The size and emptiness checks run first, so a non-empty set throws instead of producing
     * bytes. An empty set yields a zero-length array.
     */
    private final byte[] toByteArray() throws IOException {
        computeSize();
        byte[] bArr = new byte[0];
        write(P0.q(bArr));
        return bArr;
    }

    private final UnknownFieldSet deepCopy() {
        UnknownFieldSet unknownFieldSet = new UnknownFieldSet();
        try {
            // A null list stays null in the copy. Otherwise the copy gets its own list holding the
            // same elements, which are not cloned.
            if (unknownFields == null) {
                unknownFieldSet.unknownFields = null;
            } else {
                unknownFieldSet.unknownFields.addAll(this.unknownFields);
            }
            Object obj = this.value;
            if (obj != null) {
                if (obj instanceof Q0) {
                    unknownFieldSet.value = (Q0) ((Q0) this.value).clone();
                } else if (obj instanceof byte[]) {
                    unknownFieldSet.value = ((byte[]) obj).clone();
                } else if (obj instanceof byte[][]) {
                    // Each inner array is cloned as well, so a jagged array like {{1,2},{3}}
                    // shares no row with its source.
                    byte[][] in = (byte[][]) obj;
                    unknownFieldSet.value = new byte[in.length][];
                    for (int i = 0; i < ((byte[][]) this.value).length; i++) {
                        ((byte[][]) unknownFieldSet.value)[i] = (byte[]) in[i].clone();
                    }
                } else if (obj instanceof boolean[]) {
                    unknownFieldSet.value = ((boolean[]) obj).clone();
                } else if (obj instanceof int[]) {
                    unknownFieldSet.value = ((int[]) obj).clone();
                } else if (obj instanceof long[]) {
                    unknownFieldSet.value = ((long[]) obj).clone();
                } else if (obj instanceof float[]) {
                    unknownFieldSet.value = ((float[]) obj).clone();
                } else if (obj instanceof double[]) {
                    unknownFieldSet.value = ((double[]) obj).clone();
                } else if (obj instanceof Q0[]) {
                    Q0[] q0Arr = (Q0[]) obj;
                    Object[] objArr = new Q0[q0Arr.length];
                    unknownFieldSet.value = objArr;
                    for (int i2 = 0; i2 < q0Arr.length; i2++) {
                        ((Q0[]) unknownFieldSet.value)[i2] = (Q0) q0Arr[i2].clone();
                    }
                }
            }
            // A value of any type not listed above leaves the copy's value null.
            return unknownFieldSet;
        } catch (CloneNotSupportedException e) {
            // A CloneNotSupportedException from a Q0 is rethrown unchecked as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /**
     * Writes the set to output. Only an empty set passes, and it writes nothing: a non-null value
     * or any unknown field throws NoSuchMethodError.
     */
    final void write(P0 output) throws IOException {
        if (this.value != null) {
            throw new NoSuchMethodError();
        }
        Iterator it = this.unknownFields.iterator();
        if (it.hasNext()) {
            it.next();
            throw new NoSuchMethodError();
        }
    }

    /**
     * Returns 0 whenever it returns at all, since any content throws first.
     */
    final int computeSize() {
        if (this.value != null) {
            throw new NoSuchMethodError();
        }
        Iterator it = this.unknownFields.iterator();
        if (it.hasNext()) {
            it.next();
            throw new NoSuchMethodError();
        }
        return 0;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return deepCopy();
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet unknownFieldSet = (UnknownFieldSet) obj;
        Object obj2 = this.value;
        if (obj2 != null && unknownFieldSet.value != null) {
            Objects.requireNonNull(null);
            throw null;
        }
        // When both lists are non-null they are compared element by element.
        List list = this.unknownFields;
        if (list != null && unknownFieldSet.unknownFields != null) {
            return list.equals(unknownFieldSet.unknownFields);
        }
        try {
            return Arrays.equals(toByteArray(), unknownFieldSet.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * For an empty set this is Arrays.hashCode of an empty array plus 527, that is 1 + 527 = 528.
     */
    public final int hashCode() {
        try {
            return Arrays.hashCode(toByteArray()) + 527;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
