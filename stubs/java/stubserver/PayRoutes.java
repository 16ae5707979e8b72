// Stand-in for the SDK's order and cashier server. Billing is not rebuilt: an order is created
// from the request (its number derived from what was sent, the product and amount echoed, and the
// player and device it was made for in its exts) and kept; the cashier knows the orders it made
// and answers every payment as not paid. The goods on sale are none.
package stubserver;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PayRoutes {

    private static final AtomicInteger counter = new AtomicInteger();

    /** The cashier's answer for an order that was not paid. */
    static final int NOT_PAID = 1;
    static final int ORDER_NOT_FOUND = 2;

    public static void register(StubServer s) {
        // order number -> its pay info
        Map<String, JSONObject> orders = new ConcurrentHashMap<>();
        s.route("/gsdk/pay/create_order", request -> {
            String productId = request.param("product_id");
            if (productId == null) {
                return StubServer.Response.json(answer(-1001, "product_id is required", null));
            }
            String orderNo = String.format("%08x%04d",
                    (productId + "|" + request.param("sdk_open_id") + "|" + request.param("purchase_id")).hashCode(),
                    counter.incrementAndGet());
            JSONObject exts = new JSONObject()
                    .put("sdk_open_id", nonNull(request.param("sdk_open_id")))
                    .put("device_id", nonNull(request.param("device_id")));
            JSONObject payInfo = new JSONObject()
                    .put("out_order_no", orderNo)
                    .put("total_amount", Long.parseLong(request.form.getOrDefault("amount", "0")))
                    .put("currency", "CNY")
                    .put("product_id", productId)
                    .put("exts", exts.toString());
            orders.put(orderNo, payInfo);
            return StubServer.Response.json(answer(0, "success", null).put("pay_info",
                    Base64.getEncoder().encodeToString(payInfo.toString().getBytes(StandardCharsets.UTF_8))));
        });
        s.route("/gsdk/pay/cashier/pay", request -> {
            JSONObject order = orders.get(nonNull(request.param("out_order_no")));
            if (order == null) {
                return StubServer.Response.json(answer(ORDER_NOT_FOUND, "order not found", null));
            }
            return StubServer.Response.json(answer(NOT_PAID, "order " + order.getString("out_order_no") + " is not paid",
                    new JSONObject().put("out_order_no", order.getString("out_order_no")).put("trade_status", "NOT_PAID")));
        });
        s.route("/gsdk/pay/activity_goods", request -> StubServer.Response.json(answer(0, "success", new JSONObject())));
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static JSONObject answer(int code, String message, JSONObject data) throws Exception {
        JSONObject json = new JSONObject().put("code", code).put("message", message);
        if (data != null) {
            json.put("data", data);
        }
        return json;
    }
}
