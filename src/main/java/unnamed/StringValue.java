package unnamed;

import java.util.Arrays;

public final class StringValue extends AbstractValue {
    private final String value;

    @Override
    protected final int typeOrder() {
        return 3;
    }

    /**
     * obj must be a StringValue, or the cast below throws. Example: "b" sorts before "aa" because
     * its length 1 is less than 2.
     */
    @Override
    public final int compareTo(Object obj) {
        AbstractValue value2 = (AbstractValue) obj;
        value2.typeOrder();
        String string2 = this.value;
        String str = ((StringValue) value2).value;
        // Shorter strings sort first, equal lengths sort lexicographically
        return string2.length() != str.length() ? string2.length() - str.length() : string2.compareTo(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Needs the exact same class and equal text, so a null value field would throw here.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        return StringValue.class == obj.getClass() && this.value.equals(((StringValue) obj).value);
    }

    @Override
    public final int hashCode() {
        // Mixes in 3, the same number typeOrder returns.
        return Arrays.hashCode(new Object[]{3, this.value});
    }

    @Override
    public final String toString() {
        // Wraps the value in double quotes. Example: abc becomes "abc".
        return AppHelpers.concatThreeStrings("\"", this.value, "\"");
    }

    StringValue(String str) {
        this.value = str;
    }
}
