/*
 * Reads one value from SharedPreferences when called, choosing the typed getter by kind and
 * passing defaultValue as the fallback, so a read can be handed to an executor.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class SharedPreferencesCallable implements Callable<Object> {

    public final byte kind;
    public final SharedPreferences preferences;
    public final String key;
    public final Object defaultValue;

    public SharedPreferencesCallable(final SharedPreferences preferences, final String key, final Object defaultValue, final byte kind) {
        this.kind = kind;
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() {
        // 0 reads a boolean, 1 an int, 2 a long, and any other kind a string. defaultValue must be
        // of the matching boxed type, or the cast throws ClassCastException; a null default for
        // kinds 0 to 2 fails when it is unboxed.
        switch (this.kind) {
            default:
                return this.preferences.getString(this.key, (String) this.defaultValue);
            case 0:
                return this.preferences.getBoolean(this.key, (Boolean) this.defaultValue);
            case 1:
                return this.preferences.getInt(this.key, (Integer) this.defaultValue);
            case 2:
                return this.preferences.getLong(this.key, (Long) this.defaultValue);
        }
    }
}
