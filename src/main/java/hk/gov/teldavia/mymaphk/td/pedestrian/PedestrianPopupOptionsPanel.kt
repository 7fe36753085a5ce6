/*
 * Builds a popup panel with two option buttons, one for the walking route and one for the walker,
 * whose labels and icons follow saved preferences. The init block reads both preference strings,
 * turns them into a Mode and a PassengerType, and hands them to the two show methods. It then
 * wires each button to a PedestrianOptionClickListener, told apart by a byte code. Both show
 * methods are public and find their button afresh on each call, so they can relabel it at any
 * time.
 */
package hk.gov.teldavia.mymaphk.td.pedestrian

import android.content.Context
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import gis.android.map.R
import java.util.Locale
import unnamed.BasePopupPanel
import unnamed.Encoder
import unnamed.ManagerHolder
import unnamed.Mode
import unnamed.PassengerType
import unnamed.PedestrianOptionClickListener

class PedestrianPopupOptionsPanel(
    context: Context?,
    attrs: AttributeSet?
) : BasePopupPanel(context, attrs) {
    init {
        // The layout must be inflated first, since every findViewById here and in the show methods
        // looks inside it.
        inflate(this.context, R.layout.pedestrian_popup_options_panel, this)
        //-- init default states
        val preferences = PreferenceManager.getDefaultSharedPreferences(this.context)
        // A missing key falls back to the given default, so the !! below holds unless a null was
        // stored.
        val routeValue = preferences.getString(
            "pedestrian_walk_route",
            "Q"
        )
        val userValue = preferences.getString(
            "pedestrian_walk_user",
            "R"
        )
        // fromValue decides how a stored code maps to a value; the panel only uses the name of the
        // result.
        val mode = ManagerHolder.fromValue(routeValue!!)
        val user = Encoder.fromValue(userValue!!)
        // Labels are set before the listeners exist, so the buttons show the saved choice on first
        // display.
        showWalkRoute(mode)
        showWalkUser(user)
        //-- register event listeners
        val btnWalkRoute =
            findViewById<View>(R.id.td_pedestrian_walk_route)
        val btnWalkUser =
            findViewById<View>(R.id.td_pedestrian_walk_user)
        // Byte 0 is passed for the route button and byte 1 for the user button, to the same
        // listener type.
        btnWalkRoute.setOnClickListener(
            PedestrianOptionClickListener(
                this,
                0.toByte()
            )
        )
        btnWalkUser.setOnClickListener(
            PedestrianOptionClickListener(
                this,
                1.toByte()
            )
        )
    }

    /**
     * Both resource names come from the mode's name in lowercase under Locale.ROOT, so the device
     * locale cannot change the letters; a name of ABC looks up string td_pedestrian_walk_route_abc
     * and drawable ic_pedestrian_walk_route_abc. getIdentifier returns 0 when no such resource
     * exists; for the string that makes getString throw, while an icon ID of 0 leaves the button
     * without a drawable.
     */
    fun showWalkRoute(mode: Mode) {
        val res = context.resources
        val btnWalkRoute =
            findViewById<View>(R.id.td_pedestrian_walk_route) as Button
        val stringID = res.getIdentifier(
            "td_pedestrian_walk_route_" + mode.name.lowercase(Locale.ROOT),
            "string",
            context.packageName
        )
        btnWalkRoute.text = res.getString(stringID)
        val iconID = res.getIdentifier(
            "ic_pedestrian_walk_route_" + mode.name.lowercase(
                Locale.ROOT
            ), "drawable", context.packageName
        )
        // The icon goes in the left slot; the zeros leave top, right and bottom empty.
        btnWalkRoute.setCompoundDrawablesWithIntrinsicBounds(iconID, 0, 0, 0)
    }

    /**
     * Works as showWalkRoute does, but on the user button, with the prefixes
     * td_pedestrian_walk_user_ and ic_pedestrian_walk_user_ before the lowercase passenger type
     * name.
     */
    fun showWalkUser(user: PassengerType) {
        val res = context.resources
        val btnWalkUser =
            findViewById<View>(R.id.td_pedestrian_walk_user) as Button
        val stringID = res.getIdentifier(
            "td_pedestrian_walk_user_" + user.name.lowercase(Locale.ROOT),
            "string",
            context.packageName
        )
        btnWalkUser.text = res.getString(stringID)
        val iconID = res.getIdentifier(
            "ic_pedestrian_walk_user_" + user.name.lowercase(
                Locale.ROOT
            ), "drawable", context.packageName
        )
        btnWalkUser.setCompoundDrawablesWithIntrinsicBounds(iconID, 0, 0, 0)
    }

    companion object {
        //--flag
        const val WALK_ROUTE_FLAG = 0
    }
}
