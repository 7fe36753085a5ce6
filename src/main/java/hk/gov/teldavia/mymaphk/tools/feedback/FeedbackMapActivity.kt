/*
 * Runs a feedback form as up to three panels in one activity and switches between them with
 * cross-fades: an input form, a location map shown only for MAP feedback, and a confirmation
 * panel. currentStep records which panel is showing. The toolbar's primary item moves it forward,
 * and back, from either the home button or the system, moves it back through navigateBack.
 * onCreate reads the feedback type, map info and screenshot path from the intent and hands them to
 * the panels. Each step change sets the title and calls updatePrimaryMenuItem so the toolbar
 * matches currentStep.
 */
package hk.gov.teldavia.mymaphk.tools.feedback

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope

import com.sytenix.mapping.view.MapView

import gis.android.map.R

import hk.gov.teldavia.mymaphk.map.Compass

import java.io.File
import java.io.FileOutputStream

import unnamed.ToolbarActivity
import unnamed.FeedbackCategory
import unnamed.FeedbackContent
import unnamed.FeedbackStep
import unnamed.FeedbackHostHolder
import unnamed.FeedbackLocationHolder
import unnamed.FeedbackResultCallback
import unnamed.StatusUtils
import unnamed.Holder
import unnamed.MapImageSaver
import unnamed.MapViewOptions
import unnamed.ResultContract
import unnamed.ResultHolder
import unnamed.TaggedHolder
import unnamed.ViewTreeUtil
import unnamed.LocationPermissionHelper
import unnamed.JobResultLambda
import unnamed.CoroutineUtils
import unnamed.ErrorHandler
import unnamed.DialogOkListener
import unnamed.AlertDialogBuilder
import unnamed.ButtonSelectionListener

class FeedbackMapActivity : ToolbarActivity() {
    /**
     * Map state and screenshot path read from the intent. onCreate copies both into the input
     * panel, and mapInfo also becomes the location panel's start map info when the LOCATION step
     * opens.
     */
    var mapInfo: String? = null
    var fileMapScreen: String? = null
    /**
     * Set in onCreate: PROGRAM when the intent has no feedbackType extra, otherwise the named
     * constant. MAP adds the LOCATION step between INPUT and CONFIRM, and any other value goes
     * from INPUT straight to CONFIRM.
     */
    var feedbackType: FeedbackCategory? = null

    var inputPanel: FeedbackInputPanel? = null
    var locationPanel: FeedbackLocationPanel? = null
    var confirmPanel: FeedbackConfirmPanel? = null

    /**
     * Which panel is showing. Every change here is followed by updatePrimaryMenuItem so the
     * toolbar item's label and visibility match it.
     */
    var currentStep = FeedbackStep.INPUT

    /**
     * Applies the current step to the primary item once the menu is available, because
     * updatePrimaryMenuItem returns without effect while optionsMenu is null.
     */
    override fun onMenuReady(menu: Menu) {
        updatePrimaryMenuItem()
    }

    /**
     * Returns true for the home and primary items handled here and false for any other item.
     */
    override fun onHomeSelected(itemId: Int): Boolean {
        when (itemId) {
            android.R.id.home -> {
                navigateBack()
                return true
            }

            R.id.menuFeedbackPrimary -> {
                // The primary item moves one step forward. INPUT validates and then goes to
                // LOCATION or CONFIRM, LOCATION captures the map and then goes to CONFIRM, and
                // CONFIRM does nothing because the item is hidden there.
                when (currentStep) {
                    FeedbackStep.INPUT -> {
                        if (inputPanel != null) {
                            val feedbackType = inputPanel!!.feedbackType
                            // Holds the id of the field that failed, and 0 means every check
                            // passed. Checks stop at the first failure: for MAP the report type
                            // (position NO_OPTION is unselected), then empty comments, then a
                            // blank or malformed email, which is checked only when the reply box
                            // is ticked. Example: MAP with a type chosen and comments "" shows the
                            // suggestion dialog and focuses etComments.
                            var invalidViewId = 0
                            if (feedbackType == FeedbackCategory.MAP && inputPanel!!.reportType.selectedItemPosition == NO_OPTION) {
                                inputPanel!!.showMessageDialog(R.string.feedback_map_report_type)
                                invalidViewId = inputPanel!!.reportType.id
                            } else if (inputPanel!!.etComments!!.text.toString() == "") {
                                inputPanel!!.showMessageDialog(R.string.feedback_invalid_suggestion)
                                invalidViewId = inputPanel!!.etComments!!.id
                            } else if (inputPanel!!.receiveEmail!!.isChecked) {
                                if (TextUtils.isEmpty(inputPanel!!.etEmail!!.text.toString()) || !Patterns.EMAIL_ADDRESS.matcher(
                                        inputPanel!!.etEmail!!.text.toString()
                                    ).matches()
                                ) {
                                    inputPanel!!.showMessageDialog(R.string.feedback_invalid_email)
                                    invalidViewId = inputPanel!!.etEmail!!.id
                                }
                            }
                            if (invalidViewId != 0) {
                                val invalidView = inputPanel!!.findViewById<View>(invalidViewId)
                                invalidView.requestFocus()
                            } else {
                                // The content is built for both paths, but only the non-MAP path
                                // passes it on. The MAP path builds it again after the map
                                // capture.
                                val content = inputPanel!!.getFeedbackContent()
                                val nextListener = inputPanel!!.nextListener
                                if (nextListener != null) {
                                    // Throws ClassCastException if nextListener is not a Holder or
                                    // its activity is not a FeedbackMapActivity. onCreate sets it
                                    // to Holder(this).
                                    val host = (nextListener as Holder).activity as FeedbackMapActivity
                                    // Hide the soft keyboard before moving to the next step
                                    val currentFocus = host.currentFocus
                                    if (currentFocus != null) {
                                        val imm = host.getSystemService(INPUT_METHOD_SERVICE)
                                        if (imm is InputMethodManager) {
                                            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                                        }
                                    }
                                    // startMapInfo is assigned before loadMap is called, so the
                                    // load can read it.
                                    if (host.feedbackType == FeedbackCategory.MAP) {
                                        host.locationPanel?.startMapInfo = host.mapInfo
                                        crossFadeViews(host.locationPanel!!, host.inputPanel!!)
                                        host.currentStep = FeedbackStep.LOCATION
                                        host.setTitle(R.string.feedback_map_location)
                                        host.updatePrimaryMenuItem()
                                        host.locationPanel?.loadMap()
                                    } else {
                                        host.showConfirmPanel(content)
                                    }
                                }
                            }
                        }
                    }

                    FeedbackStep.LOCATION -> {
                        // resumed works as a busy flag: it is set before the capture starts and
                        // cleared at the end of the capture block, so takeIf ignores a second tap
                        // while a capture runs. Nothing happens if the map view or controller is
                        // null.
                        locationPanel?.takeIf { !it.resumed }
                            ?.apply {
                                if (mapView != null && mvController != null) {
                                    resumed = true
                                    val owner = ViewTreeUtil.findLifecycleOwner(mapView!!)
                                    if (owner != null) {
                                        val panel = this
                                        // MapCoroutine's case 12 in place: the location map's
                                        // image and centre go to the input panel, whose form the
                                        // confirm step shows and its submit sends.
                                        CoroutineUtils.launch(
                                            owner.lifecycleScope,
                                            null,
                                            null,
                                            {
                                                // The capture writes into the input panel: mapInfo
                                                // comes from the controller's export params, and if
                                                // exportImage yields an image, a PNG file path is
                                                // stored. The confirm content is then built from
                                                // that panel.
                                                val input = inputPanel!!
                                                input.mapInfo = MapImageSaver.buildExportParams(panel.mvController!!)
                                                val image = panel.mapView!!.exportImage().getOrNull()
                                                if (image != null) {
                                                    // Because the name is fixed, each capture overwrites
                                                    // the last file. If the export gives no image,
                                                    // mapScreen keeps its previous value, which starts
                                                    // as the intent's path.
                                                    val file = File(cacheDir, "feedback_map_screen.png")
                                                    FileOutputStream(file).use { image.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                                                    input.mapScreen = file.path
                                                }
                                                panel.resumed = false
                                                showConfirmPanel(input.getFeedbackContent())
                                            },
                                            3
                                        )
                                    }
                                }
                            }
                    }

                    // The primary item is hidden at this step, so this branch has nothing to do.
                    FeedbackStep.CONFIRM -> {}

                }
                return true
            }

            else -> {
                return false
            }
        }
    }

    /**
     * Back steps through the panels instead of finishing the activity directly.
     */
    override fun onBackPressed() {
        navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        defaultTheme = R.style.AppTheme_Map
        StatusUtils.setup(this)
        super.onCreate(savedInstanceState)
        menuResId = R.menu.feedback_map_menu
        setContentView(R.layout.feedback_map)
        setSupportActionBar(toolbar)
        setProgressBarIndeterminateVisibility(false)
        refreshLocale()
        if (intent != null) {
            mapInfo = intent.getStringExtra("mapInfo")
            fileMapScreen = intent.getStringExtra("fileMapScreen")
            intent.getIntExtra(
                "previousTheme",
                R.style.AppTheme_Map
            )
            val feedbackType = intent.getStringExtra("feedbackType")
            // A null extra gives PROGRAM. A non-null string must exactly match a FeedbackCategory
            // constant name, or valueOf throws IllegalArgumentException and onCreate fails.
            this.feedbackType =
                if (feedbackType == null) FeedbackCategory.PROGRAM else FeedbackCategory.valueOf(
                    feedbackType
                )
            // Runs only when there is an intent, so without one the title is not set here.
            updateTitle()
        }
        applyInsets(R.id.fl_main)
        confirmPanel = findViewById(R.id.confirm_panel)
        // The confirm and input panels get the type read above, which stays null if there was no
        // intent.
        confirmPanel?.feedbackType = feedbackType

        confirmPanel?.confirmListener = FeedbackHostHolder(this)
        locationPanel = findViewById(R.id.location_panel)
        val mapView: MapView? =
            locationPanel!!.findViewById(R.id.location_map_view)
        val compass: Compass? = locationPanel!!.findViewById(R.id.compass)
        // The !! makes onCreate throw NullPointerException if the location panel lacks the
        // map view or compass.
        locationPanel?.mvController = (
            FeedbackLocationHolder(
                mapView!!,
                compass!!,
                MapViewOptions(false)
            )
        )
        locationPanel?.locationPanelListener = FeedbackHostHolder(this)
        inputPanel = findViewById(R.id.input_panel)
        inputPanel?.feedbackType = feedbackType
        inputPanel?.mapInfo = mapInfo
        inputPanel?.mapScreen = fileMapScreen
        inputPanel?.requestPermissionListener = ResultHolder(this, 24.toByte())
        inputPanel?.startActivityListener = TaggedHolder(this, 21.toByte())
        inputPanel?.nextListener = Holder(this)
        // Location permission is requested only for MAP feedback, the only type that shows the
        // map.
        if (feedbackType == FeedbackCategory.MAP) {
            LocationPermissionHelper.request(this,
                JobResultLambda(this, 1)
            )
        }
        // Because the callback is tied to this activity's lifecycle, it is removed when the
        // activity is destroyed.
        // WorkHandler(this, 1) in place (that name is a Handler): back runs navigateBack.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = navigateBack()
            }
        )
    }

    val activity: FeedbackMapActivity = this

    /**
     * Both launchers are registered while the activity is being constructed.
     * registerForActivityResult must be called before the activity reaches STARTED, and a later
     * call throws IllegalStateException.
     */
    val permissionLauncher =
        registerForActivityResult(
            ResultContract(2.toByte()),
            FeedbackResultCallback(this, 0.toByte())
        )

    val startActivityLauncher =
        registerForActivityResult(
            ResultContract(0.toByte()),
            FeedbackResultCallback(this, 1.toByte())
        )

    /**
     * Fills the confirm panel and fades it in over the panel the user came from: the location
     * panel for MAP, the input panel otherwise. Setting CONFIRM makes updatePrimaryMenuItem hide
     * the primary item.
     */
    fun showConfirmPanel(content: FeedbackContent) {
        confirmPanel?.setContent(content)
        val previousView = if (feedbackType == FeedbackCategory.MAP) {
            locationPanel as FrameLayout
        } else {
            inputPanel as FrameLayout
        }
        crossFadeViews(confirmPanel!!, previousView)
        currentStep = FeedbackStep.CONFIRM
        setTitle(R.string.feedback_submit_title)
        updatePrimaryMenuItem()
    }

    /**
     * Steps back one panel. From INPUT it shows a dialog asking whether to discard the draft, and
     * the passed listeners handle OK and Cancel. From CONFIRM it returns to LOCATION and reloads
     * the map for MAP feedback, or returns to INPUT otherwise.
     */
    fun navigateBack() {
        when (currentStep) {
            FeedbackStep.INPUT -> {
                val body: AlertDialogBuilder = AlertDialogBuilder(this)
                body.setMessage(R.string.feedback_delete_draft)
                body.setPositiveButton(
                    R.string.dialog_btn_ok,
                    ButtonSelectionListener(this, 0.toByte())
                )
                body.setNegativeButton(
                    R.string.dialog_btn_cancel,
                    DialogOkListener(11.toByte())
                )
                body.show()
            }

            FeedbackStep.LOCATION -> {
                crossFadeViews(inputPanel!!, locationPanel!!)
                currentStep = FeedbackStep.INPUT
                updateTitle()
                updatePrimaryMenuItem()
            }

            FeedbackStep.CONFIRM -> if (feedbackType == FeedbackCategory.MAP) {
                crossFadeViews(locationPanel!!, confirmPanel!!)
                currentStep =
                    FeedbackStep.LOCATION
                setTitle(R.string.feedback_map_location)
                updatePrimaryMenuItem()
                locationPanel?.loadMap()
            } else {
                crossFadeViews(inputPanel!!, confirmPanel!!)
                currentStep = FeedbackStep.INPUT
                updateTitle()
                updatePrimaryMenuItem()
            }
        }
    }

    /**
     * PROGRAM gets the suggestion title. MAP and a null type both get the map-issue title.
     */
    fun updateTitle() {
        if (feedbackType == FeedbackCategory.PROGRAM) {
            setTitle(R.string.feedback_suggestion)
        } else {
            setTitle(R.string.feedback_map_issue)
        }
    }

    /**
     * Returns without effect until the options menu exists. Every call clears the icon and then
     * picks the title by step: next for INPUT, confirm-location for LOCATION. At CONFIRM the item
     * is hidden.
     */
    fun updatePrimaryMenuItem() {
        val item = optionsMenu?.findItem(R.id.menuFeedbackPrimary) ?: return
        item.icon = null
        when (currentStep) {
            FeedbackStep.INPUT -> {
                item.isVisible = true
                item.setTitle(R.string.feedback_map_next)
            }

            FeedbackStep.LOCATION -> {
                item.isVisible = true
                item.setTitle(R.string.feedback_map_confirm_location)
            }

            FeedbackStep.CONFIRM -> item.isVisible = false
        }
    }

    companion object {
        /**
         * Spinner position of the unselected report type. A selectedItemPosition equal to it fails
         * MAP validation.
         */
        private const val NO_OPTION = 0

        @JvmStatic
        fun crossFadeViews(nextView: View, previousView: View) {
            nextView.alpha = 0f
            nextView.visibility = View.VISIBLE
            nextView.animate().alpha(1f).setDuration(500).setListener(null)
            previousView.animate().alpha(0f).setDuration(500)
                .setListener(ErrorHandler(previousView, 6.toByte()))
        }
    }
}
