/*
 * One leaderboard entry parsed by ScoreService.listTopScores; HighScore shows locale as the row's
 * flag link.
 */
package com.solbelor.scores.model;

import java.io.Serializable;

public final class ScoreEntry implements Serializable {
    public String userName;
    public String packageName;
    public String locale;
    public int score;
    public long dateTime;
}
