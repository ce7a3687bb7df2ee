/*
 * Checks ScoreService against a local Server started before each test: users and scores go in, and
 * ranks and the paged top list come back. Each test points the shared static
 * AppSettings.scoreServerUrl at that server, and the teardown restores the saved URL so later
 * tests see the default again. The last test stops the server early to show that a failed request
 * surfaces as ApiException.
 */
package com.solbelor.scores;

import static org.junit.Assert.assertEquals;

import com.solbelor.api.error.ApiException;
import com.solbelor.scores.model.ScoreEntry;
import com.solbelor.util.AppSettings;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.Server;

public class ScoreServiceTest {
    private static final String GAME = "com.solbelor.xrush";
    /**
     * Captured when the test object is built, before startServer rewrites the static, so
     * stopServer can put the default back.
     */
    private final String defaultUrl = AppSettings.scoreServerUrl;
    private Server server;

    @Before
    public void startServer() throws Exception {
        server = Server.start();
        AppSettings.scoreServerUrl = server.url;
    }

    @After
    public void stopServer() {
        server.stop();
        AppSettings.scoreServerUrl = defaultUrl;
    }

    @Test
    public void twoPlayersGetTheirRanksAndThePagedTopList() throws Exception {
        ScoreService scores = ScoreService.instance;
        scores.createUser("imei-a", "Ann");
        scores.submitScore("Ann", GAME, 900, "US", "imei-a");
        scores.submitScore("Bob", GAME, 1200, "", "imei-b");
        // Ann's lower second score must not replace her 900: the list below still shows 900 and
        // only two entries.
        scores.submitScore("Ann", GAME, 500, "US", "imei-a");

        assertEquals(1, scores.getRank(GAME, 1200));
        assertEquals(2, scores.getRank(GAME, 900));
        List<ScoreEntry> top = scores.listTopScores(GAME, 0);
        assertEquals(2, top.size());
        assertEquals("Bob", top.get(0).userName);
        assertEquals(1200, top.get(0).score);
        assertEquals("", top.get(0).locale);
        assertEquals("Ann", top.get(1).userName);
        assertEquals(900, top.get(1).score);
        // A non-empty locale comes back as a flag image URL on the server, lowercased from "US" to
        // us.png, while Bob's empty locale stays empty.
        assertEquals(server.url + "/flags/us.png", top.get(1).locale);
        // Page 1 starts at Ann, the second entry, and holds only her.
        List<ScoreEntry> next = scores.listTopScores(GAME, 1);
        assertEquals(1, next.size());
        assertEquals("Ann", next.get(0).userName);
    }

    @Test(expected = ApiException.class)
    public void anUnreachableServerGivesApiException() throws Exception {
        // With no server listening the request fails, and getRank must turn that failure into
        // ApiException instead of returning a rank.
        server.stop();
        ScoreService.instance.getRank(GAME, 100);
    }
}
