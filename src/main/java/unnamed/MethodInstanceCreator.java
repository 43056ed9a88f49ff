package unnamed;

import java.lang.reflect.Method;

// Creates instances by invoking a static factory method with the class and a stored id
class MethodInstanceCreator extends MethodFactory {
  final Method method;
  final int extra;

  /**
   * extra is passed as the second argument on every call.
   */
  MethodInstanceCreator(Method method, int extra) {
    this.method = method;
    this.extra = extra;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T createInstance(Class<T> type) throws Exception {
    MethodFactory.checkInstantiable(type);
    // A null receiver means the method must be static, taking (Class, int).
    return (T) method.invoke(null, type, extra);
  }
}
