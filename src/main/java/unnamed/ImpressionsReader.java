package unnamed;

import android.util.Log;

import java.util.Objects;
import java.util.Set;

public final class ImpressionsReader implements ComponentFactory, Consumer2 {

    /**
     * Two distinct instances of a class with no fields, so they behave the same.
     */
    public static final ImpressionsReader instance = new ImpressionsReader();
    public static final ImpressionsReader secondaryInstance = new ImpressionsReader();

    @Override
    public void accept(Object obj) {
        // obj must be a Throwable. Only its message is logged, as a warning.
        Throwable th = (Throwable) obj;
        Log.w("FIAM.Headless", AppHelpers2.newBuilderFrom("Impressions store read fail: ").append(th.getMessage()).toString());
    }

    @Override
    public Object create(ServiceLocator element) {
        Objects.requireNonNull(element);
        Set set = element.setOf(TypeKey.of(IdentifierPair.class));
        return new UserAgentPublisher(set, InfoProvider.getInstance());
    }
}
