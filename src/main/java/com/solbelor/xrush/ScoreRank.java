/*
 * Reuses HighScore unchanged under a class in the game package.
 */
package com.solbelor.xrush;

import com.solbelor.gamebox.HighScore;

public class ScoreRank extends HighScore {
}
