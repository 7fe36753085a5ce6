package unnamed

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

object ViewScopes {

    /** The lifecycle scope of the screen the view is shown in; the view must be attached. */
    @JvmStatic
    fun scopeOf(view: View): CoroutineScope = view.findViewTreeLifecycleOwner()!!.lifecycleScope
}
