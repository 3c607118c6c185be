// Stand-in for the app's backend: face verification. A submission (name and ID number) is recorded and
// answered with the ids the face SDK takes; the result query for a recorded submission of the same user
// makes that user real-name verified. The face check itself runs in the app's face SDK stand-in.
// ID-card photos go through a reader stand-in: it reads only the card that a test set (idCardReads), else nothing.
package stubs.server;

import java.util.*;

import static stubs.server.Db.str;
import static stubs.server.StubServer.*;

public final class VerifyApi {
    private VerifyApi() { }

    static final Map<Db, String[]> CARDS = Collections.synchronizedMap(new WeakHashMap<>());

    /** Sets what the ID-card reader reads from the photos uploaded next: the holder's name and ID number. */
    public static void idCardReads(String name, String idNumber) {
        CARDS.put(StubServer.current.db, new String[]{name, idNumber});
    }

    static void register(StubServer s) {
        Map<String, Map<String, Object>> subs = new HashMap<>();
        s.on("v4/user/user_face_certify", q -> {
            Map<String, Object> x = submit(q, subs, "C");
            return m("certify_id", x.get("id"), "certify_url", s.baseUrl() + "h5/face?certify_id=" + x.get("id"));
        });
        s.on("v4/user/face_applysign", q -> {
            Map<String, Object> x = submit(q, subs, "F");
            String id = (String) x.get("id");
            return m("app_id", "", "bizSeqNo", "B" + id, "version", "1.0.0", "orderNo", id, "licence", "", "nonceStr", UUID.randomUUID().toString().replace("-", ""),
                    "sign", Integer.toHexString(Objects.hash(id, x.get("userid"))), "success", true, "transactionTime", str(now()), "user_id", x.get("userid"), "faceId", "FACE" + id);
        });
        // An ID-card photo (type 1 front, 2 reverse, 3 held in hand) is kept; the front and reverse are read.
        s.on("v4/union_shower/shower_upload_idcard", q -> {
            q.me();
            Db.Blob img = q.files.get("image");
            if (img == null || img.data.length == 0) throw new Fail("400", "没有文件");
            String type = q.s("type"), url = s.store(img);
            Map<String, Object> item = m("img_name", url.substring(url.lastIndexOf('/') + 1));
            if (!type.equals("3")) {
                String[] card = CARDS.get(s.db);
                if (card == null) throw new Fail("400", "无法识别身份证，请重新拍摄");
                String id = card[1];
                boolean full = id.length() == 18;
                item.putAll(m("name", card[0], "idcard", id, "sex", full ? (id.charAt(16) - '0') % 2 == 1 ? "男" : "女" : "", "nation", "汉",
                        "birth", full ? id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14) : "", "address", "", "authority", "", "validDate", "长期"));
            }
            return env("200", "身份证照片已上传", m("list", item));
        });
        // The anchor's identity from the ID card: a number another account is verified with is not passed (code "1000") but kept for a manual review.
        Map<String, Map<String, Object>> reviews = new HashMap<>();
        H auth = s.routes.get("v4/family_shower/shower_identity_auth");
        s.on("v4/family_shower/shower_identity_auth", q -> {
            Db.User me = q.me();
            for (Db.User u : s.db.users.values()) if (u != me && u.realAuth && q.s("idcard").equalsIgnoreCase(u.idcard)) {
                String key = "A" + ++s.db.seq;
                reviews.put(key, m("id", key, "userid", str(me.id), "real_name", q.s("real_name"), "idcard", q.s("idcard"), "image_zm", q.s("image_zm"), "image_fm", q.s("image_fm"), "image_sc", q.s("image_sc"), "status", "0"));
                return env("1000", "该身份证已认证其他账号", m("id", key));
            }
            return auth.h(q);
        });
        // Sends such a record to manual review (status "1", the anchor stays unverified until it is decided); once only.
        s.on("v4/family_shower/shower_applysign_change", q -> {
            Map<String, Object> r = reviews.get(q.s("a_id"));
            if (r == null || !r.get("userid").equals(str(q.me().id))) throw new Fail("400", "记录不存在");
            if (!"0".equals(r.get("status"))) throw new Fail("400", "已提交人工审核");
            r.put("status", "1");
            return env("200", "已提交人工审核", null);
        });
        s.on("v4/user/user_face_query", q -> pass(q, subs, q.need("certify_id")));
        // The app reports the face SDK's error in app_bug_info: such an order is not passed.
        s.on("v4/user/face_applysign_query", q -> {
            if (!q.s("app_bug_info").isEmpty()) throw new Fail("400", "认证失败");
            return pass(q, subs, q.need("order_no"));
        });
    }

    static Map<String, Object> submit(Req q, Map<String, Map<String, Object>> subs, String prefix) {
        Db.User me = q.me();
        String name = q.need("name"), id = q.need("id_no");
        if (!id.matches("\\d{17}[\\dXx]")) throw new Fail("400", "身份证号码格式不正确");
        String key = prefix + System.nanoTime() % 1000000000L;
        Map<String, Object> x = m("id", key, "userid", str(me.id), "name", name, "id_no", id, "org_uid", q.s("org_uid"), "biz_code", q.s("biz_code"), "status", "0", "time", str(now()));
        subs.put(key, x);
        return x;
    }

    static Map<String, Object> pass(Req q, Map<String, Map<String, Object>> subs, String key) {
        Db.User me = q.me();
        Map<String, Object> x = subs.get(key);
        if (x == null || !x.get("userid").equals(str(me.id))) throw new Fail("400", "认证记录不存在");
        x.put("status", "1");
        me.truename = (String) x.get("name");
        me.idcard = (String) x.get("id_no");
        me.realAuth = true;
        return m("status", "1", "truename", me.truename);
    }
}
