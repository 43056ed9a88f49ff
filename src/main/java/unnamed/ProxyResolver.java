package unnamed;

import io.grpc.ProxiedSocketAddress;

import java.io.IOException;
import java.net.SocketAddress;

import javax.annotation.Nullable;

public interface ProxyResolver {
    /**
     * Returns null when no proxied address results; the lookup itself may throw IOException.
     */
    @Nullable
    ProxiedSocketAddress resolve(SocketAddress address) throws IOException;
}
