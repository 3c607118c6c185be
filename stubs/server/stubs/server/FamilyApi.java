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
            s.db.notice(u.id, f.leader, "20", f.name + " 邀请你加入公会", "");
            return str(id);
        }
    }

    static void register(StubServer s) {
        Db db = s.db;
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
        // The caller's family: its anchors with today's hours and income, those who went on air today, those who joined today.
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
            return pageData(q, l, "total_profit", str(profit));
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
        s.on("v4/union_shower/accept_invite", q -> {
            Map<String, Object> i = invite(invites, q);
            if (!"0".equals(i.get("invite_status"))) throw new Fail("400", "邀请已处理");
            Family f = fams.get(Integer.valueOf((String) i.get("orgid")));
            Family old = familyOf(db, q.me());
            if (old != null && old != f) throw new Fail("400", "请先退出当前公会");
            f.members.put(q.me.id, str(now()));
            i.put("invite_status", "1");
            return inviteDetail(db, fams, i);
        });
        s.on("v4/union_shower/refuse_invite", q -> {
            Map<String, Object> i = invite(invites, q);
            if (!"0".equals(i.get("invite_status"))) throw new Fail("400", "邀请已处理");
            i.put("invite_status", "2");
            return m();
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
        return m("name", f.name, "agent_name", lead.nick, "invite_status", i.get("invite_status"), "invite_time", i.get("invite_time"), "createtime", i.get("invite_time"),
                "applysign_status", "0", "contract_type", "1", "cooperation_time", "12", "expire_time", "", "pass", "0", "pass2", "0", "profit_ratio", "", "service_type", "1",
                "sfz_fm", "", "sfz_sc", "", "sfz_zm", "", "validate", "");
    }

    static Map<String, Object> org(Db db, Family f) {
        Db.User lead = db.users.get(f.leader);
        return m("orgid", str(f.id), "name", f.name, "introduction", f.announce, "o_avatar", lead.avatar, "org_type", "1");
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
