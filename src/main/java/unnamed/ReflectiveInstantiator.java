package unnamed;

import java.lang.reflect.Method;

class ReflectiveInstantiator extends MethodFactory {
	final Method newInstanceMethod;

	ReflectiveInstantiator(Method method) {
		this.newInstanceMethod = method;
	}

	@Override
	public <T> T newInstance(Class<T> cls) throws Exception {
		MethodFactory.assertInstantiable(cls);
		// Invokes the stored static method with the target class and Object.class, after the
		// instantiability check.
		return (T) this.newInstanceMethod.invoke(null, new Object[] {cls, Object.class});
	}
}
