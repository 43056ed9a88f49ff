package unnamed;

/**
 * Keeps int keys and UnknownFieldSet values in two parallel arrays. Only the first size slots hold
 * entries.
 */
public final class SparseObjectArray implements Cloneable {
    private int[] keys;
    private UnknownFieldSet[] values;
    private int size;

    static {
        new UnknownFieldSet();
    }

    SparseObjectArray() {
        this(10);
    }

    /**
     * Capacity rounds up to a bucket of 2^n - 12 bytes. For example, 10 slots need 40 bytes, the
     * next bucket is 52, so capacity is 13. A capacity of 0 still yields 1 slot.
     */
    private SparseObjectArray(int initialCapacity) {
        int bytes = initialCapacity * (Integer.SIZE / Byte.SIZE);
        // Round the byte size up to the next bucket of the form 2^n - 12.
        for (int shiftSize = 4; shiftSize < 32; shiftSize++) {
            final int arraySize = (1 << shiftSize) - 12;
            if (bytes <= arraySize) {
                bytes = arraySize;
                break;
            }
        }
        final int capacity = bytes / (Integer.SIZE / Byte.SIZE);

        keys = new int[capacity];
        values = new UnknownFieldSet[capacity];
        size = 0;
    }

    public final boolean isEmpty() {
        return size == 0;
    }

    final int size() {
        return size;
    }

    final UnknownFieldSet valueAt(final int index) {
        return values[index];
    }

    /**
     * The copy is sized from size, not the old capacity. Keys are copied and each non-null value
     * is cloned.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        final int _size = this.size;
        final SparseObjectArray _new = new SparseObjectArray(_size);
        System.arraycopy(this.keys, 0, _new.keys, 0, _size);
        for (int i = 0; i < _size; i++) {
            if (this.values[i] != null) _new.values[i] = (UnknownFieldSet) this.values[i].clone();
        }
        _new.size = _size;
        return _new;
    }

    /**
     * Compares the first size entries position by position, so equal pairs in a different order
     * are unequal.
     */
    @Override
    public final boolean equals(final Object other) {
        if (other == this) return true;
        if (!(other instanceof SparseObjectArray)) return false;
        final SparseObjectArray _other = (SparseObjectArray) other;
        final int _size = this.size;
        if (_size != _other.size) return false;
        boolean keysEq = true;
        final int[] _keys = this.keys;
        final int[] _otherKeys = _other.keys;
        for (int i = 0; i < _size; i++) {
            if (_keys[i] != _otherKeys[i]) {
                keysEq = false;
                break;
            }
        }
        if (keysEq) {
            boolean valuesEq = true;
            final UnknownFieldSet[] _values = this.values;
            final UnknownFieldSet[] _otherValues = _other.values;
            final int size = this.size;
            for (int i = 0; i < size; i++) {
                if (!_values[i].equals(_otherValues[i])) {
                    valuesEq = false;
                    break;
                }
            }
            return valuesEq;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds each key and then its value into the hash with 31, starting from 17.
        int hash = 17;
        final int _size = this.size;
        for (int i = 0; i < _size; i++) {
            hash = hash * 31 + keys[i];
            hash = hash * 31 + values[i].hashCode();
        }
        return hash;
    }
}
