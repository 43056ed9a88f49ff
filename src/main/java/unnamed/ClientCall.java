package unnamed;

import io.grpc.Metadata;
import io.grpc.Status;

import javax.annotation.Nullable;

/**
 * Abstract client call; in the gRPC model, start comes before request, sendMessage and halfClose.
 */
public abstract class ClientCall<ReqT, RespT> {
    public abstract void cancel(@Nullable String message, @Nullable Throwable cause);

    public abstract void request(int numMessages);

    public abstract void start(Listener<RespT> responseListener, Metadata headers);

    public abstract void sendMessage(ReqT message);

    public abstract void halfClose();

    public abstract static class Listener<T> {

        public abstract void onHeaders(Metadata headers);

        public abstract void onMessage(T message);

        public abstract void onClose(Status status, Metadata trailers);

        /**
         * Does nothing unless overridden; the other callbacks must be implemented.
         */
        public void onReady() {}
    }
}
