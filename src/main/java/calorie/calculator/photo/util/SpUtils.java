/*
 * Thin wrapper over one SharedPreferences file per name.
 */
package calorie.calculator.photo.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Int values in one named SharedPreferences file. */
public class SpUtils {
    private final SharedPreferences sp;

    public SpUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background but updates memory at once, so an immediate
        // getInt sees the new value.
        sp.edit().putInt(key, value).apply();
    }

    public void clear() {
        // Removes every key in this file, not only the ones written as ints.
        sp.edit().clear().apply();
    }
}
