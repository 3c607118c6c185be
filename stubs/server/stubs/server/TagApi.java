// Stand-in for the app's backend: the anchor impression tags (v4/mine/yinxinag_list, v4/mine/add_yinxiang). The tag
// catalogue is the operators'; each user's chosen tags (ids in rank order) are kept in the user's prefs.
package stubs.server;

import static stubs.server.StubServer.*;

import java.util.*;

final class TagApi {
    private TagApi() { }

    static final String[] TAGS = {"颜值担当", "声音好听", "幽默风趣", "才艺达人", "温柔体贴"};

    /** A user's chosen tags, in rank order, as the user's page reads them (yinxiang: id and name). */
    static List<Object> chosen(Db.User u) {
        List<Object> r = new ArrayList<>();
        for (String id : u.prefs.getOrDefault("yinxiang", "").split(",")) if (!id.isEmpty()) r.add(m("id", id, "name", TAGS[Integer.parseInt(id) - 1]));
        return r;
    }

    static void register(StubServer s) {
        s.on("v4/mine/yinxinag_list", q -> {
            List<String> mine = Arrays.asList(q.me().prefs.getOrDefault("yinxiang", "").split(","));
            List<Object> r = new ArrayList<>();
            for (int i = 0; i < TAGS.length; i++) r.add(m("id", i + 1, "name", TAGS[i], "ischoose", mine.contains(String.valueOf(i + 1)) ? "1" : "0"));
            return r;
        });
        s.on("v4/mine/add_yinxiang", q -> {
            String[] ids = q.need("type").split(",");
            if (ids.length > 3) throw new Fail("400", "最多只能添加三个标签");
            for (String id : ids) if (!id.matches("[1-9]\\d*") || Integer.parseInt(id) > TAGS.length) throw new Fail("400", "标签不存在");
            q.me().prefs.put("yinxiang", String.join(",", ids));
            return null;
        });
    }
}
