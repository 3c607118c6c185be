// Stand-in for the app's backend: the customer-service chat (com.lornetec.live800lib) visitor API.
// A visitor connects with its LIVUserInfo, talks to a keyword rule robot, may ask for an operator
// (none is on duty here, so it is offered the leave-message service: what it sends then is kept as
// left messages), uploads pictures, polls for replies after a msgTime, reads its history, leaves
// messages and ends the chat. Replies use code "0" and a "content" field; a poll after the end
// answers code "20043". reply() stands for an operator's console answering a visitor.
package stubs.server;

import java.util.*;

import static stubs.server.StubServer.*;

public final class Live800Api {
    private Live800Api() { }

    static final String[][] RULES = {{"充值", "充值后钻石会到账到您的账户余额，可在「我的-钱包」查看。"}, {"提现", "收益满1元即可在「我的-收益」申请提现，审核后到账。"},
            {"直播", "实名认证后即可在首页点击「开播」开始直播。"}, {"密码", "可在登录页通过手机验证码重置密码。"}};

    static final class Visitor {
        final String token = UUID.randomUUID().toString().replace("-", ""), userId, name;
        final List<Map<String, Object>> msgs = new ArrayList<>();
        String status = "robot";
        boolean ended;
        long lastTime;

        Visitor(String userId, String name) { this.userId = userId; this.name = name; }

        Map<String, Object> add(String from, String type, String content, Object extra) {
            long t = Math.max(System.currentTimeMillis(), lastTime + 1);
            lastTime = t;
            Map<String, Object> x = m("msgId", String.valueOf(t), "msgType", type, "content", content, "msgTime", String.valueOf(t), "fromType", from, "eventType", extra);
            msgs.add(x);
            return x;
        }
    }

    static final Map<String, Visitor> visitors = new HashMap<>();

    /** An operator's reply to the open chat of this user, delivered by the next poll; false if none. */
    public static boolean reply(String userId, String text) {
        StubServer s = StubServer.current;
        if (s == null) return false;
        synchronized (s.db) {
            for (Visitor v : visitors.values()) if (v.userId.equals(userId) && !v.ended) { v.add("operator", "text", text, null); return true; }
        }
        return false;
    }

    /** The messages left so far, as the back office reads them. */
    public static List<Map<String, Object>> leftMessages() {
        StubServer s = StubServer.current;
        if (s == null) return List.of();
        synchronized (s.db) { return new ArrayList<>(s.db.leaveMessages); }
    }

    static void register(StubServer s) {
        visitors.clear();
        List<Map<String, Object>> leaves = s.db.leaveMessages;
        s.on("live800/connect", q -> {
            String uid = q.s("userId", q.s("loginName"));
            Visitor v = null;
            for (Visitor x : visitors.values()) if (!uid.isEmpty() && x.userId.equals(uid) && !x.ended) v = x;
            if (v == null) {
                v = new Visitor(uid, q.s("nickname", q.s("name", "访客")));
                visitors.put(v.token, v);
            }
            // currentServiceStatus: "1" robot, "2" operator side (here: the leave-message service)
            return ok(m("token", v.token, "currentServiceStatus", v.status.equals("robot") ? "1" : "2", "serviceStatus", "1",
                    "switchHumanButton", "1", "robotWelcome", "#userName#您好，我是智能客服，请问有什么可以帮您？", "isOpenSuggest", "1",
                    "productInfoUrl", "", "url", "", "chatEndSurvey", "0", "fileServerUrl", s.baseUrl() + "live800"));
        });
        s.on("live800/message", q -> {
            Visitor v = visitor(visitors, q);
            if (v.ended) throw new Fail("20043", "会话已结束");
            String type = q.s("msgType", "text"), event = q.s("eventType");
            if (type.equals("event") && event.equals("end")) { v.ended = true; v.add("system", "event", "会话已结束", "end"); return ok(m()); }
            if (type.equals("event") && event.equals("switchToOperator")) {
                v.status = "offline";
                v.add("system", "event", "当前没有客服在线，请留言，我们会尽快回复您。", "leaveMessage");
                return ok(m("serviceStatus", v.status));
            }
            if (type.equals("prediction")) {
                List<Object> l = new ArrayList<>();
                for (String[] r : RULES) if (!q.s("keywords").isEmpty() && (r[0].contains(q.s("keywords")) || q.s("keywords").contains(r[0]))) l.add(m("question", r[0], "answerId", r[0]));
                return ok(l);
            }
            String text = type.equals("image") ? q.s("imageUrl") : q.s("content", q.s("text", q.s("value")));
            if (type.equals("text") && text.isEmpty()) throw new Fail("20002", "消息内容为空");
            Map<String, Object> mine = v.add("visitor", type, text, event.isEmpty() ? null : event);
            if (v.status.equals("offline") && !type.equals("event"))
                leaves.add(m("name", v.name, "userId", v.userId, "msgType", type, "content", text, "time", String.valueOf(now())));
            if (type.equals("text") && v.status.equals("robot")) {
                if (text.contains("人工")) return ok(m("msgId", mine.get("msgId"), "msgTime", mine.get("msgTime"), "answer", m("msgType", "switchToOperator")));
                String answer = "抱歉，我没有理解您的问题，您可以输入“人工”联系客服或留言。", id = "";
                for (String[] r : RULES) if (text.contains(r[0])) { answer = r[1]; id = r[0]; }
                v.add("robot", "robot", answer, null);
                return ok(m("msgId", mine.get("msgId"), "msgTime", mine.get("msgTime"), "answer", m("msgType", "text", "content", answer, "answerId", id)));
            }
            return ok(m("msgId", mine.get("msgId"), "msgTime", mine.get("msgTime")));
        });
        s.on("live800/media/upload", q -> {
            visitor(visitors, q);
            if (q.files.isEmpty()) throw new Fail("20003", "没有文件");
            String url = s.store(q.files.values().iterator().next());
            return ok(m("mediaId", url.substring(url.lastIndexOf('/') + 1), "url", url));
        });
        s.on("live800/media/get", q -> {
            Db.Blob b = s.db.files.get(q.s("mediaId"));
            if (b == null) throw new Fail("404", "文件不存在");
            return b;
        });
        s.on("live800/poll", q -> {
            Visitor v = visitor(visitors, q);
            long after = (long) q.d("lastMsgTime");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> x : v.msgs) if (!"visitor".equals(x.get("fromType")) && Long.parseLong((String) x.get("msgTime")) > after) l.add(x);
            if (v.ended && l.isEmpty()) throw new Fail("20043", "会话已结束");
            return ok(l);
        });
        s.on("live800/history", q -> ok(visitor(visitors, q).msgs));
        s.on("live800/leave_message", q -> {
            String content = q.need("content", "message");
            leaves.add(m("name", q.s("name"), "mobile", q.s("mobile", q.s("mobileNo")), "email", q.s("email"), "content", content, "userId", q.s("userId"), "time", String.valueOf(now())));
            return ok(m());
        });
    }

    static Visitor visitor(Map<String, Visitor> visitors, Req q) {
        Visitor v = visitors.get(q.s("token"));
        if (v == null) throw new Fail("20001", "无效的会话");
        return v;
    }

    static R ok(Object content) {
        R r = new R();
        r.put("code", "0");
        r.put("msg", "");
        r.put("content", content);
        return r;
    }
}
