/*
 * Adds the best-score writer to LaunchCounter. It writes the protected BEST_SCORE key through the
 * inherited preferences with apply, so readers see the value at once while the disk write happens
 * later.
 */
package data;

import android.content.Context;

import prefs.LaunchCounter;

/**
 * The quiz's name for the app's stored counters: the same store as LaunchCounter, so the best
 * score saved here is the one that the home notification shows.
 */
public class AppPreferences extends LaunchCounter {
    public AppPreferences(Context context) {
        super(context);
    }

    public void setBestScore(int score) {
        preferences.edit().putInt(BEST_SCORE, score).apply();
    }
}
