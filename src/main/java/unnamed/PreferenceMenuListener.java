package unnamed;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * Listener of a settings row: a tap calls onMenuItemSelected, a new value calls
 * updatePreferenceValue. Both report the event as handled, so a new value is kept.
 */
public interface PreferenceMenuListener extends Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    default void onMenuItemSelected(Preference preference) {
    }

    default void updatePreferenceValue(Preference preference, Serializable value) {
    }

    @Override
    default boolean onPreferenceClick(Preference preference) {
        onMenuItemSelected(preference);
        return true;
    }

    @Override
    default boolean onPreferenceChange(Preference preference, Object newValue) {
        updatePreferenceValue(preference, (Serializable) newValue);
        return true;
    }
}
