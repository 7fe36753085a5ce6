/*
 * An AppIntro slide that keeps the base class's view creation but supplies its own layout through
 * layoutId.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.github.appintro.AppIntroBaseFragment

import gis.android.map.R

class IntroSlideFragment : AppIntroBaseFragment() {

    override val layoutId: Int
        get() = R.layout.appintro_fragment_intro

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Overwrites the content description of the image view; the ?. calls skip a null view or a
        // layout without that id.
        view?.findViewById<ImageView>(R.id.image)?.contentDescription = ""
        return view
    }

}
