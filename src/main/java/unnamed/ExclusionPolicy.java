package unnamed;

/**
 * A true result from either method skips that field or class.
 */
public interface ExclusionPolicy {
    boolean shouldSkipField(FieldInfo field);

    boolean shouldSkipClass(Class<?> clazz);
}
