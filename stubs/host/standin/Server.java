package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's servers: the leaderboard server (scores.ScoreService),
 * the self-promotion server (adapi.AdApi) and the ad network's config server
 * (ads.AdConfig), with the images and zip their answers link to. One small HTTP
 * server on a free loopback port, started in-process. API calls are
 * POST /<method> with a JSON body (api.http.HttpApiClient); the promo answers
 * and files come from data/ beside this file, the leaderboard from what is
 * submitted. Point AppSettings' server URLs at {@link #url}.
 */
public final class Server implements HttpHandler {
    /** Base URL, e.g. http://127.0.0.1:12345. */
    public final String url;
    /** The ad network's config text; null serves data/felad.txt. */
    public volatile String adConfig;
    /** Every API call received, as "method body", in order. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer http;
    /** Each device's best score per game, by "package imei". */
    private final Map<String, JSONObject> best = new LinkedHashMap<String, JSONObject>();

    private Server() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts a server on a free loopback port. */
    public static Server start() throws IOException {
        return new Server();
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] answer;
        try {
            if (path.equals("/ads-server/felad")) {
                answer = adConfig == null ? data("felad.txt") : adConfig.getBytes("UTF-8");
            } else if (path.startsWith("/files/")) {
                answer = data(path.substring("/files/".length()));
            } else if (path.startsWith("/flags/")) {
                answer = data("flag.png");
            } else {
                String body = new String(read(exchange.getRequestBody()), "UTF-8");
                calls.add(path.substring(1) + " " + body);
                answer = call(path.substring(1), body).getBytes("UTF-8");
            }
        } catch (FileNotFoundException e) {
            status = 404;
            answer = new byte[0];
        } catch (JSONException e) {
            status = 400;
            answer = String.valueOf(e.getMessage()).getBytes("UTF-8");
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    private synchronized String call(String method, String body) throws JSONException, IOException {
        JSONObject in = body.length() == 0 ? new JSONObject() : new JSONObject(body);
        if (method.equals("submitgamescore")) {
            String key = in.getString("packageName") + " " + in.getString("imei");
            JSONObject old = best.get(key);
            if (old == null || in.getInt("score") >= old.getInt("score")) {
                best.put(key, in);
            }
        } else if (method.equals("getrank")) {
            int rank = 1;
            for (JSONObject row : scores(in.getString("packageName"))) {
                rank += row.getInt("score") > in.getInt("score") ? 1 : 0;
            }
            return new JSONObject().put("rank", rank).toString();
        } else if (method.equals("getgametopscores")) {
            List<JSONObject> rows = scores(in.getString("gameName"));
            JSONArray results = new JSONArray();
            int end = Math.min(rows.size(), in.getInt("offset") + in.getInt("length"));
            for (int i = in.getInt("offset"); i < end; i++) {
                JSONObject row = rows.get(i);
                String country = row.getString("locale");
                results.put(new JSONObject().put("userName", row.getString("userName"))
                        .put("packageName", row.getString("packageName")).put("score", row.getInt("score"))
                        .put("dateTime", row.getLong("dateTime"))
                        .put("locale", country.length() == 0 ? "" : url + "/flags/" + country.toLowerCase(Locale.ROOT) + ".png"));
            }
            return new JSONObject().put("results", results).toString();
        } else if (method.equals("getgamelist")) {
            return new JSONObject().put("results", new JSONArray()).toString();
        } else if (method.equals("loadBannerads")) {
            return text("promo.json");
        } else if (method.equals("loadMoreGamesAds")) {
            return text("moregames.json");
        } else if (!method.matches("creategameuser|submitInstall|submitActiveUser|submitEMS|submitClick")) {
            throw new FileNotFoundException(method);
        }
        return "{}";
    }

    /** The game's best scores, highest first. */
    private List<JSONObject> scores(String packageName) throws JSONException {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject row : best.values()) {
            if (row.getString("packageName").equals(packageName)) {
                int i = 0;
                while (i < rows.size() && rows.get(i).getInt("score") >= row.getInt("score")) {
                    i++;
                }
                rows.add(i, row);
            }
        }
        return rows;
    }

    /** A data file's text, with ${base} as this server's URL. */
    private String text(String name) throws IOException {
        return new String(data(name), "UTF-8").replace("${base}", url);
    }

    private static byte[] data(String name) throws IOException {
        InputStream in = Server.class.getResourceAsStream("data/" + name);
        if (in == null) {
            throw new FileNotFoundException(name);
        }
        return read(in);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1;) {
            bytes.write(buffer, 0, read);
        }
        in.close();
        return bytes.toByteArray();
    }
}
