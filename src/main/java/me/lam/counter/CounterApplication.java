/*
 * Keeps three app-wide settings in one private preferences file. Static helpers take any Context
 * and read or write that file, so screens share the settings without holding an Application
 * instance. Each getter supplies its own default when its key has never been written.
 */
package me.lam.counter;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's Application; also keeps the settings every screen shares: sound, vibration and the last
 * page shown.
 */
public class CounterApplication extends Application {
    private static final String PREFERENCES = "settings";
    private static final String KEY_SOUND = "sound";
    private static final String KEY_VIBRATION = "vibration";
    private static final String KEY_LAST_PAGE = "last_page";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Defaults to true, so sound stays on until it is switched off.
     */
    public static boolean isSoundEnabled(Context context) {
        return preferences(context).getBoolean(KEY_SOUND, true);
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        preferences(context).edit().putBoolean(KEY_SOUND, enabled).apply();
    }

    public static boolean isVibrationEnabled(Context context) {
        return preferences(context).getBoolean(KEY_VIBRATION, true);
    }

    public static void setVibrationEnabled(Context context, boolean enabled) {
        preferences(context).edit().putBoolean(KEY_VIBRATION, enabled).apply();
    }

    /**
     * Defaults to page 0 until a page has been stored.
     */
    public static int getLastPage(Context context) {
        return preferences(context).getInt(KEY_LAST_PAGE, 0);
    }

    /**
     * apply() updates the in-memory value at once and writes the file in the background, so a
     * getter called right after already sees the new page.
     */
    public static void setLastPage(Context context, int page) {
        preferences(context).edit().putInt(KEY_LAST_PAGE, page).apply();
    }
}
