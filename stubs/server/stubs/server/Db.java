// Stand-in for the app's backend: the in-memory state of the replacement server.
package stubs.server;

import java.util.*;

import static stubs.server.StubServer.m;
import static stubs.server.StubServer.now;

final class Db {
    final StubServer srv;
    final Map<String, String> codes = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final Map<Integer, Dyn> dyns = new LinkedHashMap<>();
    final Map<String, Blob> files = new HashMap<>();
    /** The launch (splash) images' URLs, as the operators set them. */
    final List<String> welcome = new ArrayList<>();
    final List<Map<String, Object>> gifts = new ArrayList<>();
    final List<Map<String, Object>> orders = new ArrayList<>(), withdraws = new ArrayList<>(), exchanges = new ArrayList<>(), bills = new ArrayList<>(), feedback = new ArrayList<>(), leaveMessages = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Map<String, Object>> shows = new ArrayList<>(), giftLog = new ArrayList<>();
    /** Rewards paid into the income account (change_type 19 day rank, 20 task, 21 season). */
    final List<Map<String, Object>> profitRewards = new ArrayList<>();
    int seq = 1000;

    Db(StubServer srv) { this.srv = srv; }

    void init() {
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        files.put("avatar.png", new Blob("image/png", png));
        String b = srv.baseUrl();
        String[][] g = {{"1", "玫瑰", "1"}, {"2", "棒棒糖", "10"}, {"3", "爱心", "52"}, {"4", "跑车", "1000"}, {"5", "火箭", "5000"}};
        for (String[] x : g) gifts.add(m("giftid", x[0], "id", x[0], "giftname", x[1], "name", x[1], "needcoin", x[2], "price", x[2], "giftimage", b + "files/avatar.png", "image", b + "files/avatar.png", "icon", b + "files/avatar.png", "gifttype", "1", "type", "1", "num", "1", "is_consecutive", "0"));
    }

    static final class Blob {
        final String type; final byte[] data;
        Blob(String type, byte[] data) { this.type = type; this.data = data; }
    }

    final class User {
        final int id = ++seq;
        final String num = String.valueOf(100000 + id), regtime = String.valueOf(now());
        String mobile = "", nick = "", avatar = "", gender = "1", sign = "", birthday = "", province = "", city = "", token = "", password = "", truename = "", idcard = "", snsid = "";
        long diamonds, cost, points, totalPoints;
        double money;
        boolean realAuth;
        final Set<Integer> follows = new LinkedHashSet<>(), fans = new LinkedHashSet<>(), blacks = new LinkedHashSet<>();
        final Map<String, String> ext = new HashMap<>(), prefs = new HashMap<>();
        final List<Map<String, Object>> accounts = new ArrayList<>();

        int level() { return 1 + (int) (cost / 1000); }

        int showLevel() { return 1 + (int) (totalPoints / 1000); }

        boolean live() { Room r = rooms.get(id); return r != null && r.live; }

        /** Scalar user fields shared by the app's user/user_info/list item classes. */
        Map<String, Object> info(User viewer) {
            Map<String, Object> r = m("userid", str(id), "user_id", str(id), "uid", str(id), "usernumber", num, "nickname", nick, "avatar", avatar, "gender", gender,
                    "signature", sign, "gxqm", sign, "birthday", birthday, "province", province, "city", city, "level", str(level()), "user_level", str(level()),
                    "shower_level", str(showLevel()), "fans_num", str(fans.size()), "follow_num", str(follows.size()), "regtime", regtime, "reg_time", regtime,
                    "isshowing", live() ? "1" : "0", "is_live", live() ? "1" : "0", "usertype", "1", "update_avatar_time", regtime, "totalcost", str(cost), "totalpoint", str(totalPoints),
                    "is_follow", viewer != null && viewer.follows.contains(id) ? "1" : "0", "isFollow", viewer != null && viewer.follows.contains(id) ? "1" : "0",
                    "showcover", avatar, "roomnumber", num, "room_number", num, "is_real_auth", realAuth ? "1" : "0", "person_verify", realAuth ? "1" : "0", "is_shower_auth", realAuth ? "1" : "0", "upload_cover", avatar);
            r.putAll(ext);
            if (viewer != null) r.put("user_mark", viewer.prefs.getOrDefault("mark_" + id, ""));
            if (viewer == this) {
                r.putAll(m("mobile", mobile, "balance", str(diamonds), "balance2", str(points), "point", str(points), "money", money(money), "token", token,
                        "set_password", password.isEmpty() ? "0" : "1", "truename", truename, "idcard", idcard, "snsid", snsid));
            }
            return r;
        }

        /** The personal page shape: user_info plus counts and relations. */
        Map<String, Object> page(User viewer) {
            int zan = 0;
            for (Dyn d : dyns.values()) if (d.uid == id) zan += d.likes.size();
            return m("user_info", info(viewer), "guanzhu", str(follows.size()), "fensi", str(fans.size()), "zan", str(zan), "is_follow", viewer != null && viewer.follows.contains(id) ? "1" : "0",
                    "is_black", viewer != null && viewer.blacks.contains(id) ? "1" : "0", "is_live", live() ? "1" : "0", "apply_state", realAuth ? "1" : "0", "apply", realAuth ? "1" : "0",
                    "shouhu", "0", "last_reward", "0", "show_title", rooms.containsKey(id) ? rooms.get(id).title : "",
                    "next_level", m("percent", (cost % 1000) / 1000.0, "next_level", str(level() + 1)));
        }
    }

    final class Room {
        final User anchor;
        String title = "", cover = "", type = "1", pushUrl = "", pullUrl = "", pwd = "";
        String gameType = "0"; // the game channel's orientation: "1" landscape
        boolean live;
        long start, end, showIncome;
        final Set<Integer> viewers = new LinkedHashSet<>(), seen = new LinkedHashSet<>(), blacks = new LinkedHashSet<>(), kicks = new LinkedHashSet<>(), bans = new LinkedHashSet<>();
        final Map<Integer, Long> senders = new LinkedHashMap<>();

        Room(User anchor) { this.anchor = anchor; }

        /** This show's figures (one row of the anchor's show history). */
        Map<String, Object> row() {
            long secs = (live ? now() : end) - start;
            return m("userid", str(anchor.id), "s_id", str(start), "showid", str(start), "starttime", str(start), "endtime", live ? "" : str(end), "live_time", str(secs),
                    "viewer_num", str(seen.size()), "sender_num", str(senders.size()), "point", str(showIncome), "money", money((double) showIncome / WalletApi.RATE),
                    "fans", str(anchor.fans.size()), "live_comment_num", "0", "type", "1", "profit_ratio", str(WalletApi.RATE));
        }

        Map<String, Object> item(User viewer) {
            Map<String, Object> r = anchor.info(viewer);
            r.putAll(m("showtitle", title, "show_title", title, "showcover", cover.isEmpty() ? anchor.avatar : cover, "starttime", str(start), "endtime", live ? "" : str(end), "online", str(viewers.size()),
                    "people_num", str(viewers.size()), "view_num", str(viewers.size()), "viewernum", str(viewers.size()), "type", type, "anchor_type", type, "pk_status", live && PkApi.pairs.containsKey(anchor.id) ? "1" : "0", "location", anchor.city, "isFollow", viewer != null && viewer.follows.contains(anchor.id)));
            return r;
        }
    }

    final class Dyn {
        final int id = ++seq, uid;
        final long time = now();
        final String content, video;
        final List<String> imgs;
        final Set<Integer> likes = new LinkedHashSet<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
        int views;

        Dyn(int uid, String content, List<String> imgs, String video) { this.uid = uid; this.content = content; this.imgs = imgs; this.video = video; }

        Map<String, Object> item(User viewer) {
            User u = users.get(uid);
            Map<String, Object> r = u.info(viewer);
            boolean liked = viewer != null && likes.contains(viewer.id);
            r.putAll(m("id", str(id), "photoid", str(id), "content", content, "title", content, "imgs", imgs, "imgs_thumb", imgs, "path", imgs.isEmpty() ? "" : imgs.get(0),
                    "created_at", str(time), "addtime", str(time), "like_num", str(likes.size()), "zancount", str(likes.size()), "zan", liked ? 1 : 0, "is_zan", liked ? "1" : "0", "iszan", liked ? "1" : "0",
                    "comment_num", str(comments.size()), "commentcount", str(comments.size()), "view_num", str(views), "clickcount", str(views), "is_video", video.isEmpty() ? 0 : 1,
                    "isvideo", video.isEmpty() ? "0" : "1", "photo_type", video.isEmpty() ? "1" : "2", "video_address", video, "vod_id", video, "status", "1", "is_show", 1, "notfree", "0", "is_buy", "1",
                    "user", u.info(viewer)));
            return r;
        }
    }

    /** A message-centre entry: type 1 system, 2 like/comment, 3 follow, 4 official. */
    final class Notice {
        final int id = ++seq, to, from;
        final String type, text, target;
        final long time = now();
        boolean read;

        Notice(int to, int from, String type, String text, String target) { this.to = to; this.from = from; this.type = type; this.text = text; this.target = target; }

        Map<String, Object> item() {
            User f = users.get(from), me = users.get(to);
            Map<String, Object> r = f != null ? f.info(me) : new LinkedHashMap<>();
            r.putAll(m("id", str(id), "message_id", str(id), "type", type, "content", text, "title", text, "addtime", str(time), "created_at", str(time), "createTime", ModuleApi.date(time),
                    "is_read", read ? "1" : "0", "status", read ? "1" : "0", "photoid", target));
            if (f != null) r.putAll(m("f_userid", str(f.id), "fv_userid", str(f.id), "c_nickname", f.nick, "c_avatar", f.avatar, "c_gender", f.gender, "c_room_number", f.num,
                    "fav_me", f.follows.contains(to) ? "1" : "0", "fav_other", me.follows.contains(from) ? "1" : "0"));
            Dyn d = target.isEmpty() ? null : dyns.get(Integer.valueOf(target));
            if (d != null) r.putAll(m("title", d.content, "imgs", d.imgs, "imgs_thumb", d.imgs, "path", d.imgs.isEmpty() ? "" : d.imgs.get(0), "isvideo", d.video.isEmpty() ? "0" : "1", "video_address", d.video));
            return r;
        }
    }

    /** The anchor's shows, newest first, the one on air included. */
    List<Map<String, Object>> showRows(User u) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> x : shows) if (x.get("userid").equals(str(u.id))) l.add(0, x);
        Room r = rooms.get(u.id);
        if (r != null && r.live) l.add(0, r.row());
        return l;
    }

    void notice(int to, int from, String type, String text, String target) { if (to != from) notices.add(new Notice(to, from, type, text, target)); }

    User byToken(String t) { return t == null || t.isEmpty() ? null : tokens.get(t); }

    User bySnsid(String unionid) {
        for (User u : users.values()) if (!unionid.isEmpty() && u.snsid.equals(unionid)) return u;
        return null;
    }

    /** Takes the SMS code issued to this phone; a wrong code fails. */
    void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) throw new StubServer.Fail("400", "验证码错误");
        codes.remove(mobile);
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (!mobile.isEmpty() && u.mobile.equals(mobile)) return u;
        return null;
    }

    /** A user by userid, usernumber (room number) or null. */
    User find(String key) {
        if (key == null || key.isEmpty()) return null;
        for (User u : users.values()) if (key.equals(String.valueOf(u.id)) || key.equals(u.num)) return u;
        return null;
    }

    User login(User u) {
        tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        return u;
    }

    User newUser(String mobile) {
        User u = new User();
        u.mobile = mobile;
        u.nick = "用户" + u.num;
        u.avatar = srv.baseUrl() + "files/avatar.png";
        users.put(u.id, u);
        return u;
    }

    void bill(User u, String type, String title, String amount) {
        bills.add(m("id", str(++seq), "userid", str(u.id), "type", type, "title", title, "name", title, "remark", title, "money", amount, "num", amount, "addtime", str(now()), "created_at", str(now())));
    }

    static String str(long v) { return String.valueOf(v); }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }
}
