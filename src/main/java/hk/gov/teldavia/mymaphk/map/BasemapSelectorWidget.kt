/*
 * Provides a basemap icon button, with an optional legend button below it, and lazily builds a
 * BasemapSheet that holds a BasemapSelector. The map type, visible types, selection callback and
 * info text are cached in fields so they can be set before the sheet exists. getOrCreateSheet
 * replays that cached state when it first builds the sheet, and the setters forward later changes
 * to a sheet that already exists. toggleSheet, reached through the companion, shows or dismisses
 * the sheet. onMeasure sizes the control to the icon, plus the legend when it is visible, plus
 * padding on each side.
 */
package hk.gov.teldavia.mymaphk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout

import gis.android.map.R

import java.util.Objects

import unnamed.BasemapClickListener
import unnamed.BasemapOutlineProvider
import unnamed.BasemapSelectionListener
import unnamed.BasemapSheet
import unnamed.DensityUtils
import unnamed.NoArgAction
import unnamed.OneArgFunction

class BasemapSelectorWidget(context: Context, attrSet: AttributeSet) :
    ConstraintLayout(context, attrSet) {

    private var sheet: BasemapSheet? = null

    @JvmField
    val iconSize = DensityUtils.dpToPx(context, 44f)
    private val iconPadding = DensityUtils.dpToPx(context, 4f)
    private var mapType: String? = null
    private var visibleMapTypes: List<String>? = null
    private var mapTypeListener: OneArgFunction? = null
    private var infoTitle: String = ""
    private var infoText: String = ""
    /**
     * Called by toggleSheet after the sheet is shown; the default does nothing.
     */
    var onContainerShownListener: NoArgAction = NoArgAction { Unit }
    @JvmField
    val icon: ImageButton
    lateinit var legendButton: ImageButton

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var totalHeight = 0
        // The icon is measured first, then the legend with the icon's height passed as used
        // height, which stacks the two vertically.
        measureChildWithMargins(icon, widthMeasureSpec, 0, heightMeasureSpec, 0)
        totalHeight += icon.measuredHeight
        // Only the icon's width decides the control's width.
        val maxWidth = icon.measuredWidth

        if (legendButton.visibility == VISIBLE) {
            measureChildWithMargins(
                legendButton,
                widthMeasureSpec,
                0,
                heightMeasureSpec,
                totalHeight
            )

            totalHeight += legendButton.measuredHeight
            totalHeight += (legendButton.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin ?: 0
        }

        // shl 1 doubles the padding to cover both sides: an icon 132 px wide with 12 px padding
        // gives 156 px, before resolveSize applies the parent's limits.
        setMeasuredDimension(
            resolveSize(maxWidth + (iconPadding shl 1), widthMeasureSpec),
            resolveSize(totalHeight + (iconPadding shl 1), heightMeasureSpec)
        )
    }

    /**
     * Builds the sheet once and caches it, so later calls return the same instance. The cached
     * state is applied to its selector before the first return.
     */
    private fun getOrCreateSheet(): BasemapSheet {
        var current = sheet
        if (current == null) {
            // requireNonNull throws if the context is null.
            current = BasemapSheet(Objects.requireNonNull(context))
            sheet = current
            val localMapType = mapType
            val localSelector = current.selector
            if (localMapType != null)
                localSelector.setMapType(localMapType)
            val localVisibleMapTypes = visibleMapTypes
            if (localVisibleMapTypes != null)
                localSelector.setVisibleMapType(localVisibleMapTypes)

            current.setInfo(infoTitle, infoText)

            val localMapTypeListener = mapTypeListener
            if (localMapTypeListener != null)
                localSelector.basemapSelectionListener =
                    selectionListener(localMapTypeListener, current)
        }
        return current
    }

    fun setMapType(basemapType: String) {
        mapType = basemapType
        val current = sheet
        if (current != null) {
            //These properties may be explicitly modified before the sheet is created!
            current.selector.setMapType(basemapType)
        }

        // The legend button is shown only for ib20k and hidden for every other type.
        if (basemapType == "ib20k") {
            legendButton.visibility = View.VISIBLE
        } else {
            legendButton.visibility = View.GONE
        }
    }

    fun setMapTypeClickListener(onMapTypeSelected: OneArgFunction) {
        mapTypeListener = onMapTypeSelected
        // The selector's listener is replaced only when the sheet exists; otherwise
        // getOrCreateSheet wires the callback when it builds the sheet.
        sheet?.also {
            it.selector.basemapSelectionListener =
                selectionListener(onMapTypeSelected, it)
        }
    }

    fun setVisibleMapType(mapTypes: List<String>) {
        visibleMapTypes = mapTypes
        sheet?.also {
            it.selector.setVisibleMapType(mapTypes)
        }
    }

    /** The sheet, once the first toggle has built it. */
    val basemapSelectorBottomSheet: BasemapSheet?
        get() = sheet

    /** The basemap the screen's view model last selected (null: none yet); setting it selects it. */
    var selectedMapType: String?
        get() = mapType
        set(value) {
            // A null value is ignored, so the stored type stays as it was.
            if (value != null) setMapType(value)
        }

    /** The label of that basemap; the sheet takes it on updateSelection. */
    var selectedMapLabel: String? = null

    /** Stores the info the sheet shows, and updates a sheet already built. */
    fun setInfo(title: String, text: String) {
        infoTitle = title
        infoText = text
        sheet?.setInfo(title, text)
    }

    /**
     * The selector's listener: the chosen type goes to the map-type callback, and the sheet closes
     * 150 ms later.
     */
    private fun selectionListener(callback: OneArgFunction, sheet: BasemapSheet) =
        BasemapSelectionListener { basemapType ->
            callback.invoke(basemapType)
            // Posting on the sheet's content view runs the dismiss on that view's thread after the
            // callback has returned.
            sheet.contentView.postDelayed({ sheet.dismiss() }, 150L)
        }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun toggleSheet(widget: BasemapSelectorWidget) {
            val sheet = widget.getOrCreateSheet()
            if (sheet.isShowing()) {
                sheet.dismiss()
            } else {
                sheet.setInfo(widget.infoTitle, widget.infoText)
                sheet.show()
                widget.onContainerShownListener()
            }
        }
    }

    init {
        val root = inflate(context, R.layout.basemap_selector_widget, this)
        icon = root.findViewById(R.id.basemap_selector_icon)

        // Both buttons get BasemapClickListener and BasemapOutlineProvider instances that differ
        // only in their second argument.
        icon.setOnClickListener(BasemapClickListener(this, 0.toByte()))
        legendButton = findViewById(R.id.basemap_ib20k_legend)
        legendButton.outlineProvider = BasemapOutlineProvider(this, 0.toByte())
        legendButton.setOnClickListener(BasemapClickListener(this, 1.toByte()))

        icon.outlineProvider = BasemapOutlineProvider(this, 1.toByte())

        // Children are not clipped to this view or its padding, so they can draw past its bounds.
        clipChildren = false
        clipToPadding = false
        // Only this container is left out of accessibility; its buttons are still reported.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
    }
}
