// Stand-in for the app's backend: live rooms (start/stop, room info, live lists) and gifts.
package stubs.server;

import java.util.*;

import static stubs.server.Db.str;
import static stubs.server.StubServer.*;

final class LiveApi {
    private LiveApi() { }

    static final String[][] CHANNELS = {{"1", "热门"}, {"2", "颜值"}, {"3", "才艺"}, {"1002", "PK"}};

    static void register(StubServer s) {
        Db db = s.db;
        s.on("v4/zhibo/start_show_before", q -> {
            Db.User me = q.me();
            return m("status", me.realAuth ? "1" : "0", "pass", me.realAuth ? "1" : "0", "reason", "", "truename", me.truename, "idcard", me.idcard, "mobile", me.mobile,
                    "applysign_count", "0", "applysign_total", "3", "shower_family_task_display", 0, "set_display", 0, "u_is_org_member", 0, "shower_task_display", "0",
                    "platform_wechat", "0", "user_agreement_address", s.baseUrl() + "h5/agreement");
        });
        s.on("v4/zhibo/start_show v4/zhibo/restart_show", q -> {
            Db.User me = q.me();
            Db.Room r = db.rooms.computeIfAbsent(me.id, k -> db.new Room(me));
            if (!q.s("show_title").isEmpty() || !r.live) r.title = q.s("show_title", r.title);
            r.type = q.s("show_type", r.type);
            r.gameType = q.s("game_type", r.gameType);
            if (!q.path.contains("restart") || !r.live) {
                r.start = now();
                r.seen.clear();
                r.senders.clear();
                r.showIncome = 0;
                r.pwd = q.s("pwd");
            }
            r.live = true;
            r.pushUrl = "rtmp://127.0.0.1:" + s.port() + "/live/" + me.num;
            return m("zhibo_push_pull", r.pushUrl, "showid", str(r.start), "pwd", q.s("pwd"), "shower_family_task_display", 0, "msg", "");
        });
        s.on("v4/zhibo/end_show", q -> {
            Db.Room r = db.rooms.get(q.me().id);
            if (r == null || !r.live) throw new Fail("400", "未在直播");
            r.live = false;
            r.end = now();
            s.rooms.close(r);
            db.shows.add(r.row());
            return r.row();
        });
        s.on("v4/zhibo/upload_cover", q -> {
            Db.User me = q.me();
            if (q.files.isEmpty()) throw new Fail("400", "没有文件");
            Db.Room r = db.rooms.computeIfAbsent(me.id, k -> db.new Room(me));
            r.cover = s.store(q.files.values().iterator().next());
            return m("showcover", r.cover, "image_url", r.cover);
        });
        s.on("v4/zhibo/before_into_room v4/zhibo/get_live_state", q -> {
            Db.User u = db.find(q.s("userid", q.s("room_number", q.s("roomnumber"))));
            if (u == null) throw new Fail("400", "主播不存在");
            if (!u.live()) throw new Fail("400", "主播已下播");
            R r = env("200", DONE, m("reward_status", "0"));
            r.put("live_state", 1);
            return r;
        });
        s.on("v4/zhibo/room_info", q -> {
            Db.User u = db.find(q.need("room_number", "roomnumber"));
            if (u == null) throw new Fail("400", "房间不存在");
            Db.Room r = db.rooms.computeIfAbsent(u.id, k -> db.new Room(u));
            Map<String, Object> room = r.item(q.me);
            room.putAll(m("roomnumber", u.num, "showid", str(r.start), "push_video_add", q.me == u ? "rtmp://127.0.0.1:" + s.port() + "/live/" + u.num : "",
                    "download_video_add", "rtmp://127.0.0.1:" + s.port() + "/live/" + u.num, "endtime", r.live ? "" : str(r.end), "room_admin", "0", "is_allow_lianmai", "0", "pwd", r.live ? r.pwd : "", "m1", "-1", "m2", "-1", "m3", "-1", "is_allow_lc", "0", "lc_uid", "0", "show_type", r.type, "game_type", r.gameType));
            boolean fav = q.me != null && q.me.follows.contains(u.id);
            return m("room", room, "info", room, "paper", m(), "list", m("fensi_num", str(u.fans.size()), "isfav", fav ? "1" : "0", "is_black", "0", "is_guard", "0", "is_operator", "0",
                    "shouhu_num", "0", "blocklevel", q.me == null ? "0" : r.kicks.contains(q.me.id) || r.blacks.contains(q.me.id) ? "1" : r.bans.contains(q.me.id) ? "2" : "0", "img_list", List.of(), "shouhu", List.of()), "silde_list", m());
        });
        // Live lists: rooms on air, newest first; follow lists also carry followed anchors who are off air.
        s.on("v4/user/app_rec_list v4/user/shower_rec_list v4/zhibo/live_list_tuijian v4/user/tuijian_list v4/user/follow_list_rand", q -> listData(page(live(db, q, null), q)));
        s.on("v4/user/new_app_rec_list", q -> {
            if ("1002".equals(q.s("anchor_type"))) return listData(List.of());
            return listData(page(live(db, q, q.s("anchor_type")), q));
        });
        s.on("v4/user/app_pk_list", q -> listData(List.of()));
        s.on("v4/user/follow_list_new", q -> {
            Db.User me = q.me();
            List<Object> on = new ArrayList<>(), off = new ArrayList<>();
            for (int id : me.follows) {
                Db.User u = db.users.get(id);
                Db.Room r = db.rooms.get(id);
                if (r == null) { // never on air: the fields the live lists read, with no show
                    Map<String, Object> x = u.info(me);
                    x.putAll(m("endtime", u.regtime, "showtitle", "", "showcover", u.avatar, "pk_status", "0", "location", u.city, "viewernum", "0"));
                    off.add(x);
                }
                else (r.live ? on : off).add(r.item(me));
            }
            on.addAll(off);
            return listData(page(on, q));
        });
        s.on("v4/user/banner_list", q -> List.of());
        // The room's banners (RoomBannerResponse reads them under "list"): none is set.
        s.on("v4/zhibo/room_banner", q -> m("list", List.of()));
        s.on("v4/user/shower_type_list", q -> {
            List<Object> l = new ArrayList<>();
            for (String[] c : CHANNELS) l.add(m("id", c[0], "type_name", c[1]));
            return l;
        });
        s.on("v4/user/online_user", q -> {
            Db.User a = db.find(q.s("roomnumber"));
            Db.Room r = a == null ? null : db.rooms.get(a.id);
            List<Object> l = new ArrayList<>();
            if (r != null) for (int id : r.viewers) l.add(db.users.get(id).info(q.me));
            R res = env("200", DONE, page(l, q));
            res.put("total_count", l.size());
            return res;
        });
        s.on("v4/user/shows_list", q -> listData(page(db.showRows(q.me()), q)));
        s.on("v4/user_wallet/live_detail", q -> {
            List<Map<String, Object>> l = db.showRows(q.me());
            return m("list", page(l, q), "total_count", l.size(), "total_page", 1);
        });
        s.on("v4/user_wallet/user_live_profit_detail", q -> {
            // An ended show's income, paid when the show ended.
            for (Map<String, Object> x : db.showRows(q.me())) if (x.get("s_id").equals(q.s("relate_id")) && !"".equals(x.get("endtime"))) {
                Map<String, Object> r = new LinkedHashMap<>(x);
                r.putAll(m("update_time", x.get("endtime"), "cash_ordersn", "L" + x.get("userid") + x.get("s_id")));
                return r;
            }
            throw new Fail("400", "记录不存在");
        });
        s.on("v4/user_wallet/live_profit_detail", q -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> g : db.giftLog) if (g.get("userid").equals(str(q.me().id))) l.add(0, g);
            return m("list", page(l, q), "total_count", str(l.size()), "total_page", "1");
        });
        s.on("v4/zhibo/show_room_config", q -> {
            List<Object> ch = new ArrayList<>();
            for (String[] c : CHANNELS) ch.add(m("channel_type", c[0], "channel_name", c[1]));
            return m("beauty_content", q.me().prefs.getOrDefault("beauty", ""), "default_channel_type", "1", "show_channel_list", ch, "show_title_list", List.of("快来看我直播", "今晚不见不散"));
        });
        s.on("v4/zhibo/save_beauty_content", q -> { q.me().prefs.put("beauty", q.s("beauty_content", q.s("content"))); return m(); });
        s.on("v4/zhibo/headline_config", q -> m("headline_money", "1000", "headline_duration", "60"));
        s.on("v4/zhibo/user_watch_time v4/zhibo_play/task_watch_time", q -> m());
        s.on("v4/user/live_center_my_info", q -> {
            Db.User me = q.me();
            FamilyApi.Family org = FamilyApi.familyOf(db, me); // org_status "1": in a guild, "2": in a family
            return m("nickname", me.nick, "avatar", me.avatar, "shower_level", str(me.showLevel()), "totalpoint", str(me.totalPoints), "min_fayan_level", me.ext.getOrDefault("min_fayan_level", "0"),
                    "org_id", org == null ? "" : str(org.id), "org_status", org == null ? "0" : org.type, "org_type", org == null ? "0" : org.type,
                    "org_address", "", "settlement_agree_url", s.baseUrl() + "h5/settlement", "customer_service_info", m("condition", "5", "customer_service", "", "finance_service", ""));
        });
        s.on("v4/user/live_center_detail", q -> {
            Db.User me = q.me();
            List<Map<String, Object>> shows = AnchorApi.inPeriod(db.showRows(me), q.s("type"));
            long secs = 0, people = 0, points = 0;
            for (Map<String, Object> x : shows) { secs += Long.parseLong((String) x.get("live_time")); people += Long.parseLong((String) x.get("viewer_num")); points += Long.parseLong((String) x.get("point")); }
            return m("all_balance_total", str(me.totalPoints), "balance_total", str(q.s("type").isEmpty() ? me.points : points), "fav_num", str(me.fans.size()), "live_comment_num", "0",
                    "live_people_num", str(people), "shower_time_total", str(secs), "user_watch_num", str(people), "shows_info", shows);
        });
        // Rankings: users by diamonds spent, anchors by points received.
        s.on("v4/zhibo_play/user_total_rank v4/zhibo_play/fuhao_rank", q -> rank(db, q, false));
        s.on("v4/zhibo_play/shower_total_rank v4/zhibo_play/shouye_hot_rank v4/zhibo_play/mingxing_show_rank v4/zhibo/zhubo_rank", q -> rank(db, q, true));
        s.on("v4/zhibo/show_info_sta", q -> {
            Db.User a = db.find(q.s("shower_userid"));
            Db.Room r = db.rooms.get((a == null ? q.me() : a).id);
            if (r == null || r.start == 0) throw new Fail("400", "没有直播记录");
            return r.row();
        });
        s.on("v4/user/zhubo_info", q -> {
            Db.User a = db.find(q.need("room_number"));
            if (a == null) throw new Fail("400", "主播不存在");
            Db.Room r = db.rooms.get(a.id);
            return m("daypoint", str(r == null ? 0 : r.showIncome), "totalpoint", str(a.totalPoints));
        });
        s.on("v4/zhibo/lianmai_allow", q -> { q.me().prefs.put("lianmai", q.s("status")); return m("status", q.s("status")); });
        // Room management: the anchor's black list, kicked and muted users.
        s.on("v4/zhibo/room_black_list v4/zhibo/room_ban_list v4/zhibo/live_black_list", q -> {
            Db.Room r = room(db, q);
            List<Object> blacks = new ArrayList<>(), kicks = new ArrayList<>(), bans = new ArrayList<>();
            for (int id : r.blacks) blacks.add(m("id", str(id), "user_id", str(id), "created_at", str(now()), "target", db.users.get(id).info(q.me)));
            for (int id : r.kicks) kicks.add(db.users.get(id).info(q.me));
            for (int id : r.bans) bans.add(db.users.get(id).info(q.me));
            R res = env("200", DONE, blacks);
            res.put("kicks", kicks);
            res.put("bans", bans);
            return res;
        });
        // v4/user/...: where the viewer stands in the room (the anchor's mute asks first); v4/zhibo/...: kick out.
        s.on("v4/user/user_kick_black v4/zhibo/user_kick_black", q -> {
            Db.Room r = room(db, q);
            Db.User u = db.find(q.need("userid"));
            if (u == null) throw new Fail("400", "用户不存在");
            if (q.me() == r.anchor && q.path.contains("zhibo")) s.rooms.kick(r, u);
            return m("is_kick", r.kicks.contains(u.id) ? 1 : 0, "is_ban", r.bans.contains(u.id) ? 1 : 0, "is_black", r.blacks.contains(u.id) ? 1 : 0);
        });
        s.on("v4/zhibo/room_blacklist_delete v4/zhibo/blacklist_delete", q -> {
            Db.Room r = room(db, q);
            if (q.me() != r.anchor) throw new Fail("400", "无权操作");
            Db.User u = db.find(q.need("opt_userid", "userid"));
            if (u != null) { r.blacks.remove(u.id); r.kicks.remove(u.id); r.bans.remove(u.id); }
            return m();
        });
        // A room's paper and its banners: the app saves no paper (PaperApi.editPaper has no caller) and the operators set no banners.
        s.on("v4/zhibo/room_paper", q -> {
            room(db, q);
            return m("img_list", m("first", List.of(), "second", List.of(), "third", List.of()));
        });
        // The anchor's daily gift tasks with what the room got of each gift today: the operators have set none.
        s.on("v4/zhibo/zhibo_task", q -> {
            room(db, q);
            return List.of();
        });
        // The kinds of daily task an anchor may set: the operators have set none (as zhibo_task).
        s.on("v4/zhibo/task_type", q -> { q.me(); return List.of(); });
        // The anchor's allowance task (the push screen's allowance dialog, and the day task): today's time on air and income against the task's.
        // display follows start_show_before's shower_task_display (the operators have set no task).
        s.on("v4/user_wallet/shower_task", q -> {
            long secs = 0, pts = 0;
            for (Map<String, Object> x : db.showRows(q.me()))
                if (GuardFansApi.day(Long.parseLong((String) x.get("starttime"))).equals(GuardFansApi.today())) {
                    secs += Long.parseLong((String) x.get("live_time"));
                    pts += Long.parseLong((String) x.get("point"));
                }
            return m("display", "0", "introduce", "每日开播满" + TASK_TIME / 3600 + "小时可领取" + TASK_POINT + "电量", "live_time", str(secs), "task_live_time", str(TASK_TIME),
                    "daypoint", str(pts), "point", str(pts), "task_point", str(TASK_POINT));
        });
        // The anchor's link-mic requests waiting in the room (sent by viewers over the room socket).
        s.on("v4/zhibo_play/room_lc_apply", q -> {
            Db.User me = q.me();
            Db.Room r = db.rooms.get(me.id);
            List<Object> l = new ArrayList<>();
            if (r != null) for (int id : PkApi.lcApplies.getOrDefault(r, Set.of())) {
                Db.User u = db.users.get(id);
                l.add(m("userid", str(u.id), "nickname", u.nick, "avatar", u.avatar, "usernumber", u.num, "gender", u.gender, "user_level", str(u.level()),
                        "isshowing", u.live() ? "1" : "0", "status", "0", "type", "1", "usertype", "1", "apply_time", ""));
            }
            return l;
        });
        // A gift vote's choices: the gift catalogue in pairs (the first of each on the left), the vote lengths in minutes and the rule.
        s.on("v4/zhibo/gift_vote_list", q -> {
            q.me();
            List<Object> pairs = new ArrayList<>();
            for (int i = 0; i + 1 < db.gifts.size(); i += 2) {
                List<Object> p = new ArrayList<>();
                for (int j = 0; j < 2; j++) {
                    Map<String, Object> g = db.gifts.get(i + j);
                    p.add(m("gift_id", g.get("giftid"), "giftimage", g.get("giftimage"), "giftname", g.get("giftname"), "giftprice", g.get("needcoin"), "position", j == 0 ? "1" : "2", "gift_vote_id", str(i / 2 + 1)));
                }
                pairs.add(p);
            }
            return m("list", pairs, "vote_times", List.of(m("vote_time", "3", "is_default", "0"), m("vote_time", "5", "is_default", "1"), m("vote_time", "10", "is_default", "0")),
                    "rule", List.of(m("title", "投票规则", "rule_content", "观众送出两侧的礼物为其投票，每个礼物一票，时间结束时票多的一侧获胜")));
        });
        // The wishes an anchor may choose from: the gift catalogue, one of each.
        s.on("v4/zhibo_play/wish_gift_default", q -> {
            q.me();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> g : db.gifts) l.add(m("giftid", g.get("giftid"), "giftname", g.get("giftname"), "giftimage", g.get("giftimage"), "giftprice", g.get("needcoin"), "num", "1"));
            return m("list", l);
        });
        // Who helped the room's wishes: its senders by what they sent.
        s.on("v4/zhibo_play/wish_gift_rank", q -> {
            Db.Room r = room(db, q);
            List<Object> l = new ArrayList<>();
            for (Object x : PkApi.rank(db, r.anchor)) {
                Map<?, ?> u = (Map<?, ?>) x;
                l.add(m("userid", u.get("userid"), "nickname", u.get("nickname"), "avatar", u.get("avatar"), "touserid", str(r.anchor.id), "moneys", u.get("money")));
            }
            return m("list", l);
        });
        // A user's followed anchors on air and the dynamics of those they follow (the follow tab's dynamic list).
        s.on("v4/user/follow_list", q -> {
            Db.User me = q.me(), u = db.find(q.s("user_id"));
            if (u == null) u = me;
            List<Object> zhibo = new ArrayList<>(), photo = new ArrayList<>();
            for (int id : u.follows) {
                Db.Room r = db.rooms.get(id);
                if (r != null && r.live) zhibo.add(r.item(me));
            }
            for (Db.Dyn d : db.dyns.values()) if (u.follows.contains(d.uid)) photo.add(0, d.item(me));
            return m("zhibo", zhibo, "photo", page(photo, q));
        });
        // The sticker panel's catalogue (as the gift catalogue, set by the operators): one picture paper and one word paper.
        s.on("v4/zhibo/paper_image", q -> m("image", List.of(m("id", "1", "title", "图片", "imgpath", s.baseUrl() + "files/avatar.png", "width", "100", "height", "100", "padding", "0", "sort", "1", "status", "1", "type", "1")),
                "word", List.of(m("id", "2", "title", "文字", "imgpath", s.baseUrl() + "files/avatar.png", "width", "200", "height", "80", "padding", "10", "sort", "1", "status", "1", "type", "2"))));
        // The panel's category strip loads image 0 (selected) or 1 from the API host.
        s.on("v4/zhibo/gift_cate", q -> List.of(m("giftcateid", "1", "catename", "礼物", "image", List.of("files/avatar.png", "files/avatar.png"))));
        s.on("v4/zhibo/gift_list", q -> { for (Map<String, Object> g : db.gifts) g.put("giftcateid", "1"); return db.gifts; });
        // A gift sent to a user outside a room (profile, private chat).
        s.on("v4/zhibo/re_give_user", q -> {
            Db.User to = db.find(q.need("touserid"));
            if (to == null) throw new Fail("400", "用户不存在");
            gift(db, q.me(), to, q.need("giftid"), Integer.parseInt(q.s("num", "1")));
            return m("balance", str(q.me().diamonds));
        });
        s.on("v4/zhibo/backpack_gift_list v4/zhibo/backpack_list", q -> { q.me(); return List.of(); });
        // Room contribution ranking: who sent the most to this anchor.
        // Who watched the anchor's last show, first comers first (FinishShowActivity shows the first).
        s.on("v4/zhibo/show_watch_rank", q -> {
            Db.User a = db.find(q.s("shower_userid"));
            Db.Room r = db.rooms.get((a == null ? q.me() : a).id);
            List<Object> l = new ArrayList<>();
            if (r != null) for (int id : r.seen) l.add(db.users.get(id).info(q.me));
            return l;
        });
        s.on("v4/zhibo_play/user_room_rank v4/user/user_contribution", q -> {
            Db.User a = db.find(q.s("shower_userid", q.s("roomnumber", q.s("room_number"))));
            if (a == null) a = q.me();
            Db.Room r = db.rooms.get(a.id);
            List<Object> l = new ArrayList<>();
            if (r != null) {
                List<Map.Entry<Integer, Long>> e = new ArrayList<>(r.senders.entrySet());
                e.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
                for (Map.Entry<Integer, Long> x : e) { Map<String, Object> u = db.users.get(x.getKey()).info(q.me); u.put("money", str(x.getValue())); u.put("mark", u.get("user_mark")); l.add(u); }
            }
            if (!q.path.equals("v4/zhibo_play/user_room_rank")) return m("list", page(l, q), "total_count", str(l.size()), "total_page", "1");
            // The room's own ranking (the fans group page): the list itself, and the asking user's entry.
            Map<String, Object> mine = q.me().info(q.me);
            mine.put("money", str(r == null ? 0 : r.senders.getOrDefault(q.me.id, 0L)));
            R res = env("200", DONE, page(l, q));
            res.put("user", mine);
            return res;
        });
    }

    /** The allowance task: this many seconds on air a day earn this much. */
    static final long TASK_TIME = 7200, TASK_POINT = 100;

    static Db.Room room(Db db, Req q) {
        Db.User a = db.find(q.s("shower_userid", q.s("room_number", q.s("roomid"))));
        if (a == null) a = q.me();
        Db.User anchor = a;
        return db.rooms.computeIfAbsent(a.id, k -> db.new Room(anchor));
    }

    static List<Object> rank(Db db, Req q, boolean anchors) {
        List<Db.User> us = new ArrayList<>(db.users.values());
        us.removeIf(u -> (anchors ? u.totalPoints : u.cost) == 0);
        us.sort((a, b) -> Long.compare(anchors ? b.totalPoints : b.cost, anchors ? a.totalPoints : a.cost));
        List<Object> l = new ArrayList<>();
        for (Db.User u : us) { Map<String, Object> x = u.info(q.me); x.put("money", str(anchors ? u.totalPoints : u.cost)); x.put("short_point", x.get("money")); l.add(x); }
        return page(l, q);
    }

    static List<Object> live(Db db, StubServer.Req q, String type) {
        List<Object> l = new ArrayList<>();
        for (Db.Room r : db.rooms.values()) if (r.live && (type == null || type.isEmpty() || type.equals(r.type) || "1".equals(type))) l.add(0, r.item(q.me));
        return l;
    }

    /** Sends a gift from one user to an anchor: diamonds leave the sender, points reach the anchor. */
    static Map<String, Object> gift(Db db, Db.User from, Db.User to, String giftId, int num) {
        Map<String, Object> g = null;
        for (Map<String, Object> x : db.gifts) if (x.get("id").equals(giftId)) g = x;
        if (g == null) throw new Fail("400", "礼物不存在");
        if (num < 1) num = 1;
        long cost = Long.parseLong((String) g.get("price")) * num;
        if (from.diamonds < cost) throw new Fail("501", "余额不足");
        if (from == to) throw new Fail("400", "不能送给自己");
        from.diamonds -= cost;
        from.cost += cost;
        to.points += cost;
        to.totalPoints += cost;
        db.bill(from, "gift_send", "送出" + g.get("name") + "x" + num, "-" + cost);
        db.bill(to, "gift_receive", "收到" + g.get("name") + "x" + num, "+" + cost);
        Db.Room r = db.rooms.get(to.id);
        if (r != null && r.live) { r.showIncome += cost; r.senders.merge(from.id, cost, Long::sum); }
        db.giftLog.add(m("userid", str(to.id), "from_userid", str(from.id), "giftid", g.get("id"), "giftname", g.get("name"), "giftnum", str(num), "giftimage", g.get("image"),
                "point", str(cost), "money", Db.money((double) cost / WalletApi.RATE), "profit_type", "1", "showid", r != null && r.live ? str(r.start) : "", "add_time", str(now())));
        return g;
    }
}
