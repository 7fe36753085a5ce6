package unnamed

import android.app.AlertDialog
import android.preference.PreferenceManager
import android.view.View
import gis.android.map.R
import hk.gov.teldavia.mymaphk.td.pedestrian.PedestrianPopupOptionsPanel
import java.util.Locale

/**
 * The pedestrian options' buttons. Kind 0 (walk route) and 1 (walker) open a choice of the Mode or
 * PassengerType values; a choice is saved (pedestrian_walk_route / pedestrian_walk_user), shown on
 * the button and passed to the panel's option listener.
 */
class PedestrianOptionClickListener(private val panel: PedestrianPopupOptionsPanel, private val kind: Byte) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = panel.context
        val res = context.resources
        val prefix = if (kind.toInt() == 0) "td_pedestrian_walk_route_" else "td_pedestrian_walk_user_"
        val names = if (kind.toInt() == 0) Mode.values().map { it.name } else PassengerType.values().map { it.name }
        val labels = names.map { res.getString(res.getIdentifier(prefix + it.lowercase(Locale.ROOT), "string", context.packageName)) }
        AlertDialog.Builder(context, R.style.td_pedestrian_option_dialog)
            .setItems(labels.toTypedArray()) { dialog, which ->
                val prefs = PreferenceManager.getDefaultSharedPreferences(context).edit()
                if (kind.toInt() == 0) {
                    val mode = Mode.values()[which]
                    prefs.putString("pedestrian_walk_route", mode.key).apply()
                    panel.showWalkRoute(mode)
                } else {
                    val user = PassengerType.values()[which]
                    prefs.putString("pedestrian_walk_user", user.code).apply()
                    panel.showWalkUser(user)
                }
                dialog.dismiss()
                panel.optionListener?.onOptionChanged()
            }
            .show()
    }
}
