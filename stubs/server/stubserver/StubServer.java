// Stands in for the app's backend (ApiManagerService's server): an HTTP server on 127.0.0.1 built
// on the JDK's com.sun.net.httpserver, answering every Service/<Controller>/<action> call with the
// {"status","info","data"} envelope from data held in memory (seeded from stubs/server/seed.json),
// and serving the uploaded files and the plain solid-colour placeholder PNGs that the data uses as
// images (img/RRGGBB.png, 120x120, or img/RRGGBB_WxH.png).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {

    /** The data file, relative to the working directory (the project root). */
    public static final String SEED_FILE = "stubs/server/seed.json";

    private static final Pattern IMG = Pattern.compile(".*/img/([0-9a-fA-F]{6})(?:_(\\d+)x(\\d+))?\\.png$");
    private static final Pattern UPLOAD = Pattern.compile(".*/uploads/([^/]+)$");

    /** Everything the server holds; handlers and tests lock on it. */
    public final Store store;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Api api;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        this.api = new Api(store);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(exchange, 500, "application/json; charset=utf-8",
                            utf8(gson.toJson(Api.envelope(0, "server error: " + e, null))));
                } finally {
                    exchange.close();
                }
            }
        });
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with a fresh copy of the seed data. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port, Store.load(new File(SEED_FILE)));
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e.getMessage(), e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last verification code sent to this mobile, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            Store.SmsCode c = store.smsCodes.get(mobile);
            return c == null ? null : c.code;
        }
    }

    /**
     * What WeChat's or Alipay's servers would tell the backend after a real payment: marks the
     * course, book or discount order paid. Returns false for an unknown order number.
     */
    public boolean notifyPaid(String orderNo) {
        synchronized (store) {
            return api.markPaid(orderNo);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println(s.baseUrl());
    }

    // ---- HTTP plumbing ----

    /** One request's parameters (query, form fields and multipart text parts) and its file part. */
    static class Req {
        final Map<String, String> params = new LinkedHashMap<String, String>();
        /** "http://host:port/" as the client addressed this server */
        String base;
        byte[] fileData;
        String fileName;

        /** The value, or "" when absent. */
        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        boolean has(String key) {
            return params.get(key) != null && params.get(key).length() > 0;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Matcher img = IMG.matcher(path);
        if (img.matches()) {
            BufferedImage image = new BufferedImage(img.group(2) == null ? 120 : Integer.parseInt(img.group(2)),
                    img.group(3) == null ? 120 : Integer.parseInt(img.group(3)), BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            g.setColor(new Color(Integer.parseInt(img.group(1), 16)));
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
            return;
        }
        Matcher up = UPLOAD.matcher(path);
        if (up.matches()) {
            Store.Upload u;
            synchronized (store) {
                u = store.uploads.get(up.group(1));
            }
            if (u == null) {
                send(ex, 404, "text/plain", utf8("not found"));
            } else {
                send(ex, 200, u.contentType, u.data);
            }
            return;
        }
        int i = path.indexOf("Service/");
        if (i < 0) {
            send(ex, 404, "application/json; charset=utf-8", utf8(gson.toJson(Api.envelope(0, "unknown path " + path, null))));
            return;
        }
        String route = path.substring(i + "Service/".length());
        while (route.endsWith("/")) {
            route = route.substring(0, route.length() - 1);
        }

        Req req = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        req.base = host == null || host.isEmpty() ? baseUrl() : "http://" + host + "/";
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type, req);
        } else if (body.length > 0) {
            parseForm(new String(body, "UTF-8"), req.params);
        }

        JsonObject answer;
        synchronized (store) {
            answer = api.handle(route, req);
        }
        int code = answer == null ? 404 : 200;
        if (answer == null) {
            answer = Api.envelope(0, "unknown api " + route, null);
        }
        System.out.println("[stub-server] " + ex.getRequestMethod() + " " + route + " " + req.params.keySet()
                + " -> " + answer.get("status"));
        send(ex, code, "application/json; charset=utf-8", utf8(gson.toJson(answer)));
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String type, Req req) throws UnsupportedEncodingException {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) {
            return;
        }
        byte[] delim = ("--" + m.group(1)).getBytes("ISO-8859-1");
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, "UTF-8");
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);

            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (filename != null) {
                req.fileData = data;
                req.fileName = filename;
            } else if (name != null) {
                req.params.put(name, new String(data, "UTF-8"));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
