// Stand-in for the app's backend: guild transfers of an anchor (another guild asks to take the anchor over; the anchor
// agrees, which the platform then reviews, or refuses).
package stubs.server;

import java.util.*;

import static stubs.server.Db.str;
import static stubs.server.StubServer.*;

/**
 * propose adds a status-2 transfer to the current server's map, which register must have created
 * first, and sends the anchor a type-37 notice. The anchor can list, read and answer only
 * transfers whose userid is their own, and the answer is accepted just once, as 4 or 5.
 */
public final class TransferApi {
    private TransferApi() { }

    /** Transfers by id, per server: status 2 awaiting the anchor, 4 agreed (under review), 5 refused, 6 done. */
    static final Map<Db, Map<Integer, Map<String, Object>>> TRANSFERS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The guild `toFamilyId` asks to take over the member with this phone number from the member's guild (as its back office would); returns the transfer's id. */
    public static String propose(String toFamilyId, String phone, String ratio) {
        Db db = StubServer.current.db;
        synchronized (db) {
            Db.User u = db.byMobile(phone);
            FamilyApi.Family from = FamilyApi.familyOf(db, u), to = FamilyApi.FAMILIES.get(db).get(Integer.valueOf(toFamilyId));
            int id = ++db.seq;
            TRANSFERS.get(db).put(id, m("t_id", str(id), "userid", str(u.id), "org_name", from == null ? "" : from.name, "to_org_name", to.name, "status", "2",
                    "create_time", GuardFansApi.day(now()), "contract_type", "1", "profit_ratio", ratio, "agent_open_name", "", "cooperation_time", "1",
                    "confirm_time", "", "expire_time", ""));
            db.notice(u.id, 0, "37", to.name + " 申请与你签约转会", str(id));
            return str(id);
        }
    }

    static Map<String, Object> mine(Map<Integer, Map<String, Object>> all, Req q) {
        Map<String, Object> t = all.get(q.i("t_id", 0));
        if (t == null || !t.get("userid").equals(str(q.me().id))) throw new Fail("400", "转会记录不存在");
        return t;
    }

    static void register(StubServer s) {
        Map<Integer, Map<String, Object>> all = new LinkedHashMap<>();
        TRANSFERS.put(s.db, all);
        s.on("v4/union_shower/org_show_transfer", q -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> t : all.values()) if (t.get("userid").equals(str(q.me().id))) l.add(0, t);
            return l;
        });
        s.on("v4/union_shower/org_show_transfer_detail", q -> mine(all, q));
        // The anchor's answer: 4 agree, 5 refuse; once only.
        s.on("v4/union_shower/shower_transfer_change", q -> {
            Map<String, Object> t = mine(all, q);
            if (!"2".equals(t.get("status"))) throw new Fail("400", "该转会已处理");
            if (!"4".equals(q.s("status")) && !"5".equals(q.s("status"))) throw new Fail("400", "状态不正确");
            t.putAll(m("status", q.s("status"), "confirm_time", GuardFansApi.day(now())));
            return m();
        });
    }
}
