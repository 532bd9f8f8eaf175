/*
 * Stand-in for the Sweet app's backend, which can't be had here. It answers the app's own calls
 * (ApiService, the translation call of RequestManager) as inventory/server.md specifies them: every
 * endpoint a POST at the host root, JSON bodies {"data": {...}, "headers": {...}}, multipart uploads,
 * the envelope {"code", "msg", "data"} with 200 for success, the session token issued in the
 * SM-AUTH-SESSION response header and sent back as "Authorization: Bearer <token>", HTTP 401 for a
 * missing or unknown token. State lives in memory, seeded from seed.json beside this file.
 * "The other party" of a chat or call is whoever calls this HTTP API with that user's token.
 */
package sweetserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import sweetserver.State.User;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.LongSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SweetServer {

    /** An endpoint: its answer becomes the envelope's data; an ApiError becomes the envelope's code and msg. */
    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    /** A failure answered with HTTP 200 and this code in the envelope (400, 403, 404, 409, 500, 503). */
    public static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One multipart part. */
    static final class Part {
        String name, filename;
        byte[] bytes;
    }

    /** One request as an endpoint sees it: params (the body's data), client headers, the caller, its base URL. */
    public static final class Call {
        final State state;
        final JsonObject params, headers;
        final List<Part> parts;
        final String base;
        final User user;
        private final SweetServer mServer;
        private final HttpExchange mExchange;

        Call(SweetServer server, State state, JsonObject params, JsonObject headers, List<Part> parts, String base, User user, HttpExchange exchange) {
            mServer = server;
            this.state = state;
            this.params = params;
            this.headers = headers;
            this.parts = parts;
            this.base = base;
            this.user = user;
            mExchange = exchange;
        }

        /** A param as a string ("" when absent); numbers are accepted for strings. */
        public String str(String key) {
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) {
                return "";
            }
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        /** A param as a number; strings are accepted for numbers. */
        int num(String key, int def) {
            try {
                return (int) Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A param that must name a number. */
        int id(String key) throws ApiError {
            int id = num(key, Integer.MIN_VALUE);
            if (id == Integer.MIN_VALUE) {
                throw new ApiError(400, "Missing " + key);
            }
            return id;
        }

        /** A JSON array param as strings, or null when absent or not an array. */
        List<String> list(String key) {
            JsonElement e = params.get(key);
            if (e == null || !e.isJsonArray()) {
                return null;
            }
            List<String> list = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> list.add(x.isJsonPrimitive() ? x.getAsString() : x.toString()));
            return list;
        }

        User target(String key) throws ApiError {
            User u = state.user(id(key));
            if (u == null) {
                throw new ApiError(404, "User not found");
            }
            return u;
        }

        /** Starts a session for u: the raw token goes out in SM-AUTH-SESSION. */
        void signIn(User u) {
            mExchange.getResponseHeaders().set("SM-AUTH-SESSION", state.issueToken(u));
            u.lastActiveTime = State.now();
            if (u.onlineState == 0) {
                u.onlineState = 1;
            }
        }

        String token() {
            return SweetServer.token(mExchange);
        }

        /**
         * The backend's notice to the user through the IM service: a custom message from "administrator"
         * whose data is {"version", "data" (when given)}; the app acts on it by version.
         */
        void notice(User to, int version, JsonElement data) {
            JsonObject o = new JsonObject();
            o.addProperty("version", version);
            if (data != null) {
                o.add("data", data);
            }
            mServer.mIm.notice(this, to, o);
        }

        /**
         * Runs the task under the state's lock after delayMillis, then again after each delay it answers,
         * until it answers a negative one or the server stops. This Call (its state and base URL) serves the
         * task after the request has been answered.
         */
        void later(long delayMillis, LongSupplier task) {
            mServer.mTimer.schedule(() -> {
                synchronized (state) {
                    try {
                        long next = task.getAsLong();
                        if (next >= 0) {
                            later(next, task);
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }, delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9._-]+");

    private final State mState;
    private final Map<String, Handler> mRoutes = new HashMap<>();
    private final Map<String, Boolean> mOpen = new HashMap<>();
    private final ImApi mIm;
    private final ScheduledExecutorService mTimer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "sweetserver-timer");
        t.setDaemon(true);
        return t;
    });
    private HttpServer mHttp;
    private ExecutorService mExecutor;

    private SweetServer(State state) {
        mState = state;
        AccountApi.register(this);
        SocialApi.register(this);
        CallApi.register(this);
        ShopApi.register(this);
        mIm = ImApi.register(this);
        RtcApi.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        SweetServer server = start(port);
        System.out.println("Sweet stand-in server on http://127.0.0.1:" + server.port() + "/ (seed: "
                + server.mState.dir.resolve("seed.json") + ")");
    }

    /** Starts on 127.0.0.1 (port 0 = a free one) with the seed in system property sweetserver.dir, else stubs/server. */
    public static SweetServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("sweetserver.dir", "stubs/server")));
    }

    public static SweetServer start(int port, Path dir) throws IOException {
        SweetServer server = new SweetServer(new State(dir));
        server.mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.mExecutor = Executors.newCachedThreadPool();
        server.mHttp.setExecutor(server.mExecutor);
        server.mHttp.createContext("/", server::serve);
        server.mHttp.start();
        return server;
    }

    public int port() {
        return mHttp.getAddress().getPort();
    }

    public void stop() {
        mHttp.stop(0);
        mExecutor.shutdownNow();
        mTimer.shutdownNow();
    }

    /** Sets a number in the config (seed.json's "config"), e.g. a test's shorter callBillingUnitSeconds. */
    public void config(String key, int value) {
        synchronized (mState) {
            mState.config.addProperty(key, value);
        }
    }

    /** Adds a POST endpoint at path (no leading slash); open ones need no session. */
    public void route(String path, boolean open, Handler handler) {
        mRoutes.put(path, handler);
        mOpen.put(path, open);
    }

    // ---- transport ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = routePath(ex);
            String method = ex.getRequestMethod();
            if (("GET".equals(method) || "HEAD".equals(method)) && !mRoutes.containsKey(path)) {
                serveGet(ex, path);
                return;
            }
            Handler handler = mRoutes.get(path);
            if (handler == null) {
                send(ex, 404, envelope(404, "Not found", null));
                return;
            }
            if (!"POST".equals(method)) {
                send(ex, 405, envelope(405, "Use POST", null));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            List<Part> parts = new ArrayList<>();
            JsonObject root = new JsonObject();
            if (type != null && type.startsWith("multipart/")) {
                parts = multipart(body, type);
            } else if (body.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    root = e.isJsonObject() ? e.getAsJsonObject() : root;
                } catch (JsonParseException e) {
                    // lenient: a body that is no JSON object carries no params
                }
            }
            JsonObject params;
            if (root.has("data")) {
                params = root.get("data").isJsonObject() ? root.getAsJsonObject("data") : new JsonObject();
            } else {
                params = root.deepCopy();
                params.remove("headers");
            }
            JsonObject headers = root.has("headers") && root.get("headers").isJsonObject()
                    ? root.getAsJsonObject("headers") : new JsonObject();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
            synchronized (mState) {
                User user = mState.userByToken(token(ex));
                if (user == null && !mOpen.get(path)) {
                    send(ex, 401, envelope(401, "Login expired", null));
                    return;
                }
                if (user != null) {
                    user.lastActiveTime = State.now();
                }
                Call call = new Call(this, mState, params, headers, parts, base, user, ex);
                JsonObject answer;
                try {
                    answer = envelope(200, "success", handler.handle(call));
                } catch (ApiError e) {
                    answer = envelope(e.code, e.getMessage(), null);
                }
                send(ex, 200, answer);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope(500, "Server error: " + e, null));
        } finally {
            ex.close();
        }
    }

    /** Seed media under /static/, uploads under /files/, and the translation service. Query strings are ignored. */
    private void serveGet(HttpExchange ex, String path) throws IOException {
        if (path.equals("api/trans/vip/translate")) {
            JsonObject answer;
            synchronized (mState) {
                answer = AccountApi.translate(mState, query(ex.getRequestURI().getRawQuery()));
            }
            byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            return;
        }
        String[] segments = path.split("/");
        byte[] bytes = null;
        if (segments.length == 2 && SAFE_NAME.matcher(segments[1]).matches()) {
            if (segments[0].equals("static")) {
                Path file = mState.dir.resolve("files").resolve(segments[1]);
                bytes = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            } else if (segments[0].equals("files")) {
                synchronized (mState) {
                    bytes = mState.uploads.get(segments[1]);
                }
            }
        }
        if (bytes == null) {
            send(ex, 404, envelope(404, "Not found", null));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", mediaType(segments[1]));
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(200, head ? -1 : bytes.length);
        if (!head) {
            ex.getResponseBody().write(bytes);
        }
    }

    /** The request's path without query, slashes collapsed and trimmed: "//users/pay/googlePay" → "users/pay/googlePay". */
    private static String routePath(HttpExchange ex) {
        // the raw target, since URI.getPath() reads "//users/..." as a host name
        String target = ex.getRequestURI().toString().replaceAll("[?#].*$", "").replaceFirst("^[a-z]+://[^/]*", "");
        return target.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    static String token(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) {
            return null;
        }
        auth = auth.trim();
        return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth;
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(java.net.URLDecoder.decode(key, StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static String mediaType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (n.endsWith(".gif")) {
            return "image/gif";
        } else if (n.endsWith(".webp")) {
            return "image/webp";
        } else if (n.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    /** The parts of a multipart/form-data body, in order. */
    static List<Part> multipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) {
            return parts;
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2; // past the delimiter and its CRLF (or "--" at the end)
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = headerParam(head, "(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
            part.filename = headerParam(head, "(?i)filename=\"([^\"]*)\"");
            part.bytes = Arrays.copyOfRange(body, headEnd + blank.length, Math.max(headEnd + blank.length, next - 2));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String head, String regex) {
        Matcher m = Pattern.compile(regex).matcher(head);
        return m.find() ? m.group(1) : "";
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
