package unnamed

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import org.robolectric.Shadows.shadowOf

/** The map screen's facility menu as a user works it: opened by its handle, its rows tapped by name. */
object FacilityMenu {

    /** Opens the menu once the screen has started and its controller has loaded the facility map service's layers; its list of rows. */
    fun open(map: GihMapActivity): RecyclerView {
        idle()
        waitFor("the facility map service's layers") { map.mvController.facilityMenu?.facilityDisplayController2?.serviceData != null }
        map.findViewById<View>(R.id.fdHandler).performClick()
        idle()
        return map.mvController.facilityMenu!!.findViewById(R.id.rv_facilities)
    }

    /** Taps the rows of these names one after another (a category opens its list). */
    fun tap(list: RecyclerView, vararg names: Int) {
        for (name in names) {
            row(list, name).performClick()
            idle()
        }
    }

    fun row(list: RecyclerView, nameId: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 3000)
        val name = list.context.getString(nameId)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_faci_name).text.toString() == name }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
