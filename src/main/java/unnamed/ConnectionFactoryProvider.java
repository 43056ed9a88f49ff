package unnamed;

public final class ConnectionFactoryProvider implements TypedCallback {
    private final Supplier2<InAppMessagingSdkServingGrpc.InAppMessagingSdkServingStub> builderProvider;

    public ConnectionFactoryProvider(Supplier2<InAppMessagingSdkServingGrpc.InAppMessagingSdkServingStub> builderProvider) {
        this.builderProvider = builderProvider;
    }

    /**
     * Asks the supplier on every call and wraps the result in a new SdkServingClient each time.
     */
    @Override
    public final Object get() {
        InAppMessagingSdkServingGrpc.InAppMessagingSdkServingStub stub = this.builderProvider.get();
        return new SdkServingClient(stub);
    }
}
