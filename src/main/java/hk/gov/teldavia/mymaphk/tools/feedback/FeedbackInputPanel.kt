/*
 * Builds the feedback form, fills the name, email and save-email fields from the default shared
 * preferences, and sets up the report-type spinner and the multi-image selector. Assigning
 * feedbackType relabels the form through its setter, and mapInfo and mapScreen are values that
 * callers set and the panel only passes on. getFeedbackContent then gathers the typed fields, the
 * spinner choice, the selected images and those values into one FeedbackContent.
 */
package hk.gov.teldavia.mymaphk.tools.feedback

import android.content.Context
import android.net.Uri
import android.preference.PreferenceManager
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import gis.android.map.R
import unnamed.ActivityResultListener
import unnamed.DialogOkListener
import unnamed.FeedbackCategory
import unnamed.FeedbackContent
import unnamed.ImageOperationListener
import unnamed.AlertDialogBuilder
import unnamed.NextListener
import unnamed.ReceiveEmailListener
import unnamed.ReportTypeAdapter
import unnamed.RequestPermissionListener
import unnamed.StartActivityListener

class FeedbackInputPanel : FrameLayout {

    var nextListener : NextListener? = null
    var mapInfo: String? = null
    var mapScreen: String? = null
    var feedbackType: FeedbackCategory? = null
        set(value) {
            field = value
            setFeedbackTypeLayout(value)
        }
    var multiImageSelector: MultipleImageSelector? = null
    var receiveEmail: CheckBox? = null
    var etEmail: EditText? = null
    var etName: EditText? = null
    var contactContainer : View? = null
    var commentTitle : TextView? = null
    var reportTypeTitle : TextView? = null
    var chooseImageTitle : TextView? = null
    var remarks : TextView? = null
    /**
     * Assigned in the constructor, so setFeedbackTypeLayout and getFeedbackContent can use it
     * without a null check once the panel is built.
     */
    lateinit var reportType: Spinner
    var btn_shot: Button? = null
    var saveReceiveEmail: CheckBox? = null
    var btn_submit: Button? = null
    var etComments: EditText? = null
    var etValidationCode: EditText? = null

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        LayoutInflater.from(context).inflate(R.layout.feedback_input_panel, this)
        findViewById<TextView>(R.id.tv_pics).apply {
            // The label string is parsed as HTML, and LinkMovementMethod makes its links respond
            // to taps; without it the links would be drawn but inert.
            text = Html.fromHtml(context.getString(R.string.pics_label))
            movementMethod = LinkMovementMethod.getInstance()
            setLinkTextColor(context.getColor(R.color.feedback_link_color))
        }

        receiveEmail = findViewById(R.id.receive_email)
        etEmail = findViewById(R.id.email_address)
        etName = findViewById(R.id.name)
        contactContainer = findViewById(R.id.feedback_contact_container)
        commentTitle = findViewById(R.id.comment_title)
        reportTypeTitle = findViewById(R.id.feedback_report_type_title)
        chooseImageTitle = findViewById(R.id.choose_image_title)
        remarks = findViewById(R.id.remarks_text)
        saveReceiveEmail = findViewById(R.id.save_receive_email)
        receiveEmail!!.setOnCheckedChangeListener(ReceiveEmailListener(this, 1.toByte()))
        etComments = findViewById(R.id.comments)
        etValidationCode = findViewById(R.id.validation_code)
        // Missing preference keys fall back to an empty string, so a first-time user sees blank
        // name and email fields and an unchecked save box.
        etEmail?.setText(
            PreferenceManager.getDefaultSharedPreferences(context).getString(
                "feedback_user_email", ""
            )
        )
        etName?.setText(
            PreferenceManager.getDefaultSharedPreferences(context).getString(
                "feedback_user_name", ""
            )
        )
        saveReceiveEmail?.isChecked = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
            "feedback_user_email_save", false
        )
        reportType = findViewById<Spinner>(R.id.feedback_report_type)
            .apply {
                val reportTypeValues =
                    context.resources.getStringArray(R.array.feedback_map_report_type_item_values)
                // The spinner lists the raw values from the string-array resource, so
                // getFeedbackContent can cast the selected item straight to String.
                val reportIndicationAdapter = ReportTypeAdapter(context, android.R.layout.simple_list_item_1, reportTypeValues, 2.toByte())
                adapter = reportIndicationAdapter
            }

        val selector: MultipleImageSelector = findViewById(R.id.multiple_image_selector)
        multiImageSelector = selector
        // The listener receives both this panel and the selector, and is then installed as the
        // selector's handler for operations on its child images.
        val imageOperationListener = ImageOperationListener(
            this,
            selector
        )
        multiImageSelector?.onChildImageOperationListener = imageOperationListener
    }

    private fun setFeedbackTypeLayout(feedbackType: FeedbackCategory?) {
        // Only MAP shows the report-type title, spinner and remarks; any other category, and null,
        // takes the program-report labels and hides those three views.
        if (feedbackType == FeedbackCategory.MAP) {
            commentTitle?.text = resources.getString(R.string.feedback_map_comment_title)
            chooseImageTitle?.text = resources.getString(R.string.feedback_map_choose_image_title)
            reportTypeTitle?.visibility = View.VISIBLE
            reportType.visibility = View.VISIBLE
            remarks?.visibility = View.VISIBLE
        } else {
            commentTitle?.text = resources.getString(R.string.feedback_map_report_program_comment_title)
            chooseImageTitle?.text = resources.getString(R.string.feedback_map_report_program_choose_image_title)
            reportTypeTitle?.visibility = View.GONE
            reportType.visibility = View.GONE
            remarks?.visibility = View.GONE
        }
    }

    fun showMessageDialog(resId: Int) {
        AlertDialogBuilder(context).apply {
            setMessage(resId)
            setPositiveButton(R.string.dialog_btn_ok, DialogOkListener(10.toByte()))
        }
            .show()
    }

    /**
     * Builds a fresh FeedbackContent on each call; nothing is cached between calls.
     */
    fun getFeedbackContent() : FeedbackContent {
        val content = FeedbackContent()
        content.attachments = ArrayList<Uri>()
        content.includeContact = receiveEmail?.isChecked!!
        content.name = etName?.editableText.toString()
        content.email = etEmail?.editableText.toString()
        // "pls_select" is the placeholder entry: choosing it gives a null categoryId, and any
        // other entry, for example a real report type, is stored as its string.
        if ("pls_select" == reportType.selectedItem) {
            content.categoryId = null
        } else {
            content.categoryId = reportType.selectedItem as String
        }
        content.message = etComments?.editableText.toString()
        // The empty list set above is replaced by whatever images the selector currently holds.
        val images = multiImageSelector?.allSelectedImages
        content.attachments = images!!
        // These three are passed through unchanged, so they stay null unless the caller set
        // mapInfo, mapScreen or feedbackType beforehand.
        content.mapInfo = mapInfo
        content.screenshotPath = mapScreen
        content.category = feedbackType
        return content
    }

    var startActivityListener: StartActivityListener? = null

    var requestPermissionListener: RequestPermissionListener? = null

    var writeAccepted = false

    // Always reports no listener; assignments are ignored.
    var activityResultListener: ActivityResultListener?
        get() = null
        set(value) {}

}
