package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * Thin wrapper over a reflected Field. getAnnotation returns null when the annotation is absent.
 */
public final class FieldInfo {
	private final Field field;

	public FieldInfo(Field field) {
		this.field = field;
	}

	public Class<?> getFieldType() {
		return field.getType();
	}

	public <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
		return field.getAnnotation(annotationClass);
	}
}
