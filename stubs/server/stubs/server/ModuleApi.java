// Stand-in for the app's backend: paths of the older module screens. A user's detail by id or
// number (the profile fields at the top level of the reply); the password reset by SMS code
// or set by the signed-in user; the feedback form; fans and follows; the region lists the city picker's
// database is filled from (v2/region/cities, v2/region/province, v2/region/city/{province id}).
package stubs.server;

import java.util.*;

import static stubs.server.StubServer.*;

final class ModuleApi {
    private ModuleApi() { }

    /** id, parent id (0: a province), name, pinyin, code. */
    static final String[][] REGIONS = {
            {"1", "0", "北京市", "beijing", "110000"}, {"2", "1", "北京市", "beijing", "110100"},
            {"3", "0", "上海市", "shanghai", "310000"}, {"4", "3", "上海市", "shanghai", "310100"},
            {"5", "0", "广东省", "guangdong", "440000"}, {"6", "5", "广州市", "guangzhou", "440100"}, {"7", "5", "深圳市", "shenzhen", "440300"},
            {"8", "0", "浙江省", "zhejiang", "330000"}, {"9", "8", "杭州市", "hangzhou", "330100"}, {"10", "8", "宁波市", "ningbo", "330200"}};

    static void register(StubServer s) {
        s.on("v2/users/detail/", q -> {
            Db.User u = s.db.find(last(q));
            if (u == null) throw new Fail("404", "用户不存在");
            R r = env("200", "success", null);
            r.putAll(u.info(q.me));
            r.put("imstatus", "");
            r.put("haoma", u.num);
            return r;
        });
        // The forgotten-password screen: a new password with the SMS code sent to the phone.
        s.on("v4/user/forget_pwd", q -> {
            String mobile = q.need("phone");
            Db.User u = s.db.byMobile(mobile);
            if (u == null) throw new Fail("400", "用户不存在");
            s.db.checkCode(mobile, q.s("phone_code"));
            u.password = q.need("password");
            return null;
        });
        // Settings' password page: the signed-in user's new password.
        s.on("v2/v4/users/set-pwd", q -> {
            q.me().password = q.need("password");
            return null;
        });
        // The help page's feedback form (kept with the other feedback; answered with code and info).
        s.on("ajax/feedback.php", q -> {
            Db.User me = q.me();
            String text = q.need("textarea");
            s.db.feedback.add(m("id", Db.str(++s.db.seq), "userid", Db.str(me.id), "content", text, "addtime", Db.str(now()), "status", "0"));
            R r = env("200", "success", null);
            r.put("info", "提交成功");
            return r;
        });
        // A user's fans (the fan as "user"), follows and mutual follows (the other one as "target"), pages from 0 of num.
        s.on("v2/fans v2/follows v2/friends", q -> {
            Db.User u = s.db.find(q.s("target_id", q.s("user_id")));
            if (u == null) throw new Fail("400", "用户不存在");
            boolean fans = q.path.equals("v2/fans");
            List<Map<String, Object>> l = new ArrayList<>();
            for (int id : fans ? u.fans : u.follows)
                if (!q.path.equals("v2/friends") || u.fans.contains(id)) l.add(m("id", Db.str(id), "created_at", "", fans ? "user" : "target", s.db.users.get(id).info(q.me)));
            int num = Math.max(1, q.i("num", 20)), from = Math.min(l.size(), Math.max(0, q.i("page", 0)) * num);
            return l.subList(from, Math.min(l.size(), from + num));
        });
        s.on("v2/region/cities", q -> regions(r -> !r[1].equals("0")));
        s.on("v2/region/province", q -> regions(r -> r[1].equals("0")));
        s.on("v2/region/city/", q -> {
            String id = last(q);
            if (regions(r -> r[0].equals(id) && r[1].equals("0")).isEmpty()) throw new Fail("404", "没有这个省份");
            return regions(r -> r[1].equals(id));
        });
    }

    static String last(Req q) { return q.path.substring(q.path.lastIndexOf('/') + 1); }

    static List<Map<String, Object>> regions(java.util.function.Predicate<String[]> which) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String[] r : REGIONS) if (which.test(r))
            l.add(m("id", r[0], "region_name", r[2], "parent_id", r[1], "region_type", r[1].equals("0") ? "1" : "2", "pinyin", r[3], "code", r[4]));
        return l;
    }
}
