// Stand-in for the app's S3 file store, which can't be had here. A small object store on this machine
// that speaks the part of the S3 REST API the app's AWS SDK calls (path-style GET, HEAD and PUT of an
// object, with S3's ETag and XML errors), over TLS under the S3 host names, seeded from the files under
// stubs/backend/data/files (path: bucket/key; a bucket's own host, bucket.s3.region..., is served too). The JVM reaches it through its proxy setting: a small
// CONNECT proxy here tunnels connections for those hosts to it; every other host goes direct.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class FileStore {
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Set<String> hosts;
    private final HttpsServer https;
    private final ServerSocket proxy;

    private FileStore(Path dataDir, Set<String> hosts) throws Exception {
        this.hosts = hosts;
        Path files = dataDir.resolve("files");
        if (Files.isDirectory(files)) try (Stream<Path> all = Files.walk(files)) {
            for (Path p : (Iterable<Path>) all.filter(Files::isRegularFile)::iterator)
                objects.put("/" + files.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p));
        }
        // a key and certificate for the S3 host names, made for this run by the JDK's keytool
        Path ks = Files.createTempDirectory("filestore").resolve("s3.p12");
        StringBuilder san = new StringBuilder();
        for (String h : hosts) san.append(san.length() == 0 ? "SAN=" : ",").append("dns:").append(h);
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                "-alias", "s3", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=" + hosts.iterator().next(),
                "-ext", san.toString(), "-storetype", "PKCS12", "-keystore", ks.toString(), "-storepass", "filestore", "-keypass", "filestore")
                .redirectErrorStream(true).start();
        String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) throw new IOException("keytool: " + out);
        KeyStore store = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = Files.newInputStream(ks)) { store.load(in, "filestore".toCharArray()); }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(store, "filestore".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        trust.init(store);
        SSLContext server = SSLContext.getInstance("TLS", "SunJSSE");
        server.init(keys.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(server));
        https.createContext("/", this::handle);
        https.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "filestore"); t.setDaemon(true); return t; }));
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // the machine trusts the store's certificate, as a device trusts the real store's
        SSLContext client = SSLContext.getInstance("TLS", "SunJSSE");
        client.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
    }

    /** Starts the store for the S3 hosts of these regions and points the JVM's proxy setting at it for those hosts. */
    public static FileStore start(Path dataDir, Set<String> regions) throws Exception {
        Set<String> hosts = new java.util.LinkedHashSet<>();
        hosts.add("s3.amazonaws.com");
        for (String r : regions) hosts.add("s3." + r + ".amazonaws.com");
        for (String r : regions) hosts.add("*.s3." + r + ".amazonaws.com");   // a bucket's own host (virtual-hosted style, as the SDK presigns)
        jdkTlsFirst();
        FileStore s = new FileStore(dataDir, hosts);
        s.https.start();
        Thread accept = new Thread(s::tunnel, "filestore-proxy");
        accept.setDaemon(true);
        accept.start();
        ProxySelector direct = ProxySelector.getDefault();
        Proxy viaStore = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), s.proxy.getLocalPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                if (uri.getHost() != null && s.serves(uri.getHost().toLowerCase())) return List.of(viaStore);
                return direct != null ? direct.select(uri) : List.of(Proxy.NO_PROXY);
            }
            @Override public void connectFailed(URI uri, SocketAddress sa, IOException e) { }
        });
        return s;
    }

    /**
     * Robolectric puts Conscrypt first among the security providers (again for each test); the JDK's TLS,
     * which the JVM's HttpsURLConnection uses, can't make its EC parameters and key shares with it, and a
     * first handshake that fails so leaves the JDK's TLS classes unusable for the JVM: the JDK's own go first.
     */
    public static void jdkTlsFirst() {
        for (java.security.Provider p : java.security.Security.getProviders())
            if (p.getName().equals("Conscrypt")) { java.security.Security.removeProvider(p.getName()); java.security.Security.addProvider(p); }
    }

    /** Whether a host is one of the store's: an S3 host or a bucket's host under one ("*.s3.region..."). */
    private boolean serves(String host) {
        return hosts.contains(host) || host.indexOf('.') > 0 && hosts.contains("*" + host.substring(host.indexOf('.')));
    }

    /** The bytes stored under this path (bucket/key), or null. */
    public byte[] object(String path) { return objects.get(path.startsWith("/") ? path : "/" + path); }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getRawPath();
            path = java.net.URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
            String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).split(":")[0].toLowerCase();
            if (!hosts.contains(host) && serves(host)) path = "/" + host.substring(0, host.indexOf('.')) + path;   // bucket.s3...: the bucket is in the host
            String auth = x.getRequestHeaders().getFirst("Authorization");
            String query = x.getRequestURI().getRawQuery();
            if ((auth == null || !auth.startsWith("AWS4-HMAC-SHA256 Credential=")) && (query == null || !query.contains("X-Amz-Credential=")))
                { error(x, 403, "AccessDenied", "Access Denied"); return; }
            String method = x.getRequestMethod();
            if (method.equals("PUT")) {
                byte[] body = x.getRequestBody().readAllBytes();
                String sha = x.getRequestHeaders().getFirst("x-amz-content-sha256");
                if (sha != null && sha.startsWith("STREAMING-")) body = unchunk(body);
                objects.put(path, body);
                x.getResponseHeaders().set("ETag", etag(body));
                x.sendResponseHeaders(200, -1);
            } else if (method.equals("GET") || method.equals("HEAD")) {
                byte[] body = objects.get(path);
                if (body == null) { System.err.println("filestore: no object " + path); error(x, 404, "NoSuchKey", "The specified key does not exist."); return; }
                int from = 0, to = body.length - 1;
                String range = x.getRequestHeaders().getFirst("Range");
                if (range != null && range.startsWith("bytes=")) {
                    String[] r = range.substring(6).split("-", 2);
                    from = Integer.parseInt(r[0]);
                    if (!r[1].isEmpty()) to = Math.min(to, Integer.parseInt(r[1]));
                    x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                }
                x.getResponseHeaders().set("ETag", etag(body));
                x.getResponseHeaders().set("Content-Type", "application/octet-stream");
                x.getResponseHeaders().set("Accept-Ranges", "bytes");
                int length = Math.max(0, to - from + 1);
                if (method.equals("HEAD")) {
                    x.getResponseHeaders().set("Content-Length", String.valueOf(length));
                    x.sendResponseHeaders(range != null ? 206 : 200, -1);
                } else {
                    x.sendResponseHeaders(range != null ? 206 : 200, length == 0 ? -1 : length);
                    try (OutputStream os = x.getResponseBody()) { os.write(body, from, length); }
                }
            } else {
                error(x, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            x.close();
        }
    }

    /** The payload of an aws-chunked body: "hex-size;chunk-signature=...\r\n" data "\r\n", up to the empty chunk. */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < body.length) {
            int eol = i;
            while (eol + 1 < body.length && !(body[eol] == '\r' && body[eol + 1] == '\n')) eol++;
            String head = new String(body, i, eol - i, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(head.split(";", 2)[0].trim(), 16);
            if (size == 0) break;
            out.write(body, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static String etag(byte[] body) throws IOException {
        try {
            StringBuilder hex = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) hex.append(String.format("%02x", b));
            return hex.append('"').toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static void error(HttpExchange x, int status, String code, String message) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>0</RequestId></Error>").getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/xml");
        if (x.getRequestMethod().equals("HEAD")) { x.sendResponseHeaders(status, -1); return; }
        x.sendResponseHeaders(status, xml.length);
        try (OutputStream os = x.getResponseBody()) { os.write(xml); }
    }

    /** The CONNECT proxy: each tunnel to one of the store's hosts ends at the store's TLS port. */
    private void tunnel() {
        while (!proxy.isClosed()) {
            try {
                Socket in = proxy.accept();
                Thread t = new Thread(() -> {
                    try {
                        DataInputStream head = new DataInputStream(in.getInputStream());
                        StringBuilder request = new StringBuilder();
                        while (!request.toString().endsWith("\r\n\r\n")) request.append((char) head.readUnsignedByte());
                        String[] line = request.toString().split("\r\n", 2)[0].split(" ");
                        String host = line.length > 1 ? line[1].split(":")[0].toLowerCase() : "";
                        if (!line[0].equals("CONNECT") || !serves(host)) {
                            in.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                            in.close();
                            return;
                        }
                        Socket out = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
                        in.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                        in.getOutputStream().flush();
                        Thread back = new Thread(() -> pipe(out, in), "filestore-tunnel");
                        back.setDaemon(true);
                        back.start();
                        pipe(in, out);
                    } catch (IOException e) {
                        try { in.close(); } catch (IOException ignored) { }
                    }
                }, "filestore-tunnel");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // the other side closed
        }
    }
}
