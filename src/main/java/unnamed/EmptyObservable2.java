package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class EmptyObservable2 extends io.reactivex.b<Object> implements TypedCallable<Object> {

   private EmptyObservable2() {
   }

   public static final io.reactivex.b<Object> INSTANCE = new EmptyObservable2();

   @Override
   protected void subscribeActual(Subscriber2<? super Object> observer) {
      // Completes at once, with no items.
      EmptyDisposable.complete(observer);
   }

   /**
    * The callable form yields null.
    */
   @Override
   public Object call() { return null; }
}
