package unnamed;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

/**
 * Message with repeated bytes field 2; null entries are skipped when comparing, hashing, writing
 * and sizing.
 */
public final class RepeatedBytesMessage extends ExtendableMessage implements Cloneable {
    /**
     * Starts as the shared empty array; null is still tolerated everywhere below.
     */
    private byte[][] repeatedBytes = CoreUtils.emptyByteArrays;

    public RepeatedBytesMessage() {
        this.extensions = null;
        this.a = -1;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        RepeatedBytesMessage clone;
        try {
            clone = (RepeatedBytesMessage) super.cloneExtended();
        } catch (CloneNotSupportedException e) {
            // This class supports cloning, so reaching here is treated as impossible.
            throw new AssertionError(e);
        }

        byte[][] original = this.repeatedBytes;
        // Shallow copy: the outer array is new, but element byte arrays stay shared with the
        // original. An empty array keeps the same reference, which is harmless.
        if (original != null && original.length > 0) {
            clone.repeatedBytes = (byte[][]) original.clone();
        }
        return clone;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RepeatedBytesMessage)) {
            return false;
        }
        RepeatedBytesMessage other = (RepeatedBytesMessage) obj;

        byte[] defaultBytes = CoreUtils.emptyByteArray;

        // Field 1 always holds the default bytes
        Objects.requireNonNull(other);
        if (!Arrays.equals(defaultBytes, defaultBytes)) {
            return false;
        }

        byte[][] thisBytes = this.repeatedBytes;
        byte[][] otherBytes = other.repeatedBytes;
        Object lock = DefaultValues.LOCK;

        // A null array counts as empty, so null and zero-length fields compare equal.
        int thisLen = (thisBytes == null) ? 0 : thisBytes.length;
        int otherLen = (otherBytes == null) ? 0 : otherBytes.length;

        int i = 0;
        int j = 0;
        boolean fieldsEqual = false;

        // Compares non-null elements pairwise in order, e.g. {A, null, B} equals {A, B}.
        while (true) {
            // Skip null elements in thisBytes
            while (i < thisLen && thisBytes[i] == null) {
                i++;
            }
            // Skip null elements in otherBytes
            while (j < otherLen && otherBytes[j] == null) {
                j++;
            }

            boolean thisExhausted = i >= thisLen;
            boolean otherExhausted = j >= otherLen;

            // Both exhausted -> equal
            if (thisExhausted && otherExhausted) {
                fieldsEqual = true;
                break;
            }

            // If one is exhausted but not the other -> not equal
            if (thisExhausted != otherExhausted) {
                fieldsEqual = false;
                break;
            }

            // Both have elements: compare content
            if (!Arrays.equals(thisBytes[i], otherBytes[j])) {
                fieldsEqual = false;
                break;
            }

            i++;
            j++;
        }

        if (!fieldsEqual) {
            return false;
        }

        // Compare extensions
        if (this.extensions == null || this.extensions.isEmpty()) {
            return other.extensions == null || other.extensions.isEmpty();
        } else {
            return this.extensions.equals(other.extensions);
        }
    }

    @Override
    public final int hashCode() {
        // Must agree with equals: null elements and null or empty extensions add nothing, so {A,
        // null} and {A} hash alike.
        int result = (RepeatedBytesMessage.class.getName().hashCode() + 527) * 31;

        // hashCode of field 1
        result = (Arrays.hashCode(CoreUtils.emptyByteArray) + result) * 31;
        result = (result + 0) * 31;

        // hashCode of repeatedBytes
        byte[][] repeated = this.repeatedBytes;
        Object lock = DefaultValues.LOCK;
        int repeatedLen = (repeated == null) ? 0 : repeated.length;
        int arrayHash = 0;

        for (int i = 0; i < repeatedLen; i++) {
            byte[] element = repeated[i];
            if (element != null) {
                arrayHash = arrayHash * 31 + Arrays.hashCode(element);
            }
        }

        result = ((result + arrayHash) * 31 + 1237) * 31;

        if (this.extensions != null && !this.extensions.isEmpty()) {
            result += this.extensions.hashCode();
        }
        return result;
    }

    @Override
    public final void a(com.google.android.gms.internal.clearcut.P0 output) throws IOException {
        byte[] defaultBytes = CoreUtils.emptyByteArray;

        if (!Arrays.equals(defaultBytes, defaultBytes)) {
            output.d(1, defaultBytes);
        }

        byte[][] repeated = this.repeatedBytes;
        if (repeated != null && repeated.length > 0) {
            // Each non-null element is written as its own field 2 entry, in array order.
            for (int i = 0; i < this.repeatedBytes.length; i++) {
                byte[] element = this.repeatedBytes[i];
                if (element != null) {
                    output.d(2, element);
                }
            }
        }

        // Extension fields are written after the declared fields.
        super.a(output);
    }

    @Override
    protected final int c() {
        int size = super.c();

        byte[] defaultBytes = CoreUtils.emptyByteArray;
        if (!Arrays.equals(defaultBytes, defaultBytes)) {
            size += com.google.android.gms.internal.clearcut.P0.i(1, defaultBytes);
        }

        byte[][] repeated = this.repeatedBytes;
        if (repeated != null && repeated.length > 0) {
            int dataSize = 0;
            int count = 0;
            for (int i = 0; i < this.repeatedBytes.length; i++) {
                byte[] element = this.repeatedBytes[i];
                if (element != null) {
                    count++;
                    dataSize += com.google.android.gms.internal.clearcut.P0.s(element);
                }
            }
            size += dataSize;
            // One tag byte per element: bytes field 2 has tag (2 << 3) | 2 = 18, under 128, so one
            // varint byte.
            size += count * 1;
        }

        return size;
    }

    @Override
    public final com.google.android.gms.internal.clearcut.Q0 d() throws CloneNotSupportedException {
        // Both copy paths go through clone, so the outer array is copied the same way.
        return (RepeatedBytesMessage) this.clone();
    }

    @Override
    public final ExtendableMessage cloneExtended() throws CloneNotSupportedException {
        return (RepeatedBytesMessage) this.clone();
    }
}
