package unnamed;

import java.lang.reflect.Method;

class ReflectiveInvoker extends MethodFactory {
    final Method method;
    final Object target;

    ReflectiveInvoker(Method method, Object target) {
        this.method = method;
        this.target = target;
    }

    /**
     * Passes klass to MethodFactory.a, then calls method on target with klass as its only
     * argument. Reflection exceptions propagate.
     */
    @Override
    public <T> T invoke(Class<T> klass) throws Exception {
        MethodFactory.a(klass);
        return (T) this.method.invoke(target, klass);
    }
}
