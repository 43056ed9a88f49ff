package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Two-way lookup between the nine primitive types, void included, and their wrapper classes.
 */
public final class PrimitiveWrappers {

    private static final Map<Class<?>, Class<?>> primitiveToWrapper;
    private static final Map<Class<?>, Class<?>> wrapperToPrimitive;

    /**
     * Returns an unmodifiable view of the nine wrapper classes in insertion order.
     */
    public static Set<Class<?>> wrapperTypes() {
        return wrapperToPrimitive.keySet();
    }

    /**
     * Throws NullPointerException on null. Any class that is not a wrapper, such as String, comes
     * back unchanged.
     */
    public static <T> Class<T> unwrap(Class<T> wrapper) {
        Objects.requireNonNull(wrapper);
        Class<T> clazz = (Class) wrapperToPrimitive.get(wrapper);
        return clazz != null ? clazz : wrapper;
    }

    /**
     * Throws on null. A non-primitive class comes back unchanged, so wrap(Integer.class) is
     * Integer.class.
     */
    public static <T> Class<T> wrap(Class<T> primitive) {
        Objects.requireNonNull(primitive);
        Class<T> clazz = (Class) primitiveToWrapper.get(primitive);
        return clazz != null ? clazz : primitive;
    }

    static {
        // Capacity 16 holds nine entries without resizing at the default load factor, and linked
        // maps keep insertion order.
        Map<Class<?>, Class<?>> primitiveMap = new LinkedHashMap(16);
        Map<Class<?>, Class<?>> wrapperMap = new LinkedHashMap(16);
        primitiveMap.put(Boolean.TYPE, Boolean.class);
        wrapperMap.put(Boolean.class, Boolean.TYPE);
        primitiveMap.put(Byte.TYPE, Byte.class);
        wrapperMap.put(Byte.class, Byte.TYPE);
        primitiveMap.put(Character.TYPE, Character.class);
        wrapperMap.put(Character.class, Character.TYPE);
        primitiveMap.put(Double.TYPE, Double.class);
        wrapperMap.put(Double.class, Double.TYPE);
        primitiveMap.put(Float.TYPE, Float.class);
        wrapperMap.put(Float.class, Float.TYPE);
        primitiveMap.put(Integer.TYPE, Integer.class);
        wrapperMap.put(Integer.class, Integer.TYPE);
        primitiveMap.put(Long.TYPE, Long.class);
        wrapperMap.put(Long.class, Long.TYPE);
        primitiveMap.put(Short.TYPE, Short.class);
        wrapperMap.put(Short.class, Short.TYPE);
        primitiveMap.put(Void.TYPE, Void.class);
        wrapperMap.put(Void.class, Void.TYPE);
        primitiveToWrapper = Collections.unmodifiableMap(primitiveMap);
        wrapperToPrimitive = Collections.unmodifiableMap(wrapperMap);
    }
}
