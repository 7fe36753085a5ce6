package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Base of the option panels that open a popup of choices (PedestrianPopupOptionsPanel): it keeps the
 * listener told when a choice changes.
 */
open class BasePopupPanel(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var optionListener: PedestrianOptionListener? = null

    fun setOnOptionListener(listener: PedestrianOptionListener?) {
        optionListener = listener
    }
}
