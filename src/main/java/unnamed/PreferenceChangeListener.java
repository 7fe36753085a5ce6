package unnamed;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * Listener of the language row: a new value calls onLanguageChanged and is kept.
 */
public interface PreferenceChangeListener extends PreferenceMenuListener {

    void onLanguageChanged(Preference preference, Serializable value);

    @Override
    default boolean onPreferenceChange(Preference preference, Object newValue) {
        onLanguageChanged(preference, (Serializable) newValue);
        return true;
    }
}
