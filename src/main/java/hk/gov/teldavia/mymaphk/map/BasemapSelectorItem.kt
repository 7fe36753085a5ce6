/*
 * Shows one basemap choice as a card. Its type and label colour come from XML attributes, and the
 * type picks the label, the preview image and the check-icon tint. The init block styles the card,
 * inflates its content and starts it unselected, with the border drawn on a separate overlay view
 * rather than as the card's own stroke. setItemSelected shows or hides the check icon, sets the
 * selected and accessibility state, and redraws the border through updateBorder. updateLabel
 * changes the label only for the ortho type and launches a coroutine for the ib20k type.
 */
package hk.gov.teldavia.mymaphk.map

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView

import gis.android.map.R

import androidx.core.view.ViewCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import unnamed.ActionCoroutine
import unnamed.CoroutineUtils
import unnamed.DensityUtils

class BasemapSelectorItem(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {
    private val cornerRadius = DensityUtils.dpToPx(context, 12f).toFloat()
    private val strokeWidth = DensityUtils.dpToPx(context, 1f)
    private val selectedStrokeWidth = DensityUtils.dpToPx(context, 2f)
    private val borderColor = context.getColor(R.color.grey_400)
    private val highlightColor = context.getColor(R.color.basemap_selector_highlight)
    private val checkIcon: ImageView
    private val borderOverlay: View

    private val textColor: Int

    var basemapType: String? = null

    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.BasemapSelectorItem,
            0, 0
        ).apply {
            // basemapType stays null when the attribute is missing, and the text colour falls back
            // to black.
            basemapType = getString(R.styleable.BasemapSelectorItem_basemapType)
            textColor = getColor(R.styleable.BasemapSelectorItem_basemapTypeTextColor, Color.BLACK)
        }

        radius = cornerRadius
        cardElevation = 0f
        // The card's own stroke is zero because updateBorder draws the outline on the overlay
        // instead.
        setStrokeWidth(0)
        setCardBackgroundColor(Color.TRANSPARENT)
        isClickable = true
        isFocusable = true
        foreground = context.getDrawable(R.drawable.basemap_selector_item_ripple)

        inflate(context, R.layout.basemap_selector_item_content, this)
        checkIcon = findViewById(R.id.basemap_check)
        borderOverlay = findViewById(R.id.basemap_border)

        val mapImgView = findViewById<ShapeableImageView>(R.id.basemap_img)
        val labelView = findViewById<TextView>(R.id.basemap_label)

        // The children neither click nor take focus, so touches and focus go to the card itself.
        listOf<View>(mapImgView, labelView, checkIcon, borderOverlay).forEach {
            it.isClickable = false
            it.isFocusable = false
        }

        // Types not listed here get the label Unknown map and the topo preview image.
        val mapTypeByName = when (basemapType) {
            "hiking" -> resources.getString(R.string.basemap_hiking)
            "topo" -> resources.getString(R.string.basemap_topo)
            "ib20k" -> resources.getString(R.string.basemap_ib20000)
            "ortho" -> resources.getString(R.string.basemap_ortho)
            "topo_gray" -> resources.getString(R.string.basemap_topo_gray)
            else -> "Unknown map"
        }

        val mapImgByType = when (basemapType) {
            "hiking" -> resources.getDrawable(R.drawable.basemap_topo, null)
            "topo" -> resources.getDrawable(R.drawable.basemap_topo, null)
            "ib20k" -> resources.getDrawable(R.drawable.basemap_ib20000, null)
            "ortho" -> resources.getDrawable(R.drawable.basemap_ortho, null)
            "topo_gray" -> resources.getDrawable(R.drawable.basemap_topo_grey, null)
            else -> resources.getDrawable(R.drawable.basemap_topo, null)
        }

        mapImgView.setImageDrawable(mapImgByType)
        labelView.text = mapTypeByName
        labelView.setTextColor(textColor)
        checkIcon.imageTintList = ColorStateList.valueOf(getCheckTintColor())
        // Screen readers get the label with its line breaks turned into commas, so a label of A
        // over B is read as "A, B".
        contentDescription = labelView.text.toString().replace("\n", ", ")
        updateBorder(false)
        // An empty date leaves the ortho label as set above, while the ib20k type still launches
        // its coroutine here, at construction.
        updateLabel("", "")
    }

    /**
     * The ortho type gets a white check icon, and every other type gets the highlight colour.
     */
    private fun getCheckTintColor(): Int {
        return when(basemapType) {
            "ortho" -> Color.WHITE
            else -> highlightColor
        }
    }

    fun setItemSelected(selected: Boolean) {
        if (selected) {
            checkIcon.visibility = View.VISIBLE
            isSelected = true
            val state = resources.getString(R.string.basemap_selected)

            ViewCompat.setStateDescription(this, state)
        } else {
            checkIcon.visibility = View.GONE
            isSelected = false
            // A null state description removes the selected announcement.
            ViewCompat.setStateDescription(this, null)
        }
        updateBorder(selected)
    }

    fun updateLabel(mapDate: String, mapDateEn: String?) {
        // For ib20k the date arguments are not read; the coroutine is launched on the IO
        // dispatcher and the method returns.
        if (basemapType == "ib20k") {
            CoroutineUtils.launch(CoroutineScope(Dispatchers.IO), null, null, ActionCoroutine(this, null, null, 12.toByte()), 3)
            return
        } else if (basemapType == "ortho") {
            val labelView = findViewById<TextView>(R.id.basemap_label)
            val text = resources.getString(R.string.basemap_ortho)
            // A blank date keeps the current label. Otherwise the label is rebuilt from the base
            // string plus a newline and the date, so repeated calls replace the date rather than
            // stacking it.
            if(!mapDate.isBlank()) {
                val newText = "$text\n$mapDate"
                labelView.text = newText
                contentDescription = newText.replace("\n", ", ")
            }
        }
    }

    fun updateBorder(selected: Boolean) {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Inside apply, a bare cornerRadius would name the drawable's own property, so the
            // card's value is reached through the outer this.
            cornerRadius = this@BasemapSelectorItem.cornerRadius
            setColor(Color.TRANSPARENT)
            // Selected items get a 2 dp highlight stroke and others a 1 dp border-colour stroke;
            // the fill stays transparent so the content shows through.
            setStroke(
                if (selected) selectedStrokeWidth else strokeWidth, if (selected) highlightColor else borderColor
            )
        }
        borderOverlay.background = drawable
    }
}
