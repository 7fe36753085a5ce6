/*
 * Draws a fixed-size map button whose compass icon turns opposite to the angle given to
 * setRotationAngle, and whose background switches between two drawables when auto-rotate is
 * toggled. Angle updates are filtered and throttled, so onDraw applies the rotation about once per
 * 50 ms at most, and the last angle still reaches the screen.
 */
package hk.gov.teldavia.mymaphk.map

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import gis.android.map.R

import kotlin.math.abs

import unnamed.DensityUtils
import unnamed.WidgetOutlineProvider

class Compass(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    companion object {
        /**
         * Minimum gap between redraws requested by setRotationAngle; a change that arrives sooner
         * is put off until the rest of the gap has passed.
         */
        private const val INVALIDATE_INTERVAL_MS = 50L
    }

    private var rotationAngle = 0f
    private var autoRotate = false
    /**
     * Uptime of the last requested redraw. Both the direct path and the deferred runnable write
     * it, so the throttle counts from whichever of them ran last.
     */
    private var lastInvalidateTime = 0L

    /**
     * mutate() gives this view its own drawable state, so changes made here do not spread to other
     * users of the same resource.
     */
    private val normalBackground: Drawable = context.getDrawable(
        R.drawable.basemap_selector_widget_bg
    )!!.mutate()

    private val autoRotateBackground: Drawable = context.getDrawable(
        R.drawable.compass_auto_rotate_bg
    )!!.mutate()

    private val buttonSize = DensityUtils.dpToPx(context, 44f)
    private val invalidateRunnable = Runnable {
        lastInvalidateTime = SystemClock.uptimeMillis()
        invalidate()
    }

    init {
        setImageResource(R.drawable.ic_compass)
        scaleType = ImageView.ScaleType.FIT_CENTER
        clipToOutline = false
        outlineProvider = WidgetOutlineProvider(this, 1.toByte())
        elevation = DensityUtils.dpToPx(context, 4f).toFloat()
        updateAppearance()
    }

    private fun updateAppearance() {
        background = if (autoRotate) autoRotateBackground else normalBackground
        imageTintList = ColorStateList.valueOf(context.getColor(R.color.theme_map_bg))
        invalidateOutline()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Rotate the compass image around the view centre
        canvas.rotate(-rotationAngle, width / 2f, height / 2f)
        super.onDraw(canvas)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's measure specs, so the button is always 44 dp square.
        setMeasuredDimension(buttonSize, buttonSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidateOutline()
    }

    fun setAutoRotate(autoRotate: Boolean) {
        this.autoRotate = autoRotate
        updateAppearance()
    }

    fun setRotationAngle(angle: Double) {
        val fAngle = angle.toFloat()
        // Ignore changes smaller than one degree
        if (abs(fAngle - rotationAngle) < 1f) return
        rotationAngle = fAngle

        val now = SystemClock.uptimeMillis()
        val elapsed = now - lastInvalidateTime
        if (elapsed >= INVALIDATE_INTERVAL_MS) {
            lastInvalidateTime = now
            invalidate()
        } else {
            // Schedule a deferred invalidate so the final angle is always drawn
            removeCallbacks(invalidateRunnable)
            // Example: the last redraw was at 1000 ms, so a call at 1020 ms posts a 30 ms delay; a
            // further call at 1040 ms replaces it with a 10 ms delay.
            postDelayed(invalidateRunnable, INVALIDATE_INTERVAL_MS - elapsed)
        }
    }
}
