/*
 * Reads and writes int values in one private SharedPreferences file whose context and name sit in
 * static fields set through Companion. Companion.init stores the context and returns a new
 * accessor, and setPrefsName picks the file. Both must be set before getInt or saveInt, which
 * reopen the file by name on each call.
 */
package net.qualaria.fastmoviet.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefs
{
    @SuppressLint({ "StaticFieldLeak" })
    private static Context appContext;
    private static String prefsName;
    public static final Companion Companion = new Companion();
    
    private SharedPrefs() {
    }
    
    public final int getInt(final String keyName, final int defaultValue) {
        return SharedPrefs.appContext.getSharedPreferences(SharedPrefs.prefsName, Context.MODE_PRIVATE).getInt(keyName, defaultValue);
    }
    
    public final void saveInt(final String keyName, final int intValue) {
        final SharedPreferences.Editor edit = SharedPrefs.appContext.getSharedPreferences(SharedPrefs.prefsName, Context.MODE_PRIVATE).edit();
        edit.putInt(keyName, intValue);
        // apply writes to disk asynchronously, but getInt sees the new value at once through the
        // in-memory copy.
        edit.apply();
    }
    
    public static final class Companion
    {
        private Companion() {
        }
        
        public final SharedPrefs init(final Context context) {
            // Each init replaces the shared context for every accessor, including ones returned
            // earlier.
            SharedPrefs.appContext = context;
            return new SharedPrefs();
        }
        
        public final void setPrefsName(final String globalPreferenceName) {
            SharedPrefs.prefsName = globalPreferenceName;
        }
    }
}
