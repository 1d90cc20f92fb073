// Stand-in for the app's backend server (UrlConstants.baseUrl: appQuery/query and appWrite/write,
// plus the web pages and images its replies link to, and the files uploaded to the UPYUN stand-in's
// bucket folder), served on 127.0.0.1 with the JDK's HTTP server; it also serves the WeChat sign-in web API stand-in (WeChat.java) under /sns/.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.upyun.library.common.ResumeUploader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * The app posts one form field, key: its request bean as "name`value" pairs joined by "^",
 * RSA-encrypted with the public key in 117-byte pieces and Base64-encoded. This decrypts it with
 * the matching private key (from seed.json), parses the fields and lets Shop answer on num.
 */
public final class Server {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4c+YMAATMAmU5mmUsAAAAAElFTkSuQmCC");

    private final HttpServer http;
    private final String baseUrl;
    private final Shop shop;
    private final WeChat weChat = new WeChat();
    private final RSAPrivateKey key;
    private volatile String omitted;

    private Server(int port) throws IOException, GeneralSecurityException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/appServer/";
        shop = new Shop(baseUrl);
        key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(shop.privateKey())));
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server with empty per-user records on a free port. */
    public static Server start() {
        try {
            return new Server(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value for UrlConstants.baseUrl (system property car.baseUrl), ending in "/appServer/". */
    public String baseUrl() {
        return baseUrl;
    }

    // ---------------------------------------------------------------- calls for tests

    /**
     * Marks a payment as paid: id is the pay sign's prepayid (also out_trade_no in orderString),
     * or an order id. Its orders move from "1" (unpaid) to "2", a recharge is credited. Nothing
     * else ever pays.
     */
    public boolean markPaid(String id) {
        return shop.markPaid(id);
    }

    /** Sets an order's state ("1".."6"), e.g. "3" once a mall order is shipped. */
    public boolean setOrderState(String orderId, String state) {
        return shop.setOrderState(orderId, state);
    }

    /** Sets a user's isCertification: "0" none, "1" certified, "2" rejected, "3" under review. */
    public boolean setCertification(String userId, String state) {
        return shop.setCertification(userId, state);
    }

    /** Sets a car's review state: "1" under review, "2" approved, "3" rejected (with the note). */
    public boolean setCarState(String carId, String state, String note) {
        return shop.setCarState(carId, state, note);
    }

    /**
     * Publishes an app release: every reply then carries it as "version" (androidCode like "1.2.3",
     * isUpdate "1" when forced, note) and its package is served at its dowAddr. Null withdraws it.
     */
    public void publishRelease(String androidCode, String isUpdate, String note) {
        shop.publishRelease(androidCode, isUpdate, note);
    }

    /** The next request with this num gets this reply (JSON) in place of the answer, e.g. an error. */
    public void answerNext(int num, String reply) {
        shop.answerNext(num, JsonParser.parseString(reply).getAsJsonObject());
    }

    /** The last SMS code sent to the phone (10016), or null. */
    public String smsCode(String phone) {
        return shop.smsCode(phone);
    }

    /**
     * This server without "/appServer/": the value for the settings that point other web APIs here,
     * car.wxApiUrl (answered under /sns/) and car.carrierApiUrl (not served: every call fails).
     */
    public String rootUrl() {
        return baseUrl.substring(0, baseUrl.length() - "/appServer/".length());
    }

    /** The one-time code WeChat hands the app when the WeChat account authorizes it (SendAuth.Resp.code). */
    public String wxAuthCode(String account) {
        return weChat.authorize(account);
    }

    /** Leaves the field out of every object in the API replies from now on, as a server that drops empty fields; null: none. */
    public void omit(String field) {
        omitted = field;
    }

    /** The userId for the phone, creating the user as a one-key login (20045) does. */
    public String login(String phone) {
        return shop.login(phone);
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean write = path.endsWith("/appWrite/write");
            if (write || path.endsWith("/appQuery/query")) {
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(strip(api(ex, write).deepCopy())).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/sns/")) {
                Map<String, String> query = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), query);
                send(ex, 200, "application/json;charset=UTF-8",
                        GSON.toJson(weChat.answer(path, query)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            String page = shop.page(name);
            byte[] release = shop.releasePackage(name);
            Path stored = uploaded(path);
            if (release != null) {
                send(ex, 200, "application/vnd.android.package-archive", release);
            } else if (page != null) {
                send(ex, 200, "text/html;charset=UTF-8", ("<html><head><meta charset=\"utf-8\"></head><body>" + page
                        + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (stored != null) {
                send(ex, 200, URLConnection.guessContentTypeFromName(name), Files.readAllBytes(stored));
            } else if (name.matches("(?i).+\\.(png|jpe?g|gif|webp)")) {
                send(ex, 200, "image/png", PNG);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonElement strip(JsonElement e) {
        if (e.isJsonObject() && omitted != null) {
            e.getAsJsonObject().remove(omitted);
            e.getAsJsonObject().entrySet().forEach(f -> strip(f.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::strip);
        }
        return e;
    }

    /** The file the UPYUN stand-in stored under this path in its bucket folder, or null. */
    private static Path uploaded(String path) {
        String bucket = System.getProperty(ResumeUploader.BUCKET_DIR_PROPERTY);
        Path file = bucket == null ? null : Paths.get(bucket, path);
        return file != null && Files.isRegularFile(file) ? file : null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private JsonObject api(HttpExchange ex, boolean write) throws IOException {
        Map<String, String> params = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), params);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (body.trim().startsWith("{")) {
            JsonElement k = JsonParser.parseString(body).getAsJsonObject().get("key");
            if (k != null) {
                params.put("key", k.getAsString());
            }
        } else {
            form(body, params);
        }
        String cipherText = params.get("key");
        if (cipherText == null || cipherText.isEmpty()) {
            return Shop.envelope(1, "缺少参数");
        }
        Map<String, String> fields;
        try {
            fields = fields(decrypt(cipherText));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return Shop.envelope(1, "参数解密失败");
        }
        return shop.answer(fields, write);
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                into.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Decrypts block by block and decodes the joined bytes, since a 117-byte piece may split a
     * UTF-8 character. A '+' that arrived unescaped was decoded to ' ', so it is put back.
     */
    private String decrypt(String text) throws GeneralSecurityException {
        byte[] raw = Base64.getDecoder().decode(text.replace(' ', '+').replaceAll("\\s", ""));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        int block = (key.getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < raw.length; i += block) {
            out.writeBytes(cipher.doFinal(raw, i, Math.min(block, raw.length - i)));
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * "a`1^b`2" to {a=1, b=2}. Nothing is escaped, so a piece that does not start with a field name
     * and '`' was a '^' inside the previous value.
     */
    private static Map<String, String> fields(String text) {
        Map<String, String> f = new HashMap<>();
        String last = null;
        for (String piece : text.split("\\^", -1)) {
            int i = piece.indexOf('`');
            if (i > 0 && piece.substring(0, i).matches("[A-Za-z]\\w*")) {
                last = piece.substring(0, i);
                f.put(last, piece.substring(i + 1));
            } else if (last != null) {
                f.put(last, f.get(last) + "^" + piece);
            }
        }
        return f;
    }
}
