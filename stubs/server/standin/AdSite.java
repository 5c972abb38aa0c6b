/*
 * Stand-in for the ad layer's server (host: ApiFactory's base URL), an ad service. Form POSTs:
 * medium/config answers the config in data/ad-config.tsv to its app id; ad/info picks the network
 * for an adsense id from that config (on a retry, another network than the one that failed, when
 * the config has one) with a fresh request token; ad/exposure, ad/click, the two play-complete
 * reports and ad/error_report are recorded in the log. Refusals carry code 0 and no data.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class AdSite implements Main.Site {

    /** request token -> "adsense_id source" of the ad/info answer that gave it */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = Main.params(exchange);
        String answer;
        switch (path) {
            case "/medium/config":
                answer = config(p.get("app_id"));
                break;
            case "/ad/info":
                answer = info(p.get("adsense_id"), p.get("source"));
                break;
            case "/ad/exposure":
            case "/ad/click":
            case "/ad/reward_video_play_complete":
            case "/ad/full_screen_video_play_complete":
            case "/ad/error_report":
                answer = report(path, p);
                break;
            default:
                Main.send(exchange, 404, "text/plain", "not found: " + path);
                return;
        }
        Main.send(exchange, 200, "application/json; charset=utf-8", answer);
    }

    private String config(String appId) throws IOException {
        List<String[]> rows = Main.rows("ad-config.tsv");
        String[] app = rows.stream().filter(r -> r[0].equals("app")).findFirst().orElse(null);
        if (app == null || !app[1].equals(appId)) {
            return refuse("未知的应用：" + appId);
        }
        StringBuilder ads = new StringBuilder();
        StringBuilder sources = new StringBuilder();
        for (String[] r : rows) {
            if (r[0].equals("ad")) {
                ads.append(ads.length() == 0 ? "" : ",").append("{\"id\":").append(Main.quote(r[1]))
                        .append(",\"source\":").append(r[2]).append(",\"source_id\":").append(Main.quote(r[3])).append('}');
            } else if (r[0].equals("source")) {
                sources.append(sources.length() == 0 ? "" : ",").append("{\"source\":").append(r[1])
                        .append(",\"app_id\":").append(Main.quote(r[2])).append('}');
            }
        }
        return "{\"code\":1,\"message\":\"\",\"data\":{\"launch_interval_time\":" + app[2]
                + ",\"ad\":[" + ads + "],\"ad_source\":[" + sources + "]}}";
    }

    private String info(String adsenseId, String failedSource) throws IOException {
        String source = null;
        for (String[] r : Main.rows("ad-config.tsv")) {
            if (r[0].equals("ad") && r[1].equals(adsenseId) && (source == null || source.equals(failedSource))) {
                source = r[2];
            }
        }
        if (source == null) {
            return refuse("未知的广告位：" + adsenseId);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, adsenseId + " " + source);
        System.out.println("ad/info adsense_id=" + adsenseId + " source=" + source + " request_token=" + token);
        return "{\"code\":1,\"message\":\"\",\"data\":{\"source\":" + source + ",\"request_token\":" + Main.quote(token) + "}}";
    }

    private String report(String path, Map<String, String> p) {
        String ad = tokens.get(String.valueOf(p.get("request_token")));
        if (ad == null) {
            return refuse("未知的 request_token");
        }
        System.out.println(path.substring(1) + " " + ad + " " + p);
        return "{\"code\":1,\"message\":\"\"}";
    }

    private static String refuse(String message) {
        return "{\"code\":0,\"message\":" + Main.quote(message) + "}";
    }

}
