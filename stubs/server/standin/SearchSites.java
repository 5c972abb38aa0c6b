/*
 * Stand-ins for the search servers the app queries and for the file host their results link to
 * (not part of the app). Each search reads its data file in ../data, keeps the rows whose title
 * holds the keyword (any case), and answers one page of them; nothing found is an empty list.
 * - v2.search.example, the app's own search server: /search?keyword&page&z_type (10 a page) and
 *   /down_file?fid&down_type; answers are AES/ECB/PKCS5Padding-encrypted with the key the app
 *   passes, as Base64 text, in the quoted form the app turns into JSON (' for ").
 * - search.huluxia.com, the Huluxia game search: /game/search/ANDROID/4.0.1?start&count&keyword.
 * - api.market.lieyou888.com (https), the JZKJ market search: /app/search/ANDROID/1.1?start&count&keyword.
 * - dl.search.example, the file server: serves each file url the data names, with as many bytes as
 *   its row says.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class SearchSites {
    static final String KEY = "YOUR_16_CHAR_KEY";

    static void register() {
        Main.register(SearchSites::own, "v2.search.example");
        Main.register(SearchSites::huluxia, "search.huluxia.com");
        Main.register(SearchSites::jzkj, "api.market.lieyou888.com");
        Main.register(SearchSites::files, "dl.search.example");
    }

    static boolean matches(String title, String keyword) {
        return title.toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT));
    }

    static int number(Map<String, String> params, String name, int fallback) {
        try {
            return Integer.parseInt(params.getOrDefault(name, ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The rows from start, at most count of them. */
    static List<String[]> page(List<String[]> found, int start, int count) {
        return found.subList(Math.min(Math.max(start, 0), found.size()), Math.min(Math.max(start, 0) + count, found.size()));
    }

    static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void sendJson(HttpExchange exchange, String json) throws IOException {
        Main.send(exchange, 200, "application/json; charset=utf-8", json);
    }

    static void own(HttpExchange exchange) throws IOException {
        Map<String, String> params = Main.params(exchange);
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/search")) {
            String keyword = params.getOrDefault("keyword", "");
            String type = params.getOrDefault("z_type", "1");
            List<String[]> found = new ArrayList<>();
            for (String[] row : Main.rows("own.tsv")) {
                if (row[0].equals(type) && matches(row[2], keyword)) {
                    found.add(row);
                }
            }
            StringBuilder json = new StringBuilder("{\"result\": [");
            String sep = "";
            for (String[] row : page(found, (number(params, "page", 1) - 1) * 10, 10)) {
                json.append(sep).append("{\"create_time\": ").append(Main.quote(row[4])).append(", \"fid\": ").append(Main.quote(row[1]))
                        .append(", \"icon_url\": \"\", \"is_icon\": \"0\", \"size\": ").append(Main.quote(row[3]))
                        .append(", \"title\": ").append(Main.quote(row[2])).append(", \"z_type\": ").append(Main.quote(row[0])).append('}');
                sep = ", ";
            }
            Main.send(exchange, 200, "text/plain; charset=utf-8", encrypt(json.append("]}").toString().replace('"', '\'')));
            return;
        }
        if (path.equals("/down_file")) {
            for (String[] row : Main.rows("own.tsv")) {
                if (row[1].equals(params.get("fid"))) {
                    String json = "{\"link_type\": " + Main.quote(params.getOrDefault("down_type", "")) + ", \"url\": " + Main.quote(row[5]) + "}";
                    Main.send(exchange, 200, "text/plain; charset=utf-8", encrypt(json.replace('"', '\'')));
                    return;
                }
            }
        }
        Main.send(exchange, 404, "text/plain", "not found");
    }

    static void huluxia(HttpExchange exchange) throws IOException {
        Map<String, String> params = Main.params(exchange);
        String keyword = params.getOrDefault("keyword", "");
        List<String[]> found = new ArrayList<>();
        for (String[] row : Main.rows("huluxia.tsv")) {
            if (matches(row[1], keyword)) {
                found.add(row);
            }
        }
        int start = number(params, "start", 0);
        int count = number(params, "count", 20);
        StringBuilder json = new StringBuilder("{\"status\": 1, \"msg\": \"\", \"start\": ")
                .append(Main.quote(String.valueOf(start + count))).append(", \"more\": ").append(start + count < found.size() ? 1 : 0)
                .append(", \"gameapps\": [");
        String sep = "";
        for (String[] row : page(found, start, count)) {
            json.append(sep).append("{\"appid\": ").append(row[0]).append(", \"apptitle\": ").append(Main.quote(row[1]))
                    .append(", \"applogo\": \"\", \"appsize\": ").append(Main.quote(row[2]))
                    .append(", \"localurl\": {\"urlType\": \"1\", \"name\": ").append(Main.quote(row[1]))
                    .append(", \"url\": ").append(Main.quote(row[3])).append("}}");
            sep = ", ";
        }
        sendJson(exchange, json.append("]}").toString());
    }

    static void jzkj(HttpExchange exchange) throws IOException {
        Map<String, String> params = Main.params(exchange);
        String keyword = params.getOrDefault("keyword", "");
        List<String[]> found = new ArrayList<>();
        for (String[] row : Main.rows("jzkj.tsv")) {
            if (matches(row[0], keyword)) {
                found.add(row);
            }
        }
        StringBuilder json = new StringBuilder("{\"list\": [");
        String sep = "";
        for (String[] row : page(found, number(params, "start", 0), number(params, "count", 20))) {
            json.append(sep).append("{\"title\": ").append(Main.quote(row[0])).append(", \"packageSize\": ").append(row[1])
                    .append(", \"icon\": \"\", \"url\": ").append(Main.quote(row[2])).append('}');
            sep = ", ";
        }
        sendJson(exchange, json.append("]}").toString());
    }

    static void files(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        for (String file : new String[]{"own.tsv", "huluxia.tsv", "jzkj.tsv"}) {
            for (String[] row : Main.rows(file)) {
                if (URI.create(row[row.length - 2]).getPath().equals(path)) {
                    byte[] line = ("stand-in file " + path + "\n").getBytes(StandardCharsets.UTF_8);
                    byte[] body = new byte[Integer.parseInt(row[row.length - 1])];
                    for (int i = 0; i < body.length; i++) {
                        body[i] = line[i % line.length];
                    }
                    Main.send(exchange, 200, "application/vnd.android.package-archive", body);
                    return;
                }
            }
        }
        Main.send(exchange, 404, "text/plain", "no such file");
    }
}
