/*
 * Stands in for the app's backend, which is not available. It speaks the app's wire format on
 * 127.0.0.1: every call is a POST whose form field (or multipart part) "data" holds the JSON the
 * app's BaseRequest builds, and every answer is HTTP 200 with
 * {"success":…,"errorCode":…,"msg":…,"data":…}. State is kept in memory; what the app cannot
 * create itself comes from a seed JSON file read at the start.
 *
 * Run on its own:  java -cp <classes>:gson-2.8.9.jar standin.server.StandInServer <port> <seed.json>
 * (port 0 picks a free port; the bound address is printed). In a test: new StandInServer(0, seed),
 * start(), then point the app at getBaseUrl().
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern PART_NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private final int requestedPort;
    private final Store store;
    private final Codes codes = new Codes();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** The folder of the files served under /media/: "media" next to the seed file. */
    private final Path mediaFolder;
    private HttpServer http;

    public StandInServer(int port, Path seedFile) throws IOException {
        this.requestedPort = port;
        this.store = new Store(seedFile);
        this.mediaFolder = seedFile.toAbsolutePath().getParent().resolve("media");
        new AccountEndpoints(this).register();
        new FindEndpoints(this).register();
        new SchoolEndpoints(this).register();
        new ProductEndpoints(this).register();
        new AdvisorEndpoints(this).register();
        new CustomerEndpoints(this).register();
        new StudioEndpoints(this).register();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: StandInServer <port, 0 = any free> <seed.json>");
            System.exit(2);
        }
        StandInServer server = new StandInServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        server.start();
        System.out.println("[standin] listening on " + server.getBaseUrl());
    }

    /** Registers the handler of one API path, e.g. "advisor/login.json". */
    public void add(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public Store store() {
        return store;
    }

    public Codes codes() {
        return codes;
    }

    /** Binds 127.0.0.1 and starts serving; returns the bound port. */
    public int start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        // No executor is set, so calls are handled one at a time on the server's own thread.
        http.createContext("/", this::serve);
        http.createContext("/media/", new MediaFiles(mediaFolder));
        http.start();
        return getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app, ending in "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** A relative url of the seed (e.g. "media/intro.wav") as served by this server; others as they are. */
    public String url(String url) {
        return url == null || url.isEmpty() || url.contains("://") ? url : getBaseUrl() + url;
    }

    /** The last SMS code sent to this mobile (see {@link Codes#lastSmsCode}). */
    public static String lastSmsCode(String mobile) {
        return Codes.lastSmsCode(mobile);
    }

    /** The answer of the last captcha made (see {@link Codes#lastCaptchaAnswer}). */
    public static String lastCaptchaAnswer() {
        return Codes.lastCaptchaAnswer();
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        String path = exchange.getRequestURI().getPath();
        try {
            Endpoint endpoint = null;
            // A base URL with a path prefix (e.g. ".../http/") is accepted by dropping leading segments.
            String key = path.startsWith("/") ? path.substring(1) : path;
            while (true) {
                endpoint = endpoints.get(key);
                int slash = key.indexOf('/');
                if (endpoint != null || slash < 0) {
                    break;
                }
                key = key.substring(slash + 1);
            }
            path = key;
            if (endpoint == null) {
                throw new ApiError(404, "接口不存在: " + exchange.getRequestURI().getPath());
            }
            Request request = decode(path, exchange);
            JsonElement data = endpoint.handle(request);
            envelope.addProperty("success", true);
            envelope.addProperty("errorCode", 0);
            envelope.addProperty("msg", "");
            envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (ApiError e) {
            envelope.addProperty("success", false);
            envelope.addProperty("errorCode", e.getCode());
            envelope.addProperty("msg", e.getMessage());
            envelope.add("data", e.getData() == null ? JsonNull.INSTANCE : e.getData());
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.addProperty("success", false);
            envelope.addProperty("errorCode", 500);
            envelope.addProperty("msg", "服务器错误");
            envelope.add("data", JsonNull.INSTANCE);
        }
        System.out.println("[standin] " + path + " -> " + envelope.get("errorCode").getAsInt()
                + ("".equals(envelope.get("msg").getAsString()) ? "" : " " + envelope.get("msg").getAsString()));

        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Reads field "data" of a form body, or the parts of a multipart body. */
    private Request decode(String path, HttpExchange exchange) throws IOException, ApiError {
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String data = null;
        List<Request.Upload> uploads = new ArrayList<>();
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
            for (Request.Upload part : parseMultipart(body, boundary(contentType))) {
                if (part.fileName == null) {
                    if ("data".equals(part.name)) {
                        data = new String(part.bytes, StandardCharsets.UTF_8);
                    }
                } else {
                    uploads.add(part);
                }
            }
        } else {
            for (String field : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
                int eq = field.indexOf('=');
                if (eq > 0 && "data".equals(field.substring(0, eq))) {
                    data = URLDecoder.decode(field.substring(eq + 1), "UTF-8");
                }
            }
        }
        JsonObject json;
        try {
            json = data == null || data.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, "请求格式错误");
        }
        return new Request(path, json, uploads, store);
    }

    private static String boundary(String contentType) throws ApiError {
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new ApiError(400, "请求格式错误");
    }

    /** Splits a multipart body into its parts; a part without a file name has fileName null. */
    private static List<Request.Upload> parseMultipart(byte[] body, String boundary) {
        List<Request.Upload> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd >= 0 && headerEnd < end) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                String name = null;
                String fileName = null;
                String type = null;
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        String value = line.substring(line.indexOf(':') + 1);
                        Matcher m = PART_NAME.matcher(value);
                        name = m.find() ? m.group(1) : null;
                        m = PART_FILE.matcher(value);
                        fileName = m.find() ? m.group(1) : null;
                    } else if (lower.startsWith("content-type:")) {
                        type = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                byte[] content = new byte[end - (headerEnd + 4)];
                System.arraycopy(body, headerEnd + 4, content, 0, content.length);
                parts.add(new Request.Upload(name, fileName, type, content));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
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
}
