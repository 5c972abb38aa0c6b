/*
 * Stand-in for the card shop's pay site (a billing service) that the pay page loads: a plain
 * page at the root, and the order page (/order_details_leng?order=...) that finds every order
 * unpaid. As the shop's pages do, each page's script asks the shop's endpoints: the root
 * /purch/get_order_price, the order page /purch/get_order_detail and /purch/get_order_state,
 * which answer every order unpaid. It sells nothing and takes no payment.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;

final class PaySite implements Main.Site {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String order = Main.params(exchange).getOrDefault("order", "").trim();
        if (path.equals("/")) {
            Main.send(exchange, 200, "text/html; charset=utf-8", page("购卡",
                    "<p>本机替身页面：这里不出售卡密，也不收款。</p>" + script("/purch/get_order_price")));
        } else if (path.equals("/order_details_leng")) {
            String text = order.isEmpty() ? "请输入单号" : "订单 " + escape(order) + "：未支付";
            String query = "?order=" + URLEncoder.encode(order, "UTF-8");
            Main.send(exchange, 200, "text/html; charset=utf-8", page("自助查单", "<p class=\"order\">" + text + "</p>"
                    + script("/purch/get_order_detail" + query, "/purch/get_order_state" + query)));
        } else if (path.equals("/purch/get_order_price")) {
            Main.send(exchange, 200, "application/json; charset=utf-8", "{\"code\":0,\"msg\":\"本机替身页面不出售卡密\"}");
        } else if (path.equals("/purch/get_order_detail") || path.equals("/purch/get_order_state")) {
            Main.send(exchange, 200, "application/json; charset=utf-8",
                    "{\"order\":" + Main.quote(order) + ",\"paid\":false,\"state\":\"未支付\"}");
        } else {
            Main.send(exchange, 404, "text/html; charset=utf-8", page("404", "<p>没有这个页面</p>"));
        }
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    /** A script that asks each address, as the page loads. */
    private static String script(String... addresses) {
        StringBuilder script = new StringBuilder("<script>");
        for (String address : addresses) {
            script.append("fetch('").append(address).append("');");
        }
        return script.append("</script>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
