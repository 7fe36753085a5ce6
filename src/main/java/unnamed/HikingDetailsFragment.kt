/*
 * Shows a trail as lines in a plain TextView; the trail is kept so that show called before the
 * view exists is applied once onCreateView builds it.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import hk.gov.teldavia.mymaphk.theme.hiking.vo.HikingTrail

/** The trail detail's first page: the trail's name, difficulty, region and length in the app's language. */
class HikingDetailsFragment : Fragment() {

    private var text: TextView? = null
    private var trail: HikingTrail? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        text = TextView(inflater.context)
        trail?.let { show(it) }
        return text!!
    }

    fun show(trail: HikingTrail) {
        this.trail = trail
        val view = text ?: return
        view.text = when (LocaleUtils.getLanguage(view.context)) {
            "tc" -> listOf(trail.cname, trail.difficultyCh, trail.regionCh)
            "sc" -> listOf(trail.scname, trail.difficultySc, trail.regionSc)
            else -> listOf(trail.ename, trail.difficultyEn, trail.regionEn)
        }.plus(trail.trailLength?.toPlainString()?.let { "$it km" }).filterNotNull().joinToString("\n")
    }
}
