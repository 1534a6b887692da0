/*
 * Stand-in for the app's back end (can't be had): a small HTTP server on 127.0.0.1 that answers
 * every call the app makes (the Retrofit interfaces in app/remote/api, ApiService, the about pages,
 * the Qiniu-style upload host and the files it serves back), keeping its state in memory.
 * JDK's com.sun.net.httpserver plus Gson only. Answers use the app's envelope
 * {"code": "101001", "msg": ..., "data": ...}; see Backend for the codes.
 *
 * Start: java -cp gson.jar:classes stub.server.StubServer [port]   (or -Dstub.server.port=...)
 * Port 0 takes any free port; the bound port is printed as "StubServer listening on http://...".
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** System property read by main when no port argument is given. */
    public static final String PORT_PROPERTY = "stub.server.port";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static Backend backend;

    private StubServer() {
    }

    /**
     * Starts the server on 127.0.0.1 (port 0: any free port) and returns the bound port. A second
     * call while it runs returns the running server's port.
     */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        int bound = s.getAddress().getPort();
        backend = new Backend("http://127.0.0.1:" + bound + "/");
        s.createContext("/", StubServer::handle);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.start();
        server = s;
        return bound;
    }

    /** Stops the server and forgets its state. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
            backend = null;
        }
    }

    /** Base URL of the app's API on the running server, e.g. "http://127.0.0.1:8080/app/". */
    public static synchronized String apiBaseUrl() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort() + "/app/";
    }

    /** The running server's state, for code among the tests. */
    public static synchronized Backend backend() {
        return backend;
    }

    public static void main(String[] args) throws Exception {
        int port = 0;
        if (args.length > 0) {
            port = Integer.parseInt(args[0].trim());
        } else if (System.getProperty(PORT_PROPERTY) != null) {
            port = Integer.parseInt(System.getProperty(PORT_PROPERTY).trim());
        }
        int bound = start(port);
        System.out.println("StubServer listening on http://127.0.0.1:" + bound + "/ (API base http://127.0.0.1:" + bound + "/app/)");
        System.out.flush();
        // The pool's threads are daemons, so keep main alive until the process is stopped.
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------
    // Plumbing

    /** One parsed request: path, headers, query and form fields, uploaded files, raw body. */
    static final class Req {
        String method;
        String path;
        String query;
        Headers headers;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        byte[] body = new byte[0];
        String contentType = "";

        String get(String name) {
            return params.get(name);
        }

        String get(String name, String def) {
            String v = params.get(name);
            return v == null ? def : v;
        }

        int getInt(String name, int def) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double getDouble(String name, double def) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }
    }

    /** A multipart file part. */
    static final class Part {
        String fileName;
        String contentType;
        byte[] data;
    }

    /** An answer: status, content type, bytes, extra headers. */
    static final class Resp {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        static Resp json(Object o) {
            Resp r = new Resp();
            r.body = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Resp json(int status, Object o) {
            Resp r = json(o);
            r.status = status;
            return r;
        }

        static Resp bytes(String contentType, byte[] data) {
            Resp r = new Resp();
            r.contentType = contentType;
            r.body = data;
            return r;
        }

        static Resp text(int status, String contentType, String text) {
            Resp r = bytes(contentType, text.getBytes(StandardCharsets.UTF_8));
            r.status = status;
            return r;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req req = parse(ex);
            Backend b = backend();
            resp = b == null ? Resp.text(503, "text/plain", "stopped") : b.dispatch(req);
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.json(500, Backend.envelope("100000", "server error: " + e, null));
        }
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", resp.contentType);
        for (Map.Entry<String, String> e : resp.headers.entrySet()) h.set(e.getKey(), e.getValue());
        byte[] body = resp.body == null ? new byte[0] : resp.body;
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(resp.status, -1);
        } else {
            ex.sendResponseHeaders(resp.status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(body);
                }
            }
        }
        ex.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath();
        r.query = ex.getRequestURI().getRawQuery();
        r.headers = ex.getRequestHeaders();
        if (r.query != null) parseForm(r.query, r.params);
        r.body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        r.contentType = ct == null ? "" : ct;
        String lower = r.contentType.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(r.body, StandardCharsets.UTF_8), r.params);
        } else if (lower.startsWith("multipart/")) {
            parseMultipart(r);
        } else if (lower.startsWith("application/json") && r.body.length > 0) {
            try {
                JsonElement el = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
                if (el.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        r.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } catch (RuntimeException ignored) {
                // not a JSON object: left as the raw body
            }
        }
        return r;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(decode(k), decode(v));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseMultipart(Req r) {
        String boundary = null;
        for (String p : r.contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9);
                if (boundary.startsWith("\"") && boundary.endsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
            }
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            // skip CRLF after the delimiter
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int next = indexOf(body, delim, dataStart);
            if (next < 0) break;
            int dataEnd = next - 2; // CRLF before the next delimiter
            if (dataEnd < dataStart) dataEnd = dataStart;
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null;
            String fileName = null;
            String partType = null;
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    fileName = attr(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    partType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    Part part = new Part();
                    part.fileName = fileName;
                    part.contentType = partType == null ? "application/octet-stream" : partType;
                    part.data = data;
                    r.files.put(name, part);
                } else {
                    r.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static JsonObject obj() {
        return new JsonObject();
    }

    static <T> List<T> list() {
        return new ArrayList<>();
    }
}
