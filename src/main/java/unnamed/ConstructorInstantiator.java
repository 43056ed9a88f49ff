package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

class ConstructorInstantiator implements ValueProvider2<Object> {
  final Constructor constructor;

  ConstructorInstantiator(Config config, Constructor constructor) {
    this.constructor = constructor;
  }

  @Override
  public Object get3() {
    try {
      return constructor.newInstance();
    } catch (InstantiationException e) {
      throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
    } catch (InvocationTargetException e) {
      // The constructor's own exception becomes the cause, not its reflective wrapper.
      throw new RuntimeException("Failed to invoke " + constructor + " with no args",
          e.getTargetException());
    } catch (IllegalAccessException e) {
      // Access failure is treated as impossible for this constructor.
      throw new AssertionError(e);
    }
  }
}
