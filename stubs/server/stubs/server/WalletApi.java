// Stand-in for the app's backend: wallet, recharge orders (payment is not served: orders stay unpaid),
// income exchange and withdrawal applications. 10 points (gift income) = 1 yuan = 10 diamonds.
package stubs.server;

import java.util.*;

import static stubs.server.Db.money;
import static stubs.server.Db.str;
import static stubs.server.StubServer.*;

public final class WalletApi {
    private WalletApi() { }

    static final int RATE = 10, MIN = 1, MAX = 50000;
    /** A withdrawal is expected to arrive this many seconds after it was applied for (its receive_time until then). */
    static final long EXPECTED = 86400;

    static final Map<String, String> REWARD_NAMES = Map.of("19", "日榜奖励", "20", "任务中心奖励", "21", "赛季奖励");

    /** Pays the user with this phone number a reward of this change_type into the income account (as the operators would); `kv` are the reward's own fields. Returns its id. */
    public static String reward(String phone, String type, double yuan, String... kv) {
        Db db = StubServer.current.db;
        synchronized (db) {
            Db.User u = db.byMobile(phone);
            u.points += Math.round(yuan * RATE);
            String id = str(++db.seq);
            Map<String, Object> r = m("id", id, "userid", str(u.id), "change_type", type, "money", money(yuan), "add_time", str(now()), "cash_ordersn", "R" + id, "order_sn", "R" + id);
            r.putAll(m((Object[]) kv));
            db.profitRewards.add(r);
            return id;
        }
    }

    static void register(StubServer s) {
        Db db = s.db;
        s.on("v4/user_wallet/get_user_wallet v4/user_wallet/wallet_info v4/user/get_mine_balance", q -> {
            Db.User me = q.me();
            double pending = 0, done = 0;
            for (Map<String, Object> w : mine(db.withdraws, me)) if ("2".equals(w.get("status"))) pending += Double.parseDouble((String) w.get("money")); else done += Double.parseDouble((String) w.get("money"));
            String live = money((double) me.points / RATE);
            return m("user_balance", str(me.diamonds), "balance", str(me.diamonds), "live_money", live, "total_withdraw", money(done), "withdraw_apply", money(pending),
                    "wd_min_money", str(MIN), "wd_max_money", str(MAX), "truename", me.truename, "idcard", me.idcard, "pass", me.realAuth ? "1" : "0", "platform_wechat", "0",
                    "live_profit_wallet", m("day_money", "0.00", "total_money", money((double) me.totalPoints / RATE), "money", live), "invite_profit_wallet", InviteApi.inviteWallet(db, me), "org_profit_wallet", FamilyApi.orgWallet(db, me));
        });
        s.on("v4/orders/charge_list v4/orders/room_charge_list", q -> {
            List<Object> l = new ArrayList<>();
            for (int y : new int[]{1, 6, 30, 98, 298, 518}) l.add(m("balance", str(y), "diamond", str((long) y * RATE), "balanceget", str((long) y * RATE), "balancedes", ""));
            R r = env("200", DONE, l);
            r.putAll(m("min_pay_money", str(MIN), "max_pay_money", str(MAX), "pay_alipay", "1", "pay_xiaochengxu", "0", "androidwxtype", "1", "androidalitype", "1", "iostype", "1"));
            return r;
        });
        // A recharge order is recorded and stays unpaid: no payment provider is served here.
        s.on("v4/orders/charge v4/orders/order_gift_new", q -> {
            Db.User me = q.me();
            double amount = q.d("money");
            if (amount < MIN || amount > MAX) throw new Fail("400", "充值金额不正确");
            String id = "C" + (++db.seq);
            db.orders.add(m("orderid", id, "userid", str(me.id), "money", money(amount), "diamond", str((long) (amount * RATE)), "channel", q.s("channel"), "pay_type", q.s("pay_type"), "status", "0", "addtime", str(now())));
            R r = env("200", DONE, m("orderid", id, "status", "0"));
            r.putAll(m("api_code", "200", "orderid", id, "status", "0", "info_order", "", "paystring", "", "notify_url", "", "partner", "", "seller_email", "", "private_key", "",
                    "appid", "", "partnerid", "", "prepayid", "", "noncestr", "", "timestamp", str(now()), "packageValue", "", "sign", ""));
            return r;
        });
        // The diamond bills as the record pages read them: `why` 1 gift sent (giftname), 5 red packet sent, 33 fans club, 52 lucky
        // draw, 50 exchange (cach_money in yuan), 54 any other income (shown by its remarks); money without sign; type 1 income,
        // 2 spending, else both; date yyyy-MM. Spendings the pages have no row for (guard, car, number, fly message, withdrawal) are left out.
        Map<String, String> spent = Map.of("gift_send", "1", "re_give", "5", "fans_join", "33", "luck_draw", "52");
        s.on("v4/orders/account_list", q -> {
            Db.User me = q.me();
            long in = 0, out = 0;
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> b : mine(db.bills, me)) {
                String amt = (String) b.get("money"), title = (String) b.get("title"), when = (String) b.get("addtime");
                boolean minus = amt.startsWith("-");
                String why = minus ? spent.get(b.get("type")) : "exchange".equals(b.get("type")) ? "50" : "54";
                if (why == null || q.s("type").equals(minus ? "1" : "2") || !q.s("date").isEmpty() && !q.s("date").equals(new java.text.SimpleDateFormat("yyyy-MM").format(new Date(Long.parseLong(when) * 1000)))) continue;
                long v = Long.parseLong(amt.substring(1));
                if (minus) out += v; else in += v;
                l.add(0, m("userid", str(me.id), "why", why, "remarks", title, "when", when, "money", str(v), "cach_money", money((double) v / RATE),
                        "giftname", why.equals("1") ? title.replaceAll("^送出|x\\d+$", "") : title));
            }
            R r = env("200", DONE, page(l, q));
            r.putAll(m("income", str(in), "expend", str(out), "type", q.s("type")));
            return r;
        });
        // The income account's changes in yuan, as the profit screen numbers them: gifts (10), family share (12), withdrawals (13), exchanges (16), rewards (19-21).
        s.on("v4/user_wallet/account_change_list", q -> listData(page(changes(db, q, "10", "13", "16", q.s("month")), q)));
        s.on("v4/user_wallet/account_change_name_list", q -> listData(List.of(m("change_type", "10", "change_name", "直播收益"), m("change_type", "13", "change_name", "提现"), m("change_type", "16", "change_name", "兑换钻石"),
                m("change_type", "19", "change_name", REWARD_NAMES.get("19")), m("change_type", "20", "change_name", REWARD_NAMES.get("20")), m("change_type", "21", "change_name", REWARD_NAMES.get("21")))));
        // A reward's detail, by the path of its change_type.
        String[] rewardPaths = {"19", "v4/user_wallet/live_day_profit_detail", "20", "v4/user_wallet/live_task_profit_detail", "21", "v4/user_wallet/season_reward_detail"};
        for (int i = 0; i < rewardPaths.length; i += 2) {
            String type = rewardPaths[i];
            s.on(rewardPaths[i + 1], q -> {
                for (Map<String, Object> r : mine(db.profitRewards, q.me())) if (r.get("id").equals(q.s("relate_id")) && type.equals(r.get("change_type"))) return r;
                throw new Fail("400", "记录不存在");
            });
        }
        s.on("v4/user_wallet/wallet_exchange_list", q -> m("list", List.of(1, 10, 50, 100, 500), "profit_ratio", str(RATE)));
        // Exchange: income (points) becomes diamonds, `money` yuan at a time.
        StubServer.H exchange = q -> {
            Db.User me = q.me();
            double yuan = q.d("money");
            long pts = Math.round(yuan * RATE);
            if (pts <= 0) throw new Fail("400", "金额不正确");
            if (pts > me.points) throw new Fail("400", "可兑换收益不足");
            me.points -= pts;
            me.diamonds += pts;
            String id = str(++db.seq);
            db.exchanges.add(m("id", id, "userid", str(me.id), "money", money(yuan), "point", str(pts), "add_time", str(now()), "cash_ordersn", "E" + id));
            db.bill(me, "exchange", "收益兑换钻石", "+" + pts);
            return m("user_profit_money", money((double) me.points / RATE), "withdraw_id", id);
        };
        s.on("v4/user_wallet/wallet_exchange v4/user_wallet/user_wallet_exchange", exchange);
        s.on("v4/user_wallet/exchange_detail", q -> {
            for (Map<String, Object> e : mine(db.exchanges, q.me())) if (e.get("id").equals(q.s("relate_id"))) return e;
            throw new Fail("400", "记录不存在");
        });
        s.on("v4/user_wallet/user_withdraw_comfirm", q -> {
            Db.User me = q.me();
            double yuan = q.d("money");
            if (yuan < MIN || yuan > MAX) throw new Fail("400", "提现金额需在" + MIN + "-" + MAX + "之间");
            if (Math.round(yuan * RATE) > me.points) throw new Fail("400", "可提现收益不足");
            return m("money", money(yuan), "actual_money", money(yuan), "service_charge", "0.00", "tip", "");
        });
        StubServer.H withdraw = q -> {
            Db.User me = q.me();
            double yuan = q.d("money");
            Map<String, Object> acc = null;
            for (Map<String, Object> a : me.accounts) if (a.get("relate_method_id").equals(q.s("relate_method_id")) || q.s("relate_method_id").isEmpty()) acc = a;
            if (acc == null) throw new Fail("400", "请先绑定提现账户");
            if (yuan < MIN || yuan > MAX) throw new Fail("400", "提现金额需在" + MIN + "-" + MAX + "之间");
            long pts = Math.round(yuan * RATE);
            if (pts > me.points) throw new Fail("400", "可提现收益不足");
            me.points -= pts;
            String id = str(++db.seq);
            // Under review ("2", as the app's records and details read it) until paid out ("1").
            db.withdraws.add(m("id", id, "userid", str(me.id), "cash_ordersn", "W" + id, "money", money(yuan), "actual_money", money(yuan), "service_charge", "0.00", "status", "2",
                    "add_time", str(now()), "receive_time", str(now() + EXPECTED), "error_info", "", "relate_method_id", acc.get("relate_method_id"), "method", acc.get("method"), "account", acc.get("account"), "w_nickname", acc.get("w_nickname")));
            db.bill(me, "withdraw", "提现申请", "-" + pts);
            return m("user_profit_money", money((double) me.points / RATE), "withdraw_id", id, "method", acc.get("method"), "money", money(yuan), "rate_money", "0.00",
                    "receive_time", str(now() + EXPECTED), "w_nickname", acc.get("w_nickname"));
        };
        s.on("v4/user_wallet/wallet_withdraw v4/user_wallet/user_wallet_withdraw v4/orders/tixian_order", withdraw);
        // The app's withdraw_by_type: type 1 exchanges income to diamonds, else it is a withdrawal.
        s.on("v4/family_shower/withdraw_by_type", q -> ("1".equals(q.s("type")) ? exchange : withdraw).h(q));
        s.on("v4/user_wallet/withdraw_record v4/user_wallet/withdraw_record_list v4/zhibo/tixian_detail", q -> {
            // type 1: the exchanges to diamonds (actual_money is the diamonds got), else the withdrawals; month (yyyy-MM) narrows the list and the month's total.
            List<Object> l = new ArrayList<>();
            double total = 0, inMonth = 0;
            boolean ex = "1".equals(q.s("type"));
            for (Map<String, Object> w : mine(ex ? db.exchanges : db.withdraws, q.me())) {
                double v = Double.parseDouble((String) w.get("money"));
                total += v;
                if (!q.s("month").isEmpty() && !q.s("month").equals(new java.text.SimpleDateFormat("yyyy-MM").format(new Date(Long.parseLong((String) w.get("add_time")) * 1000)))) continue;
                inMonth += v;
                Map<String, Object> x = new LinkedHashMap<>(w);
                if (ex) x.putAll(m("actual_money", w.get("point"), "service_charge", "0.00", "status", "1"));
                l.add(0, x);
            }
            return m("list", page(l, q), "total_count", str(l.size()), "total_page", "1", "total_money", money(total), "total_month_money", money(inMonth));
        });
        s.on("v4/user_wallet/withdraw_apply_detail v4/family_shower/withdraw_detail", q -> {
            // change_type 3 (the income records' exchange) asks for an exchange, paid when made.
            if ("3".equals(q.s("change_type"))) for (Map<String, Object> e : mine(db.exchanges, q.me())) if (e.get("id").equals(q.s("relate_id"))) {
                Map<String, Object> x = new LinkedHashMap<>(e);
                x.putAll(m("receive_time", e.get("add_time"), "status", "1", "actual_money", e.get("money"), "service_charge", "0.00", "withdraw_rate", "0"));
                return x;
            }
            for (Map<String, Object> w : mine(db.withdraws, q.me())) if (w.get("id").equals(q.s("relate_id"))) return w;
            throw new Fail("400", "记录不存在");
        });
        // Income summary and records in yuan: gifts received (1), withdrawals (2), exchanges to diamonds (3).
        s.on("v4/family_shower/shower_profit", q -> {
            String y = money((double) q.me().points / RATE);
            return m("applysign_status", "0", "money", y, "usable_money", y, "frozen_money", "0", "wd_switch", "0", "wd_min_money", str(MIN), "wd_max_money", str(MAX));
        });
        s.on("v4/family_shower/shower_profit_detail", q -> listData(page(changes(db, q, "1", "2", "3", q.s("date")), q)));
        s.on("v4/user_wallet/user_withdraw_list", q -> {
            Db.User me = q.me();
            // Each method the app offers (1 Alipay, 3 bank card) is listed; an unbound one has no account, which the app opens its binding screen for.
            List<Map<String, Object>> l = new ArrayList<>(me.accounts);
            for (String method : new String[]{"1", "3"}) if (me.accounts.stream().noneMatch(a -> method.equals(a.get("method"))))
                l.add(m("relate_method_id", "", "method", method, "account", "", "bank_name", "", "unique_no", "", "w_nickname", "", "default_value", "0"));
            return m("list", l, "wd_min_money", str(MIN), "wd_max_money", str(MAX), "withdraw_rate", "0", "live_money", money((double) me.points / RATE),
                    "top_message", "", "bottom_message", "", "withdraw_agreement_address", s.baseUrl() + "h5/withdraw", "wx_pay_mp_appid", "", "wx_pay_mp_appsecret", "");
        });
        s.on("v4/user_wallet/get_bank_list", q -> List.of(m("id", "1", "name", "中国工商银行", "short_name", "ICBC"), m("id", "2", "name", "中国建设银行", "short_name", "CCB"), m("id", "3", "name", "中国农业银行", "short_name", "ABC")));
        // Withdrawal accounts, as the app numbers them: method 1 Alipay, 2 WeChat, 3 bank card.
        // An account bound by number is shown by its holder's real name (or, without one, by the number).
        s.on("v4/user_wallet/bank_add", q -> bind(db, q, q.s("method", "3"), q.need("account"), q.s("bank_name"), q.me().truename.isEmpty() ? q.s("account") : q.me.truename));
        s.on("v4/orders/alipay_user_auth", q -> bind(db, q, "1", q.need("auth_code", "account"), "", q.me().nick));
        s.on("v4/user_wallet/wechat_user_auth", q -> bind(db, q, "2", q.need("unique_no"), "", q.s("nickname")));
        s.on("v4/orders/unbind_withdrow_method v4/zhibo/unbind_aplipay_account", q -> {
            Db.User me = q.me();
            if (!me.accounts.removeIf(a -> a.get("relate_method_id").equals(q.s("relate_method_id")))) throw new Fail("400", "账户不存在");
            return env("200", "已解除绑定", m());
        });
    }

    /** The user's income changes, newest first, of the asked change_type (all for "" or "0") in the month (yyyy-MM, all if empty). */
    static List<Object> changes(Db db, Req q, String live, String wd, String ex, String month) {
        Db.User me = q.me();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> g : mine(db.giftLog, me)) all.add(m("id", "", "change_type", live, "change_name", "直播收益", "change_money", g.get("money"), "time", g.get("add_time"), "relate_id", g.get("showid"), "w_status", "1"));
        for (Map<String, Object> w : mine(db.withdraws, me)) all.add(m("id", w.get("id"), "change_type", wd, "change_name", "提现", "change_money", w.get("money"), "time", w.get("add_time"), "relate_id", w.get("id"), "w_status", w.get("status")));
        for (Map<String, Object> e : mine(db.exchanges, me)) all.add(m("id", e.get("id"), "change_type", ex, "change_name", "兑换蓝钻", "change_money", e.get("money"), "time", e.get("add_time"), "relate_id", e.get("id"), "w_status", "1"));
        // The family's share of its members' shows, for the family's leader (MyProfit numbers it 12, MyIncome 4).
        for (Map<String, Object> f : FamilyApi.orgIncome(db, me))
            all.add(m("id", f.get("relate_id"), "change_type", "10".equals(live) ? "12" : "4", "change_name", "家族收益", "change_money", f.get("org_money"), "time", f.get("endtime"), "relate_id", f.get("relate_id"), "w_status", "1", "is_dissolve", "0", "is_regular", "1"));
        if ("10".equals(live)) for (Map<String, Object> r : mine(db.profitRewards, me))
            all.add(m("id", r.get("id"), "change_type", r.get("change_type"), "change_name", REWARD_NAMES.get(r.get("change_type")), "change_money", r.get("money"), "time", r.get("add_time"), "relate_id", r.get("id"), "w_status", "1"));
        all.sort((a, b) -> ((String) b.get("time")).compareTo((String) a.get("time")));
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> x : all) {
            String at = new java.text.SimpleDateFormat("yyyy-MM").format(new Date(Long.parseLong((String) x.get("time")) * 1000));
            if (("0".equals(q.s("change_type", "0")) || q.s("change_type").equals(x.get("change_type"))) && (month.isEmpty() || month.equals(at))) l.add(x);
        }
        return l;
    }

    static Map<String, Object> bind(Db db, Req q, String method, String account, String bank, String wname) {
        Db.User me = q.me();
        Map<String, Object> a = m("relate_method_id", str(++db.seq), "method", method, "account", account, "bank_name", bank, "province", q.s("province"), "city", q.s("city"),
                "truename", me.truename, "unique_no", account, "w_nickname", wname, "default_value", me.accounts.isEmpty() ? "1" : "0");
        me.accounts.add(a);
        return a;
    }

    static List<Map<String, Object>> mine(List<Map<String, Object>> l, Db.User u) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> x : l) if (str(u.id).equals(x.get("userid"))) r.add(x);
        return r;
    }
}
