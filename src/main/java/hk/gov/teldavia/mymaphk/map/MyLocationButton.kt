/*
 * A fixed 44 dp square map button that shows whether location following is on, switching its icon
 * and background together. bind connects it to a LocationCenterer: the controller's trackingState
 * is collected in the view tree's lifecycle scope, and each value goes through setFollowing to
 * updateAppearance.
 */
package hk.gov.teldavia.mymaphk.map

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job

import gis.android.map.R

import unnamed.CoroutineUtils
import unnamed.DensityUtils
import unnamed.LocationCenterer
import unnamed.WidgetOutlineProvider

class MyLocationButton(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    private var following = false
    /**
     * Job of the current collection, kept so a later bind can cancel it before starting another.
     */
    private var followJob: Job? = null

    private val normalBackground: Drawable = context.getDrawable(
        R.drawable.basemap_selector_widget_bg
    )!!.mutate()

    private val followingBackground: Drawable = context.getDrawable(
        R.drawable.compass_auto_rotate_bg
    )!!.mutate()

    private val buttonSize = DensityUtils.dpToPx(context, 44f)

    init {
        // 4 dp of padding on every side insets the icon inside the 44 dp button.
        val padding = DensityUtils.dpToPx(context, 4f)
        setPadding(padding, padding, padding, padding)
        imageTintList = ColorStateList.valueOf(context.getColor(R.color.theme_map_bg))
        outlineProvider = WidgetOutlineProvider(this, 2.toByte())
        elevation = DensityUtils.dpToPx(context, 4f).toFloat()
        updateAppearance()
    }

    fun setFollowing(following: Boolean) {
        this.following = following
        updateAppearance()
    }

    /**
     * Cancels any previous observation and collects the controller's following state in the view's
     * lifecycle scope, deferring until the view is attached when no lifecycle owner is found yet.
     */
    fun bind(controller: LocationCenterer) {
        // Cancelling first keeps one collector per button, so two controllers cannot both drive
        // the state.
        followJob?.cancel(null)
        val owner = findViewTreeLifecycleOwner()
        // Before attachment no lifecycle owner can be found. The listener removes itself on the
        // first attach and calls bind again, which then finds the owner.
        if (owner == null) {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    bind(controller)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
            return
        }
        // The job lives in the owner's lifecycleScope, so it is cancelled when that lifecycle is
        // destroyed.
        followJob = CoroutineUtils.launch(
            owner.lifecycleScope,
            null,
            null,
            { controller.trackingState.collect { setFollowing(it) } },
            3
        )
    }

    private fun updateAppearance() {
        background = if (following) followingBackground else normalBackground
        setImageResource(if (following) R.drawable.ic_follow_on else R.drawable.ic_follow_off)
        invalidateOutline()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(buttonSize, buttonSize)
    }
}
