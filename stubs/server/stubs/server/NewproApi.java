// Stand-in for the app's backend: the paths of the newpro screens no other part serves (hobbies, ...).
package stubs.server;

import java.util.*;

import static stubs.server.StubServer.*;

public final class NewproApi {
    private NewproApi() { }

    static final List<String> HOBBIES = List.of("唱歌", "跳舞", "旅游", "电影", "美食", "健身", "游戏", "摄影");

    /** Guild profit-rate changes offered to members (id -> row), per server. */
    static final Map<Db, Map<Integer, Map<String, Object>>> RATES = Collections.synchronizedMap(new WeakHashMap<>());

    /** The guild offers its member with this phone number a new profit ratio (as its back office would); returns the change's id, or null. */
    public static String proposeRate(String familyId, String phone, String ratio) {
        StubServer s = StubServer.current;
        if (s == null) return null;
        synchronized (s.db) {
            Db.User u = s.db.byMobile(phone);
            FamilyApi.Family f = FamilyApi.FAMILIES.get(s.db).get(Integer.valueOf(familyId));
            if (u == null || f == null || !f.members.containsKey(u.id)) return null;
            int id = ++s.db.seq;
            RATES.get(s.db).put(id, m("id", String.valueOf(id), "userid", String.valueOf(u.id), "orgid", familyId, "confirm_status", "0", "profit_ratio", ratio,
                    "origin_profit_ratio", u.ext.getOrDefault("profit_ratio", ""), "create_time", String.valueOf(now())));
            s.db.notice(u.id, f.leader, "15", f.name + " 申请调整你的分成比", String.valueOf(id));
            return String.valueOf(id);
        }
    }

    /** The shop's pretty numbers: number, price in diamonds, term. */
    static final String[][] HAOMA = {{"888888", "20000", "30"}, {"666666", "10000", "30"}, {"520520", "5200", "30"}, {"123456", "3000", "30"}};
    /** Pretty numbers sold (number -> owner's user id), per server. */
    static final Map<Db, Map<String, Integer>> SOLD = Collections.synchronizedMap(new WeakHashMap<>());

    /** The address editor's regions: provinces (name, code, location_id) with their cities in the same shape. */
    static List<Object> regions() {
        List<Object> l = new ArrayList<>();
        for (String[] p : ModuleApi.REGIONS) {
            if (!p[1].equals("0")) continue;
            List<Object> cities = new ArrayList<>();
            for (String[] c : ModuleApi.REGIONS) if (c[1].equals(p[0])) cities.add(m("name", c[2], "code", c[4], "location_id", c[0]));
            l.add(m("name", p[2], "code", p[4], "location_id", p[0], "city", cities));
        }
        return l;
    }

    /** A region's name by its location_id (the profile keeps names); anything else as given. */
    static String region(String id) {
        for (String[] r : ModuleApi.REGIONS) if (r[0].equals(id)) return r[2];
        return id;
    }

    static void register(StubServer s) {
        Db db = s.db;
        Map<Integer, Map<String, Object>> rates = new LinkedHashMap<>();
        // Live time: all shows, or the shows started between start_time and end_time (seconds; by default today).
        s.on("v4/mine/live_time_total v4/mine/live_time", q -> {
            Db.User me = q.me();
            long from = q.path.endsWith("total") ? 0 : q.i("start_time", (int) (now() - now() % 86400)), to = q.i("end_time", Integer.MAX_VALUE), secs = 0;
            for (Map<String, Object> x : db.showRows(me)) {
                long t = Long.parseLong((String) x.get("starttime"));
                if (t >= from && t <= to) secs += Long.parseLong((String) x.get("live_time"));
            }
            return m("userid", String.valueOf(me.id), "roomnumber", me.num, "isphone", "1", "total_time", String.valueOf(secs));
        });
        // Tab three's message centre also reads the follow and like/comment groups: unread count and entries, newest first.
        H messages = s.routes.get("v4/mine/message_list");
        s.on("v4/mine/message_list", q -> {
            @SuppressWarnings("unchecked") Map<String, Object> r = (Map<String, Object>) messages.h(q);
            r.put("guanzhu", group(db, q.me, "11"));
            r.put("photo", group(db, q.me, "12", "13"));
            return r;
        });
        // ... and marks a group read by that name.
        H change = s.routes.get("v4/mine/message_change");
        s.on("v4/mine/message_change", q -> {
            String t = q.s("type");
            if (!t.equals("guanzhu") && !t.equals("photo")) return change.h(q);
            for (String k : t.equals("guanzhu") ? new String[]{"11"} : new String[]{"12", "13"}) { q.p.put("type", k); change.h(q); }
            return m();
        });
        // My dynamics ask without a page and read data as the list itself; the paged callers read the wrapper.
        H videos = s.routes.get("v4/user/user_videos");
        s.on("v4/user/user_videos", q -> q.p.containsKey("page") ? videos.h(q) : ((Map<?, ?>) videos.h(q)).get("data"));
        // Tab one's headline: the three rooms on air with the most viewers.
        s.on("v4/user/toutiao_list", q -> {
            List<Db.Room> on = new ArrayList<>();
            for (Db.Room r : db.rooms.values()) if (r.live) on.add(r);
            on.sort((a, b) -> b.viewers.size() - a.viewers.size());
            List<Object> l = new ArrayList<>();
            for (Db.Room r : on.subList(0, Math.min(3, on.size()))) { Map<String, Object> x = r.item(q.me); x.put("viewernum", String.valueOf(r.viewers.size())); l.add(x); }
            return m("list", l);
        });
        // Pretty numbers: the unsold ones (by keyword), and a purchase for oneself or a friend, paid in diamonds.
        Map<String, Integer> sold = new LinkedHashMap<>();
        SOLD.put(db, sold);
        s.on("v4/zhibo/haoma_list", q -> {
            List<Object> l = new ArrayList<>();
            for (String[] h : HAOMA) if (!sold.containsKey(h[0]) && h[0].contains(q.s("haoma"))) l.add(m("id", h[0], "haoma", h[0], "price", h[1], "aging", h[2], "aging_unit", "天"));
            return l;
        });
        s.on("v4/zhibo/haoma_buy", q -> {
            Db.User me = q.me(), to = q.s("to_usernumber").isEmpty() ? me : db.find(q.s("to_usernumber"));
            if (to == null) throw new Fail("400", "用户不存在");
            String[] h = null;
            for (String[] x : HAOMA) if (x[0].equals(q.need("haoma"))) h = x;
            if (h == null || sold.containsKey(h[0])) throw new Fail("400", "靓号已售出");
            long cost = Long.parseLong(h[1]);
            if (me.diamonds < cost) throw new Fail("501", "余额不足");
            me.diamonds -= cost;
            me.cost += cost;
            db.bill(me, "haoma_buy", "购买靓号" + h[0], "-" + cost);
            sold.put(h[0], to.id);
            to.ext.put("liang_hao", h[0]);
            to.ext.put("islianghao", "1");
            return env("200", "购买成功", m("balance", String.valueOf(me.diamonds)));
        });
        // An anchor application with ID photos, kept for the back office's review (the user is not verified by it).
        s.on("mine/zhubo_approve", q -> {
            Db.User me = q.me();
            String name = q.need("real_name"), id = q.need("idcard"), mobile = q.need("mobile");
            if (!id.matches("\\d{17}[\\dXx]")) throw new Fail("400", "身份证号码格式不正确");
            if (q.files.get("zm_pic") == null || q.files.get("fm_pic") == null) throw new Fail("400", "请上传身份证照片");
            for (Map.Entry<String, Object> e : m("approve_name", name, "approve_idcard", id, "approve_mobile", mobile, "approve_gender", q.s("gender"),
                    "approve_zm", s.store(q.files.get("zm_pic")), "approve_fm", s.store(q.files.get("fm_pic")), "approve_state", "1").entrySet()) me.ext.put(e.getKey(), (String) e.getValue());
            return m();
        });
        // Nobles: the levels (id, name, monthly price) with their privileges, and the user's own level ("0": none).
        s.on("mine/guizu_list", q -> {
            List<Object> l = new ArrayList<>();
            String[][] levels = {{"1", "骑士", "30"}, {"2", "子爵", "300"}, {"3", "公爵", "3000"}};
            for (String[] g : levels) {
                int p = Integer.parseInt(g[2]);
                List<Object> rights = new ArrayList<>();
                for (int i = 0; i < Integer.parseInt(g[0]) + 1; i++) rights.add(m("img", s.baseUrl() + "files/avatar.png", "name", new String[]{"专属勋章", "进场特效", "防踢", "隐身"}[i], "is_show", "1"));
                l.add(m("giftid", g[0], "giftname", g[1], "giftprice", g[2], "giftimage", s.baseUrl() + "files/avatar.png",
                        "price", List.of(m("month", 1, "price", p), m("month", 3, "price", p * 3), m("month", 12, "price", p * 12)), "quanxian", rights));
            }
            return l;
        });
        s.on("mine/my_guizu", q -> {
            Db.User me = q.me();
            return m("userid", String.valueOf(me.id), "nickname", me.nick, "avatar", me.avatar, "gender", me.gender, "guizu", me.ext.getOrDefault("guizu", "0"),
                    "guizu_vailddate", me.ext.getOrDefault("guizu_vailddate", ""), "totalcost", String.valueOf(me.cost));
        });
        // Newpro withdrawal: the Alipay account bound (its nickname; 400 when none), binding one (answered with its nickname), unbinding it.
        s.on("v4/orders/alipay_user_info", q -> {
            for (Map<String, Object> a : q.me().accounts) if ("1".equals(a.get("method"))) return m("alipay_nickname", a.get("w_nickname"), "alipay_userid", a.get("account"), "avatar", q.me.avatar);
            throw new Fail("400", "未绑定支付宝账号");
        });
        H auth = s.routes.get("v4/orders/alipay_user_auth");
        s.on("v4/orders/alipay_user_auth", q -> {
            @SuppressWarnings("unchecked") Map<String, Object> a = new LinkedHashMap<>((Map<String, Object>) auth.h(q));
            a.put("alipay_nickname", a.get("w_nickname"));
            return a;
        });
        s.on("v4/zhibo/unbind_aplipay_account", q -> {
            if (!q.me().accounts.removeIf(a -> "1".equals(a.get("method")))) throw new Fail("400", "账户不存在");
            return m();
        });
        // The month's (date: yyyy-MM) income changes with the income account's balance and the month's income and spending, in yuan.
        s.on("v4/zhibo/account_money_list", q -> {
            List<Object> l = WalletApi.changes(db, q, "1", "2", "3", q.s("date"));
            double in = 0, out = 0;
            for (Object o : l) {
                Map<?, ?> x = (Map<?, ?>) o;
                double v = Double.parseDouble((String) x.get("change_money"));
                if ("1".equals(x.get("change_type"))) in += v; else out += v;
            }
            Db.User me = q.me();
            return m("money", Db.money((double) me.points / WalletApi.RATE), "points", String.valueOf(me.points), "income", Db.money(in), "expend", Db.money(out), "list", page(l, q));
        });
        // One withdrawal by id (status "1" once paid out).
        s.on("v4/zhibo/tixian_detail", q -> {
            for (Map<String, Object> w : WalletApi.mine(db.withdraws, q.me())) if (w.get("id").equals(q.s("id")))
                return m("add_time", w.get("add_time"), "alipay_account", w.get("account"), "cash_ordersn", w.get("cash_ordersn"), "money", w.get("money"), "receive_time", w.get("receive_time"), "status", w.get("status"));
            throw new Fail("400", "记录不存在");
        });
        // One show's income (id: the show's start, as the income row's relate_id): "1" credited once the show ended, "2" while it is on air.
        s.on("v4/zhibo/profit_detail", q -> {
            for (Map<String, Object> x : db.showRows(q.me())) if (x.get("s_id").equals(q.s("id"))) {
                long t = Long.parseLong((String) x.get("live_time"));
                String end = (String) x.get("endtime");
                return m("userid", x.get("userid"), "status", end.isEmpty() ? "2" : "1", "start_time", x.get("starttime"), "end_time", end, "pass_time", end,
                        "total_time", String.format("%02d:%02d:%02d", t / 3600, t / 60 % 60, t % 60), "points", x.get("point"), "ratio", x.get("profit_ratio"), "profit_ordersn", "L" + x.get("userid") + x.get("s_id"));
            }
            throw new Fail("400", "记录不存在");
        });
        // The personal rankings: users by points received (receive_rank) or diamonds spent (send_rank), a page at a time with the page count.
        s.on("v4/user/receive_rank v4/user/send_rank", q -> {
            boolean star = q.path.endsWith("receive_rank");
            List<Db.User> us = new ArrayList<>(db.users.values());
            us.removeIf(u -> (star ? u.totalPoints : u.cost) == 0);
            us.sort((a, b) -> Long.compare(star ? b.totalPoints : b.cost, star ? a.totalPoints : a.cost));
            List<Object> l = new ArrayList<>();
            for (Db.User u : us) {
                Map<String, Object> x = u.info(q.me);
                x.putAll(m("totalpoint", String.valueOf(u.totalPoints), "totalcost", String.valueOf(u.cost)));
                l.add(x);
            }
            R r = env("200", DONE, page(l, q));
            int size = Math.max(1, q.i("page_limit", 20));
            r.putAll(m("total_count", String.valueOf(l.size()), "total_page", String.valueOf((l.size() + size - 1) / size)));
            return r;
        });
        // The live-cover editor reads the stored picture's address as "file" beside the data.
        H cover = s.routes.get("v4/zhibo/upload_cover");
        s.on("v4/zhibo/upload_cover", q -> {
            Map<?, ?> d = (Map<?, ?>) cover.h(q);
            R r = env("200", "上传成功", d);
            r.put("file", d.get("image_url"));
            return r;
        });
        // Tab four's fans list asks with type "fensi"; the list it wraps takes "2" for fans.
        H follows = s.routes.get("v4/user/user_follow_fensi");
        s.on("v4/user/user_follow_fensi", q -> {
            if ("fensi".equals(q.s("type"))) q.p.put("type", "2");
            return follows.h(q);
        });
        // Tab four's function rows: the guild row only for a guild's member, the anchor centre only for a verified anchor and
        // becoming one only for a user not yet verified, the agent page only for a user who has invited friends. ("zhibo" is
        // not sent: the app gives that row no action.)
        s.on("v4/user/mine_list", q -> {
            Db.User me = q.me();
            List<Object> l = new ArrayList<>();
            for (String[] f : new String[][]{{"order", "我的钱包"}, {"profit", "我的收益"}, {"item", "收益提现"}, {"release", "我的动态"}, {"backpack", "我的背包"}, {"shop", "商城"},
                    {"task", "我的任务"}, {"org", "我的公会"}, {"shower", "主播中心"}, {"zhubo", "主播认证"}, {"agent", "推广中心"}, {"share", "分享"}, {"kefu", "帮助与反馈"}, {"shezhi", "设置"}}) {
                if (f[0].equals("org") && FamilyApi.familyOf(db, me) == null || f[0].equals("shower") && !me.realAuth || f[0].equals("zhubo") && me.realAuth
                        || f[0].equals("agent") && InviteApi.invitees(db, me).isEmpty()) continue;
                l.add(m("type", f[0], "name", f[1], "img", s.baseUrl() + "files/avatar.png", "status", "1", "url", f[0].equals("agent") ? s.baseUrl() + "h5/agent" : ""));
            }
            return l;
        });
        RATES.put(db, rates);
        s.on("v4/union_shower/profit_change_detail", q -> {
            Map<String, Object> r = new LinkedHashMap<>(rate(rates, q));
            FamilyApi.Family f = FamilyApi.FAMILIES.get(db).get(Integer.valueOf((String) r.get("orgid")));
            Db.User lead = db.users.get(f.leader);
            r.putAll(m("company_name", f.name, "contract_name", lead.nick, "contract_mobile", lead.mobile));
            return r;
        });
        s.on("v4/union_shower/accept_profit_change v4/union_shower/refuse_profit_change", q -> {
            Map<String, Object> r = rate(rates, q);
            if (!"0".equals(r.get("confirm_status"))) throw new Fail("400", "已处理");
            boolean yes = q.path.endsWith("accept_profit_change");
            r.put("confirm_status", yes ? "1" : "-1");
            if (yes) q.me.ext.put("profit_ratio", (String) r.get("profit_ratio"));
            return env("200", yes ? "已同意" : "已拒绝", null);
        });
        // The hobby catalogue; a user's own choice is kept as ext "hobby" (comma separated).
        s.on("v2/hobby/list", q -> HOBBIES);
        s.on("v2/hobby/set", q -> {
            Db.User u = db.find(q.need("roomnumber"));
            if (u == null || u != q.me()) throw new Fail("400", "用户不存在");
            for (String h : q.s("hobby").split(",")) if (!h.isEmpty() && !HOBBIES.contains(h)) throw new Fail("400", "没有这个爱好");
            u.ext.put("hobby", q.s("hobby"));
            return m();
        });
    }

    static Map<String, Object> rate(Map<Integer, Map<String, Object>> rates, Req q) {
        Map<String, Object> r = rates.get(q.i("profit_id", 0));
        if (r == null || !r.get("userid").equals(String.valueOf(q.me().id))) throw new Fail("400", "记录不存在");
        return r;
    }

    static Map<String, Object> group(Db db, Db.User me, String... types) {
        List<Object> l = new ArrayList<>();
        int unread = 0;
        for (Db.Notice n : db.notices)
            if (n.to == me.id && Arrays.asList(types).contains(n.type)) { l.add(0, m("text", n.text, "createTime", ModuleApi.date(n.time).substring(0, 16))); if (!n.read) unread++; }
        return m("num", String.valueOf(unread), "list", l);
    }
}
