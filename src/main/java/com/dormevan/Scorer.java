/*
 * Keeps the running, per-game and all-time scores; Scorer_Reset leaves the all-time best
 * untouched.
 */
package com.dormevan;

public class Scorer {
	public static float Score = 0, highScore = 0, highScoreAllTime = 0;
	public static int dateYear, dateSecond, dateDay, dateHour;

	public static int ScoreInt = 0, highScoreInt = 0, highScoreAllTimeInt = 0;
		
	public static void Scorer_Reset() {
		Score = 0;
		highScore = 0;
		ScoreInt=0;
		highScoreInt=0;
	}

	public static void Scorer_Update() {
		// The int copies are taken before clamping and the high-score update, so they trail by one
		// update.
		ScoreInt=(int) Score;
		highScoreInt=(int) highScore;
		if (Score < 0)
			Score = 0;
		if (highScore < Score) {
			highScore = Score;
		}
		
		if ((int)highScoreAllTime < (int)highScore) {
			highScoreAllTime = highScore;
			highScoreAllTimeInt=(int)highScoreAllTime;
			MainActivity.highScoreBeaten=true;
		}
	}
}
