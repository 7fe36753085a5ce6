/*
 * Shows a grid of nine theme slots in an order read from preferences, lets the user rearrange them
 * by drag and drop, and offers a slide-in panel and an options menu. onCreate may first start a
 * remembered activity. It then applies the saved order, registers every slot with one
 * DragDropHandler, wires the slide button and sends analytics hits. mymapTracker is created in
 * onCreate and used by onStart, the menu and the slider, so onCreate must run before any of them.
 */
package hk.gov.teldavia.mymaphk.theme.selection

import ag.ThemeDragCallback
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import di.BaseMapActivity
import ek.SlideAnimationListener
import es.c_2
import es.d_2
import f9.MymapTracker
import fk.DragDropHandler
import fk.SliderDragListener
import fk.SliderTouchListener
import gis.android.map.R
import hk.gov.teldavia.mymaphk.libs.ddg2.DragDropLinearLayout
import hk.gov.teldavia.mymaphk.map.GihMapApp
import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackMapActivity
import hk.gov.teldavia.mymaphk.util.AppLocaleUtils
import hk.gov.teldavia.mymaphk.util.DisplayUtils
import hk.gov.teldavia.mymaphk.util.LastVisitPages
import lj.DownloadConstants
import r2.n_2
import sa.f_2

class ThemeSelectionActivity : BaseMapActivity() {
    /**
     * Receives long-click, drag and click events from every slot and collects the slot layouts in
     * slot order.
     */
    lateinit var ddHandler2: DragDropHandler
    lateinit var pref: SharedPreferences
    /**
     * Slot view ids in layout order; index i pairs with themeOrder[i].
     */
    val slotViewIds: IntArray = intArrayOf(R.id.theme_iv_1, R.id.theme_iv_2, R.id.theme_iv_3, R.id.theme_iv_4, R.id.theme_iv_5, R.id.theme_iv_6, R.id.theme_iv_7, R.id.theme_iv_8, R.id.theme_iv_9)
    /**
     * themeOrder[i] is the theme index shown in slot i and indexes the ten-entry resource arrays
     * in onCreate. With the default order, slot index 3 holds 6, which is the election theme;
     * index 0, the empty theme, is not in the default.
     */
    var themeOrder = intArrayOf(1, 2, 3, 6, 4, 7, 5, 8, 9)
    lateinit var mymapTracker: MymapTracker

    override fun onCreate(bundle: Bundle?) {
        // Reopen the last visited page if it is one that may be restored
        val it = LastVisitPages.activities
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        var string = defaultSharedPreferences?.getString("last_visit_page", "")
        if (string != null && string != "") {
            try {
                val clazz = Class.forName(string)
                if (it.indexOf(clazz) > -1) {
                    startActivity(Intent(this, clazz))
                }
            } catch (unused: Exception) {
            }
        }
        // Both values are assigned before super.onCreate is called.
        themeVariant = 1
        themeResId = R.style.AppTheme
        super.onCreate(bundle)
        setContentView(R.layout.theme_selection)
        setProgressBarIndeterminateVisibility(false)
        setActivityTitle("")
        val supportActionBar = supportActionBar
        supportActionBar!!.n()
        val defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(this)
        pref = defaultSharedPreferences2
        val decodeResource = BitmapFactory.decodeResource(resources, R.drawable.ic_menu_theme_my_map)
        val resources = resources
        // The menu icon is scaled to 80% and the result is truncated to an Int, so a 96-pixel side
        // becomes 76.8 and then 76.
        val createScaledBitmap = Bitmap.createScaledBitmap(decodeResource, (decodeResource.width * 0.8).toInt(), (decodeResource.height * 0.8).toInt(), true)
        val bitmapDrawable = BitmapDrawable(resources, createScaledBitmap)
        val supportActionBar2 = supportActionBar
        supportActionBar2!!.o(bitmapDrawable)
        menuResId = R.menu.theme_selection_menu
        // Saved theme order: space-separated theme indices, one per slot
        val string2 = pref.getString("THEME_ORDER_KEY", "")
        if (string2 != "") {
            try {
                // Splits on single spaces and drops trailing empty parts, so "1 2 3 6 4 7 5 8 9"
                // gives nine parts. Any other count is ignored, and the default order is kept.
                val split = string2!!.split(" ".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray()
                val size = split.size
                if (size == themeOrder.size) {
                    val intArray = IntArray(size)
                    for (i in split.indices) {
                        intArray[i] = Integer.parseInt(split[i])
                    }
                    // themeOrder is replaced only after every part parses. A NumberFormatException
                    // leaves the previous order in place. The parsed values are then used directly
                    // as indices below.
                    themeOrder = intArray
                }
            } catch (unused2: NumberFormatException) {
                n_2.j()
            }
        }
        // iv_res and theme_name_res are parallel arrays indexed by theme index. At index 0 the
        // name id is 0, which means the slot gets no text.
        val iv_res = intArrayOf(R.drawable.theme_empty, R.drawable.theme_map, R.drawable.theme_1, R.drawable.theme_2, R.drawable.theme_3_temp, R.drawable.theme_3_bookmark, R.drawable.theme_election, R.drawable.theme_offline_map, R.drawable.theme_gps_track, R.drawable.theme_p5me)
        val theme_name_res = intArrayOf(0, R.string.theme_name_map, R.string.theme_name_old_hk, R.string.theme_name_hiking, R.string.theme_name_sos, R.string.theme_name_bookmark, R.string.theme_name_election, R.string.theme_name_offline_map, R.string.theme_name_gps_tracking, R.string.theme_name_p5me)
        ddHandler2 = DragDropHandler(this)
        val length = slotViewIds.size
        for (i in 0 until length) {
            val themeImageView = findViewById<View>(slotViewIds[i]) as DragDropLinearLayout
            val i2 = themeOrder[i]
            themeImageView.imageView.setImageResource(iv_res[i2])
            val string3 = if (theme_name_res[i2] != 0) getString(theme_name_res[i2]) else ""
            themeImageView.imageView.contentDescription = string3
            themeImageView.setText(string3)
            // Empty slots are made non-draggable. The draggable state of every other slot is left
            // unchanged.
            if (iv_res[i2] == R.drawable.theme_empty) {
                themeImageView.setDraggable(false)
            }
            val dDH = ddHandler2
            val viewParent = themeImageView.parent as ViewGroup
            // Turning clipping off on the parent lets the slot draw outside the parent's bounds.
            viewParent.clipChildren = false
            viewParent.clipToPadding = false
            // The tag carries the theme index, not the slot position, so theme 6 is tagged "DDH6"
            // wherever it sits.
            themeImageView.tag = "DDH$i2"
            themeImageView.setOnLongClickListener(dDH)
            themeImageView.setOnDragListener(dDH)
            themeImageView.setOnClickListener(dDH)
            dDH.layouts.add(themeImageView)
        }
        val dDH1 = ddHandler2
        // The callback is assigned only after all nine slots have been added to the handler.
        dDH1.callback = ThemeDragCallback(12, this)
        val slideButton = findViewById<View>(R.id.slideButton)
        slideButton.setOnTouchListener(SliderTouchListener(this, slideButton))
        slideButton.setOnDragListener(SliderDragListener(this))
        // Created here and started in onStart.
        mymapTracker = MymapTracker(this, this)
        val application = application
        val tracker2 = (application as GihMapApp).tracker
        // Screen view of this page; no custom dimensions are set
        val screenHelper = d_2()
        val customVariables = es.b_2()
        val customDimensions = HashMap<Int, String?>()
        val baseParams = screenHelper.a
        val screenParams = com.huawei.location.lite.common.chain.a_2()
        screenParams.a = HashMap(14)
        screenParams.a.putAll(baseParams.a)
        screenParams.f(3, "/theme")
        screenParams.f(4, "Theme Selection")
        screenParams.f(13, null)
        screenParams.f(14, null)
        if (customVariables.a.size > 0) {
            screenParams.f(23, customVariables.toString())
        }
        // For each entry, a key below 1 is skipped. A value longer than 255 characters is cut to
        // its first 255. An empty value becomes null. The result is stored under "dimension" plus
        // the key, so key 2 with a 300-character value is stored as "dimension2" with 255
        // characters.
        for ((key, entryValue) in customDimensions) {
            var value = entryValue
            val tag = es.a_2.a
            if (key < 1) {
                vs.a_2.a.y(tag)
                n_2.l(key)
                continue
            }
            if (value != null && value.length > 255) {
                value = value.substring(0, 255)
                vs.a_2.a.y(tag)
                n_2.B()
            }
            if (value != null && value.length == 0) {
                value = null
            }
            screenParams.g("dimension$key", value)
        }
        tracker2.d(screenParams)
        // App download is reported once per package version
        val downloadHelper = d_2()
        val downloadExtra = f_2(12)
        val downloadTracker = c_2(tracker2)
        val downloadParams = downloadHelper.a
        // The key includes the version code, so for version 42 it ends in ":42". A new version
        // therefore gets a fresh key and reports again.
        val firedKey = "downloaded:" + downloadTracker.f.packageName + ":" + Integer.toString(downloadTracker.f.versionCode)
        // The check and the write happen inside one lock, so concurrent callers cannot both see
        // false. The flag is saved before the report is sent, so a failed report is not retried.
        synchronized(downloadTracker.b) {
            if (!downloadTracker.d.getBoolean(firedKey, false)) {
                downloadTracker.d.edit().putBoolean(firedKey, true).apply()
                downloadTracker.a(downloadParams, downloadExtra)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the "server.map" and "server.app" values and passes them back in each time the
        // screen returns to the foreground.
        DownloadConstants.setServers(DownloadConstants.getServer("server.map"), DownloadConstants.getServer("server.app"))
        // TURN_ON_MYLOCATION is reset to false on every resume.
        GihMapApp.appState.put("TURN_ON_MYLOCATION", false)
    }

    override fun onStart() {
        super.onStart()
        // Relies on the lateinit tracker that onCreate sets.
        mymapTracker.start()
    }

    override fun onStop() {
        // Only delegates to the base class.
        super.onStop()
    }

    /**
     * Dispatches on the menu item id through nested checks. It returns true for every id,
     * including ids it does not handle.
     */
    override fun onMenuItemSelected(menuItemId: Int): Boolean {
        if (menuItemId != R.id.menuShareApp) {
            if (menuItemId != R.id.menuFeedback) {
                if (menuItemId == R.id.menuAbout) {
                    // themeResId switches to AppTheme_Map before each screen it launches. The
                    // accessibility and language items leave it unchanged.
                    themeResId = R.style.AppTheme_Map
                    startActivity(Intent(this, AboutActivity::class.java))
                    mymapTracker.trackEvent("Theme Selection > Menu > About (#80164961)")
                } else if (menuItemId == R.id.menuAccessibility) {
                    val textView = TextView(this)
                    // The HTML text is shown with LinkMovementMethod, which makes its links
                    // tappable. The dialog has 24 dp padding on each side.
                    textView.text = Html.fromHtml(getString(R.string.wcag))
                    textView.movementMethod = LinkMovementMethod.getInstance()
                    val padding = DisplayUtils.dpToPx(this, 24.0f)
                    textView.setPadding(padding, padding, padding, padding)
                    AlertDialog.Builder(this).setView(textView).setPositiveButton(R.string.dialog_btn_ok, null).show()
                } else if (menuItemId == R.id.menuChinese) {
                    // The language items only record an event; this method does not change the
                    // locale.
                    mymapTracker.trackEvent("Theme Selection > Menu > Language: Chinese (#9BE281E8)")
                } else if (menuItemId == R.id.menuContactUs) {
                    themeResId = R.style.AppTheme_Map
                    val intent = Intent(this, ContentActivity::class.java)
                    intent.putExtra("title", R.string.menu_theme_contact_us)
                    intent.putExtra("content", R.string.contact_us)
                    startActivity(intent)
                    mymapTracker.trackEvent("Theme Selection > Menu > Contact Us (#070DD1B2)")
                } else if (menuItemId == R.id.menuEnglish) {
                    mymapTracker.trackEvent("Theme Selection > Menu > Language: English (#4FF9EFD3)")
                } else if (menuItemId == R.id.menuLandsServices) {
                    // The event is recorded before the launch here, while the other items record
                    // it after starting their activity.
                    mymapTracker.trackEvent("Theme Selection > Menu > About TeldaVia's Maps and Services (#00000600)")
                    themeResId = R.style.AppTheme_Map
                    val intent = Intent(this, ContentActivity::class.java)
                    intent.putExtra("title", R.string.menu_theme_lands_services)
                    intent.putExtra("content", R.string.lands_services)
                    startActivity(intent)
                }
            } else {
                themeResId = R.style.AppTheme_Map
                val intent = Intent(this, FeedbackMapActivity::class.java)
                intent.putExtra("previousTheme", R.style.AppTheme_Map)
                startActivity(intent)
                mymapTracker.trackEvent("Theme Selection > Menu > Feedback (#67161012)")
            }
        } else {
            AppLocaleUtils.shareApp(this)
            mymapTracker.trackEvent("Theme Selection > Menu > Share This App (#3B149680)")
        }
        return true
    }

    private fun onSliderButtonClick(view: View) {
        mymapTracker.trackEvent("Theme Selection > Slider Button (#7ED174E3)")
        val findViewById = findViewById<View>(R.id.slideContainer)
        // Visibility 0 means VISIBLE. In that case the inner layout animates out, with the
        // listener attached to the container. Any other state goes to showSlideContainer.
        if (findViewById.visibility == 0) {
            val loadAnimation = AnimationUtils.loadAnimation(this, R.anim.pull_bottom_out)
            loadAnimation.setAnimationListener(SlideAnimationListener(1, findViewById))
            val linearLayout = findViewById<LinearLayout>(R.id.slideLayout)
            // Clearing first cancels any animation still running on the layout before the new one
            // starts.
            linearLayout.clearAnimation()
            linearLayout.startAnimation(loadAnimation)
            return
        }
        showSlideContainer(findViewById)
    }

    fun showSlideContainer(view: View) {
        // Acts only when the container is GONE (8). An INVISIBLE container is left as it is.
        if (view.visibility == 8) {
            // The container is made visible before its inner layout slides in, so the animation
            // can be seen.
            view.visibility = 0
            val loadAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in)
            val linearLayout = findViewById<LinearLayout>(R.id.slideLayout)
            linearLayout.clearAnimation()
            linearLayout.startAnimation(loadAnimation)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun onSliderTouch(themeSelectionActivity: ThemeSelectionActivity, view: View, motionEvent: MotionEvent): Boolean {
            if (motionEvent.action != 0) {
                return false
            }
            themeSelectionActivity.onSliderButtonClick(view)
            return true
        }
    }
}
