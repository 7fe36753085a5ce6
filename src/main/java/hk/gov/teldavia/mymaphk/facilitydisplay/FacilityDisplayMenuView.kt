/*
 * Shows a side menu that lists facility types and lets the user select one at a time, passing each
 * change to a FacilityLayerController. Tapping a type updates the facilities list, asks the
 * controller to swap the previous layer for the new one, sets the legend text, and after 500 ms
 * refreshes the adapter's filter text from that list. The constructor inflates the layout, checks
 * that every required child exists, wires the list adapter and posts the first load, so callers
 * should only use this view once it has been constructed. hideMenu slides the whole view off by
 * the menu width while createHandleAnimator moves the handle icon, and menuHiding keeps the two
 * from being restarted halfway. The facilities list is shared by the tap handler, resetFilters and
 * the delayed refresh.
 */
package hk.gov.teldavia.mymaphk.facilitydisplay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gis.android.map.R
import unnamed.AnalyticsTracker
import unnamed.CategoryBase
import unnamed.DividerDecoration
import unnamed.Errors
import unnamed.FacilityLayerController
import unnamed.FacilityRepository
import unnamed.FacilityTypes
import unnamed.LegendImageButton
import unnamed.LocationPermissionHelper
import unnamed.MenuClickListener
import unnamed.OutageResult
import unnamed.ViewBindingHelper
import unnamed.ViewVisibilityController
import unnamed.matchesName

class FacilityDisplayMenuView : LinearLayout {
    private val menuContext: Context
    /**
     * Built from the constructor's context cast to Activity, so inflating this view with any other
     * kind of context throws ClassCastException.
     */
    @JvmField
    val facilityStore: AnalyticsTracker
    /**
     * Keys of the selected facility types, in selection order; the tap handler swaps out the old
     * key instead of adding another, so from an empty start it holds at most one key.
     */
    @JvmField
    val facilities = arrayListOf<String>()
    @JvmField
    val facilityMenu: OutageResult

    /**
     * "MAIN" makes loadFacilities read the repository; any other value makes it read the hiking
     * entry of the layer cache.
     */
    var currentCategory = ""

    @JvmField
    var networkAvailable = true

    var onMenuShownListener: () -> Any? = {}
    /**
     * Called when the hide slide starts, not when it finishes.
     */
    var onMenuHiddenListener: () -> Any? = {}

    internal lateinit var listLayout: LinearLayout

    lateinit var legendButton: ViewVisibilityController
        private set

    internal lateinit var handleButton: ImageButton

    /**
     * True from the start of the hide animation until its end listener runs, so hideMenu cannot
     * start a second slide.
     */
    private var menuHiding = false

    /**
     * Set from outside this class; while it is null, a facility tap shows the loading dialog and
     * no layer call is made.
     */
    var facilityDisplayController2: FacilityLayerController? = null

    companion object {
        const val STATE_DEFAULT = 0
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        menuContext = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        facilityStore = AnalyticsTracker(context, context as android.app.Activity)
        // MultiCaseFunction's case 3: a tap on a facility type shows or hides its layer.
        facilityMenu = OutageResult(context, { item, _ ->
            val facilityKey = item.key
            // Example: facilities holds "A" and "B" is tapped, so previous is "A" (removed),
            // selected is "B" and the list becomes ["B"]; tapping "B" again gives previous "B",
            // selected null and an empty list.
            var previous: String? = facilityKey
            var selected: String? = null
            if (facilities.contains(facilityKey)) {
                facilities.remove(facilityKey)
            } else {
                previous = if (facilities.isEmpty()) null else facilities.removeAt(0)
                facilities.add(facilityKey)
                selected = facilityKey
            }
            // The list change above and filterByName below still run while no controller is set;
            // only the layer call is skipped.
            if (facilityDisplayController2 == null) {
                LocationPermissionHelper.showDialog(context) {
                    // DialogProvider's case 0: a cancelable message dialog whose button just
                    // closes it.
                    AlertDialog.Builder(context).setCancelable(true)
                        .setMessage(R.string.facility_layer_loading)
                        .setPositiveButton(R.string.dialog_btn_ok, null)
                        .create()
                }
            }
            facilityDisplayController2?.showFacilityLayer(previous, selected)
            filterByName(selected)
            // The menu refresh is delayed by 500 ms, after the layer and filter changes above:
            // the selected type shows as selected.
            listLayout.postDelayed({ facilityMenu.adapter.filterText = facilities.lastOrNull() ?: "" }, 500L)
        }, "MAIN")
        val view = inflater.inflate(R.layout.facility_display_menu, this, false)
        addView(view)

        // Every required child view must be present; otherwise the id of the missing one is reported.
        var missingId = R.id.btn_faci_legend
        // missingId is moved forward just before each lookup, so when a check fails it already
        // names that view; the legend button id is the starting value because that button is
        // checked first.
        if ((ViewBindingHelper.findChildViewById(view, R.id.btn_faci_legend) as ImageButton?) != null) {
            if ((ViewBindingHelper.findChildViewById(view, R.id.fdHandler) as ImageButton?) != null) {
                missingId = R.id.fd_list
                val layout = ViewBindingHelper.findChildViewById(view, R.id.fd_list) as LinearLayout?
                if (layout != null) {
                    missingId = R.id.ib_setting
                    if ((ViewBindingHelper.findChildViewById(view, R.id.ib_setting) as ImageView?) != null) {
                        missingId = R.id.rl_setting
                        val settingLayout = ViewBindingHelper.findChildViewById(view, R.id.rl_setting) as FrameLayout?
                        if (settingLayout != null) {
                            missingId = R.id.rv_facilities
                            val recyclerView = ViewBindingHelper.findChildViewById(view, R.id.rv_facilities) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = R.id.tv_setting
                                if ((ViewBindingHelper.findChildViewById(view, R.id.tv_setting) as TextView?) != null) {
                                    // The inflated root must be a ConstraintLayout.
                                    val rootLayout = view as ConstraintLayout
                                    listLayout = layout
                                    legendButton = ViewVisibilityController(findViewById<View>(R.id.btn_faci_legend) as LegendImageButton)
                                    handleButton = findViewById<View>(R.id.fdHandler) as ImageButton
                                    // The handle and the setting area share MenuClickListener with
                                    // cases 0 and 1.
                                    handleButton.setOnClickListener(MenuClickListener(this, 0))

                                    setSettingButton(settingLayout)

                                    recyclerView.adapter = facilityMenu.adapter
                                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                                    recyclerView.addItemDecoration(DividerDecoration(recyclerView.context))

                                    // Runs later on the UI thread, after this constructor has
                                    // returned and every lateinit field is set: fills the list.
                                    listLayout.post {
                                        loadFacilities()
                                        facilityMenu.refresh()
                                    }
                                    // Set after post is called but before the posted block runs,
                                    // so the first loadFacilities call sees "MAIN".
                                    currentCategory = "MAIN"
                                    return
                                }
                            }
                        }
                    }
                }
            } else {
                missingId = R.id.fdHandler
            }
        }
        // Reached only when a lookup failed; the throw that follows ends construction even if
        // Errors.fail returns.
        Errors.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        throw NullPointerException()
    }

    private fun setSettingButton(ib: View) {
        ViewCompat.requestApplyInsets(ib)
        ib.setOnClickListener(MenuClickListener(this, 1))
    }

    /**
     * Moves the handle's drawable sideways inside the button: incoming runs from the negative
     * overflow to 0, outgoing the reverse.
     */
    fun createHandleAnimator(incoming: Boolean): ValueAnimator {

        val image = handleButton

        // Matrix scale type lets the icon be translated inside the button.
        image.scaleType = ImageView.ScaleType.MATRIX
        val imageDrawable = image.drawable
        val intrinsicWidth = imageDrawable?.intrinsicWidth ?: 0
        val intrinsicHeight = imageDrawable?.intrinsicHeight ?: 0
        // scaleX is how far the drawable is wider than the button, and scaleY centres it
        // vertically; for example, a 120×32 drawable in a 48×48 button gives 72 and 8, so incoming
        // slides from -72 to 0.
        val scaleX = (intrinsicWidth - image.width).toFloat()
        val scaleY = (image.height - intrinsicHeight).toFloat() / 2f

        val range =
                if (incoming) scaleX * -1 to 0f
                else 0f to scaleX * -1

        val (from, to) = range
        Log.v("FacilityDisplayMenuView", "handle from $from to $to")

        // One matrix is reused for every frame, and the start offset is applied now so the icon is
        // already in place before the animator starts.
        val matrix = Matrix()
        matrix.setTranslate(from, scaleY)
        image.imageMatrix = matrix

        return ValueAnimator.ofFloat(from, to).apply {
            // Same 500 ms as the menu slide in hideMenu, so both parts of the AnimatorSet end
            // together.
            duration = 500
            addUpdateListener {
                matrix.setTranslate(it.animatedValue as Float, scaleY)
                image.imageMatrix = matrix
            }
        }
    }

    /**
     * Clears the selection everywhere the tap handler sets it: the list, the adapter's filter
     * text, the map layers and the legend text.
     */
    fun resetFilters() {
        facilities.clear()
        facilityMenu.adapter.filterText = ""
        facilityDisplayController2?.clearLayers()
        filterByName("")
    }

    /**
     * Any change, to either value, closes an open menu.
     */
    fun setNetworkAvailable(value: Boolean) {
        networkAvailable = value
        hideMenu()
    }

    fun hideMenu() {
        // Nothing happens while the list is not visible or is already sliding out, so repeated
        // calls do not restart the slide.
        if (listLayout.visibility == View.VISIBLE && !menuHiding) {
            menuHiding = true
            // Animator for the entire menu.
            val menuAnimator = ObjectAnimator.ofFloat(this, "translationX", 0f,
                    -menuContext.resources.getDimension(R.dimen.faci_menu_width))
            menuAnimator.duration = 500
            menuAnimator.addListener(object : AnimatorListenerAdapter() {
                // Once slid out, the list is hidden and the view put back, so only the handle
                // shows at the edge.
                override fun onAnimationEnd(animation: Animator) {
                    listLayout.visibility = View.GONE
                    translationX = 0f
                    menuHiding = false
                }
            })

            AnimatorSet().apply {
                playTogether(menuAnimator, createHandleAnimator(false))
                start()
            }

            // Fires as soon as the slide starts, before onAnimationEnd hides the list.
            onMenuHiddenListener()
        }
    }

    fun loadFacilities() {
        if (currentCategory == "MAIN") {
            // Reloaded from the repository on every call and turned into category rows.
            val items = FacilityRepository(menuContext).loadAll()
            val oneTimeCategorys = FacilityTypes.buildCategoryList(items)
            @Suppress("UNCHECKED_CAST")
            facilityMenu.data = oneTimeCategorys as List<CategoryBase>
        } else {
            @Suppress("UNCHECKED_CAST")
            val facilityTypes = FacilityTypes.LAYER_CACHE["FACI_CAT_HIKING"] as List<CategoryBase>?
            facilityMenu.data = facilityTypes ?: emptyList()
        }
    }

    fun filterByName(itemName: String?) {
        // The legend keeps the name only when matchesName accepts it, otherwise its text is
        // cleared; both branches then recompute the legend's visibility.
        if (matchesName(menuContext, itemName, true)) {
            legendButton.primaryText = itemName
            legendButton.updateVisibility()
        } else {
            legendButton.primaryText = null
            legendButton.updateVisibility()
        }
    }
}
