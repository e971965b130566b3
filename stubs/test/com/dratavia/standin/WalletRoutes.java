// Stand-in for the app's backend (see StandInServer): a child's coin wallet (amounts, balance,
// spending limits, payment password), top-up orders, the child's purchase requests and the bills.
package com.dratavia.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.account.AccountApi;
import com.sunnybear.library.util.StringUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class WalletRoutes {

    static void install(StandInServer s) {
        s.seed("wallet");
        JSONObject w = s.state.getJSONObject("wallet");
        s.route("parent/money_list", r -> {
            CoreRoutes.requireUser(s, r);
            JSONObject o = awful();
            o.put("rate", w.get("rate"));
            o.put("list", w.get("amounts"));
            return o;
        });
        s.route("child/get_account", r -> {
            CoreRoutes.requireUser(s, r);
            JSONObject o = awful();
            o.putAll(account(w, r));
            return o;
        });
        s.route("child/set_account", r -> {
            CoreRoutes.requireUser(s, r);
            JSONObject account = account(w, r);
            boolean on = "1".equals(r.get("limit_status"));
            account.put("day_limit", on ? r.get("day_limit") : "-1");
            account.put("month_limit", on ? r.get("month_limit") : "-1");
            return awful();
        });
        s.route("parent/clear_passwd", r -> {
            CoreRoutes.requireUser(s, r);
            JSONObject account = account(w, r);
            account.put("has_passwd", false);
            account.put("passwd_status", "0");
            return awful();
        });
        s.route("child/recharge", r -> {
            CoreRoutes.requireUser(s, r);
            account(w, r);
            JSONObject order = new JSONObject();
            order.put("out_trade_no", "R" + w.getIntValue("next_order"));
            w.put("next_order", w.getIntValue("next_order") + 1);
            order.put("kind", "recharge");
            order.put("child_uid", r.get("child_uid"));
            order.put("total_fee", r.get("total_fee"));
            order.put("dratavia_coin", r.get("dratavia_coin"));
            order.put("description", r.get("body"));
            order.put("status", "0");
            w.getJSONArray("orders").add(order);
            return CoreRoutes.bean(payment(order, r.get("payment_type")));
        });
        s.route("parent/get_bill", r -> {
            CoreRoutes.requireUser(s, r);
            account(w, r);
            JSONArray list = new JSONArray();
            for (Object o : w.getJSONArray("orders")) {
                JSONObject order = (JSONObject) o;
                if ("purchase".equals(order.get("kind")) && r.get("child_uid").equals(order.get("child_uid"))
                        && "0234".contains(order.getString("status"))) {
                    list.add(order);
                }
            }
            return CoreRoutes.bean(list);
        });
        s.route("parent/pay_bill", r -> {
            CoreRoutes.requireUser(s, r);
            JSONObject order = order(w, r);
            if (!"04".contains(order.getString("status"))) {
                throw new StandInServer.Refused(3002, "订单当前不能支付");
            }
            if (!order.getString("total_fee").equals(r.get("total_fee"))) {
                throw new StandInServer.Refused(3003, "支付金额与订单不符");
            }
            return CoreRoutes.bean(payment(order, r.get("payment_type")));
        });
        s.route("order/status", r -> {
            CoreRoutes.requireUser(s, r);
            JSONObject order = order(w, r);
            JSONObject o = awful();
            o.put("status", order.get("status"));
            o.put("description", order.get("description"));
            return o;
        });
        s.route("order/change_status", r -> {
            CoreRoutes.requireUser(s, r);
            JSONObject order = order(w, r);
            // "paying": an order whose payment did not go through can be paid again.
            if ("paying".equals(r.get("change_status")) && "34".contains(order.getString("status"))) {
                order.put("status", "0");
            }
            return CoreRoutes.bean(order);
        });
        s.route("parent/del_bill", r -> {
            CoreRoutes.requireUser(s, r);
            order(w, r).put("status", "5");
            return awful();
        });
        s.route("child/bill_list", r -> {
            CoreRoutes.requireUser(s, r);
            account(w, r);
            // From the start of month_item's month (last year when it is after month_start) to the
            // end of month_start's month, newest month first.
            int year = Integer.parseInt(r.get("year_start"));
            int monthStart = Integer.parseInt(r.get("month_start"));
            int monthItem = Integer.parseInt(r.get("month_item"));
            long from = monthStart(monthItem > monthStart ? year - 1 : year, monthItem);
            long to = monthStart(year, monthStart + 1);
            Map<Long, JSONArray> months = new TreeMap<>(Collections.reverseOrder());
            for (Object o : w.getJSONArray("bills")) {
                JSONObject bill = (JSONObject) o;
                long time = bill.getLongValue("time");
                if (r.get("child_uid").equals(bill.get("child_uid")) && time >= from && time < to
                        && ("PAY_ALL".equals(r.get("the_type")) || r.get("the_type").equals(bill.get("pay_type")))) {
                    months.computeIfAbsent(monthOf(time), m -> new JSONArray()).add(bill);
                }
            }
            JSONArray list = new JSONArray();
            months.forEach((month, detail) -> {
                JSONObject group = new JSONObject();
                group.put("month_item", String.valueOf(month));
                group.put("detail", detail);
                list.add(group);
            });
            return CoreRoutes.bean(list);
        });
    }

    /**
     * The payment provider's notice that an order was paid: a top-up adds its coins to the
     * child's balance, a purchase request is done; either becomes a bill of the child's.
     */
    public static void paid(StandInServer s, String outTradeNo) {
        synchronized (s) {
            JSONObject w = s.state.getJSONObject("wallet");
            JSONObject order = find(w, outTradeNo);
            boolean recharge = "recharge".equals(order.get("kind"));
            order.put("status", "1");
            JSONObject bill = new JSONObject();
            bill.put("child_uid", order.get("child_uid"));
            bill.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            bill.put("pay_type", recharge ? "PAY_IN" : "PAY_OUT");
            bill.put("total_fee", recharge ? order.get("dratavia_coin") : order.get("total_fee"));
            bill.put("description", order.get("description"));
            bill.put("trade_num", outTradeNo);
            bill.put("status", "DONE");
            w.getJSONArray("bills").add(bill);
            if (recharge) {
                JSONObject account = w.getJSONObject("accounts").getJSONObject(order.getString("child_uid"));
                account.put("pay_balance", String.valueOf(account.getLongValue("pay_balance") + order.getLongValue("dratavia_coin")));
            }
        }
    }

    /** What the app hands to Alipay (an order string) or to WeChat (the pay request's fields). */
    private static Object payment(JSONObject order, String paymentType) {
        if ("WX_APP".equals(paymentType)) {
            Map<String, String> req = new HashMap<>();
            req.put("appid", "wx-standin");
            req.put("partnerid", "standin");
            req.put("prepayid", order.getString("out_trade_no"));
            req.put("noncestr", UUID.randomUUID().toString());
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("sign", StringUtils.generateSign(req, AccountApi.SECRETKEY));
            JSONObject code = new JSONObject();
            code.put("code", new JSONObject(new HashMap<>(req)));
            return code;
        }
        // The Alipay code here is an unsigned string of only out_trade_no and total_fee, unlike a
        // real Alipay app-payment order string, which also carries app_id, method, biz_content and
        // a sign.
        JSONObject code = new JSONObject();
        code.put("code", "out_trade_no=" + order.getString("out_trade_no") + "&total_fee=" + order.getString("total_fee"));
        return code;
    }

    private static JSONObject account(JSONObject w, StandInServer.Request r) {
        JSONObject account = w.getJSONObject("accounts").getJSONObject(r.get("child_uid"));
        if (account == null) {
            throw new StandInServer.Refused(3001, "没有这个孩子的钱包");
        }
        return account;
    }

    private static JSONObject order(JSONObject w, StandInServer.Request r) {
        JSONObject order = find(w, r.get("out_trade_no"));
        if (order == null || !order.getString("child_uid").equals(r.get("child_uid"))) {
            throw new StandInServer.Refused(3004, "订单不存在");
        }
        return order;
    }

    private static JSONObject find(JSONObject w, String outTradeNo) {
        for (Object o : w.getJSONArray("orders")) {
            if (((JSONObject) o).getString("out_trade_no").equals(outTradeNo)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** {error_code, msg}: RetrofitAwfulBean's envelope; the reply's fields go beside them. */
    private static JSONObject awful() {
        JSONObject o = new JSONObject();
        o.put("error_code", 0);
        o.put("msg", "");
        return o;
    }

    /** Seconds at the start of a month (month 13 is next January). */
    private static long monthStart(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getTimeInMillis() / 1000;
    }

    private static long monthOf(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time * 1000);
        return monthStart(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }
}
