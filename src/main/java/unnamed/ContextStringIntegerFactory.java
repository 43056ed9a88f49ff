package unnamed;

import android.content.Context;

public final class ContextStringIntegerFactory implements Provider {

    private final Supplier2<Context> contextSupplier;
    private final Supplier2<String> stringSupplier;
    private final Supplier2<Integer> intSupplier;

    public ContextStringIntegerFactory(Supplier2<Context> contextSupplier, Supplier2<String> stringSupplier, Supplier2<Integer> intSupplier) {
        this.contextSupplier = contextSupplier;
        this.stringSupplier = stringSupplier;
        this.intSupplier = intSupplier;
    }

    @Override
    public Object get() {
        return new DefaultRegistry(this.contextSupplier.get(), this.stringSupplier.get(), this.intSupplier.get().intValue());
    }
}
