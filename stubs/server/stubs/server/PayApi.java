// Stand-in for the app's backend: the Alipay H5 recharge (yeepay_alipay_h5). The order is recorded with the
// other recharge orders and its pay page only shows it; no payment provider is served, so it stays unpaid.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import static stubs.server.Db.money;
import static stubs.server.Db.str;
import static stubs.server.StubServer.*;

final class PayApi {
    private PayApi() { }

    static void register(StubServer s) {
        Db db = s.db;
        s.on("v4/orders/yeepay_alipay_h5", q -> {
            Db.User me = q.me();
            double amount = q.d("money");
            if (amount < WalletApi.MIN || amount > WalletApi.MAX) throw new Fail("400", "充值金额不正确");
            String id = "C" + (++db.seq);
            db.orders.add(m("orderid", id, "userid", str(me.id), "money", money(amount), "diamond", str((long) (amount * WalletApi.RATE)), "channel", q.s("channel"),
                    "pay_type", q.s("pay_type"), "status", "0", "addtime", str(now())));
            R r = env("200", DONE, m("orderid", id, "status", "0"));
            r.put("payUrl", s.baseUrl() + "h5/pay?orderid=" + id);
            return r;
        });
        // The pay page: the order and its state.
        s.on("h5/pay", q -> {
            for (Map<String, Object> o : db.orders)
                if (o.get("orderid").equals(q.s("orderid"))) {
                    String state = "1".equals(o.get("status")) ? "已支付" : "未支付";
                    String html = "<html><body><p>订单 " + o.get("orderid") + "</p><p>¥" + o.get("money") + "</p><p id=\"status\">" + state + "</p></body></html>";
                    return new Db.Blob("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            throw new Fail("400", "订单不存在");
        });
    }
}
