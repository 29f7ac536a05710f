// Stand-in for the app's backend: pay area (Alipay order verification).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Orders and their verification (/api/order/payOff, called by AliPayUtils and Tools.asyn). No order is
 * ever paid by the server itself: an order counts as paid only after Alipay's own notice, which in
 * this stand-in is {@link State#alipayNotify} (called by tests; Alipay is not served).
 */
public class PayApi {

    public static class Order {
        public String orderNo;
        public String memberId;
        /** Set by Alipay's notice only. */
        public boolean paid;
        /** Set when the app's verification found the order paid. */
        public boolean verified;
        /** Verification requests the app sent for this order. */
        public int verifyRequests;
        public String payMethod;
    }

    public static class State {
        private final Map<String, Order> orders = new LinkedHashMap<>();
        private int seq;

        /** A new unpaid order of the member (orders are made outside the app). */
        public Order newOrder(String memberId) {
            Order o = new Order();
            o.orderNo = "PAY" + (++seq) + System.currentTimeMillis();
            o.memberId = memberId;
            orders.put(o.orderNo, o);
            return o;
        }

        public Order order(String orderNo) {
            return orders.get(orderNo);
        }

        /** Alipay's asynchronous notice that the order was paid. */
        public void alipayNotify(String orderNo) {
            orders.get(orderNo).paid = true;
        }
    }

    public static void register(StubServer s) {
        s.route("/api/order/payOff", PayApi::payOff);
    }

    /** JSON {orderNo, payMethod, resultMap?} -> 200 once Alipay has reported the order paid. */
    static Reply payOff(Request r) {
        Account a = r.requireAccount();
        String orderNo = r.require("orderNo");
        Order o = r.store().area(State.class).order(orderNo);
        if (o == null || !o.memberId.equals(a.id)) {
            return Reply.fail(ApiError.NOT_FOUND, "订单不存在");
        }
        o.verifyRequests++;
        o.payMethod = r.param("payMethod");
        if (!o.paid) {
            return Reply.fail(ApiError.REFUSED, "订单未支付");
        }
        o.verified = true;
        return Reply.ok().msg("支付成功");
    }
}
