/*
 * Client for the score server, reached through one shared instance. Each call builds a JSON body,
 * sends it with http.request under an action name such as getrank or submitgamescore, and parses
 * the JSON reply. URISyntaxException, IOException and JSONException from any step are wrapped in
 * ApiException, so callers handle a single exception type. HighScore uses listTopScores, getRank
 * and listGames.
 */
package com.solbelor.scores;

import com.solbelor.api.ApiRequester;
import com.solbelor.client.config.ApiConfig;
import com.solbelor.api.error.ApiException;
import com.solbelor.api.http.HttpApiClient;
import com.solbelor.scores.model.GameInfo;
import com.solbelor.scores.model.ScoreEntry;
import com.solbelor.token.TokenUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScoreService {
    /**
     * Created once when the class loads, with a default ApiConfig; the constructor is private, so
     * this is the only instance.
     */
    public static ScoreService instance = new ScoreService(new ApiConfig());
    protected ApiRequester http;
    protected ApiConfig config;

    private ScoreService(ApiConfig config) {
        this.config = config;
        try {
            // A URISyntaxException here is printed, not rethrown.
            http = new HttpApiClient(this.config);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public final void createUser(String userName, String labelName)
            throws ApiException {

        try {
            JSONObject jObj = new JSONObject();
            // The timestamp is sent together with a token that TokenUtils derives from it, so both
            // must come from the same string; here that string is Date.toString() text.
            String timeStr = new Date().toString();
            String token = TokenUtils
                    .buildToken("", timeStr);

            jObj.put("username", userName);
            jObj.put("labelName", labelName);
            jObj.put("timestamp", timeStr);
            jObj.put("token", token);
            http.request("creategameuser", jObj.toString());

        } catch (URISyntaxException e) {
            throw new ApiException(e);
        } catch (IOException e) {
            throw new ApiException(e);
        } catch (JSONException e) {
            throw new ApiException(e);
        }

    }

    public final void submitScore(String userName, String packageName,
                                  int score, String locale, String imei) throws ApiException {

        try {
            JSONObject jObj = new JSONObject();
            // Here the timestamp is epoch milliseconds as a string; dateTime below reads the clock
            // again, so it can be slightly later.
            String timeStr = System.currentTimeMillis() + "";
            String token = TokenUtils
                    .buildToken("", timeStr);

            jObj.put("imei", imei);
            jObj.put("timestamp", timeStr);
            jObj.put("token", token);
            jObj.put("userName", userName);
            jObj.put("packageName", packageName);
            jObj.put("score", score);
            jObj.put("dateTime", System.currentTimeMillis());
            jObj.put("locale", locale);

            http.request("submitgamescore", jObj.toString());

        } catch (URISyntaxException e) {
            throw new ApiException(e);
        } catch (IOException e) {
            throw new ApiException(e);
        } catch (JSONException e) {
            throw new ApiException(e);
        }

    }

    /**
     * Sends an empty body and expects an object with a results array. Each entry must carry all
     * nine keys read below; a missing key fails the whole call, with no partial list.
     */
    public final List<GameInfo> listGames() throws ApiException {
        List<GameInfo> list = new LinkedList<GameInfo>();

        try {

            String jsonStr = http.request("getgamelist", "");

            JSONObject jobj = new JSONObject(jsonStr);

            JSONArray gamesJArr = jobj.getJSONArray("results");

            for (int i = 0; i < gamesJArr.length(); i++) {
                JSONObject gameJObj = gamesJArr.getJSONObject(i);
                GameInfo gameInfo = new GameInfo();

                gameInfo.labelName = gameJObj.getString("labelName");
                gameInfo.packageName = gameJObj.getString("packageName");
                gameInfo.iconLink = gameJObj.getString("iconLink");
                gameInfo.downloadUri = gameJObj.getString("downloadURI");
                gameInfo.description = gameJObj.getString("desc");
                gameInfo.isHot = gameJObj.getBoolean("isHot");
                gameInfo.isOwn = gameJObj.getBoolean("isOwn");
                gameInfo.downloadCnt = gameJObj.getInt("downloadCnt");
                gameInfo.clickCnt = gameJObj.getInt("clickCnt");
                list.add(gameInfo);
            }

        } catch (URISyntaxException e) {
            throw new ApiException(e);
        } catch (IOException e) {
            throw new ApiException(e);
        } catch (JSONException e) {
            throw new ApiException(e);
        }

        return list;
    }

    public final int getRank(String packageName, int score)
            throws ApiException {

        try {
            JSONObject paramJObj = new JSONObject();
            paramJObj.put("packageName", packageName);
            paramJObj.put("score", score);

            // The reply must be an object with an integer rank.
            String response = http.request("getrank", paramJObj.toString());

            JSONObject jObj = new JSONObject(response);

            return jObj.getInt("rank");

        } catch (URISyntaxException e) {
            throw new ApiException(e);
        } catch (IOException e) {
            throw new ApiException(e);
        } catch (JSONException e) {
            throw new ApiException(e);
        }

    }

    /**
     * Requests length 8 from the given offset, and HighScore's paging steps by the same 8, so the
     * two numbers must change together. HighScore passes its resolved package name as gameName.
     */
    public final List<ScoreEntry> listTopScores(String gameName, int offset)
            throws ApiException {
        List<ScoreEntry> scoreEntries = new LinkedList<ScoreEntry>();

        try {
            JSONObject paramJObj = new JSONObject();
            paramJObj.put("gameName", gameName);
            paramJObj.put("length", 8);
            paramJObj.put("offset", offset);

            String jsonStr = http.request("getgametopscores",
                    paramJObj.toString());

            JSONObject jobj = new JSONObject(jsonStr);

            JSONArray scoresJArr = jobj.getJSONArray("results");

            for (int i = 0; i < scoresJArr.length(); i++) {
                JSONObject scoresJObj = scoresJArr.getJSONObject(i);

                ScoreEntry scoreEntry = new ScoreEntry();
                scoreEntry.userName = scoresJObj.getString("userName");
                scoreEntry.packageName = scoresJObj
                        .getString("packageName");
                scoreEntry.score = scoresJObj.getInt("score");
                // dateTime is read as a long; HighScore uses locale as each row's flag_link.
                scoreEntry.dateTime = scoresJObj.getLong("dateTime");
                scoreEntry.locale = scoresJObj.getString("locale");

                scoreEntries.add(scoreEntry);
            }

        } catch (URISyntaxException e) {
            throw new ApiException(e);
        } catch (IOException e) {
            throw new ApiException(e);
        } catch (JSONException e) {
            throw new ApiException(e);
        }

        return scoreEntries;
    }
}
