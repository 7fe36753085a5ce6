package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The map screen's settings: the app's default preferences, where the settings screen keeps
 * map_type and GihMapApp's migrations write the dialog and map-centre flags.
 */
class SharedPreferencesWrapper(context: Context) {

    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
