package unnamed

import android.os.Bundle
import android.preference.PreferenceManager

/**
 * The base of the offline map screen (OfflineMapIB20000Activity): a ToolbarActivity whose
 * subclass picks its theme (themeResId) and menu (menuResource) before onCreate and handles the
 * menu's items in handleMenuAction.
 */
abstract class BaseMapActivity : ToolbarActivity() {

    /** The options menu the toolbar shows (ToolbarActivity's menuResId). */
    var menuResource: Int
        get() = menuResId
        set(value) {
            menuResId = value
        }

    /** The title of the screen's info dialog. */
    @JvmField
    var infoTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ToolbarActivity.defaultTheme = BaseMapActivity.themeResId
        super.onCreate(savedInstanceState)
    }

    fun setInfoDialogTitle(title: String) {
        infoTitle = title
    }

    /** The layout's toolbar becomes the action bar, with the up arrow. */
    fun setupToolbar() {
        setSupportActionBar(toolbar)
        enableHomeUp()
    }

    fun setLogoIcon(logoResId: Int) = setToolbarLogo(logoResId)

    /** The menu's items other than home; true when handled. */
    open fun handleMenuAction(itemId: Int): Boolean = false

    override fun onHomeSelected(itemId: Int): Boolean {
        if (itemId == android.R.id.home) {
            finish()
            return true
        }
        return handleMenuAction(itemId)
    }

    /**
     * Shows or hides the marker at the map's centre and stores the choice under key (default
     * hidden).
     */
    fun toggleMapCenterPointer(controller: LocationLayerBase, key: String) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val visible = !prefs.getBoolean(key, false)
        prefs.edit().putBoolean(key, visible).apply()
        controller.pointerHolder.pointerView?.mapCenterVisibility = visible
    }

    companion object {
        /** How the screen lays out its map (set by the screen before onCreate). */
        @JvmField
        var layoutMode = 0

        /** The screen's theme, applied in onCreate. */
        @JvmField
        var themeResId = 0
    }
}
