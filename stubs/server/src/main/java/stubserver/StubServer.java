/*
 * Stand-in for the app's backend, which can't be had here: a plain HTTP server on 127.0.0.1 that
 * the app reaches through the JVM proxy settings (http.proxyHost / https.proxyHost). It routes by
 * path only, so the same path on any host name is one endpoint. Its state lives in memory, seeded
 * from seed.json beside this code. Run: java stubserver.StubServer [port]  (prints the port).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: gets the request, returns what to answer (an object answered as JSON, a String, a Png, or file bytes). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final TlsTunnel tunnel;
    private final Db db;
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        db = new Db();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::dispatch);
        Routes.registerAll(this);
        db.snapshot();
        http.start();
        tunnel = new TlsTunnel(http.getAddress().getPort());
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server on 127.0.0.1:" + server.getPort() + " (https tunnel on port " + server.getHttpsPort() + ")");
        System.out.println("run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.getPort()
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + server.getHttpsPort()
                + " -Djavax.net.ssl.trustStore=" + server.getTrustStore() + " -Djavax.net.ssl.trustStorePassword=" + TlsTunnel.PASSWORD);
    }

    /** 把 JVM 的代理与信任库指向本服务器，此后 app 的每个请求都到这里 */
    public void pointJvmHere() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(getHttpsPort()));
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("javax.net.ssl.trustStore", getTrustStore());
        System.setProperty("javax.net.ssl.trustStorePassword", TlsTunnel.PASSWORD);
    }

    public void route(String path, Handler handler) {
        if (routes.put(path.toLowerCase(), handler) != null) throw new IllegalStateException("two handlers for " + path);
    }

    public Db db() {
        return db;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public int getHttpsPort() {
        return tunnel.getPort();
    }

    public String getTrustStore() {
        return tunnel.getTrustStore();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object answer;
        int status = 200;
        try {
            Req req = new Req(exchange);
            log(exchange.getRequestMethod() + " " + path + " " + req.params);
            Handler handler = routes.get(path.replaceAll("/+", "/").toLowerCase());
            if (handler == null && path.startsWith("/images/")) handler = Png::forPath;
            if (handler == null && path.startsWith("/files/")) handler = r -> ContentApi.file(db, r);
            if (handler == null) {
                status = 404;
                answer = "no such path: " + path;
            } else {
                // 状态都在 db 里，一次只处理一个请求
                synchronized (db) {
                    answer = handler.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = String.valueOf(e);
        }
        byte[] body;
        String type;
        if (answer instanceof Png) {
            body = ((Png) answer).bytes;
            type = "image/png";
        } else if (answer instanceof byte[]) {
            body = (byte[]) answer;
            type = "application/octet-stream";
        } else if (answer instanceof String) {
            body = ((String) answer).getBytes(StandardCharsets.UTF_8);
            type = ((String) answer).startsWith("<") ? "text/xml; charset=utf-8" : "text/plain; charset=utf-8";
        } else {
            body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void log(String line) {
        System.out.println("[stub] " + line);
    }
}
