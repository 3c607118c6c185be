// Stand-in for the app's backend: inviting friends. The app shares the invite page (invite_url); a friend
// signs up there with a phone number and the SMS code and becomes the sharer's invitee. The sharer earns
// 5% of what the invitees spend (diamonds, 10 = 1 yuan).
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.*;

import static stubs.server.Db.str;
import static stubs.server.StubServer.*;

final class InviteApi {
    private InviteApi() { }

    static final int RATIO = 5;

    static List<Db.User> invitees(Db db, Db.User u) {
        List<Db.User> l = new ArrayList<>();
        for (Db.User x : db.users.values()) if (str(u.id).equals(x.prefs.get("inviter"))) l.add(0, x);
        return l;
    }

    static double profit(Db.User invitee) { return invitee.cost * RATIO / 100.0 / WalletApi.RATE; }

    /** The invitation-income wallet of the user (as the wallet screens show it): today's invitees' share, all, and what is left. */
    static Map<String, Object> inviteWallet(Db db, Db.User u) {
        double day = 0, all = 0;
        for (Db.User x : invitees(db, u)) {
            all += profit(x);
            if (GuardFansApi.day(Long.parseLong(x.regtime)).equals(GuardFansApi.today())) day += profit(x);
        }
        return m("day_money", Db.money(day), "total_money", Db.money(all), "money", Db.money(all));
    }

    static void register(StubServer s) {
        Db db = s.db;
        // type 1: invited today; otherwise all.
        s.on("v4/user_wallet/invite_profit_info", q -> {
            Db.User me = q.me();
            List<Object> l = new ArrayList<>();
            double sum = 0;
            for (Db.User x : invitees(db, me)) {
                if ("1".equals(q.s("type")) && !GuardFansApi.day(Long.parseLong(x.regtime)).equals(GuardFansApi.today())) continue;
                sum += profit(x);
                l.add(m("userid", str(x.id), "avatar", x.avatar, "nickname", x.nick, "usernumber", x.num, "start_time", x.regtime,
                        "end_time", str(Long.parseLong(x.regtime) + 365 * 86400L), "is_trans", x.prefs.containsKey("trans_from") ? "0" : "1", "org_type", "0", "orgid", "", "money", Db.money(profit(x))));
            }
            int size = Math.max(1, q.i("page_limit", 20));
            return m("list", page(l, q), "invite_total_people", str(l.size()), "invite_total_profit", Db.money(sum),
                    "total_page", str((l.size() + size - 1) / size), "invite_url", s.baseUrl() + "share/invite?uid=" + me.id);
        });
        // The sharer hands an invitee (from_userid) to another user (to_userid), once per invitee; the share goes to that user from then on.
        s.on("v4/user_wallet/trans_user_belong", q -> {
            Db.User me = q.me(), x = db.users.get(q.i("from_userid", 0)), to = db.users.get(q.i("to_userid", 0));
            if (x == null || !str(me.id).equals(x.prefs.get("inviter"))) throw new Fail("400", "该用户不是你邀请的");
            if (to == null || to == me || to == x) throw new Fail("400", "不能转让给该用户");
            if (x.prefs.containsKey("trans_from")) throw new Fail("400", "该用户已转让过");
            x.prefs.put("inviter", str(to.id));
            x.prefs.put("trans_from", str(me.id));
            return env("200", "转让成功", null);
        });
        // The texts offered with a shared link, naming the sharer.
        s.on("v4/user_wallet/live_share_page", q -> m("list", List.of(m("title", "抖蓝直播", "content", q.me().nick + " 邀请你来抖蓝直播"),
                m("title", "一起来直播", "content", q.me.nick + " 在抖蓝等你"))));
        // The invite page, and the sign-up it sends (uid: the sharer; the code comes from the SMS code path).
        s.on("share/invite", q -> {
            Db.User u = db.users.get(q.i("uid", 0));
            if (u == null) throw new Fail("400", "邀请人不存在");
            String html = "<html><body><p>" + u.nick + " 邀请你加入</p><form method=\"post\" action=\"invite/register\"><input type=\"hidden\" name=\"uid\" value=\"" + u.id
                    + "\"/><input name=\"mobile\"/><input name=\"code\"/><button>注册</button></form></body></html>";
            return new Db.Blob("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        // The agent page the mine tab's "agent" row opens (with the user's token): the friends the user invited and the share earned.
        s.on("h5/agent", q -> {
            Db.User me = q.me();
            StringBuilder b = new StringBuilder("<html><body><p>邀请好友 " + invitees(db, me).size() + " 人，累计收益 " + inviteWallet(db, me).get("total_money") + " 元</p><ul>");
            for (Db.User x : invitees(db, me)) b.append("<li>").append(x.nick).append(" ").append(Db.money(profit(x))).append("</li>");
            return new Db.Blob("text/html; charset=utf-8", b.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
        s.on("share/invite/register", q -> {
            Db.User inviter = db.users.get(q.i("uid", 0));
            if (inviter == null) throw new Fail("400", "邀请人不存在");
            String mobile = q.need("mobile");
            if (db.byMobile(mobile) != null) throw new Fail("400", "该手机号已注册");
            db.checkCode(mobile, q.s("code"));
            Db.User u = db.newUser(mobile);
            u.prefs.put("inviter", str(inviter.id));
            return m("userid", str(u.id));
        });
    }
}
