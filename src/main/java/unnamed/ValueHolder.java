package unnamed;

/**
 * Holds one TypeAtom that never changes. Null is stored as given.
 */
public class ValueHolder {
    private final TypeAtom value;

    public ValueHolder(TypeAtom typeAtom) {
        this.value = typeAtom;
    }

    TypeAtom getValue() {
        return this.value;
    }
}
