package unnamed;

import io.grpc.MethodDescriptor;

/** Utility methods for creating {@link ClientInterceptor}s that modify headers. */
public final class HeaderInterceptors {

    /**
     * Creates a {@link ClientInterceptor} out of the given headers. These headers will be merged
     * into the headers of the outgoing request.
     */
    public static ClientInterceptor newExtraHeadersFactory(io.grpc.q extraHeaders) {
        return new ExtraHeadersFactory(extraHeaders);
    }

    /**
     * One instance serves every call, and each call gets the same extraHeaders object.
     */
    private static final class ExtraHeadersFactory implements ClientInterceptor {

        private final io.grpc.q extraHeaders;

        ExtraHeadersFactory(io.grpc.q extraHeaders) {
            CameraUpdateHelper.checkNotNull(extraHeaders, "extraHeaders");
            this.extraHeaders = extraHeaders;
        }

        @Override
        public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(
                MethodDescriptor<ReqT, RespT> method, io.grpc.b callOptions, Channel next) {
            // Wraps each new call so the headers are applied per call, not per channel.
            return new ExtraHeadersCall<>(next.newCall(method, callOptions));
        }

        private final class ExtraHeadersCall<ReqT, RespT>
                extends ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT> {

            ExtraHeadersCall(ClientCall<ReqT, RespT> delegate) {
                super(delegate);
            }

            @Override
            public void start(ClientCall.Listener<RespT> responseListener, io.grpc.q headers) {
                // Must run before super.start, because a gRPC call takes its request headers when
                // it starts.
                headers.h(extraHeaders);
                super.start(responseListener, headers);
            }
        }
    }

}
