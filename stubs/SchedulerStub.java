/*
 * Local stand-in for the scheduler service that PPIOCloudClient calls; it is not the real service.
 * It checks each request's signature against the keys given on its command line and keeps the
 * sessions in memory, on localhost only.
 *
 * Start: java stubs/SchedulerStub.java PORT CUSTID=APPKEY...
 * Then point the client at it with -Dcloudapi.baseUrl=http://localhost:PORT/scheduler/v2/
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SchedulerStub {
    private static final Pattern PAIR = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Map<String, String> APP_KEYS = new HashMap<>();
    // CustId + "\n" + UserId -> AppId -> ServerSession
    private static final Map<String, Map<String, String>> SESSIONS = new HashMap<>();

    public static void main(String[] args) throws IOException {
        for (int i = 1; i < args.length; i++) {
            String[] custKey = args[i].split("=", 2);
            APP_KEYS.put(custKey[0], custKey[1]);
        }
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/scheduler/v2/applyconcurrent", ex -> handle(ex, true));
        server.createContext("/scheduler/v2/destroyconcurrent", ex -> handle(ex, false));
        server.start();
        System.out.println("SchedulerStub on http://localhost:" + args[0] + "/scheduler/v2/");
    }

    private static synchronized void handle(HttpExchange ex, boolean apply) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            reply(ex, 405, 405, "POST only", "");
            return;
        }
        Map<String, String> req = new HashMap<>();
        Matcher m = PAIR.matcher(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) {
            req.put(unescape(m.group(1)), unescape(m.group(2)));
        }
        String custId = req.get("CustId");
        String appKey = APP_KEYS.get(custId);
        if (appKey == null || !hmacSha256(custId + req.get("Nonce") + req.get("Timestamp"), appKey).equals(req.get("Sign"))) {
            reply(ex, 403, 403, "unknown CustId or bad Sign", "");
            return;
        }
        String appId = req.get("AppId");
        String userId = req.get("UserId");
        Map<String, String> held = SESSIONS.computeIfAbsent(custId + "\n" + userId, k -> new HashMap<>());
        if (apply) {
            if (userId == null || appId == null) {
                reply(ex, 400, 400, "UserId and AppId are required", "");
                return;
            }
            String session = UUID.randomUUID().toString().replace("-", "");
            held.put(appId, session);
            reply(ex, 200, 0, "ok", ",\"ServerSession\":\"" + session + "\"");
            return;
        }
        boolean released = appId == null ? !held.isEmpty() : held.remove(appId) != null;
        if (appId == null) {
            held.clear();
        }
        reply(ex, 200, released ? 0 : 1, released ? "released" : "no session held", "");
    }

    private static void reply(HttpExchange ex, int status, int code, String msg, String extra) throws IOException {
        byte[] body = ("{\"Code\":" + code + ",\"Msg\":\"" + msg + "\",\"ResponseId\":\"" + UUID.randomUUID() + "\"" + extra + "}")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\') {
                sb.append(c);
            } else if (s.charAt(++i) == 'u') {
                sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                sb.append("\"\\/\b\f\n\r\t".charAt("\"\\/bfnrt".indexOf(s.charAt(i))));
            }
        }
        return sb.toString();
    }

    private static String hmacSha256(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return String.format("%064x", new BigInteger(1, mac.doFinal(data.getBytes(StandardCharsets.UTF_8))));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
