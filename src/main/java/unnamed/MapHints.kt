package unnamed

import android.content.Context
import android.widget.Toast
import com.sytenix.mapping.view.MapView

/** The app language the map's labels follow (en, tc or sc). */
fun Context.mapLanguage(): String = LocaleUtils.getLanguage(this)

/** Shows a short hint over the map (the feedback form's "move the map to the place" hint). */
fun MapView.showHint(resId: Int) {
    Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
}
