package unnamed;

public final class RequestManagerProvider implements Supplier2 {
    private final Supplier2<com.bumptech.glide.e> glideProvider;

    public RequestManagerProvider(Supplier2<com.bumptech.glide.e> glideProvider) {
        this.glideProvider = glideProvider;
    }

    @Override
    public Object get() {
        com.bumptech.glide.e glide = glideProvider.get();
        return new RequestManagerHolder(glide);
    }
}
