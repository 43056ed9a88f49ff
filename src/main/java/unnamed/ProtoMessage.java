package unnamed;

import com.google.android.gms.internal.clearcut.P0;
import com.google.android.gms.internal.clearcut.Q0;

import java.io.IOException;

public final class ProtoMessage extends ExtendableMessage
        implements Cloneable {

    /**
     * Lazily creates one shared zero-length array. EMPTY is volatile, so the second check under
     * DefaultValues.LOCK lets only one thread create it and all threads see it.
     */
    public static ProtoMessage[] emptyArray() {
        if (EMPTY == null) {
            synchronized (DefaultValues.LOCK) {
                if (EMPTY == null) {
                    EMPTY = new ProtoMessage[0];
                }
            }
        }
        return EMPTY;
    }

    private static volatile ProtoMessage[] EMPTY;

    public ProtoMessage() {
        this.extensions = null;
        this.a = -1;
    }

    @Override
    public final void a(P0 output)
            throws IOException {
        super.a(output);
    }

    @Override
    protected final int c() {
        return super.c();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Must call super.cloneExtended. This class's cloneExtended calls clone, so calling it
        // here would recurse without end.
        try {
            return (ProtoMessage) super.cloneExtended();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final Q0 d()
            throws CloneNotSupportedException {
        return (ProtoMessage) clone();
    }

    @Override
    public final ExtendableMessage cloneExtended()
            throws CloneNotSupportedException {
        return (ProtoMessage) clone();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProtoMessage)) {
            return false;
        }
        ProtoMessage other = (ProtoMessage) o;
        // Null and empty extensions count as equal. hashCode adds nothing for either, so the two
        // stay consistent.
        if (this.extensions == null || this.extensions.isEmpty()) {
            return other.extensions == null || other.extensions.isEmpty();
        }
        return this.extensions.equals(other.extensions);
    }

    @Override
    public final int hashCode() {
        int result = (527 + getClass().getName().hashCode()) * 31;
        int result2 = ((result) * 31) * 31;
        if (this.extensions != null && !this.extensions.isEmpty()) {
            result2 += this.extensions.hashCode();
        }
        return result2;
    }
}
