/*
 * Shows basemap items as a grid of square cells inside this layout, with 3 columns in portrait and
 * 5 in landscape, and tracks which item is selected and which are hidden. The init block inflates
 * the layout, takes its first child as the grid and wires each item's click to the listener.
 * onMeasure rebuilds every cell's grid parameters only when the width or column count differs from
 * the cached pair. onConfigurationChanged and setVisibleMapType reset that cache to force a
 * rebuild. setMapType clears every item before marking the matching ones.
 */
package hk.gov.teldavia.mymaphk.map

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.GridLayout
import android.widget.LinearLayout

import gis.android.map.R

import unnamed.BasemapSelectionListener
import unnamed.DensityUtils

class BasemapSelector(context: Context, attrSet: AttributeSet) :
    LinearLayout(context, attrSet) {
    /**
     * Read at click time rather than at init, so a listener set after construction still receives
     * the clicks.
     */
    var basemapSelectionListener: BasemapSelectionListener? = null
    lateinit var parent: GridLayout

    // Width and column count used by the last grid layout pass; -1 forces a new pass
    private var lastWidth: Int = -1
    private var lastColumnCount: Int = -1
    private fun getColumnCount(): Int {
        val isLandscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        return if (isLandscape) 5 else 3
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The orientation may have changed, so clearing the cached count makes the next measure
        // pass recompute the columns even when the width is unchanged.
        lastColumnCount = -1
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // A zero width, as an unspecified measure spec gives, leaves the grid parameters as they
        // were.
        if (widthSize > 0) {
            val width = widthSize
            val columnCount = getColumnCount()
            if (width != lastWidth || columnCount != lastColumnCount) {
                lastWidth = width
                lastColumnCount = columnCount

                val context = getContext()
                val dp = DensityUtils.dpToPx(context, 6f)

                // Square items: each cell gets an equal share of the width minus its margins
                val normalizedWidth = (width - (2 * dp * columnCount))
                val weight = when {
                    normalizedWidth < 0 -> 0f
                    else -> ((normalizedWidth / columnCount).toFloat())
                }

                val height = weight.toInt()

                // Reset the cell positions before changing the column count
                val itemCount = parent.childCount
                // Old row and column positions can point past the new column count, which
                // GridLayout rejects, so every child drops to an undefined position first.
                for (index in 0 until itemCount) {
                    parent.getChildAt(index).also {
                        val layoutParams = (it.layoutParams as GridLayout.LayoutParams).also {
                            it.columnSpec = GridLayout.spec(GridLayout.UNDEFINED)
                            it.rowSpec = GridLayout.spec(GridLayout.UNDEFINED)
                        }
                        it.layoutParams = layoutParams
                    }
                }

                parent.columnCount = (columnCount)

                for (index in 0 until parent.childCount) {
                    val view = parent.getChildAt(index)
                    val params = (view.layoutParams as GridLayout.LayoutParams).also {
                        // Width 0 with the same weight on every child makes the grid split the row
                        // equally, and the fixed height matches that share to keep the cells
                        // square.
                        it.width = 0
                        it.height = height
                        it.columnSpec = GridLayout.spec(
                            GridLayout.UNDEFINED,
                            GridLayout.FILL,
                            weight
                        )
                        it.rowSpec = GridLayout.spec(GridLayout.UNDEFINED)

                        it.setMargins(dp, dp, dp, dp)
                    }
                    view.layoutParams = params
                }
            }
        }
        // Always called, after the parameters change, so this same pass measures with the new
        // values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Clearing every item first removes any earlier selection. Every item whose type equals the
     * argument is then selected, so duplicates are all marked and a type with no match leaves none
     * selected.
     */
    fun setMapType(basemapType: String) {
        var count = parent.childCount
        for (index in 0 until count) {
            parent.getChildAt(index).also {
                if (it is BasemapSelectorItem) {
                    it.setItemSelected(false)
                }
            }
        }
        count = parent.childCount
        for (index in 0 until count) {
            parent.getChildAt(index).also {
                if (it is BasemapSelectorItem) {
                    if (basemapType == it.basemapType) {
                        it.setItemSelected(true)
                    }
                }
            }
        }
    }

    fun setVisibleMapType(mapTypes: List<String>) {
        val count = parent.childCount
        for (index in 0 until count) {
            parent.getChildAt(index).also {
                if (it is BasemapSelectorItem) {
                    // Items not named in the list become GONE, so an empty list hides every item.
                    if (!mapTypes.contains(it.basemapType)) {
                        it.visibility = View.GONE
                    }
                }
            }
        }
        // Clearing the cached width makes onMeasure rebuild the grid parameters after the
        // visibility change.
        lastWidth = -1
        requestLayout()
    }

    init {
        View.inflate(context, R.layout.basemap_selector, this)
        parent = getChildAt(0) as GridLayout
        outlineProvider = ViewOutlineProvider.BOUNDS
        clipChildren = false
        val count = parent.childCount
        for (index in 0 until count) {
            parent.getChildAt(index).also {
                if (it is BasemapSelectorItem) {
                    val item = it
                    // The item is captured in a local so that the lambda reports this item's own
                    // type.
                    it.setOnClickListener { basemapSelectionListener?.onBasemapSelected(item.basemapType) }
                }
            }
        }
    }
}
