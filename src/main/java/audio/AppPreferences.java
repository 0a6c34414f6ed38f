/*
 * Wraps the app's default SharedPreferences behind one lazily created shared instance. It gives
 * typed reads and writes of boolean and int values and passes change listeners straight through.
 */
package audio;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

public class AppPreferences {

    public static AppPreferences instance;

    public final SharedPreferences prefs;

    /**
     * Always binds to the application context, so this object keeps no reference to the caller's
     * context itself.
     */
    public AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Creates the instance on the first call only; later calls return that instance whatever
     * context is passed.
     */
    public static AppPreferences getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public boolean getBooleanPref(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void setIntPref(String key, int value) {
        // apply() updates memory at once and writes to disk in the background, so a following
        // getIntPref already sees the new value.
        prefs.edit().putInt(key, value).apply();
    }

    public int getIntPref(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
