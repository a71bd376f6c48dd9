/*
 * Wraps one private SharedPreferences file, with a getter per key and writers that use apply. A
 * missing key reads as 0 or false. The protected preferences field and BEST_SCORE let the
 * AppPreferences subclass add the best-score writer on the same store.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's counters and flags, kept in SharedPreferences so that they last between launches:
 * the launch count, the notes page view count, the best quiz score and the rotation hint flag.
 */
public class LaunchCounter {
    private static final String PREFS_NAME = "app_preferences";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String VIEW_COUNT = "view_count";
    protected static final String BEST_SCORE = "best_score";
    private static final String ROTATION_HINT_SHOWN = "rotation_hint_shown";

    protected final SharedPreferences preferences;

    public LaunchCounter(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * First launch means the launch count key was never written, not that its value is 0. After
     * setLaunchCount(0), this returns false.
     */
    public boolean isFirstLaunch() {
        return !preferences.contains(LAUNCH_COUNT);
    }

    public int getLaunchCount() {
        return preferences.getInt(LAUNCH_COUNT, 0);
    }

    public void setLaunchCount(int count) {
        preferences.edit().putInt(LAUNCH_COUNT, count).apply();
    }

    public int getViewCount() {
        return preferences.getInt(VIEW_COUNT, 0);
    }

    public void setViewCount(int count) {
        preferences.edit().putInt(VIEW_COUNT, count).apply();
    }

    public int getBestScore() {
        return preferences.getInt(BEST_SCORE, 0);
    }

    public boolean isRotationHintShown() {
        return preferences.getBoolean(ROTATION_HINT_SHOWN, false);
    }

    /**
     * This class only ever sets the flag to true; nothing here clears it.
     */
    public void markRotationHintShown() {
        preferences.edit().putBoolean(ROTATION_HINT_SHOWN, true).apply();
    }
}
