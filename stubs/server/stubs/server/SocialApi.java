// Stand-in for the app's backend: dynamics (photo/video posts), likes, comments, views.
package stubs.server;

import java.util.*;

import static stubs.server.Db.str;
import static stubs.server.StubServer.*;

final class SocialApi {
    private SocialApi() { }

    /** Reports of dynamics: the users who reported each. */
    static final Map<Db.Dyn, Set<Integer>> REPORTS = Collections.synchronizedMap(new WeakHashMap<>());

    static void register(StubServer s) {
        Db db = s.db;
        s.on("v4/user/before_add_photo", q -> { q.me(); return m(); });
        s.on("v4/user/add_photo", q -> {
            Db.User me = q.me();
            List<String> imgs = new ArrayList<>();
            for (Db.Blob b : q.files.values()) imgs.add(s.store(b));
            String video = q.s("video_address");
            if (imgs.isEmpty() && video.isEmpty() && q.s("title").isEmpty()) throw new Fail("400", "内容不能为空");
            Db.Dyn d = db.new Dyn(me.id, q.s("title", q.s("content")), imgs, video);
            db.dyns.put(d.id, d);
            return d.item(me);
        });
        s.on("v4/user/photo_del", q -> {
            Db.Dyn d = dyn(db, q);
            if (d.uid != q.me().id) throw new Fail("400", "无权删除");
            db.dyns.remove(d.id);
            return m();
        });
        // status 2: videos only.
        s.on("v4/user/video_photos v4/user/teenager_photos", q -> dynPage(db, q, d -> !"2".equals(q.s("status")) || !d.video.isEmpty()));
        s.on("v4/user/follow_video_photos", q -> {
            Db.User me = q.me();
            return dynPage(db, q, d -> me.follows.contains(d.uid));
        });
        // One user's posts; status 1 (the page's video tab): videos only, 2 (its dynamics tab) or none: all.
        s.on("v4/user/user_videos", q -> {
            Db.User u = db.find(q.s("user_id"));
            if (u == null) u = q.me();
            int id = u.id;
            return dynPage(db, q, d -> d.uid == id && (!"1".equals(q.s("status")) || !d.video.isEmpty()));
        });
        s.on("v4/user/video_photo", q -> dyn(db, q).item(q.me));
        s.on("v4/user/video_detail", q -> {
            Db.Dyn d = dyn(db, q);
            Db.Dyn prev = null, next = null;
            boolean after = false;
            for (Db.Dyn x : db.dyns.values()) {
                if (x.video.isEmpty()) continue;
                if (x == d) after = true;
                else if (after && next == null) next = x;
                else if (!after) prev = x;
            }
            return m("list", d.item(q.me), "silde_list", m("top", vid(prev), "next", vid(next)));
        });
        s.on("v4/user/add_showscount", q -> { Db.Dyn d = db.dyns.get(q.i("photo_id", q.i("photoid", q.i("id", 0)))); if (d != null) d.views++; return m(); });
        s.on("v4/user/photo_like", q -> {
            Db.User me = q.me();
            Db.Dyn d = dyn(db, q);
            if (d.likes.add(me.id)) db.notice(d.uid, me.id, "13", me.nick + " 赞了你的动态", str(d.id));
            return m("like_num", str(d.likes.size()), "is_zan", "1");
        });
        s.on("v4/user/cancel_zan", q -> {
            Db.Dyn d = dyn(db, q);
            d.likes.remove(q.me().id);
            return m("like_num", str(d.likes.size()), "is_zan", "0");
        });
        s.on("v4/user/photo_zan_list", q -> {
            Db.Dyn d = dyn(db, q);
            List<Object> l = new ArrayList<>();
            for (int id : d.likes) l.add(db.users.get(id).info(q.me));
            return page(l, q);
        });
        s.on("v4/user/photo_add_comments", q -> {
            Db.User me = q.me();
            Db.Dyn d = dyn(db, q);
            String text = q.need("content");
            Map<String, Object> c = me.info(me);
            c.keySet().retainAll(Set.of("userid", "nickname", "avatar", "level", "gender", "totalpoint", "totalcost", "user_level", "usernumber"));
            c.putAll(m("photocommentid", str(++db.seq), "id", str(db.seq), "photoid", str(d.id), "content", text, "tocommentid", q.s("to_commentid", q.s("tocommentid", "0")),
                    "addtime", str(now()), "status", "1", "is_zan", "0", "zan_num", "0"));
            d.comments.add(c);
            db.notice(d.uid, me.id, "12", me.nick + " 评论了你的动态: " + text, str(d.id));
            return c;
        });
        s.on("v4/user/photo_comments_del", q -> {
            Db.User me = q.me();
            String id = q.need("comment_id", "photocommentid");
            for (Db.Dyn d : db.dyns.values())
                for (Map<String, Object> c : d.comments)
                    if (id.equals(c.get("photocommentid"))) {
                        if (!str(me.id).equals(c.get("userid")) && d.uid != me.id) throw new Fail("400", "无权删除");
                        d.comments.remove(c);
                        return m();
                    }
            throw new Fail("400", "评论不存在");
        });
        // The dynamic's owner passes a comment (shown to all from then on).
        s.on("v4/user/photo_comments_check", q -> {
            Db.User me = q.me();
            String id = q.need("comment_id");
            for (Db.Dyn d : db.dyns.values())
                for (Map<String, Object> c : d.comments)
                    if (id.equals(c.get("photocommentid"))) {
                        if (d.uid != me.id) throw new Fail("400", "无权审核");
                        c.put("status", "1");
                        return env("200", "审核通过", null);
                    }
            throw new Fail("400", "评论不存在");
        });
        // A report of a dynamic, kept for the back office; one per user and dynamic.
        s.on("v4/user/photos_report", q -> {
            Db.User me = q.me();
            Db.Dyn d = dyn(db, q);
            Set<Integer> by = REPORTS.computeIfAbsent(d, k -> new HashSet<>());
            if (!by.add(me.id)) throw new Fail("400", "你已举报过该动态");
            return env("200", "举报成功", null);
        });
        s.on("v4/user/photo_comment_like", q -> {
            Db.User me = q.me();
            String id = q.need("comment_id");
            for (Db.Dyn d : db.dyns.values())
                for (Map<String, Object> c : d.comments)
                    if (id.equals(c.get("photocommentid"))) {
                        @SuppressWarnings("unchecked") Set<Integer> likes = (Set<Integer>) c.computeIfAbsent("_likes", k -> new HashSet<Integer>());
                        if (!likes.add(me.id)) likes.remove(me.id);
                        return m("zan_num", str(likes.size()));
                    }
            throw new Fail("400", "评论不存在");
        });
        s.on("v4/user/video_comments", q -> {
            Db.Dyn d = dyn(db, q);
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : d.comments) {
                Map<String, Object> x = new LinkedHashMap<>(c);
                Object likes = x.remove("_likes");
                boolean liked = q.me != null && likes instanceof Set && ((Set<?>) likes).contains(q.me.id);
                x.put("is_zan", liked ? "1" : "0");
                x.put("zan_num", str(likes instanceof Set ? ((Set<?>) likes).size() : 0));
                l.add(0, x);
            }
            return m("comments", l, "list", l);
        });
        // A remark name for another user, seen only by the one who set it (user_mark).
        s.on("v4/zhibo_play/add_user_mark", q -> {
            Db.User me = q.me(), u = db.find(q.need("mark_uid"));
            if (u == null) throw new Fail("400", "用户不存在");
            me.prefs.put("mark_" + u.id, q.s("mark"));
            return m();
        });
        s.on("v4/user/user_level", q -> {
            Db.User me = q.me();
            Map<String, Object> u = me.info(me);
            u.putAll(m("now_totalcost", str((me.level() - 1) * 1000L), "next_totalcost", str(me.level() * 1000L)));
            return m("user_info", u);
        });
    }

    static Db.Dyn dyn(Db db, Req q) {
        Db.Dyn d = db.dyns.get(q.i("photo_id", q.i("photoid", q.i("id", 0))));
        if (d == null) throw new Fail("400", "动态不存在");
        return d;
    }

    static Map<String, Object> vid(Db.Dyn d) { return d == null ? null : m("photoid", str(d.id), "video_address", d.video, "img_cover", d.imgs.isEmpty() ? "" : d.imgs.get(0)); }

    static Map<String, Object> dynPage(Db db, Req q, java.util.function.Predicate<Db.Dyn> f) {
        List<Object> l = new ArrayList<>();
        for (Db.Dyn d : db.dyns.values()) if (f.test(d)) l.add(0, d.item(q.me));
        int size = Math.max(1, q.i("page_limit", 10));
        return m("total_count", l.size(), "total_page", (l.size() + size - 1) / size, "data", page(l, q), "list", page(l, q));
    }
}
