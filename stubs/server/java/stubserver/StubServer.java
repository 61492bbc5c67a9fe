// Stands in for the app maker's backend server: answers every method of the app's Api service
// (POST /api/<MethodName>, JSON bodies) from in-memory state seeded by data.json, and serves the
// tip pages that the tips' actionUrl values point at. JDK HTTP server and Gson only.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StubServer {

    /** Each SMS send logs "SMS to <ph>: <code>" here at INFO; this log is the SMS gateway. */
    private static final Logger LOG = Logger.getLogger("stubserver");
    private static final int TIP_PAGE = 10;
    private static final int MESSAGE_PAGE = 10;
    private static final int RANK_PAGE = 20;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();

    private final String version;
    private final JsonObject shares;
    private final Map<String, Tip> tips = new LinkedHashMap<>();
    private final Map<String, Message> messages = new LinkedHashMap<>();
    /** In registration order. */
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new LinkedHashMap<>();
    /** Last code sent to each number. */
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final List<Record> records = new ArrayList<>();
    private final List<String> advice = new ArrayList<>();
    private int requestNums;

    public StubServer(int port) {
        String path = System.getProperty("stubserver.data", "stubs/server/data.json");
        JsonObject data;
        try {
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            data = gson.fromJson(text, JsonObject.class);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        version = data.get("version").getAsString();
        shares = data.getAsJsonObject("shares");
        for (JsonElement e : data.getAsJsonArray("tips")) {
            JsonObject o = e.getAsJsonObject();
            Tip tip = new Tip();
            tip.id = str(o, "id");
            tip.t = str(o, "t");
            tip.imgUrl = strOr(o, "imgUrl", "");
            tip.text = strOr(o, "text", "");
            tips.put(tip.id, tip);
        }
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject o = e.getAsJsonObject();
            Message m = new Message();
            m.id = str(o, "id");
            m.t = str(o, "t");
            m.description = strOr(o, "description", "");
            m.imgUrl = strOr(o, "imgUrl", "");
            m.actionUrl = strOr(o, "actionUrl", "");
            messages.put(m.id, m);
        }
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        StubServer s = new StubServer(port);
        s.start();
        LOG.info("listening on http://127.0.0.1:" + s.port() + "/");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        String out;
        try {
            synchronized (this) {
                String path = ex.getRequestURI().getPath();
                if (path.startsWith("/api/")) {
                    JsonObject body = body(ex);
                    User me = tokens.get(ex.getRequestHeaders().getFirst("token"));
                    out = api(path.substring(5), body, me).toString();
                } else if (path.startsWith("/tips/") && tips.containsKey(path.substring(6))) {
                    Tip tip = tips.get(path.substring(6));
                    if ("GET".equals(ex.getRequestMethod())) {
                        tip.clickNum++;
                    }
                    type = "text/html; charset=utf-8";
                    out = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(tip.t)
                            + "</title></head><body><h1>" + esc(tip.t) + "</h1><p>" + esc(tip.text)
                            + "</p></body></html>";
                } else {
                    throw new Fail(404, "没有这个地址");
                }
            }
        } catch (Fail f) {
            status = f.status;
            out = message(f.getMessage());
        } catch (JsonParseException | ClassCastException e) {
            status = 400;
            out = message("请求格式错误");
        } catch (RuntimeException e) {
            LOG.log(Level.WARNING, "request failed", e);
            status = 500;
            out = message("服务器错误: " + e);
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private JsonObject body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        JsonObject o = text.isEmpty() ? null : gson.fromJson(text, JsonObject.class);
        return o == null ? new JsonObject() : o;
    }

    private String message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o.toString();
    }

    // ---------------------------------------------------------------- API

    private JsonElement api(String name, JsonObject b, User me) {
        switch (name) {
            case "Login": return login(b);
            case "ThirdLogin": return thirdLogin(b);
            case "Register": return register(b);
            case "RegisterPostMessage": return sendCode(b, false);
            case "ForgetPsdPostMessage": return sendCode(b, true);
            case "RegisterCheckCode":
            case "ForgetPsdCheckCode":
                checkCode(b);
                return ok();
            case "ForgetPsdReset": return resetPassword(b);
            case "getVersion": {
                JsonObject v = new JsonObject();
                v.addProperty("version", version);
                return wrap("version", v);
            }
            case "sendRequestNums":
                requestNums++;
                return ok();
            case "getShareContent": return share(b);
            case "GetTips": return tipList(b, me);
            case "saveCareRecord": return saveRecord(b, need(me));
            case "finishCare": return finishRecord(b, need(me));
            case "getQiniuToken": {
                need(me);
                JsonObject o = new JsonObject();
                // The upToken is a random UUID, not a signed Qiniu upload token. It works only
                // because the UploadManager stub ignores the token; the real Qiniu service refuses
                // an upload whose token is not a valid signed upload token.
                o.addProperty("upToken", UUID.randomUUID().toString());
                return o;
            }
            case "ChangeAvater":
                need(me).head = required(b, "img");
                return ok();
            case "ChangeBgpic":
                need(me).cover = required(b, "img");
                return ok();
            case "getUnreadMessage": {
                need(me);
                int unread = 0;
                for (String id : messages.keySet()) {
                    if (!me.read.contains(id)) {
                        unread++;
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("mNum", unread);
                return o;
            }
            case "GetPelInfo": return personalInfo(need(me));
            case "PushPelInfo": return pushPersonalInfo(b, need(me));
            case "ChangePhonePostMessage":
                need(me);
                return sendCode(b, false);
            case "ChangePhoneCheckCode": return changePhone(b, need(me));
            case "getSkinCareRecordList": return recordList(b, need(me));
            case "getMessageList": return messageList(b, need(me));
            case "readMessage": {
                String id = required(b, "i");
                if (!messages.containsKey(id)) {
                    throw new Fail(400, "没有这条消息");
                }
                need(me).read.add(id);
                return ok();
            }
            case "submitAdvice":
                need(me);
                advice.add(required(b, "content"));
                return ok();
            case "GetRank": return rank(b, need(me));
            case "GetSelfInfo": return selfInfo(need(me));
            case "TipsPraise": return praise(b, need(me));
            default:
                throw new Fail(404, "没有这个接口: " + name);
        }
    }

    private User need(User me) {
        if (me == null) {
            throw new Fail(401, "请先登录");
        }
        return me;
    }

    // ---------------------------------------------------------------- accounts

    private JsonElement login(JsonObject b) {
        User u = byPhone(str(b, "ph"));
        String pas = str(b, "pas");
        if (u == null || u.pas == null || pas == null || !u.pas.equalsIgnoreCase(pas)) {
            throw new Fail(400, "手机号或密码错误");
        }
        return inform(u, null);
    }

    private JsonElement thirdLogin(JsonObject b) {
        String userId = str(b, "userId");
        User bound = null;
        if (userId != null && !userId.isEmpty()) {
            bound = byOpenid(str(b, "type") + ":" + userId);
        }
        if (bound == null) {
            JsonObject o = new JsonObject();
            o.addProperty("result", 201);
            return o;
        }
        return inform(bound, 200);
    }

    private JsonElement register(JsonObject b) {
        String ph = required(b, "ph");
        Integer type = num(b, "type");
        if (type == null || type < 1 || type > 4) {
            throw new Fail(400, "注册类型错误");
        }
        if (byPhone(ph) != null) {
            throw new Fail(400, "该手机号已注册");
        }
        User u = new User();
        if (type != 1) {
            u.openid = type + ":" + required(b, "userId");
            if (byOpenid(u.openid) != null) {
                throw new Fail(400, "该账号已绑定手机号");
            }
        }
        u.phone = ph;
        u.pas = str(b, "pas");
        u.sex = numOr(b, "sex", 0);
        u.born = strOr(b, "born", "");
        u.sk = numOr(b, "sk", 0);
        u.head = strOr(b, "headImg", "");
        u.nick = strOr(b, "nick", "");
        if (u.nick.isEmpty()) {
            u.nick = ph.length() >= 7 ? ph.substring(0, 3) + "****" + ph.substring(7) : ph;
        }
        users.add(u);
        return inform(u, null);
    }

    /** A fresh token for u, in {userInform:{userToken, head, nick, cover}} (plus result when given). */
    private JsonElement inform(User u, Integer result) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        JsonObject i = new JsonObject();
        i.addProperty("userToken", token);
        i.addProperty("head", u.head);
        i.addProperty("nick", u.nick);
        i.addProperty("cover", u.cover);
        JsonObject o = wrap("userInform", i);
        if (result != null) {
            o.addProperty("result", result);
        }
        return o;
    }

    /** Sends a fresh code; registered says whether the number must already belong to a user. */
    private JsonElement sendCode(JsonObject b, boolean registered) {
        String ph = required(b, "ph");
        if (registered && byPhone(ph) == null) {
            throw new Fail(400, "该手机号未注册");
        }
        if (!registered && byPhone(ph) != null) {
            throw new Fail(400, "该手机号已注册");
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(ph, code);
        LOG.info("SMS to " + ph + ": " + code);
        return ok();
    }

    private String checkCode(JsonObject b) {
        String ph = required(b, "ph");
        String code = str(b, "code");
        if (code == null || !code.equals(codes.get(ph))) {
            throw new Fail(400, "验证码错误");
        }
        return ph;
    }

    private JsonElement resetPassword(JsonObject b) {
        User u = byPhone(required(b, "ph"));
        if (u == null) {
            throw new Fail(400, "该手机号未注册");
        }
        u.pas = md5(required(b, "pas"));
        return ok();
    }

    private JsonElement changePhone(JsonObject b, User me) {
        String ph = checkCode(b);
        User owner = byPhone(ph);
        if (owner != null && owner != me) {
            throw new Fail(400, "该号码已经被注册");
        }
        me.phone = ph;
        return ok();
    }

    private JsonElement personalInfo(User me) {
        JsonObject u = new JsonObject();
        u.addProperty("nick", me.nick);
        u.addProperty("sex", me.sex);
        u.addProperty("born", me.born);
        u.addProperty("sk", me.sk);
        u.addProperty("phone", me.phone);
        return wrap("user", u);
    }

    private JsonElement pushPersonalInfo(JsonObject b, User me) {
        String phone = str(b, "phone");
        if (phone != null && !phone.isEmpty() && !phone.equals(me.phone)) {
            // The number changes only through ChangePhoneCheckCode.
            throw new Fail(400, "手机号未验证");
        }
        me.nick = strOr(b, "nick", me.nick);
        me.sex = numOr(b, "sex", me.sex);
        me.born = strOr(b, "born", me.born);
        me.sk = numOr(b, "sk", me.sk);
        return ok();
    }

    // ---------------------------------------------------------------- care records and ranking

    private JsonElement saveRecord(JsonObject b, User me) {
        Record r = new Record();
        r.id = String.valueOf(records.size() + 1);
        r.user = me;
        r.start = seconds(b, "start");
        r.lati = str(b, "lati");
        r.longi = str(b, "longi");
        r.eId = str(b, "eId");
        records.add(r);
        JsonObject o = new JsonObject();
        o.addProperty("ID", r.id);
        return o;
    }

    private JsonElement finishRecord(JsonObject b, User me) {
        String id = required(b, "id");
        for (Record r : records) {
            if (r.id.equals(id) && r.user == me) {
                r.end = String.valueOf(seconds(b, "end"));
                r.inten = numOr(b, "inten", 0);
                return ok();
            }
        }
        throw new Fail(400, "没有这条护理记录");
    }

    private JsonElement recordList(JsonObject b, User me) {
        Integer year = num(b, "year");
        Integer month = num(b, "month");
        if (year == null || month == null) {
            throw new Fail(400, "请选择年月");
        }
        List<Record> mine = new ArrayList<>();
        for (Record r : records) {
            ZonedDateTime t = Instant.ofEpochSecond(r.start).atZone(ZoneId.systemDefault());
            if (r.user == me && t.getYear() == year && t.getMonthValue() == month) {
                mine.add(r);
            }
        }
        mine.sort(Comparator.comparingLong(r -> r.start));
        JsonArray list = new JsonArray();
        for (Record r : mine) {
            JsonObject o = new JsonObject();
            o.addProperty("cre", String.valueOf(r.start));
            o.addProperty("end", r.end);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("rate", mine.size());
        o.add("records", list);
        return o;
    }

    private int score(User u) {
        int n = 0;
        for (Record r : records) {
            if (r.user == u && !r.end.isEmpty()) {
                n++;
            }
        }
        return n;
    }

    /** All users by score, highest first; equal scores keep registration order (stable sort). */
    private List<User> ranked() {
        List<User> list = new ArrayList<>(users);
        list.sort(Comparator.comparingInt((User u) -> score(u)).reversed());
        return list;
    }

    private JsonElement rank(JsonObject b, User me) {
        JsonArray list = new JsonArray();
        for (User u : page(ranked(), numOr(b, "page", 1) - 1, RANK_PAGE)) {
            JsonObject o = new JsonObject();
            o.addProperty("head", u.head);
            o.addProperty("cover", u.cover);
            o.addProperty("nick", u.nick);
            o.addProperty("score", score(u));
            list.add(o);
        }
        return wrap("users", list);
    }

    private JsonElement selfInfo(User me) {
        JsonObject o = new JsonObject();
        o.addProperty("head", me.head);
        o.addProperty("nick", me.nick);
        o.addProperty("score", score(me));
        o.addProperty("rankShow", ranked().indexOf(me) + 1);
        return wrap("selfUser", o);
    }

    // ---------------------------------------------------------------- tips, messages, share

    private JsonElement tipList(JsonObject b, User me) {
        JsonArray list = new JsonArray();
        for (Tip tip : page(new ArrayList<>(tips.values()), numOr(b, "page", 1) - 1, TIP_PAGE)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", tip.id);
            o.addProperty("t", tip.t);
            o.addProperty("imgUrl", tip.imgUrl);
            o.addProperty("actionUrl", url("/tips/" + tip.id));
            o.addProperty("praiseNum", tip.praiseNum);
            o.addProperty("clickNum", tip.clickNum);
            o.addProperty("isPraise", me != null && me.praised.contains(tip.id) ? 1 : 2);
            list.add(o);
        }
        return wrap("tips", list);
    }

    private JsonElement praise(JsonObject b, User me) {
        Tip tip = tips.get(required(b, "tipId"));
        if (tip == null) {
            throw new Fail(400, "没有这条贴士");
        }
        if (!me.praised.add(tip.id)) {
            throw new Fail(400, "已经赞过了");
        }
        tip.praiseNum++;
        return ok();
    }

    private JsonElement messageList(JsonObject b, User me) {
        JsonArray list = new JsonArray();
        for (Message m : page(new ArrayList<>(messages.values()), numOr(b, "page", 0), MESSAGE_PAGE)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("t", m.t);
            o.addProperty("description", m.description);
            o.addProperty("imgUrl", m.imgUrl);
            o.addProperty("actionUrl", url(m.actionUrl));
            o.addProperty("s", me.read.contains(m.id) ? 1 : 2);
            list.add(o);
        }
        return wrap("messages", list);
    }

    private JsonElement share(JsonObject b) {
        String type = required(b, "type");
        JsonObject s = shares.getAsJsonObject(type);
        if (s == null) {
            throw new Fail(400, "没有这种分享");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", type);
        o.addProperty("text", strOr(s, "text", ""));
        o.addProperty("actionUrl", url(strOr(s, "actionUrl", "")));
        return wrap("share", o);
    }

    // ---------------------------------------------------------------- helpers

    private User byPhone(String ph) {
        for (User u : users) {
            if (u.phone.equals(ph)) {
                return u;
            }
        }
        return null;
    }

    private User byOpenid(String key) {
        for (User u : users) {
            if (key.equals(u.openid)) {
                return u;
            }
        }
        return null;
    }

    /** A server path ("/tips/3") made absolute; other values ("" included) stay as they are. */
    private String url(String path) {
        return path.startsWith("/") ? "http://127.0.0.1:" + port() + path : path;
    }

    private static <T> List<T> page(List<T> all, int index, int size) {
        int from = index * size;
        if (index < 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", 200);
        return o;
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String strOr(JsonObject b, String key, String fallback) {
        String s = str(b, key);
        return s == null ? fallback : s;
    }

    private static String required(JsonObject b, String key) {
        String s = str(b, key);
        if (s == null || s.isEmpty()) {
            throw new Fail(400, "缺少参数 " + key);
        }
        return s;
    }

    private static Integer num(JsonObject b, String key) {
        String s = str(b, key);
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数 " + key + " 不是整数");
        }
    }

    private static int numOr(JsonObject b, String key, int fallback) {
        Integer n = num(b, key);
        return n == null ? fallback : n;
    }

    private static long seconds(JsonObject b, String key) {
        try {
            return Long.parseLong(required(b, key).trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数 " + key + " 不是时间");
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- state

    private static class User {
        String phone;
        /** MD5 lower hex, as the app sends it. */
        String pas;
        /** "<type>:<platform openid>" for accounts registered with type 2/3/4. */
        String openid;
        String nick;
        String head = "";
        String cover = "";
        String born = "";
        int sex;
        int sk;
        final Set<String> praised = new HashSet<>();
        final Set<String> read = new HashSet<>();
    }

    private static class Record {
        String id;
        User user;
        long start;
        /** Epoch seconds as text, "" while unfinished. */
        String end = "";
        int inten;
        String lati;
        String longi;
        String eId;
    }

    private static class Tip {
        String id;
        String t;
        String imgUrl;
        String text;
        int praiseNum;
        int clickNum;
    }

    private static class Message {
        String id;
        String t;
        String description;
        String imgUrl;
        String actionUrl;
    }

    /** A refused request: answered with this HTTP status and {"message": text}. */
    private static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String text) {
            super(text);
            this.status = status;
        }
    }
}
