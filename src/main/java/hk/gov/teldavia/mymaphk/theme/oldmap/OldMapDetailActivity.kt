/*
 * Shows one historical-map point of interest and its map. onCreate parses the OldMapInterestPoint
 * from the JSON extra and fills the title and caption. It loads the photo on a background thread
 * and formats the bilingual description into HTML. It then builds the OldMapController with the
 * scale level from the extras and starts OldMapLoadBlock on loadScope, a main-thread scope that is
 * cancelled in onDestroy. btnDescHandlerOnClick toggles the description panel with slide
 * animations, and onKeyDown reuses that toggle so Back closes an open panel before leaving the
 * screen.
 */
package hk.gov.teldavia.mymaphk.theme.oldmap

import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.sytenix.mapping.view.MapView
import com.google.gson.Gson
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.OldMapInterestPoint
import java.util.regex.Pattern
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.AppConfig
import unnamed.DescriptionCloseListener
import unnamed.DescriptionSliderListener
import unnamed.HtmlFormatter
import unnamed.ImageLoadListener
import unnamed.ImageLoadTask
import unnamed.LocaleUtils
import unnamed.OldMapController
import unnamed.OldMapLoadBlock
import unnamed.ToolbarActivity

class OldMapDetailActivity : ToolbarActivity() {

    private lateinit var oldmap: MapView
    private lateinit var description: TextView
    lateinit var seekBar: SeekBar
    private lateinit var interestPoint: OldMapInterestPoint
    private lateinit var mymapTracker: AnalyticsTracker
    lateinit var mOldMapMapController: OldMapController
    /**
     * Coroutines launched here run on the main dispatcher; onDestroy cancels the scope.
     */
    private val loadScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        ToolbarActivity.defaultTheme = R.style.Theme_MyMapHK_OldMap
        super.onCreate(savedInstanceState)
        val toolbar: Toolbar = this.toolbar
        toolbar.setTitleMarginStart(0)
        toolbar.setContentInsetStartWithNavigation(0)
        toolbar.navigationIcon = ContextCompat.getDrawable(applicationContext, R.drawable.ic_back_white)
        setContentView(R.layout.activity_old_map_details)
        setProgressBarIndeterminateVisibility(false)
        enableHomeUp()
        setTitle(R.string.oldmap_title)
        val slider = findViewById<View>(R.id.slider)
        slider.setOnTouchListener(DescriptionSliderListener(this, slider, 0))
        description = findViewById(R.id.oldmap_details_description)
        seekBar = findViewById<RelativeLayout>(R.id.seekParent).findViewById(R.id.transparencySeekBar)
        oldmap = findViewById(R.id.mapView)
        val bundle = intent.extras
        // 100.0 is kept only when there are no extras at all; if extras exist but lack the key,
        // Bundle.getDouble returns 0.0.
        var oldMapScaleLevel = 100.0
        val interestPointJson = bundle?.getString("INTEREST_POINT")
        if (bundle != null) {
            oldMapScaleLevel = bundle.getDouble("OLD_MAP_DETAILS_MIN_SCALE")
        }
        // The point arrives as a JSON string under INTEREST_POINT; its locale is then taken from
        // the current configuration rather than from the JSON.
        interestPoint = Gson().fromJson(interestPointJson, OldMapInterestPoint::class.java)
        interestPoint.locale = resources.configuration.locale
        (findViewById<View>(R.id.imgTitle) as TextView).text = interestPoint.name
        val mImageView = findViewById<ImageView>(R.id.oldMapDetailImage)
        var urlString = AppConfig.photoBaseUrl
        // The photo URL is the base URL, then the photo name, then ".jpg"; a photo named "p12"
        // gives base + "p12.jpg".
        urlString = urlString + interestPoint.photo + ".jpg"
        var timeoutSeconds = 12
        // The image loads on a plain thread with a 12-second timeout, so onCreate does not wait
        // for the network.
        Thread(ImageLoadTask(urlString, mImageView, ImageLoadListener(this), timeoutSeconds)).start()
        (findViewById<View>(R.id.oldMapDetailIntro) as TextView).text = interestPoint.caption
        val descriptionStr = interestPoint.description
        // A null or empty description hides the slider, so the panel has nothing to open.
        if (descriptionStr != null && descriptionStr != "") {
            description.movementMethod = ScrollingMovementMethod()
            val locale = LocaleUtils.getLocale(this)
            val descriptionEn = interestPoint.getDescriptionEn()
            val descriptionTc = interestPoint.getDescriptionTc()
            var sn = ""
            // Every run of four digits in the Chinese text gets a space on each side, so "於1841年"
            // becomes "於 1841 年".
            val pattern = Pattern.compile("(\\d{4})")

            var matcher = pattern.matcher(descriptionTc)
            sn = matcher.replaceAll(" $1 ")
            val punctuationPattern = Pattern.compile("([，。」])")

            // Each "，", "。" or "」" then gets a trailing space, so "港。" becomes "港。 ".
            matcher = punctuationPattern.matcher(sn)
            sn = matcher.replaceAll("$1 ")
            // The English text and the spaced Chinese text are combined for the current locale,
            // and the result is parsed as HTML into the scrollable view.
            val str = HtmlFormatter.format(locale, descriptionEn, sn)
            description.text = Html.fromHtml(str)
        } else {
            slider.visibility = View.GONE
        }
        mOldMapMapController = OldMapController(oldmap, interestPoint, oldMapScaleLevel)
        loadScope.launch(block = OldMapLoadBlock(this))
        mymapTracker = AnalyticsTracker(this, this)
    }


    /**
     * When the description is visible, this plays slide_down and makes the layout non-clickable,
     * but it does not hide the text itself. Otherwise it shows the text and plays slide_up.
     * clearAnimation stops any slide already in progress before the new one starts.
     */
    fun btnDescHandlerOnClick(view: View?) {
        var animation: Animation
        val descLayout = findViewById<LinearLayout>(R.id.oldmap_details_description_layout)
        if (this.description.visibility == View.VISIBLE) {
            AnalyticsTracker.track("Old Hong Kong > Introduction > Close (#017690B7)")
            animation = AnimationUtils.loadAnimation(this, R.anim.slide_down)
            animation.setAnimationListener(DescriptionCloseListener(2, this))
            descLayout.clearAnimation()
            descLayout.startAnimation(animation)
            descLayout.isClickable = false
            return
        }
        AnalyticsTracker.track("Old Hong Kong > Introduction > Open (#B100FF94)")
        this.description.visibility = View.VISIBLE
        animation = AnimationUtils.loadAnimation(this, R.anim.slide_up)
        descLayout.clearAnimation()
        descLayout.startAnimation(animation)
        descLayout.isClickable = true
    }


    override fun onStart() {
        super.onStart()
        mymapTracker.trackScreenView()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        loadScope.cancel()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the screen leaves with the hold and exit-to-right
        // transition.
        overridePendingTransition(R.anim.hold, R.anim.anim_exit_to_right)
    }

    override fun onHomeSelected(menuItem: Int): Boolean {
        when (menuItem) {
            android.R.id.home -> {
                finish()
            }
        }
        // Returns false even after finish has been called for the home item.
        return false
    }

    /**
     * On the first press of Back (repeat count 0), Back closes an open description and
     * consumes the event. Otherwise the event goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent): Boolean {
        var descriptionOpen = true
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.repeatCount != 0) {
            return super.onKeyDown(keyCode, keyEvent)
        }
        if (description.visibility != View.VISIBLE) {
            descriptionOpen = false
        }
        if (!descriptionOpen) {
            return super.onKeyDown(keyCode, keyEvent)
        }
        // With the description visible, the toggle takes its close branch, and the event is
        // reported as consumed.
        btnDescHandlerOnClick(null)
        return descriptionOpen
    }

    companion object {
        const val DEFAULT_DISPLAY_MODE = 0
    }
}
