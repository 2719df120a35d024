// Stand-in for the app's backend HTTP API server (the real one is not available).
// Plain JDK HTTP server; answers every request with {"code":..,"msg":..,"data":..}.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {

    /** Answers one path. The returned object becomes "data" (null allowed). */
    public interface Handler {
        Object handle(Map<String, String> params) throws ApiError;
    }

    /** Thrown by a handler to answer with a non-zero code and data null. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A user as the server sends it (field names are the JSON names). */
    public static class User {
        public long uid;
        public String nick_name;
        public String thumb = "";
        public String token;
        public long gold = 100;
        public long diamonds = 0;
        public double balance = 0;
        public int is_first = 1;
        public int isHasWa = 0;
        public int wawanum = 0;
        public int is_deposit = 0;
    }

    /** A code issued to a phone. */
    private static class Code {
        String code;
        String sign;
        long expiresAt;
    }

    private static final int VALID_SECONDS = 60;

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** path (without leading slash) -> handler. */
    protected final Map<String, Handler> handlers = new HashMap<String, Handler>();

    // State. All access happens under the server's lock (see dispatch).
    protected final Map<Long, User> usersByUid = new HashMap<Long, User>();
    protected final Map<String, User> usersByPhone = new HashMap<String, User>();
    protected final Map<String, String> passwordsByPhone = new HashMap<String, String>();
    protected final Map<String, User> usersByKey = new HashMap<String, User>();
    private final Map<String, Code> codesByPhone = new HashMap<String, Code>();
    private final Map<String, String> lastCodeByPhone = new HashMap<String, String>();
    protected long nextUid = 10001;
    protected final Random random = new Random();

    public final HomeApi home = new HomeApi(this);

    private HttpServer server;
    private ExecutorService executor;

    public ApiServer() {
        handlers.put("user/getValiCode", p -> {
            String phone = require(p, "phone");
            Code c = new Code();
            c.code = String.format("%06d", random.nextInt(1000000));
            c.sign = randomHex();
            c.expiresAt = System.currentTimeMillis() + VALID_SECONDS * 1000L;
            codesByPhone.put(phone, c);
            lastCodeByPhone.put(phone, c.code);
            System.out.println("SMS to " + phone + ": " + c.code);
            Map<String, Object> out = new HashMap<String, Object>();
            out.put("valid_sign", c.sign);
            out.put("valid_time", VALID_SECONDS);
            return out;
        });
        handlers.put("user/loginPhoneCode", p -> {
            String phone = require(p, "phone");
            useCode(phone, p.get("valid_sign"), p.get("code"));
            User u = usersByPhone.get(phone);
            if (u == null) {
                u = newUser("user_" + tail(phone));
                usersByPhone.put(phone, u);
            }
            return u;
        });
        handlers.put("user/mobileLogin", p -> {
            String phone = require(p, "phone");
            String password = p.get("password");
            User u = usersByPhone.get(phone);
            if (u == null) {
                throw new ApiError(1, "This phone number is not registered");
            }
            String known = passwordsByPhone.get(phone);
            if (known == null || !known.equals(password)) {
                throw new ApiError(1, "Wrong password");
            }
            return u;
        });
        handlers.put("user/register", p -> {
            String phone = require(p, "phone");
            String password = require(p, "password");
            useCode(phone, p.get("valid_sign"), p.get("code"));
            if (usersByPhone.containsKey(phone)) {
                throw new ApiError(1, "This phone number is already registered");
            }
            return addUser(phone, password);
        });
        handlers.put("user/loginWX", thirdParty("wx"));
        handlers.put("user/loginQQ", thirdParty("qq"));
        GameApi.register(this);
        OfferApi.register(this);
        ShareApi.register(this);
        PusherApi.register(this);
    }

    // ---- helpers for handlers ----

    private Handler thirdParty(final String platform) {
        return p -> {
            String accessToken = p.get("access_token");
            String openid = p.get("openid");
            if (isEmpty(accessToken) || isEmpty(openid)) {
                throw new ApiError(1, "Authorization failed");
            }
            String key = platform + ":" + openid;
            User u = usersByKey.get(key);
            if (u == null) {
                u = newUser(platform + "_" + (openid.length() > 6 ? openid.substring(0, 6) : openid));
                usersByKey.put(key, u);
            }
            return u;
        };
    }

    /** Checks sign and code against the last one issued for the phone, then uses it up. */
    void useCode(String phone, String sign, String code) throws ApiError {
        Code c = codesByPhone.get(phone);
        if (c == null || System.currentTimeMillis() > c.expiresAt
                || !c.sign.equals(sign) || !c.code.equals(code)) {
            throw new ApiError(1, "Invalid or expired verification code");
        }
        codesByPhone.remove(phone);
    }

    protected User newUser(String nickName) {
        User u = new User();
        u.uid = nextUid++;
        u.nick_name = nickName;
        u.token = randomHex();
        usersByUid.put(u.uid, u);
        return u;
    }

    protected static String require(Map<String, String> p, String name) throws ApiError {
        String v = p.get(name);
        if (isEmpty(v)) {
            throw new ApiError(1, "Missing parameter: " + name);
        }
        return v;
    }

    protected static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private static String tail(String phone) {
        return phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
    }

    protected static String randomHex() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- public API for tests and the other stand-ins ----

    public synchronized User userByUid(long uid) {
        return usersByUid.get(uid);
    }

    public synchronized User userByPhone(String phone) {
        return usersByPhone.get(phone);
    }

    /** Registers a user with a phone and password, as a test's own setup. */
    public synchronized User addUser(String phone, String password) {
        User u = newUser("user_" + tail(phone));
        usersByPhone.put(phone, u);
        passwordsByPhone.put(phone, password);
        return u;
    }

    /** The code last issued to that phone (null if none). */
    public synchronized String lastCode(String phone) {
        return lastCodeByPhone.get(phone);
    }

    /** Adds or replaces the handler of a path (no leading slash, e.g. "user/login"). */
    public synchronized ApiServer addHandler(String path, Handler h) {
        handlers.put(path, h);
        return this;
    }

    /** Binds to 127.0.0.1:port (0 = any free port) and starts serving. */
    public ApiServer start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        JsonObject answer = new JsonObject();
        byte[] out = null;
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            Map<String, String> params = new HashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            Object data = dispatch(path, params);
            if (data instanceof byte[]) { // a file, sent as it is
                out = (byte[]) data;
            }
            answer.addProperty("code", 0);
            answer.addProperty("msg", "success");
            answer.add("data", GSON.toJsonTree(data));
        } catch (ApiError e) {
            answer = error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            answer = error(500, "Server error: " + e);
        }
        if (out == null) {
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private synchronized Object dispatch(String path, Map<String, String> params) throws ApiError {
        Handler h = handlers.get(path);
        if (h == null) {
            throw new ApiError(404, "Unknown path: " + path);
        }
        return h.handle(params);
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", null);
        return o;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.length() == 0) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
