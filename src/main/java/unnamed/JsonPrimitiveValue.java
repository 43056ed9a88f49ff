package unnamed;

import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitiveValue extends JsonNode {
    private final Object value;

    /**
     * Every constructor rejects null, so value is always a Boolean, a Number or a String.
     */
    public JsonPrimitiveValue(Boolean bool) {
        Objects.requireNonNull(bool);
        this.value = bool;
    }

    public JsonPrimitiveValue(Number number) {
        Objects.requireNonNull(number);
        this.value = number;
    }

    public JsonPrimitiveValue(String str) {
        Objects.requireNonNull(str);
        this.value = str;
    }

    /**
     * Only BigInteger, Long, Integer, Short and Byte count as integral. Other Number types compare
     * as doubles.
     */
    private static boolean isIntegral(JsonPrimitiveValue primitive) {
        Object obj = primitive.value;
        if (!(obj instanceof Number)) {
            return false;
        }
        Number number = (Number) obj;
        return (number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> cls = getClass();
        Class<?> cls2 = obj.getClass();
        if (cls != cls2) {
            return false;
        }
        JsonPrimitiveValue other = (JsonPrimitiveValue) obj;
        if (this.value == null) {
            if (other.value != null) {
                return false;
            }
            return true;
        } else if (isIntegral(this) && isIntegral(other)) {
            if (getAsNumber().longValue() == other.getAsNumber().longValue()) {
                return true;
            }
            return false;
        } else if (!(this.value instanceof Number) || !(other.value instanceof Number)) {
            return this.value.equals(other.value);
        } else {
            // Mixed numbers compare as doubles, so Integer 1 equals Double 1.0. NaN equals NaN so
            // that equality stays reflexive.
            double doubleValue = getAsNumber().doubleValue();
            double doubleValue2 = other.getAsNumber().doubleValue();
            if (doubleValue != doubleValue2 && (!Double.isNaN(doubleValue) || !Double.isNaN(doubleValue2))) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int getAsInt() {
        // A Number truncates (3.9 gives 3). A String is parsed and throws NumberFormatException
        // when it is not an integer.
        return this.value instanceof Number ? getAsNumber().intValue() : Integer.parseInt(getAsString());
    }

    @Override
    public int hashCode() {
        long j;
        Object obj = this.value;
        if (obj == null) {
            return 31;
        }
        // Integral values hash their long. Other numbers hash their double bits.
        if (isIntegral(this)) {
            j = getAsNumber().longValue();
        } else {
            Object obj2 = this.value;
            if (!(obj2 instanceof Number)) {
                return obj2.hashCode();
            }
            j = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        // Folds 64 bits into 32, in the same way as Long.hashCode.
        return (int) ((j >>> 32) ^ j);
    }

    public boolean isBoolean() {
        return this.value instanceof Boolean;
    }

    public boolean isNumber() {
        return this.value instanceof Number;
    }

    public boolean isString() {
        return this.value instanceof String;
    }

    @Override
    public String getAsString() {
        Object obj = this.value;
        if (obj instanceof Number) {
            return getAsNumber().toString();
        }
        if (obj instanceof Boolean) {
            return ((Boolean) obj).toString();
        }
        return (String) obj;
    }

    public boolean getAsBoolean() {
        Object obj = this.value;
        if (obj instanceof Boolean) {
            return ((Boolean) obj).booleanValue();
        }
        // Only the text "true", in any case, gives true. Numbers and other text give false.
        return Boolean.parseBoolean(getAsString());
    }

    public double getAsDouble() {
        return this.value instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    public long getAsLong() {
        return this.value instanceof Number ? getAsNumber().longValue() : Long.parseLong(getAsString());
    }

    public Number getAsNumber() {
        Object obj = this.value;
        // String values are wrapped unparsed, so a malformed number fails only when it is read.
        return obj instanceof String ? new LazilyParsedNumber((String) obj) : (Number) obj;
    }
}
