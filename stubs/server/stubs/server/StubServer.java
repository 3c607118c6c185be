// Stand-in for the app's backend: one loopback port serves the REST API (HttpManager and Retrofit
// paths), the live room chat WebSocket and the private chat XMPP stream, from in-memory state.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static volatile StubServer current;

    final Db db = new Db(this);
    final Map<String, H> routes = new HashMap<>();
    private final ServerSocket ss;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    final RoomSocket rooms = new RoomSocket(this);
    final Xmpp xmpp = new Xmpp(this);
    final OssApi oss = new OssApi(this);

    interface H { Object h(Req q) throws Exception; }

    /** A reply the handler builds whole (code/msg/data at top level). */
    static final class R extends LinkedHashMap<String, Object> {}

    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    private StubServer(int port) throws IOException {
        ss = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        db.init();
        UserApi.register(this);
        LiveApi.register(this);
        SocialApi.register(this);
        WalletApi.register(this);
        Live800Api.register(this);
        GuardFansApi.register(this);
        ViewerApi.register(this);
        ShopApi.register(this);
        RedEnvelopeApi.register(this);
        PkApi.register(this);
        VerifyApi.register(this);
        FamilyApi.register(this);
        AnchorApi.register(this);
        TransferApi.register(this);
        NewproApi.register(this);
        RewardApi.register(this);
        ModuleApi.register(this);
        BeautyApi.register(this);
        PayApi.register(this);
        InviteApi.register(this);
        TagApi.register(this);
        PublishApi.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        current = s;
        s.pool.execute(s::acceptLoop);
        return s;
    }

    public int port() { return ss.getLocalPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        try { ss.close(); } catch (IOException ignored) { }
        for (Socket s : open) try { s.close(); } catch (IOException ignored) { }
        pool.shutdownNow();
    }

    /** The last SMS code issued for this phone number, or null. */
    public static String lastCode(String phone) {
        if (current == null) return null;
        synchronized (current.db) { return current.db.codes.get(phone); } // the test's thread reads what the server's threads write
    }

    /** The token the server issued to the user with this phone number, or null. */
    public static String tokenOf(String phone) {
        if (current == null) return null;
        synchronized (current.db) { // byMobile walks the users a sign-in may be adding at this moment
            Db.User u = current.db.byMobile(phone);
            return u == null ? null : u.token;
        }
    }

    /** Credits diamonds to the user with this phone number (as the operators' back office would); false if no such user. */
    public static boolean grant(String phone, long diamonds) {
        if (current == null) return false;
        synchronized (current.db) {
            Db.User u = current.db.byMobile(phone);
            if (u == null) return false;
            u.diamonds += diamonds;
            current.db.bill(u, "grant", "后台充值", "+" + diamonds);
            return true;
        }
    }

    /** Publishes an app version (as the operators' back office would): app_update offers it to clients older than it. */
    public static void publishVersion(String version, String notes, boolean forced) {
        UserApi.RELEASES.put(current.db, new String[]{version, notes, forced ? "1" : "0"});
    }

    /** Sets the launch image (as the operators' back office would): the app downloads it and shows it from its next start. */
    public static void welcome(byte[] png) {
        synchronized (current.db) {
            current.db.welcome.add(current.store(new Db.Blob("image/png", png)));
        }
    }

    /** Private chat messages routed so far, each as {from user id, to user id, stanza}. */
    public static List<String[]> chatLog() { return current == null ? List.of() : List.copyOf(current.xmpp.log); }

    /** Runs the server on the given port (default 38123); "--demo" adds one anchor who is on air. */
    public static void main(String[] a) throws Exception {
        StubServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 38123);
        if (Arrays.asList(a).contains("--demo")) synchronized (s.db) {
            Db.User u = s.db.newUser("13900000000");
            u.nick = "演示主播";
            Db.Room r = s.db.new Room(u);
            r.title = "欢迎来到直播间";
            r.live = true;
            r.start = now();
            s.db.rooms.put(u.id, r);
        }
        System.out.println("stub server at " + s.baseUrl() + "  (run the app with -Ddoulan.server=" + s.baseUrl() + ")");
        Thread.currentThread().join();
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    String store(Db.Blob b) {
        String id = UUID.randomUUID().toString().replace("-", "") + (b.type.contains("png") ? ".png" : b.type.contains("image") ? ".jpg" : "");
        db.files.put(id, b);
        return baseUrl() + "files/" + id;
    }

    void on(String paths, H h) { for (String p : paths.split("\\s+")) routes.put(p, h); }

    private void acceptLoop() {
        while (!ss.isClosed()) {
            try {
                Socket s = ss.accept();
                open.add(s);
                pool.execute(() -> { try { serve(s); } catch (Exception ignored) { } finally { open.remove(s); try { s.close(); } catch (IOException ignored) { } } });
            } catch (IOException e) { return; }
        }
    }

    private void serve(Socket s) throws Exception {
        BufferedInputStream in = new BufferedInputStream(s.getInputStream());
        OutputStream out = s.getOutputStream();
        in.mark(1);
        int first = in.read();
        in.reset();
        if (first == '<') { xmpp.serve(s, in, out); return; }
        while (true) {
            Req q = Req.read(in);
            if (q == null) return;
            if ("websocket".equalsIgnoreCase(q.headers.get("upgrade"))) { rooms.serve(q, in, out); return; }
            if (q.path.startsWith(OssApi.PREFIX)) { oss.serve(q, out); continue; }
            byte[] body; String type = "application/json; charset=utf-8"; int status = 200;
            Db.Blob f;
            synchronized (db) { f = q.path.startsWith("files/") ? db.files.get(q.path.substring(6)) : null; } // an upload may be growing the map
            if (f != null) { body = f.data; type = f.type; }
            else {
                H h = routes.get(q.path);
                if (h == null) h = routes.get(q.path.substring(0, q.path.lastIndexOf('/') + 1));
                if (h == null) { status = 404; body = json(env("404", "暂不支持此功能", null)).getBytes(StandardCharsets.UTF_8); }
                else {
                    Object r = call(h, q);
                    if (r instanceof Db.Blob) { body = ((Db.Blob) r).data; type = ((Db.Blob) r).type; }
                    else body = json(r).getBytes(StandardCharsets.UTF_8);
                }
            }
            out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
            if ("close".equalsIgnoreCase(q.headers.get("connection"))) return;
        }
    }

    private Object call(H h, Req q) {
        try {
            synchronized (db) {
                q.me = db.byToken(q.token());
                Object r = h.h(q);
                return r instanceof R || r instanceof Db.Blob ? r : env("200", DONE, r);
            }
        } catch (Fail e) {
            return env(e.code, e.getMessage(), null);
        } catch (Exception e) {
            return env("500", String.valueOf(e), null);
        }
    }

    /** What a reply says when its handler names nothing else; screens that show the message toast it. */
    static final String DONE = "操作成功";

    static R env(String code, String msg, Object data) {
        R r = new R();
        r.put("code", code);
        r.put("msg", msg);
        if (data != null) r.put("data", data);
        return r;
    }

    static String json(Object o) { return GSON.toJson(o); }

    /** Map from alternating keys and values; null values are left out. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static <T> List<T> page(List<T> all, Req q) {
        int size = Math.max(1, q.i("page_limit", q.i("pagesize", q.i("page_size", q.i("limit", 20)))));
        int p = Math.max(1, q.i("page", q.i("p", 1)));
        int from = Math.min(all.size(), (p - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> listData(List<?> list) { return m("list", list); }

    static long now() { return System.currentTimeMillis() / 1000; }

    /** One HTTP request: path without the leading slash, query + form/multipart/JSON parameters. */
    static final class Req {
        String method, path, rawBody = "";
        /** The request's body as sent. */
        byte[] bytes;
        final Map<String, String> headers = new HashMap<>(), p = new LinkedHashMap<>();
        /** The first value of each parameter (the app's HttpClient appends its own "version", the version code, after a caller's). */
        final Map<String, String> first = new HashMap<>();
        final Map<String, Db.Blob> files = new LinkedHashMap<>();
        Db.User me;

        String token() {
            String t = p.get("token");
            return t != null && !t.isEmpty() ? t : headers.get("authorization");
        }

        Db.User me() {
            if (me == null) throw new Fail("300", "请先登录");
            return me;
        }

        String s(String k) { String v = p.get(k); return v == null ? "" : v; }

        String s(String k, String def) { String v = p.get(k); return v == null || v.isEmpty() ? def : v; }

        int i(String k, int def) { try { return Integer.parseInt(s(k).trim()); } catch (Exception e) { return def; } }

        double d(String k) { try { return Double.parseDouble(s(k).trim()); } catch (Exception e) { return 0; } }

        String need(String... ks) {
            for (String k : ks) if (!s(k).isEmpty()) return s(k);
            throw new Fail("400", "缺少参数 " + ks[0]);
        }

        static Req read(InputStream in) throws IOException {
            String line = line(in);
            while (line != null && line.isEmpty()) line = line(in);
            if (line == null) return null;
            Req q = new Req();
            String[] parts = line.split(" ");
            q.method = parts[0];
            String target = parts.length > 1 ? parts[1] : "/";
            for (String h; (h = line(in)) != null && !h.isEmpty(); ) {
                int c = h.indexOf(':');
                if (c > 0) q.headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
            }
            byte[] body = new byte[0];
            if ("chunked".equalsIgnoreCase(q.headers.get("transfer-encoding"))) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                for (int n; (n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) b.write(in.readNBytes(n));
                line(in);
                body = b.toByteArray();
            } else if (q.headers.containsKey("content-length")) body = in.readNBytes(Integer.parseInt(q.headers.get("content-length")));
            q.bytes = body;
            if (target.startsWith("http")) target = target.replaceFirst("^https?://[^/]*", "");
            int qm = target.indexOf('?');
            q.path = (qm < 0 ? target : target.substring(0, qm)).replaceAll("/+", "/").replaceAll("^/", "");
            if (qm >= 0) form(target.substring(qm + 1), q);
            String ct = q.headers.getOrDefault("content-type", "");
            if (ct.startsWith("multipart/")) multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), q);
            else if (ct.contains("json") || (body.length > 0 && (body[0] == '{'))) {
                q.rawBody = new String(body, StandardCharsets.UTF_8);
                try {
                    JsonElement e = JsonParser.parseString(q.rawBody);
                    if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet())
                        q.p.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString());
                } catch (Exception ignored) { }
            } else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), q);
            return q;
        }

        static void form(String s, Req q) {
            Map<String, String> into = q.p;
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int e = kv.indexOf('=');
                String k = dec(e < 0 ? kv : kv.substring(0, e)), v = e < 0 ? "" : dec(kv.substring(e + 1));
                q.first.putIfAbsent(k, v);
                if (!into.containsKey(k) || !v.isEmpty()) into.put(k, v);
            }
        }

        static String dec(String s) { try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; } }

        static void multipart(byte[] body, String boundary, Req q) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep), data = part.substring(sep + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    String t = head.matches("(?s).*Content-Type: *([^\r\n]+).*") ? head.replaceAll("(?s).*Content-Type: *([^\r\n]+).*", "$1") : "application/octet-stream";
                    q.files.put(name, new Db.Blob(t, bytes));
                } else {
                    q.first.putIfAbsent(name, new String(bytes, StandardCharsets.UTF_8));
                    q.p.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        static String line(InputStream in) throws IOException {
            StringBuilder b = new StringBuilder();
            for (int c; (c = in.read()) != '\n'; ) {
                if (c < 0) return b.length() == 0 ? null : b.toString();
                if (c != '\r') b.append((char) c);
            }
            return b.toString();
        }
    }

}
