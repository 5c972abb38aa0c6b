/*
 * Stand-in for the app's user server, a sign-in service (host: AppConfig's default base URL).
 * POST or GET /user/index.php answers the "type"s the account screens send: up_Nick, up_HeadImg,
 * up_Pwd change the signed-in user (user + pass must match) and answer the user's data as JSON
 * with online = true; up_Vip, the VIP card key, is always refused. /api/upimgs/ takes an avatar
 * upload (multipart, the file part) and answers its address; /uploads/<n>.jpg serves it back.
 * Users come from data/users.tsv and are kept in memory while the process runs.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every request goes through the synchronized handle, so the lazily loaded user table and the
 * upload map are touched by one request at a time. Both live only in memory.
 */
final class UserSite implements Main.Site {

    /**
     * These are the users.tsv columns in file order. load stores each row's cells under these
     * keys, and reply writes them back in that order, so passwd is part of every reply for a
     * signed-in user.
     */
    private static final String[] FIELDS = {"user", "passwd", "nick", "headimg", "vip", "state"};

    /**
     * This stays null until the first /user/index.php request loads it. If the read throws, it
     * stays null and the next request tries again.
     */
    private Map<String, Map<String, String>> users;
    /**
     * Keyed by the served path, such as "/uploads/3.jpg", so handle can serve an upload by looking
     * up the request path directly.
     */
    private final Map<String, byte[]> uploads = new HashMap<>();

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // This is an exact path match, while the upload branch below takes any path with that
        // prefix, such as "/api/upimgs/x".
        if (path.equals("/user/index.php")) {
            Main.send(exchange, 200, "application/json; charset=utf-8", answer(params(exchange)));
        } else if (path.startsWith("/api/upimgs")) {
            Main.send(exchange, 200, "application/json; charset=utf-8", upload(exchange));
        } else if (uploads.containsKey(path)) {
            Main.send(exchange, 200, "image/jpeg", uploads.get(path));
        } else {
            Main.send(exchange, 404, "text/plain", "not found: " + path);
        }
    }

    /**
     * Credentials are checked before type, so a bad user or pass gets the refusal with no user
     * data, whatever the type.
     */
    private String answer(Map<String, String> p) throws IOException {
        if (users == null) {
            users = load();
        }
        // A missing user gives a null lookup, and a missing pass makes equals false, so both end
        // in the refusal.
        Map<String, String> user = users.get(p.get("user"));
        if (user == null || !user.get("passwd").equals(p.get("pass"))) {
            return reply(null, false, "账号或密码错误");
        }
        // String.valueOf turns a missing type into "null", which lands in the default branch
        // instead of making the switch throw.
        String type = String.valueOf(p.get("type"));
        switch (type) {
            case "up_Nick": {
                String nick = p.get("nick");
                // length counts UTF-16 chars, so a five-character Chinese nickname passes.
                if (nick == null || nick.length() < 5) {
                    return reply(user, false, "昵称至少5个字符");
                }
                // Changes go into the in-memory map in place, so they last until the process ends
                // and are never written back to the file.
                user.put("nick", nick);
                return reply(user, true, "昵称修改成功");
            }
            case "up_HeadImg": {
                String headimg = p.get("headimg");
                if (headimg == null || headimg.isEmpty()) {
                    return reply(user, false, "没有头像地址");
                }
                user.put("headimg", headimg);
                return reply(user, true, "头像修改成功");
            }
            case "up_Pwd": {
                String npwd = p.get("npwd");
                if (npwd == null || npwd.length() < 6) {
                    return reply(user, false, "新密码至少6位");
                }
                // After this the old password fails, and the next request must send the new one as
                // pass.
                user.put("passwd", npwd);
                return reply(user, true, "密码修改成功");
            }
            case "up_Vip":
                // the card check stays in force: this stand-in knows no valid card key
                return reply(user, false, "卡密无效");
            default:
                return reply(user, false, "未知的请求类型: " + type);
        }
    }

    private String upload(HttpExchange exchange) throws IOException {
        byte[] file = filePart(exchange);
        if (file == null || file.length == 0) {
            return "{\"path\":null,\"msg\":\"没有收到文件\"}";
        }
        // The number is the map size plus one, so with two uploads stored the next is
        // "/uploads/3.jpg". Entries are never removed, so numbers don't repeat.
        String path = "/uploads/" + (uploads.size() + 1) + ".jpg";
        uploads.put(path, file);
        // The address uses the request's Host header, so the client gets a URL at the host name it
        // used.
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "{\"path\":" + Main.quote("http://" + host + path) + ",\"msg\":\"上传成功\"}";
    }

    private static Map<String, Map<String, String>> load() throws IOException {
        Map<String, Map<String, String>> users = new LinkedHashMap<>();
        String[] lines = Main.read("users.tsv").split("\n");
        for (int i = 1; i < lines.length; i++) {
            String[] cells = lines[i].split("\t", -1);
            if (cells.length < FIELDS.length) {
                continue;
            }
            Map<String, String> user = new LinkedHashMap<>();
            for (int f = 0; f < FIELDS.length; f++) {
                user.put(FIELDS[f], cells[f].trim());
            }
            users.put(user.get("user"), user);
        }
        return users;
    }

    /** The user's data as the app's UserInfoBean reads it. */
    private static String reply(Map<String, String> user, boolean online, String msg) {
        // User fields come first, then time, online and msg. For a failed sign-in (user null) only
        // those last three appear.
        StringBuilder json = new StringBuilder("{");
        if (user != null) {
            for (Map.Entry<String, String> field : user.entrySet()) {
                json.append(Main.quote(field.getKey())).append(':').append(Main.quote(field.getValue())).append(',');
            }
        }
        // The time is the server's current time in the default time zone.
        json.append("\"time\":").append(Main.quote(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        json.append(",\"online\":").append(online);
        json.append(",\"msg\":").append(Main.quote(msg)).append('}');
        return json.toString();
    }

    /** Query, form, multipart text parts or a flat JSON object: whichever the request carries. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        // A missing Content-Type becomes "null", which matches neither prefix and falls through to
        // Main.params.
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            Map<String, String> map = new LinkedHashMap<>();
            // The query is read first, so a body field with the same name overrides it.
            Main.parse(exchange.getRequestURI().getRawQuery(), map);
            for (String[] part : parts(exchange, type)) {
                if (part[1] == null) {
                    // parts decodes the body as ISO-8859-1, one char per byte. Re-encoding gives
                    // back those bytes, and decoding them as UTF-8 recovers a text field's real
                    // characters. File parts are skipped.
                    map.put(part[0], new String(part[2].getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            return map;
        }
        if (type.startsWith("application/json")) {
            Map<String, String> map = new LinkedHashMap<>();
            Main.parse(exchange.getRequestURI().getRawQuery(), map);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Group 2 is a quoted string that may hold backslash escapes. Group 3 is a bare token
            // running up to a comma, brace or whitespace, such as true or 12, and is stored as is.
            Matcher m = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))").matcher(body);
            while (m.find()) {
                map.put(m.group(1), m.group(2) != null ? unescape(m.group(2)) : m.group(3));
            }
            return map;
        }
        return Main.params(exchange);
    }

    private static String unescape(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A backslash at the very end of the text is kept as a plain character.
            if (c != '\\' || i + 1 == text.length()) {
                out.append(c);
                continue;
            }
            char e = text.charAt(++i);
            if (e == 'u' && i + 4 < text.length()) {
                out.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                // Any other escaped char, such as a quote, a backslash or /, stands for itself. b
                // and f come out as the bare letters.
                out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e);
            }
        }
        return out.toString();
    }

    private static byte[] filePart(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        // A body that isn't multipart is taken as the raw file bytes.
        if (!type.startsWith("multipart/form-data")) {
            return exchange.getRequestBody().readAllBytes();
        }
        // The first part with a filename attribute is the file, whatever its field name.
        for (String[] part : parts(exchange, type)) {
            if (part[1] != null) {
                // ISO-8859-1 turns each char back into its original byte, so binary image data
                // comes through unchanged.
                return part[2].getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    /** The parts of a multipart body: name, file name (null for a text field), content as bytes in ISO-8859-1. */
    private static List<String[]> parts(HttpExchange exchange, String type) throws IOException {
        List<String[]> parts = new ArrayList<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) {
            return parts;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        // Chunks without a blank line ending their headers, such as the closing "--" after the
        // last boundary, are skipped below.
        String[] chunks = body.split(Pattern.quote("--" + b.group(1)));
        for (String chunk : chunks) {
            int headerEnd = chunk.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = chunk.substring(0, headerEnd);
            String content = chunk.substring(headerEnd + 4);
            // The CRLF before the next boundary belongs to the delimiter, not the content.
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            // Requiring start, ';' or whitespace before name= keeps it from matching inside
            // filename="...".
            Matcher name = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            parts.add(new String[]{name.find() ? name.group(1) : "", file.find() ? file.group(1) : null, content});
        }
        return parts;
    }
}
