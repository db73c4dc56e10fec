package com.telrolio.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The user endpoints of the stand-in API server (stands in for the server behind
 * com.telrolio.social.api.UserService): SMS codes, phone and WeChat login, binding and unbinding,
 * deleting an account, the user's info, nickname and avatar, picture upload, and the app's
 * version and banners. It keeps users, codes, tokens and files while it runs.
 * <p>
 * An SMS gateway is not rebuilt: the code it would text goes to the {@link Sms} it is given (the
 * log by default). A WeChat login code names the WeChat account it logs in. The paths that act on
 * the logged-in user take the token in the Authorization header and answer 401 without a known one.
 * Setting: api.sms.ttl, the seconds a code stays valid (default 300).
 */
public class UserApi {
    public static final int BAD_REQUEST = 400;
    public static final int UNAUTHORIZED = 401;
    public static final int WRONG_CODE = 200001;
    public static final int CODE_EXPIRED = 200002;
    public static final int PHONE_TAKEN = 200003;
    public static final int WECHAT_TAKEN = 200004;

    /** Where the SMS texts go. */
    public interface Sms {
        void send(String phone, String code);
    }

    private final Sms sms;
    private final long codeTtlMillis;
    private final Random random = new SecureRandom();
    private final Map<String, String[]> codes = new HashMap<>();      // phone -> code, sent at
    private final Map<String, User> users = new LinkedHashMap<>();    // id -> user
    private final Map<String, String> tokens = new HashMap<>();       // token -> user id
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, Object>> releases = new ArrayList<>();
    private final List<Map<String, Object>> banners = new ArrayList<>();
    private int nextId = 1;

    public UserApi() {
        this((phone, code) -> System.out.println("SMS to " + phone + ": your code is " + code),
                Long.getLong("api.sms.ttl", 300) * 1000);
    }

    public UserApi(Sms sms, long codeTtlMillis) {
        this.sms = sms;
        this.codeTtlMillis = codeTtlMillis;
    }

    /** Adds a released version of the app; the newest is the last added. */
    public synchronized UserApi release(String versionNumber, int versionCode, String title, String content, int forceUpdate) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("content", content);
        r.put("created", new java.sql.Date(System.currentTimeMillis()).toString());
        r.put("forceUpdate", forceUpdate);
        r.put("isBeta", false);
        r.put("isCross", false);
        r.put("publishHuawei", true);
        r.put("publishMi", true);
        r.put("publishOppo", true);
        r.put("publishTencent", true);
        r.put("publishVivo", true);
        r.put("size", 0);
        r.put("title", title);
        r.put("type", 0);
        r.put("versionCode", versionCode);
        r.put("versionNumber", versionNumber);
        r.put("versionPackage", "");
        releases.add(r);
        return this;
    }

    /** Adds a banner of the home screen: its picture is a file of this server. */
    public synchronized UserApi banner(String name, String link, byte[] picture, String pictureName) {
        files.put(pictureName, picture);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("banner_id", String.valueOf(banners.size() + 1));
        b.put("detail", name);
        b.put("dynamicType", 0);
        b.put("link", link);
        b.put("linkType", 0);
        b.put("name", name);
        b.put("pic", "user/file/" + pictureName);
        b.put("type", 0);
        banners.add(b);
        return this;
    }

    /** A plain picture of one colour (a PNG), for the banners. */
    public static byte[] picture(int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(32, 18, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public void register(ApiServer server) {
        server.route("/user/sendSms", e -> sendSms(e, form(e)));
        server.route("/user/loginByPhone", e -> loginByPhone(e, form(e)));
        server.route("/user/loginByWechat", e -> loginByWechat(e, form(e)));
        server.route("/user/bindPhone", e -> authed(e, u -> bindPhone(e, u, form(e))));
        server.route("/user/bindAccount", e -> authed(e, u -> bindAccount(e, u, form(e))));
        server.route("/user/cancelBanding", e -> authed(e, u -> cancelBanding(e, u)));
        server.route("/user/delUser", e -> authed(e, u -> delUser(e, u)));
        server.route("/user/info", e -> authed(e, u -> ApiServer.ok(e, info(e, u))));
        server.route("/user/updateNickName", e -> authed(e, u -> updateNickName(e, u, form(e))));
        server.route("/user/updateAvatar", e -> authed(e, u -> updateAvatar(e, u)));
        server.route("/user/uploadPictures", e -> authed(e, u -> uploadPictures(e)));
        server.route("/user/file/", this::file);
        server.route("/app/version", e -> version(e, query(e)));
        server.route("/app/banner", this::banners);
    }

    // ---- SMS and login

    private synchronized void sendSms(HttpExchange e, Map<String, String> form) throws IOException {
        String phone = form.getOrDefault("phone", "");
        if (!phone.matches("1\\d{10}")) {
            ApiServer.json(e, BAD_REQUEST, "invalid phone number", null);
            return;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        sms.send(phone, code);
        ApiServer.ok(e, null);
    }

    /** Null when the code is right (it is then used up), else the answer's code and message. */
    private Object[] checkCode(String phone, String code) {
        String[] sent = codes.get(phone);
        if (sent == null || System.currentTimeMillis() - Long.parseLong(sent[1]) > codeTtlMillis) {
            codes.remove(phone);
            return new Object[]{CODE_EXPIRED, "the code has expired, get a new one"};
        }
        if (!sent[0].equals(code)) {
            return new Object[]{WRONG_CODE, "wrong code"};
        }
        codes.remove(phone);
        return null;
    }

    private synchronized void loginByPhone(HttpExchange e, Map<String, String> form) throws IOException {
        String phone = form.getOrDefault("phone", "");
        Object[] bad = checkCode(phone, form.getOrDefault("code", ""));
        if (bad != null) {
            ApiServer.json(e, (Integer) bad[0], (String) bad[1], null);
            return;
        }
        User user = find(u -> phone.equals(u.phone));
        boolean isNew = user == null;
        if (isNew) {
            user = newUser("User " + phone.substring(7));
            user.phone = phone;
        }
        ApiServer.ok(e, login(user, isNew));
    }

    private synchronized void loginByWechat(HttpExchange e, Map<String, String> form) throws IOException {
        String code = form.getOrDefault("code", "");
        if (code.isEmpty()) {
            ApiServer.json(e, BAD_REQUEST, "no WeChat code", null);
            return;
        }
        // The same code finds the same user on every login. With WeChat, an authorization code
        // works only once, and the server must exchange it for the account's openid.
        User user = find(u -> code.equals(u.wechat));
        boolean isNew = user == null;
        if (isNew) {
            user = newUser("WeChat user " + nextId);
            user.wechat = code;
        }
        ApiServer.ok(e, login(user, isNew));
    }

    private Map<String, Object> login(User user, boolean isNew) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isNew", isNew);
        data.put("token", token);
        data.put("isBanding", user.phone != null);
        return data;
    }

    // ---- the logged-in user

    private synchronized void bindPhone(HttpExchange e, User user, Map<String, String> form) throws IOException {
        String phone = form.getOrDefault("phone", "");
        Object[] bad = checkCode(phone, form.getOrDefault("code", ""));
        if (bad != null) {
            ApiServer.json(e, (Integer) bad[0], (String) bad[1], null);
            return;
        }
        User owner = find(u -> phone.equals(u.phone));
        if (owner == null || owner == user) {
            user.phone = phone;
            Map<String, Object> data = login(user, false);
            ApiServer.ok(e, data);
            return;
        }
        // a new WeChat user whose phone has an account already: the WeChat account joins it
        if (Boolean.parseBoolean(form.get("isNew")) && user.phone == null && owner.wechat == null) {
            owner.wechat = user.wechat;
            remove(user);
            ApiServer.ok(e, login(owner, false));
            return;
        }
        ApiServer.json(e, PHONE_TAKEN, "this phone is bound to another account", null);
    }

    private synchronized void bindAccount(HttpExchange e, User user, Map<String, String> form) throws IOException {
        String code = form.getOrDefault("code", "");
        if (!"0".equals(form.get("type")) || code.isEmpty()) {
            ApiServer.json(e, BAD_REQUEST, "unknown account", null);
            return;
        }
        User owner = find(u -> code.equals(u.wechat));
        if (owner != null && owner != user) {
            ApiServer.json(e, WECHAT_TAKEN, "this WeChat account is bound to another user", null);
            return;
        }
        user.wechat = code;
        ApiServer.ok(e, null);
    }

    private synchronized void cancelBanding(HttpExchange e, User user) throws IOException {
        if (user.phone == null) {
            ApiServer.json(e, BAD_REQUEST, "bind a phone before unbinding WeChat", null);
            return;
        }
        user.wechat = null;
        ApiServer.ok(e, null);
    }

    private synchronized void delUser(HttpExchange e, User user) throws IOException {
        remove(user);
        ApiServer.ok(e, null);
    }

    private synchronized Map<String, Object> info(HttpExchange e, User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avatar", user.avatar == null ? "" : ApiServer.baseUrl(e) + "user/file/" + user.avatar);
        data.put("isApple", false);
        data.put("isWechat", user.wechat != null);
        data.put("mobile", user.phone == null ? "" : user.phone);
        data.put("nickName", user.nickName);
        data.put("sailHours", String.valueOf(user.sailSeconds));
        data.put("sailKilo", String.valueOf(user.sailMetres));
        data.put("sailTimes", String.valueOf(user.sailTimes));
        data.put("userId", user.id);
        return data;
    }

    private synchronized void updateNickName(HttpExchange e, User user, Map<String, String> form) throws IOException {
        String name = form.getOrDefault("nickName", "").trim();
        if (name.isEmpty() || name.length() > 16) {
            ApiServer.json(e, BAD_REQUEST, "a nickname has 1 to 16 characters", null);
            return;
        }
        user.nickName = name;
        ApiServer.ok(e, null);
    }

    private void updateAvatar(HttpExchange e, User user) throws IOException {
        List<Part> parts = multipart(e);
        Part avatar = parts.stream().filter(p -> "avatar".equals(p.name)).findFirst().orElse(null);
        if (avatar == null || avatar.body.length == 0) {
            ApiServer.json(e, BAD_REQUEST, "no picture", null);
            return;
        }
        String name;
        synchronized (this) {
            if (user.avatar != null) files.remove(user.avatar);
            name = store(avatar);
            user.avatar = name;
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("path", ApiServer.baseUrl(e) + "user/file/" + name);
        ApiServer.ok(e, data);
    }

    private void uploadPictures(HttpExchange e) throws IOException {
        List<String> urls = new ArrayList<>();
        for (Part part : multipart(e)) {
            if (part.fileName != null && part.body.length > 0) {
                synchronized (this) {
                    urls.add(ApiServer.baseUrl(e) + "user/file/" + store(part));
                }
            }
        }
        if (urls.isEmpty()) {
            ApiServer.json(e, BAD_REQUEST, "no picture", null);
            return;
        }
        ApiServer.ok(e, urls);
    }

    private void file(HttpExchange e) throws IOException {
        String name = e.getRequestURI().getPath().substring("/user/file/".length());
        byte[] body;
        synchronized (this) {
            body = files.get(name);
        }
        if (body == null) {
            ApiServer.send(e, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            String lower = name.toLowerCase();
            String type = lower.endsWith(".png") ? "image/png"
                    : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
            ApiServer.send(e, 200, type, body);
        }
    }

    // ---- the app

    private synchronized void version(HttpExchange e, Map<String, String> query) throws IOException {
        String current = query.getOrDefault("versionName", "");
        Map<String, Object> newest = releases.isEmpty() ? null : releases.get(releases.size() - 1);
        if (newest != null && compareVersions((String) newest.get("versionNumber"), current) > 0) {
            ApiServer.ok(e, newest);
        } else {
            ApiServer.ok(e, null);
        }
    }

    private synchronized void banners(HttpExchange e) throws IOException {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> b : banners) {
            Map<String, Object> copy = new LinkedHashMap<>(b);
            copy.put("pic", ApiServer.baseUrl(e) + b.get("pic"));
            data.add(copy);
        }
        ApiServer.ok(e, data);
    }

    /** Compares dotted version names by their numbers: "1.10.0" is newer than "1.9.2". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int number(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---- users and tokens

    private interface Check {
        boolean test(User u);
    }

    private interface AuthedHandler {
        void handle(User user) throws IOException;
    }

    private void authed(HttpExchange e, AuthedHandler handler) throws IOException {
        String token = e.getRequestHeaders().getFirst("Authorization");
        User user;
        synchronized (this) {
            String id = token == null ? null : tokens.get(token);
            user = id == null ? null : users.get(id);
        }
        if (user == null) {
            ApiServer.json(e, UNAUTHORIZED, "please log in again", null);
            return;
        }
        handler.handle(user);
    }

    public interface AuthedIdHandler {
        void handle(String userId) throws IOException;
    }

    /** For the other endpoint groups: [handler] gets the id of the user whose token the request carries; 401 without a known one. */
    public void authedId(HttpExchange e, AuthedIdHandler handler) throws IOException {
        String id = userId(e);
        if (id == null) {
            ApiServer.json(e, UNAUTHORIZED, "please log in again", null);
            return;
        }
        handler.handle(id);
    }

    /** The id of the user whose token the request carries, or null. */
    public synchronized String userId(HttpExchange e) {
        String token = e.getRequestHeaders().getFirst("Authorization");
        String id = token == null ? null : tokens.get(token);
        return id != null && users.containsKey(id) ? id : null;
    }

    /** Adds a trip's seconds and metres to the user's totals (negative values take one off). */
    public synchronized void addSail(String id, long seconds, long metres, int times) {
        User user = users.get(id);
        if (user == null) return;
        user.sailSeconds += seconds;
        user.sailMetres += metres;
        user.sailTimes += times;
    }

    private User find(Check check) {
        for (User u : users.values()) {
            if (check.test(u)) return u;
        }
        return null;
    }

    private User newUser(String nickName) {
        User user = new User(String.valueOf(nextId++), nickName);
        users.put(user.id, user);
        return user;
    }

    private void remove(User user) {
        users.remove(user.id);
        tokens.values().removeIf(user.id::equals);
        if (user.avatar != null) files.remove(user.avatar);
    }

    private String store(Part part) {
        String ext = "";
        if (part.fileName != null && part.fileName.lastIndexOf('.') >= 0) {
            ext = part.fileName.substring(part.fileName.lastIndexOf('.')).replaceAll("[^.\\w]", "");
        }
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        files.put(name, part.body);
        return name;
    }

    private static class User {
        final String id;
        String nickName;
        String phone;
        String wechat;
        String avatar;   // the file's name
        long sailSeconds;
        long sailMetres;
        int sailTimes;

        User(String id, String nickName) {
            this.id = id;
            this.nickName = nickName;
        }
    }

    // ---- requests

    private static byte[] body(HttpExchange e) throws IOException {
        try (InputStream in = e.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    static Map<String, String> form(HttpExchange e) throws IOException {
        return pairs(new String(body(e), StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange e) {
        String q = e.getRequestURI().getRawQuery();
        return pairs(q == null ? "" : q);
    }

    private static Map<String, String> pairs(String text) {
        Map<String, String> out = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static class Part {
        String name;
        String fileName;
        byte[] body;
    }

    /** The parts of a multipart/form-data body. */
    private static List<Part> multipart(HttpExchange e) throws IOException {
        String type = e.getRequestHeaders().getFirst("Content-Type");
        List<Part> parts = new ArrayList<>();
        if (type == null || !type.contains("boundary=")) return parts;
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] body = body(e);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        for (int i = indexOf(body, delimiter, 0); i >= 0; i = indexOf(body, delimiter, i + delimiter.length)) {
            marks.add(i);
        }
        for (int k = 0; k + 1 < marks.size(); k++) {
            int start = marks.get(k) + delimiter.length;
            int end = marks.get(k + 1);
            // each part: CRLF, headers, CRLF CRLF, body, CRLF before the next delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > end) continue;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                }
            }
            int from = headersEnd + 4, to = end - 2;
            part.body = java.util.Arrays.copyOfRange(body, from, Math.max(from, to));
            parts.add(part);
        }
        return parts;
    }

    private static String attribute(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String v = piece.substring(key.length() + 1).replace("\"", "");
                return URLDecoder.decode(v, StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
