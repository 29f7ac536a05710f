// Stand-in for the app's backend: a small in-memory HTTP server (JDK com.sun.net.httpserver) on the
// loopback interface, answering the app's /api/... calls in its JSON envelope.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Core of the stand-in backend: routing by exact path (or path prefix), request parsing
 * ({@link Request}), the envelope ({@link Reply}) and the shared {@link Store}.
 * Each area class registers its endpoints in {@link #registerAll}.
 */
public class StubServer {

    /** Handles one request; may throw {@link ApiError} to answer a refusal in the envelope. */
    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    private final int port;
    private final Store store = new Store();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private HttpServer http;
    private volatile String url;

    /** @param port 0 for a free port */
    public StubServer(int port) {
        this.port = port;
        registerAll();
    }

    private void registerAll() {
        AuthApi.register(this);
        MeetingApi.register(this);
        ContactApi.register(this);
        GroupApi.register(this);
        MineApi.register(this);
        FileApi.register(this);
        PayApi.register(this);
        QrApi.register(this);
    }

    /** Answers requests whose path (without query) equals {@code path}, any method. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Answers requests whose path starts with {@code prefix} (used when no exact route matches). */
    public void routePrefix(String prefix, Handler handler) {
        prefixRoutes.put(prefix, handler);
    }

    public Store store() {
        return store;
    }

    public synchronized StubServer start() throws IOException {
        if (http != null) {
            return this;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        http.start();
        InetSocketAddress a = http.getAddress();
        url = "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
        log("listening at " + url());
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
            url = null;
        }
    }

    /** e.g. http://127.0.0.1:8089 (no trailing slash) */
    public String url() {
        if (url == null) {
            throw new IllegalStateException("server not started");
        }
        return url;
    }

    /** Forgets all accounts, tokens, SMS codes and area state. */
    public void reset() {
        store.reset();
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getRawPath();
            Handler h = routes.get(path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        h = e.getValue();
                        break;
                    }
                }
            }
            if (h == null) {
                log(ex.getRequestMethod() + " " + path + " -> 404");
                reply = Reply.status(404, "not found: " + path);
            } else {
                Request req = new Request(ex, this);
                log(ex.getRequestMethod() + " " + path + " " + req.describe());
                synchronized (store) {
                    try {
                        reply = h.handle(req);
                    } catch (ApiError e) {
                        reply = Reply.fail(e.code, e.getMessage());
                    }
                }
                if (reply == null) {
                    reply = Reply.ok();
                }
                if (reply.isEnvelope()) {
                    log("  -> " + reply.code() + " " + reply.msg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, String.valueOf(e));
        }
        byte[] data = reply.bytes();
        ex.getResponseHeaders().set("Content-Type", reply.contentType());
        for (Map.Entry<String, String> e : reply.headers().entrySet()) {
            ex.getResponseHeaders().set(e.getKey(), e.getValue());
        }
        ex.sendResponseHeaders(reply.httpStatus(), data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(data);
            out.close();
        }
        ex.close();
    }

    public static void log(String line) {
        System.out.println("[stubserver] " + line);
        System.out.flush();
    }

    /** Start command: {@code java stubserver.StubServer [port]} (default 0 = free port). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = new StubServer(port).start();
        System.out.println(server.url());
        System.out.flush();
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
