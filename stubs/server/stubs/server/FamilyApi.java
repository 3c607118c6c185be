// Stand-in for the app's backend: families (clans, also the anchors' guilds/orgs): list, detail, join, quit,
// the family's anchors on air, and a guild's invitation to an anchor (detail, accept, refuse). Families and
// invitations are made by the operators' back office: createFamily and invite below.
package stubs.server;

import java.util.*;

import static stubs.server.Db.str;
import static stubs.server.StubServer.*;

public final class FamilyApi {
    private FamilyApi() { }

    static final class Family {
        final int id, leader;
        final String name, announce, time = str(now());
        final Map<Integer, String> members = new LinkedHashMap<>();
        String type = "1"; // "1" a guild, "2" a family

        Family(int id, int leader, String name, String announce) { this.id = id; this.leader = leader; this.name = name; this.announce = announce; }
    }

    static final Map<Db, Map<Integer, Family>> FAMILIES = Collections.synchronizedMap(new WeakHashMap<>());
    static final Map<Db, Map<Integer, Map<String, Object>>> INVITES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Creates a family led by the user with this phone number; returns its id, or null if no such user. */
    public static String createFamily(String leaderPhone, String name) {
        StubServer s = StubServer.current;
        if (s == null) return null;
        synchronized (s.db) {
            Db.User u = s.db.byMobile(leaderPhone);
            if (u == null || familyOf(s.db, u) != null) return null;
            Family f = new Family(++s.db.seq, u.id, name, "");
            f.members.put(u.id, str(now()));
            FAMILIES.get(s.db).put(f.id, f);
            return str(f.id);
        }
    }

    /** The back office makes this organisation a family ("2": anchors may choose it themselves) rather than a guild. */
    public static void makeFamily(String id) {
        synchronized (StubServer.current.db) { FAMILIES.get(StubServer.current.db).get(Integer.valueOf(id)).type = "2"; } // as the server's threads read it
    }

    /** The family invites the user with this phone number to sign with it; returns the invitation id, or null. */
    public static String invite(String familyId, String phone) {
        StubServer s = StubServer.current;
        if (s == null) return null;
        synchronized (s.db) {
            Db.User u = s.db.byMobile(phone);
            Family f = FAMILIES.get(s.db).get(Integer.valueOf(familyId));
            if (u == null || f == null) return null;
            int id = ++s.db.seq;
            INVITES.get(s.db).put(id, m("id", str(id), "orgid", str(f.id), "userid", str(u.id), "invite_status", "0", "invite_time", str(now())));
            s.db.notice(u.id, f.leader, "14", f.name + " 邀请你加入公会", str(id));
            return str(id);
        }
    }

    /** The platform offers the user with this phone number to sign with it directly at this ratio; returns the offer id, or null. */
    public static String offerDirectSign(String phone, String ratio) {
        StubServer s = StubServer.current;
        if (s == null) return null;
        synchronized (s.db) {
            Db.User u = s.db.byMobile(phone);
            if (u == null) return null;
            int id = ++s.db.seq;
            RewardApi.CHANGES.get(s.db).put(id, m("profit_id", str(id), "userid", str(u.id), "origin_profit_ratio", u.ext.getOrDefault("profit_ratio", ""), "profit_ratio", ratio,
                    "create_time", str(now()), "confirm_status", "0", "confirm_time", "", "company_name", "平台", "is_first", "1",
                    "top_message", m("title", "平台直签", "content", "平台邀请你成为平台直签主播"), "bottom_message", m("title", "说明", "content", "直签后直播收益分成比为" + ratio)));
            s.db.notice(u.id, 0, "55", "平台直签邀请", str(id));
            return str(id);
        }
    }

    /** The back office's changes to anchors' income (change_type "5" platform subsidy, added; "7" funds cleared, taken), per server. */
    static final Map<Db, List<Map<String, Object>>> ADJUSTS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The back office pays the anchor with this phone a subsidy (type "5") or clears up to this much of their income (type "7"); returns the record's id. */
    public static String adjust(String phone, String type, double yuan, String reason) {
        Db db = StubServer.current.db;
        synchronized (db) {
            Db.User u = db.byMobile(phone);
            long pts = Math.round(yuan * WalletApi.RATE);
            if ("7".equals(type)) pts = -Math.min(pts, u.points);
            u.points += pts;
            String id = str(++db.seq);
            ADJUSTS.get(db).add(m("id", id, "userid", str(u.id), "change_type", type, "money", Db.money(Math.abs(pts) / (double) WalletApi.RATE), "content", reason,
                    "add_time", str(now()), "cash_ordersn", ("5".equals(type) ? "S" : "C") + id));
            return id;
        }
    }

    static void register(StubServer s) {
        Db db = s.db;
        ADJUSTS.put(db, new ArrayList<>());
        Map<String, Map<String, Object>> reviews = new HashMap<>();
        // My income's records: the wallet's changes with the back office's subsidies and clearings, newest first.
        s.on("v4/family_shower/shower_profit_detail", q -> {
            List<Object> l = WalletApi.changes(db, q, "1", "2", "3", q.s("date"));
            for (Map<String, Object> a : WalletApi.mine(ADJUSTS.get(db), q.me())) {
                String at = new java.text.SimpleDateFormat("yyyy-MM").format(new Date(Long.parseLong((String) a.get("add_time")) * 1000));
                if ((q.s("date").isEmpty() || q.s("date").equals(at)) && ("0".equals(q.s("change_type", "0")) || q.s("change_type").equals(a.get("change_type"))))
                    l.add(m("id", a.get("id"), "change_type", a.get("change_type"), "change_name", "5".equals(a.get("change_type")) ? "平台补贴" : "清除资金", "change_money", a.get("money"),
                            "time", a.get("add_time"), "relate_id", a.get("id"), "w_status", "1"));
            }
            l.sort((x, y) -> ((String) ((Map<?, ?>) y).get("time")).compareTo((String) ((Map<?, ?>) x).get("time")));
            return listData(page(l, q));
        });
        // One subsidy (platform_task_detail) or clearing (clear_family_money) of mine by id.
        s.on("v4/family_shower/platform_task_detail v4/family_shower/clear_family_money", q -> {
            String type = q.path.endsWith("platform_task_detail") ? "5" : "7";
            for (Map<String, Object> a : WalletApi.mine(ADJUSTS.get(db), q.me())) if (a.get("id").equals(q.s("id")) && type.equals(a.get("change_type"))) return a;
            throw new Fail("400", "记录不存在");
        });
        Map<Integer, Family> fams = new LinkedHashMap<>();
        Map<Integer, Map<String, Object>> invites = new LinkedHashMap<>();
        FAMILIES.put(db, fams);
        INVITES.put(db, invites);
        s.on("v2/clan", q -> {
            List<Object> l = new ArrayList<>();
            for (Family f : fams.values()) l.add(item(db, f, q.me));
            int size = Math.max(1, q.i("num", 20)), p = Math.max(1, q.i("page", 1));
            return l.subList(Math.min(l.size(), (p - 1) * size), Math.min(l.size(), p * size));
        });
        s.on("v2/clan/", q -> {
            Family f = family(fams, q.path);
            Db.User lead = db.users.get(f.leader);
            return m("claninfo", item(db, f, q.me), "clanzz", m("userid", str(lead.id), "avatar", lead.avatar, "nickname", lead.nick, "usernumber", lead.num), "clanfzz", List.of());
        });
        s.on("v2/clan/join/", q -> {
            Db.User me = q.me();
            Family f = family(fams, q.path);
            if (familyOf(db, me) != null) throw new Fail("400", "你已加入家族");
            f.members.put(me.id, str(now()));
            return env("200", "加入成功", null);
        });
        s.on("v2/clan/exit/", q -> {
            Db.User me = q.me();
            Family f = family(fams, q.path);
            if (!f.members.containsKey(me.id)) throw new Fail("400", "你不在该家族");
            if (f.leader == me.id) throw new Fail("400", "族长不能退出家族");
            f.members.remove(me.id);
            return env("200", "退出成功", null);
        });
        // The family's anchors who are on air.
        s.on("v2/live/list/clan", q -> {
            Family f = fams.get(q.i("clan_id", 0));
            List<Object> l = new ArrayList<>();
            if (f != null) for (int id : f.members.keySet()) { Db.Room r = db.rooms.get(id); if (r != null && r.live) l.add(r.item(q.me)); }
            return page(l, q);
        });
        // The caller's family: its anchors with today's hours and points (the family's share in yuan), those who went on air today, those who joined today.
        s.on("v4/family/shower_live v4/family/today_live", q -> {
            Family f = familyOf(db, q.me());
            if (f == null) throw new Fail("400", "未加入家族");
            List<Object> l = new ArrayList<>();
            long profit = 0;
            for (int id : f.members.keySet()) {
                Db.User u = db.users.get(id);
                long secs = 0, point = 0;
                for (Map<String, Object> x : db.showRows(u))
                    if (GuardFansApi.day(Long.parseLong((String) x.get("starttime"))).equals(GuardFansApi.today())) { secs += Long.parseLong((String) x.get("live_time")); point += Long.parseLong((String) x.get("point")); }
                if (q.path.endsWith("today_live") && secs == 0 && !u.live()) continue;
                profit += point;
                l.add(m("nickname", u.nick, "usernumber", u.num, "live_time", str(secs), "point", str(point), "is_sign", "1", "is_live", u.live() ? "1" : "0"));
            }
            return pageData(q, l, "total_profit", Db.money(profit * ORG_RATIO / 100.0 / WalletApi.RATE));
        });
        s.on("v4/family/today_sign", q -> {
            Family f = familyOf(db, q.me());
            if (f == null) throw new Fail("400", "未加入家族");
            List<Object> l = new ArrayList<>();
            for (Map.Entry<Integer, String> e : f.members.entrySet())
                if (GuardFansApi.day(Long.parseLong(e.getValue())).equals(GuardFansApi.today())) { Db.User u = db.users.get(e.getKey()); l.add(m("nickname", u.nick, "usernumber", u.num, "create_time", e.getValue())); }
            return pageData(q, l);
        });
        s.on("v4/family_shower/shower_find_family", q -> {
            Family f = fams.get(q.i("orgid", 0));
            if (f == null) throw new Fail("400", "公会不存在");
            return org(db, f);
        });
        s.on("v4/union_shower/union_invite", q -> inviteDetail(db, fams, invite(invites, q)));
        // Accepting an invitation; accept_org_invite may carry the anchor's identity read from the ID card, which the anchor then holds.
        s.on("v4/union_shower/accept_invite v4/union_shower/accept_org_invite", q -> {
            Map<String, Object> i = invite(invites, q);
            String name = q.s("real_name"), id = q.s("idcard");
            if (!id.isEmpty() && !id.matches("\\d{17}[\\dXx]")) throw new Fail("400", "身份证号码格式不正确");
            if (!"0".equals(i.get("invite_status"))) throw new Fail("400", "邀请已处理");
            Family f = fams.get(Integer.valueOf((String) i.get("orgid")));
            Family old = familyOf(db, q.me());
            if (old != null && old != f) throw new Fail("400", "请先退出当前公会");
            // A number another account is verified with is not passed (code "1000"): the anchor may send it to manual review.
            if (!id.isEmpty()) for (Db.User u : db.users.values()) if (u != q.me && u.realAuth && id.equalsIgnoreCase(u.idcard)) {
                String key = "A" + ++db.seq;
                reviews.put(key, m("id", key, "userid", str(q.me.id), "invite_id", i.get("id"), "real_name", name, "idcard", id, "status", "0"));
                return env("1000", "该身份证已认证其他账号", m("id", key));
            }
            f.members.put(q.me.id, str(now()));
            i.put("invite_status", "1");
            if (!name.isEmpty() && !id.isEmpty()) { q.me.truename = name; q.me.idcard = id; q.me.realAuth = true; }
            return inviteDetail(db, fams, i);
        });
        // Sends such a record to manual review (status "1"; the anchor joins and is verified only once it is decided); once only.
        s.on("v4/union_shower/shower_applysign_change", q -> {
            Map<String, Object> r = reviews.get(q.s("a_id"));
            if (r == null || !r.get("userid").equals(str(q.me().id))) throw new Fail("400", "记录不存在");
            if (!"0".equals(r.get("status"))) throw new Fail("400", "已提交人工审核");
            r.put("status", "1");
            return env("200", "已提交人工审核", null);
        });
        s.on("v4/union_shower/refuse_invite", q -> {
            Map<String, Object> i = invite(invites, q);
            if (!"0".equals(i.get("invite_status"))) throw new Fail("400", "邀请已处理");
            i.put("invite_status", "2");
            return m();
        });
        // The anchor's answer to a platform offer (direct signing or a new ratio): accepted, the ratio becomes the anchor's.
        s.on("v4/family_shower/shower_accept_profit_change v4/family_shower/shower_refuse_profit_change", q -> {
            Map<String, Object> r = RewardApi.CHANGES.get(db).get(q.i("profit_id", 0));
            if (r == null || !r.get("userid").equals(str(q.me().id))) throw new Fail("400", "记录不存在");
            if (!"0".equals(r.get("confirm_status"))) throw new Fail("400", "已处理");
            boolean yes = q.path.endsWith("accept_profit_change");
            r.put("confirm_status", yes ? "1" : "-1");
            r.put("confirm_time", GuardFansApi.day(now()));
            if (yes) q.me.ext.put("profit_ratio", (String) r.get("profit_ratio"));
            return env("200", yes ? "已同意" : "已拒绝", null);
        });
        // Family income: one member's show (NewFamilyProfit), and the income screen's detail of a show (1) or a family share (4).
        s.on("v4/user_wallet/user_org_profit_detail", q -> orgRow(db, q));
        s.on("v4/family_shower/live_org_day_profit", q -> {
            if ("4".equals(q.s("change_type"))) {
                Map<String, Object> r = orgRow(db, q);
                return m("money", r.get("org_money"), "ratio", ORG_RATIO + "%", "create_time", r.get("endtime"), "balance", orgWallet(db, q.me).get("money"),
                        "ordersn", r.get("cash_ordersn"), "orgid", r.get("orgid"), "is_dissolve", "0", "is_regular", "1");
            }
            for (Map<String, Object> x : db.showRows(q.me()))
                if (x.get("starttime").equals(q.s("relate_id")) && !((String) x.get("endtime")).isEmpty())
                    return m("money", x.get("money"), "ratio", "100%", "create_time", x.get("endtime"), "balance", Db.money((double) q.me.points / WalletApi.RATE), "ordersn", "L" + q.me.id + x.get("starttime"));
            throw new Fail("400", "记录不存在");
        });
        // The gifts the caller received on the day of this time; the family members' points on that day.
        s.on("v4/family_shower/live_day_detail", q -> {
            String me = str(q.me().id), day = GuardFansApi.day(Long.parseLong(q.need("time")));
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> g : db.giftLog)
                if (g.get("userid").equals(me) && GuardFansApi.day(Long.parseLong((String) g.get("add_time"))).equals(day)) {
                    Db.User from = db.users.get(Integer.valueOf((String) g.get("from_userid")));
                    l.add(0, m("avatar", from.avatar, "nickname", from.nick, "giftname", g.get("giftname"), "giftnum", g.get("giftnum"), "time", g.get("add_time"), "point", g.get("point")));
                }
            return m("list", l);
        });
        s.on("v4/family_shower/org_day_detail", q -> {
            Family f = fams.get(q.i("orgid", 0));
            if (f == null || f.leader != q.me().id) throw new Fail("400", "家族不存在");
            String day = GuardFansApi.day(Long.parseLong(q.need("time")));
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> r : orgIncome(db, q.me))
                if (r.get("orgid").equals(str(f.id)) && GuardFansApi.day(Long.parseLong((String) r.get("endtime"))).equals(day))
                    l.add(m("avatar", r.get("avatar"), "nickname", r.get("nickname"), "time", r.get("endtime"), "point", r.get("point")));
            return m("list", l);
        });
        s.on("v4/union_shower/union_show_detail", q -> {
            Family f = familyOf(db, q.me());
            if (f == null) throw new Fail("400", "未加入公会");
            Db.User lead = db.users.get(f.leader);
            long since = Long.parseLong(f.members.get(q.me.id));
            return m("no_live", q.me.live() ? "0" : "1", "time_info", m("type", "0", "msg", ""),
                    "list", m("s_orgid", str(f.id), "company_name", f.name, "agent_name", lead.nick, "profit_ratio", "", "service_type", "1", "createtime", GuardFansApi.day(since),
                            "expire_time", GuardFansApi.day(since + 365 * 86400L), "show_create", GuardFansApi.day(since), "contract_name", lead.nick, "contract_mobile", lead.mobile));
        });
        s.on("v4/union_shower/union_quit", q -> {
            Family f = familyOf(db, q.me());
            if (f == null) throw new Fail("400", "未加入公会");
            if (f.leader == q.me.id) throw new Fail("400", "会长不能退出公会");
            f.members.remove(q.me.id);
            return env("200", "已退出公会", null);
        });
    }

    /** The family's share of its anchors' show income, in percent. */
    static final int ORG_RATIO = 10;

    /** The income of the family the user leads: one row per ended show of a member since joining, newest first. */
    static List<Map<String, Object>> orgIncome(Db db, Db.User leader) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Family f : FAMILIES.get(db).values()) if (f.leader == leader.id)
            for (Map.Entry<Integer, String> e : f.members.entrySet()) {
                Db.User u = db.users.get(e.getKey());
                for (Map<String, Object> x : db.showRows(u)) {
                    String start = (String) x.get("starttime"), end = (String) x.get("endtime");
                    if (end.isEmpty() || Long.parseLong(start) < Long.parseLong(e.getValue())) continue;
                    long point = Long.parseLong((String) x.get("point"));
                    String id = u.id + "_" + start;
                    l.add(m("log_id", id, "relate_id", id, "orgid", str(f.id), "userid", str(u.id), "avatar", u.avatar, "nickname", u.nick, "usernumber", u.num, "point", str(point),
                            "org_money", Db.money(point * ORG_RATIO / 100.0 / WalletApi.RATE), "org_profit_ratio_real", str(ORG_RATIO), "starttime", start, "endtime", end,
                            "live_time", x.get("live_time"), "update_time", end, "cash_ordersn", "F" + u.id + start));
                }
            }
        l.sort((a, b) -> ((String) b.get("endtime")).compareTo((String) a.get("endtime")));
        return l;
    }

    /** The family-income wallet of the user (as the wallet screens show it): today's, all, and what is left. */
    static Map<String, Object> orgWallet(Db db, Db.User u) {
        double day = 0, all = 0;
        for (Map<String, Object> r : orgIncome(db, u)) {
            double v = Double.parseDouble((String) r.get("org_money"));
            all += v;
            if (GuardFansApi.day(Long.parseLong((String) r.get("endtime"))).equals(GuardFansApi.today())) day += v;
        }
        return m("day_money", Db.money(day), "total_money", Db.money(all), "money", Db.money(all));
    }

    static Map<String, Object> orgRow(Db db, Req q) {
        for (Map<String, Object> r : orgIncome(db, q.me())) if (r.get("relate_id").equals(q.s("relate_id"))) return r;
        throw new Fail("400", "记录不存在");
    }

    static Map<String, Object> pageData(Req q, List<Object> l, Object... more) {
        int size = Math.max(1, q.i("page_limit", 20));
        Map<String, Object> r = m("list", page(l, q), "total_count", str(l.size()), "total_page", str((l.size() + size - 1) / size));
        r.putAll(m(more));
        return r;
    }

    static Family familyOf(Db db, Db.User u) {
        for (Family f : FAMILIES.get(db).values()) if (f.members.containsKey(u.id)) return f;
        return null;
    }

    static Family family(Map<Integer, Family> fams, String path) {
        Family f = null;
        try { f = fams.get(Integer.valueOf(path.substring(path.lastIndexOf('/') + 1))); } catch (NumberFormatException ignored) { }
        if (f == null) throw new Fail("400", "家族不存在");
        return f;
    }

    static Map<String, Object> invite(Map<Integer, Map<String, Object>> invites, Req q) {
        Map<String, Object> i = invites.get(q.i("invite_id", 0));
        if (i == null || !i.get("userid").equals(str(q.me().id))) throw new Fail("400", "邀请不存在");
        return i;
    }

    static Map<String, Object> inviteDetail(Db db, Map<Integer, Family> fams, Map<String, Object> i) {
        Family f = fams.get(Integer.valueOf((String) i.get("orgid")));
        Db.User lead = db.users.get(f.leader);
        return m("name", f.name, "agent_name", lead.nick, "invite_status", i.get("invite_status"), "invite_time", i.get("invite_time"),
                "createtime", ModuleApi.date(Long.parseLong((String) i.get("invite_time"))),
                "applysign_status", "0", "contract_type", "1", "cooperation_time", "12", "expire_time", "", "pass", "0", "pass2", "0", "profit_ratio", "", "service_type", "1",
                "sfz_fm", "", "sfz_sc", "", "sfz_zm", "", "validate", "");
    }

    static Map<String, Object> org(Db db, Family f) {
        Db.User lead = db.users.get(f.leader);
        return m("orgid", str(f.id), "name", f.name, "introduction", f.announce, "o_avatar", lead.avatar, "org_type", f.type);
    }

    static Map<String, Object> item(Db db, Family f, Db.User viewer) {
        Db.User lead = db.users.get(f.leader);
        int actors = 0;
        for (int id : f.members.keySet()) if (db.rooms.containsKey(id)) actors++;
        return m("clanid", str(f.id), "leaderid", str(f.leader), "secondleaders", "", "clantype", "1", "clanname", f.name, "medalname", f.name, "allowjoin", "1", "allowquit", "1",
                "medalleft", "", "medalsent", "", "img", lead.avatar, "actor_num", str(actors), "addtime", f.time, "member_num", str(f.members.size()), "announce", f.announce,
                "nickname", lead.nick, "avatar", lead.avatar, "inclan", viewer != null && f.members.containsKey(viewer.id) ? "1" : "0");
    }
}
