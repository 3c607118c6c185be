// Stand-in for the app's backend: face verification. A submission (name and ID number) is recorded and
// answered with the ids the face SDK takes; the result query for a recorded submission of the same user
// makes that user real-name verified. The face check itself runs in the app's face SDK stand-in.
package stubs.server;

import java.util.*;

import static stubs.server.Db.str;
import static stubs.server.StubServer.*;

final class VerifyApi {
    private VerifyApi() { }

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
        s.on("v4/user/user_face_query", q -> pass(q, subs, q.need("certify_id")));
        s.on("v4/user/face_applysign_query", q -> pass(q, subs, q.need("order_no")));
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
