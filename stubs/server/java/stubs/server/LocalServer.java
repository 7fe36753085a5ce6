/*
 * Stand-in: the app's web services. One small local HTTP server (JDK com.sun.net.httpserver) bound
 * to 127.0.0.1, at the port of the app's base URL setting (string local_server_base_url). The app
 * reaches it through ApiConstants; nothing calls the addresses the code names.
 *
 * Endpoints: each job's part adds a class implementing LocalServer.Endpoints (in this package or
 * below it) and names it in resources/META-INF/services/stubs.server.LocalServer$Endpoints; small
 * data shipped beside them goes in resources/stubs/server/data/ (read with LocalServer.data).
 *
 * Started by the tests that need it (LocalServerRule) and by the start command (RunApp). An https
 * base URL serves TLS with a certificate for 127.0.0.1 signed by the app's asset CA (hkpost-ca3.pem).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalServer {

    /** A part's endpoints: registers its routes on the server. */
    public interface Endpoints {
        void register(LocalServer server);
    }

    /** Answers one request. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            // A path that starts with "//" (a base URL ending in "/" joined with "/x") parses as an authority.
            path = uri.getScheme() == null && uri.getRawAuthority() != null ? "//" + uri.getRawAuthority() + uri.getPath() : uri.getPath();
            query = parseQuery(uri.getRawQuery());
            headers = exchange.getRequestHeaders();
            body = readAll(exchange.getRequestBody());
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(String json) {
            return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Response text(int status, String text) {
            return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<String> log = new ArrayList<>();
    private HttpServer server;

    /** Adds a route: "METHOD /path" (exact path) or "METHOD /path/*" (the path and below it). */
    public synchronized LocalServer route(String methodAndPath, Handler handler) {
        routes.put(methodAndPath, handler);
        return this;
    }

    /** The requests answered so far, as "METHOD /path status". */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    /** Starts on the host and port of baseUrl (the app's local_server_base_url), with every part's endpoints. */
    public static LocalServer start(String baseUrl) throws Exception {
        URI uri = URI.create(baseUrl);
        LocalServer s = new LocalServer();
        for (Endpoints endpoints : ServiceLoader.load(Endpoints.class, LocalServer.class.getClassLoader())) {
            endpoints.register(s);
        }
        s.listen(uri.getHost(), uri.getPort(), "https".equals(uri.getScheme()));
        return s;
    }

    private void listen(String host, int port, boolean https) throws Exception {
        // One port for every run on this machine: while another run holds it, wait (up to 2 min).
        long deadline = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                server = https ? HttpsServer.create(new InetSocketAddress(host, port), 0)
                        : HttpServer.create(new InetSocketAddress(host, port), 0);
                break;
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > deadline) throw e;
                try {
                    Thread.sleep(250);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
        if (https) ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /**
     * TLS for an https base URL: the certificate for 127.0.0.1 and localhost in tls/local-server.p12,
     * signed by the CA the app ships as its asset hkpost-ca3.pem.
     */
    private static SSLContext tls() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        char[] password = "localserver".toCharArray();
        try (InputStream in = LocalServer.class.getResourceAsStream("tls/local-server.p12")) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        Request request = new Request(exchange);
        Handler handler = find(request.method, request.path);
        try {
            response = handler == null ? Response.text(404, "no endpoint for " + request.method + " " + request.path)
                    : handler.handle(request);
        } catch (Exception e) {
            response = Response.text(500, String.valueOf(e));
        }
        synchronized (this) {
            log.add(request.method + " " + request.path + " " + response.status);
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private synchronized Handler find(String method, String path) {
        Handler exact = routes.get(method + " " + path);
        if (exact != null) return exact;
        Handler best = null;
        int bestLength = -1;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            if (!key.endsWith("/*") || !key.startsWith(method + " ")) continue;
            String prefix = key.substring(method.length() + 1, key.length() - 2);
            if ((path.equals(prefix) || path.startsWith(prefix + "/")) && prefix.length() > bestLength) {
                best = e.getValue();
                bestLength = prefix.length();
            }
        }
        return best;
    }

    /** A data file shipped beside the server (resources/stubs/server/data/name). */
    public static byte[] data(String name) throws IOException {
        try (InputStream in = LocalServer.class.getResourceAsStream("data/" + name)) {
            if (in == null) throw new IOException("no server data " + name);
            return readAll(in);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the server alone: java stubs.server.LocalServer [baseUrl]. */
    public static void main(String[] args) throws Exception {
        String base = args.length > 0 ? args[0] : "http://127.0.0.1:18765/";
        start(base);
        System.out.println("local server at " + base);
        Thread.currentThread().join();
    }
}
