package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ValueConverter {
    /**
     * Converts one entity, and its children recursively, into a JsValue. A null entity becomes
     * UNDEFINED.
     */
    public static JsValue convertEntity(com.google.android.gms.internal.measurement.B0 entity) {
        if (entity == null) {
            return JsValue.UNDEFINED;
        }
        // D() minus one picks the branch: 1 string, 2 number, 3 boolean, 4 command. Any other
        // value throws.
        int ordinal = entity.D() - 1;
        if (ordinal == 1) {
            // If the value is absent, a string becomes EMPTY_STRING, while numbers and booleans
            // wrap null.
            return entity.C() ? new JsString(entity.x()) : JsValue.EMPTY_STRING;
        }
        if (ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal != 4) {
                    throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
                }
                List<com.google.android.gms.internal.measurement.B0> children = entity.y();
                ArrayList arrayList = new ArrayList();
                for (com.google.android.gms.internal.measurement.B0 child : children) {
                    arrayList.add(convertEntity(child));
                }
                return new JsCommand(entity.w(), arrayList);
            } else if (entity.A()) {
                return new JsBoolean(entity.z());
            } else {
                return new JsBoolean(null);
            }
        } else if (entity.B()) {
            return new JsNumber(entity.u());
        } else {
            return new JsNumber(null);
        }
    }

    /**
     * Unlike convertEntity, a null here gives NULL, not UNDEFINED.
     */
    public static JsValue convertObject(Object obj) {
        if (obj == null) {
            return JsValue.NULL;
        }
        if (obj instanceof String) {
            return new JsString((String) obj);
        }
        if (obj instanceof Double) {
            return new JsNumber((Double) obj);
        }
        if (obj instanceof Long) {
            // Long is widened to double, so values above 2^53 lose precision. For example, 2^53+1
            // becomes 2^53.
            return new JsNumber(((Long) obj).doubleValue());
        }
        if (obj instanceof Integer) {
            return new JsNumber(((Integer) obj).doubleValue());
        }
        if (obj instanceof Boolean) {
            return new JsBoolean((Boolean) obj);
        }
        if (obj instanceof Map) {
            com.google.android.gms.internal.measurement.g objectValue = new com.google.android.gms.internal.measurement.g();
            Map map = (Map) obj;
            // Values are converted before their key is checked. Null keys are dropped, and other
            // keys use toString, so 1 and "1" land on the same key.
            for (Object key : map.keySet()) {
                JsValue convertObject = convertObject(map.get(key));
                if (key != null) {
                    if (!(key instanceof String)) {
                        key = key.toString();
                    }
                    objectValue.l((String) key, convertObject);
                }
            }
            return objectValue;
        } else if (obj instanceof List) {
            com.google.android.gms.internal.measurement.c arrayValue = new com.google.android.gms.internal.measurement.c();
            for (Object element : (List) obj) {
                JsValue convertedElement = convertObject(element);
                arrayValue.w(arrayValue.p(), convertedElement);
            }
            return arrayValue;
        } else {
            // Types not listed, such as Float, Short or arrays, throw.
            throw new IllegalArgumentException("Invalid value type");
        }
    }
}
