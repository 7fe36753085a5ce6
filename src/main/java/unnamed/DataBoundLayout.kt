package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import gis.android.map.R

/**
 * Inflates a layout and returns its binding, the object holding the layout's views (what the
 * data-binding library's DataBindingUtil.inflate does for the P5Me dialogs).
 */
object DataBoundLayout {

    @JvmStatic
    fun inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean, component: Any?): Any {
        val view = inflater.inflate(layoutId, parent, attachToParent)
        return when (layoutId) {
            R.layout.dialog_help -> HelpDialogBinding(view)
            R.layout.fragment_user_auth -> UserAuthBinding(view)
            R.layout.dialog_recipient -> DialogRecipientBinding(view)
            R.layout.fragment_onboard_recipient -> FragmentOnboardRecipientBinding(view)
            R.layout.fragment_onboard_user -> FragmentOnboardUserBinding(view)
            else -> throw IllegalArgumentException("no binding for layout " + inflater.context.resources.getResourceName(layoutId))
        }
    }
}
