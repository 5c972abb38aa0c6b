/*
 * Stand-in for the card shop's pay site (a billing service) that the pay page loads: a plain
 * page at the root, and the order page (/order_details_leng?order=...) that finds every order
 * unpaid. It sells nothing and takes no payment.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

final class PaySite implements Main.Site {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/")) {
            Main.send(exchange, 200, "text/html; charset=utf-8",
                    page("购卡", "<p>本机替身页面：这里不出售卡密，也不收款。</p>"));
        } else if (path.equals("/order_details_leng")) {
            String order = Main.params(exchange).getOrDefault("order", "").trim();
            String text = order.isEmpty() ? "请输入单号" : "订单 " + escape(order) + "：未支付";
            Main.send(exchange, 200, "text/html; charset=utf-8", page("自助查单", "<p class=\"order\">" + text + "</p>"));
        } else {
            Main.send(exchange, 404, "text/html; charset=utf-8", page("404", "<p>没有这个页面</p>"));
        }
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
