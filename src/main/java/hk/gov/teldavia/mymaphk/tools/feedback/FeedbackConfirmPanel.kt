/*
 * Inflates a confirmation view that summarises a FeedbackContent read-only and posts the feedback
 * when submit is tapped. setContent shows or hides each section from the category, the contact
 * choice, the attachments and the screenshot path. For a non-map category with a screenshot, it
 * builds a small map centred on the report point through setMapLocation. submitFeedback reads the
 * content again from the host activity's input panel, not from what setContent received. It then
 * builds a parameter map with a signed info string, stores or clears the saved contact details and
 * launches SubmitFeedbackTask.
 */
package hk.gov.teldavia.mymaphk.tools.feedback

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.preference.PreferenceManager
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.layers.ArcGISVectorTiledLayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.symbology.PictureMarkerSymbol
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import unnamed.ApiConstants
import unnamed.AppCoroutineScope
import unnamed.AttributeUtils
import unnamed.BasemapLayers
import unnamed.BasemapType
import unnamed.CoroutineUtils
import unnamed.FeedbackCategory
import unnamed.FeedbackContent
import unnamed.FeedbackHostHolder
import unnamed.FeedbackNotifier
import unnamed.FeedbackRequest
import unnamed.LocaleUtils
import unnamed.MapTouchListener
import unnamed.OfflineMapHelper
import unnamed.SubmitFeedbackTask
import unnamed.TextConcat
import unnamed.ViewTreeUtil
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class FeedbackConfirmPanel(
  context: Context,
  attrSet: AttributeSet
) : FrameLayout(context, attrSet) {
  companion object {
    /**
     * Both the first view of the report point and the home button use this scale.
     */
    private const val DEFAULT_ZOOM_SCALE = 5000.0
  }

  /**
   * submitFeedback casts this to FeedbackHostHolder, so any other FeedbackNotifier type throws
   * ClassCastException on submit; while it is null, a tap on submit does nothing.
   */
  var confirmListener: FeedbackNotifier? = null
  var feedbackType: FeedbackCategory? = null
  var reportLocationContainer: View? = null
  var reportLocationImage: ImageView? = null
  var categoryContainer: View? = null
  var reportCategory: TextView? = null
  var description: TextView? = null
  var photoContainer: View? = null
  var attachedImages: MultipleImageSelector? = null
  var needReply: TextView? = null
  var notNeedReply: TextView? = null
  var nameContainer: View? = null
  var name: TextView? = null
  var emailContainer: View? = null
  var email: TextView? = null
  var mapView: MapView? = null
  var home: ImageButton? = null
  var reportLocationMapContainer: View? = null
  var saveReceiveEmail: CheckBox? = null
  var submit: Button? = null

  init {
    val inflator = LayoutInflater.from(context)
    inflator.inflate(R.layout.feedback_confirm_panel, this)
    reportLocationContainer = findViewById(R.id.report_location_container)
    reportLocationImage = findViewById(R.id.report_location_image)
    categoryContainer = findViewById(R.id.category_container)
    reportCategory = findViewById(R.id.report_category)
    description = findViewById(R.id.description)
    photoContainer = findViewById(R.id.photo_container)
    attachedImages = findViewById(R.id.attach_images)
    needReply = findViewById(R.id.need_reply)
    notNeedReply = findViewById(R.id.not_need_reply)
    nameContainer = findViewById(R.id.name_container)
    name = findViewById(R.id.name)
    emailContainer = findViewById(R.id.email_container)
    email = findViewById(R.id.email)
    mapView = findViewById(R.id.mapView)
    home = findViewById(R.id.home)
    reportLocationMapContainer = findViewById(R.id.report_location_map_container)
    saveReceiveEmail = findViewById(R.id.save_receive_email)
    submit = findViewById(R.id.submit)
    val phoneLinkTxt = findViewById<TextView>(R.id.tv_pics)
    phoneLinkTxt.text = Html.fromHtml(phoneLinkTxt.context.getString(R.string.pics_label))
    phoneLinkTxt.movementMethod = LinkMovementMethod.getInstance()
    phoneLinkTxt.setLinkTextColor(
      phoneLinkTxt.context.getColor(R.color.feedback_link_color)
    )
    // The checkbox starts from the stored flag, defaulting to false; submitFeedback writes the
    // same key back whenever contact details are included.
    saveReceiveEmail?.isChecked = PreferenceManager
      .getDefaultSharedPreferences(context)
      .getBoolean("feedback_user_email_save", false)
    submit?.setOnClickListener { submitFeedback() }
  }

  /**
   * mapInfo is "source,x,y". Source "2" selects the ortho basemap layer, "3" the second vector
   * style, "4" an offline layer from OfflineMapHelper, and anything else the default style. Fewer
   * than three parts throws IndexOutOfBoundsException; non-numeric coordinates throw
   * NumberFormatException.
   */
  private fun setMapLocation(mapInfo: String) {
    val parts = mapInfo.split(",")
    val mapSource: String = parts[0]
    val pointX = parts[1].toDouble()
    val pointY = parts[2].toDouble()
    val basemap = Basemap()
    val mapLayer: Layer = when (mapSource) {
      "2" -> {
        BasemapLayers.create(BasemapType.ORTHO)
      }

      "3" -> {
        ArcGISVectorTiledLayer("https://api.hkmapservice.gov.hk/ags/map/basemap/VT/IndexedHiking/HK80/resources/styles/root.json")
      }

      "4" -> {
        OfflineMapHelper(context).createOfflineLayer()
      }

      else -> {
        ArcGISVectorTiledLayer("https://api.hkmapservice.gov.hk/ags/map/basemap/VT/IndexedGeneral/HK80/resources/styles/root.json")
      }
    }
    // The label layer follows the language: "sc" and "en" get their own styles, and every other
    // value, including null, gets the third.
    val labellayer = when(LocaleUtils.getLanguage(context)) {
      "sc" -> {
        ArcGISVectorTiledLayer("https://api.hkmapservice.gov.hk/ags/map/label-sc/VT/Indexed/HK80/resources/styles/root.json")
      }
      "en" -> {
        ArcGISVectorTiledLayer("https://api.hkmapservice.gov.hk/ags/map/label-en/VT/Indexed/HK80/resources/styles/root.json")
      }
      else -> {
        ArcGISVectorTiledLayer("https://api.hkmapservice.gov.hk/ags/map/label-tc/VT/Indexed/HK80/resources/styles/root.json")
      }
    }

    // The base layer is added before the labels so the labels draw on top of it.
    // The SDK hands the list out as read-only; the basemap's own list takes the layers.
    (basemap.baseLayers as MutableList<Layer>).add(mapLayer)
    (basemap.baseLayers as MutableList<Layer>).add(labellayer)

    val map = ArcGISMap(basemap)
    mapView?.isAttributionBarVisible = false
    mapView?.map = map
    // Hong Kong 1980 Grid (WKID 2326)
    val hk80 = SpatialReference(2326)
    // The second and third fields of mapInfo are read as x and y in HK80.
    val point = Point(pointX, pointY, hk80)
    val zoomAction = Viewpoint(point, DEFAULT_ZOOM_SCALE)
    // If mapView is null or no lifecycle owner is found up the view tree, owner!! throws before
    // the map is moved.
    val owner = mapView?.let { ViewTreeUtil.findLifecycleOwner(it) }
    // TaggedSuspendLambda's case 7 in place: the map view goes to the report point.
    CoroutineUtils.launch(
      ViewTreeUtil.scopeOf(owner!!), null, null, { mapView?.setViewpoint(zoomAction) }, 3
    )
   val initBitmap = AttributeUtils.createPlaceholderBitmap(50)
    val pinSymbol = PictureMarkerSymbol.createWithImage(BitmapDrawable(context.resources, initBitmap))
    val pinGraphic = Graphic(point, pinSymbol)
    // draw it
    val graphicsOverlay = GraphicsOverlay()
    graphicsOverlay.graphics.add(pinGraphic)
    mapView?.graphicsOverlays?.add(graphicsOverlay)
    home?.setOnClickListener {
      mapView?.setViewpoint(zoomAction)
    }

    val touchView = mapView
    if (touchView != null) {
      // The listener is handed this panel as its panel reference before it is attached to the map
      // view.
      val touchListener = MapTouchListener()
      touchListener.panel = this
      touchView.setOnTouchListener(touchListener)
    }
  }

  /**
   * Precondition: when the category is not MAP and a screenshot path is set, content.mapInfo must
   * be non-null, or the mapInfo!! further down throws.
   */
  fun setContent(content: FeedbackContent) {
    val ctype = content.category
    val imagePath = content.screenshotPath
    // The map view gets its lifecycle hook in every case except MAP with a screenshot, even when
    // the map itself stays hidden.
    if (ctype != FeedbackCategory.MAP || imagePath.isNullOrEmpty()) mapView?.onCreate(ViewTreeUtil.findLifecycleOwner(this)!!)
    description?.text = content.message

    val rtype = content.categoryId
    if (ctype == FeedbackCategory.MAP && rtype != null) {
      // The resource name joins a fixed prefix with categoryId, so categoryId "3" looks up
      // feedback_map_report_type_3. getIdentifier returns 0 for an unknown name, and getString(0)
      // then throws Resources.NotFoundException.
      val typeId = resources.getIdentifier(
        TextConcat.concat("feedback_map_report_type_", rtype),
        "string",
        context.packageName
      )
      reportCategory?.text = resources.getString(typeId)
      categoryContainer?.visibility = View.VISIBLE
    } else {
      categoryContainer?.visibility = View.GONE
    }

    // Exactly one of the two reply labels is visible at a time.
    if (content.includeContact) {
      needReply?.visibility = View.VISIBLE
      notNeedReply?.visibility = View.GONE
    } else {
      needReply?.visibility = View.GONE
      notNeedReply?.visibility = View.VISIBLE
    }

    val nm = content.name
    // The name is shown trimmed, and a name made only of spaces counts as absent; the email below
    // follows the same rule.
    if (content.includeContact && null != nm && nm.trim().isNotEmpty()) {
      nameContainer?.visibility = View.VISIBLE
      name?.text = nm.trim()
    } else {
      nameContainer?.visibility = View.GONE
    }

    val eml = content.email
    if (content.includeContact && null != eml && eml.trim().isNotEmpty()) {
      emailContainer?.visibility = View.VISIBLE
      email?.text = eml.trim()
    } else {
      emailContainer?.visibility = View.GONE
    }

    saveReceiveEmail?.visibility =
      if (content.includeContact) View.VISIBLE else View.GONE

    val images = content.attachments
    if (images.size > 0) {
      photoContainer?.visibility = View.VISIBLE
      attachedImages?.showSelectedImages(images)
      attachedImages?.reorderImageViews()
    } else {
      photoContainer?.visibility = View.GONE
    }

    // Both views start hidden and are re-shown only when a screenshot path exists.
    reportLocationContainer?.visibility = View.GONE
    mapView?.visibility = View.GONE
    if (!imagePath.isNullOrEmpty()) {
      // decodeFile returns null for an unreadable file, and setImageBitmap(null) then leaves the
      // image empty while its container stays visible.
      val bitmap = BitmapFactory.decodeFile(imagePath)
      reportLocationContainer?.visibility = View.VISIBLE
      reportLocationImage?.visibility = View.VISIBLE
      reportLocationImage?.setImageBitmap(bitmap)
      // Non-map categories show the screenshot together with a live map of the report point, while
      // MAP shows only the screenshot.
      if (ctype != FeedbackCategory.MAP) {
        reportLocationMapContainer?.visibility = View.VISIBLE
        mapView?.visibility = View.VISIBLE
        setMapLocation(content.mapInfo!!)
      } else {
        mapView?.visibility = View.GONE
        home?.visibility = View.GONE
        reportLocationMapContainer?.visibility = View.GONE
      }
    } else {
      reportLocationContainer?.visibility = View.GONE
      mapView?.visibility = View.GONE
      reportLocationImage?.visibility = View.GONE
    }
  }

  /**
   * ClickAction's case 8 (the submit button) in place: the form of the input panel, with the
   * reply choice saved, posted to ApiConstants.FEEDBACK_URL by SubmitFeedbackTask.
   */
  private fun submitFeedback() {
    // Without a listener the tap is ignored and nothing is sent.
    val feedbackHostHolder = confirmListener ?: return
    val compoundButton = saveReceiveEmail
    val saveUser: Boolean = compoundButton?.isChecked!!
    val feedbackMapActivity = (feedbackHostHolder as FeedbackHostHolder).activity
    val feedbackInputPanel = feedbackMapActivity.inputPanel
    // The input panel must return content, because a null result throws at the feedbackContent!!
    // further down.
    val feedbackContent = feedbackInputPanel?.getFeedbackContent()
    if (feedbackContent != null) {
      feedbackContent.saveUser = saveUser
    }
    val params = LinkedHashMap<String, Any?>()
    val timestamp = System.currentTimeMillis().toString()
    // Rotate the timestamp digits: everything after the fifth digit, then the first five
    val rotatedTimestamp = timestamp.substring(5) + timestamp.substring(0, 5)
    var appVersion: String? = ""
    try {
      appVersion = feedbackMapActivity.packageManager.getPackageInfo(feedbackMapActivity.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
    }
    // A version name ending in ".hw" gives "H", for example "2.1.hw". Any other value, including
    // null via orEmpty, gives "A".
    val platformCode = if (appVersion.orEmpty().endsWith(".hw")) "H" else "A"
    // This second lookup feeds the info string. StringBuilder.append writes a null version name as
    // the text "null".
    var versionName: String? = ""
    try {
      versionName = feedbackMapActivity.packageManager.getPackageInfo(feedbackMapActivity.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
    }
    // The rotated timestamp followed by a fixed app suffix is hashed, so the server can recompute
    // the signature from the timestamp sent in info.
    val signatureInput = (rotatedTimestamp + ",MyMapHK").toByteArray(StandardCharsets.UTF_8)
    val messageDigest: MessageDigest = try {
      MessageDigest.getInstance("SHA-1")
    } catch (noSuchAlgorithmException: NoSuchAlgorithmException) {
      // SHA-1 must be supported by every Java platform, so this catch only turns the checked
      // exception into an unchecked one.
      throw IllegalArgumentException(noSuchAlgorithmException)
    }
    // SHA-1 yields 20 bytes, which the loop below turns into 40 lowercase hex characters.
    val digest = messageDigest.digest(signatureInput)
    val hexDigits = "0123456789abcdef".toCharArray()
    val digestLength = digest.size
    // Hex-encode the digest, two characters per byte
    val hexChars = CharArray(digestLength shl 1)
    var charIndex = 0
    for (byteIndex in 0 until digestLength) {
      // nextCharIndex is taken before charIndex moves on by 2, so byte i fills positions 2i and
      // 2i+1.
      val nextCharIndex = charIndex + 1
      val value = digest[byteIndex].toInt()
      // Masking with 240 and shifting picks the high nibble, and masking with 15 picks the low
      // one. This keeps negative bytes in the range 0-15. For example, byte 0xAB indexes 10 and
      // then 11.
      hexChars[charIndex] = hexDigits[(value and 240) ushr 4]
      charIndex += 2
      hexChars[nextCharIndex] = hexDigits[value and 15]
    }
    val signature = String(hexChars)
    // The info field is the platform code, the version, a literal 1, the rotated timestamp and the
    // signature, for example "A,2.1,1,0000012317000," followed by the 40 hex characters.
    params["info"] = StringBuilder(platformCode).append(",").append(versionName).append(",1,").append(rotatedTimestamp).append(",").append(signature).toString()
    val mapInfo = feedbackContent!!.mapInfo
    if (mapInfo != null) {
      params["mapInfo"] = mapInfo
    }
    // Contact details are sent and stored only when includeContact is set. The email goes in even
    // if null, while the name is trimmed and left out when blank. Stored values are the untrimmed
    // ones, or empty strings when saving is off, and apply writes the changes asynchronously.
    if (feedbackContent.includeContact) {
      params["email"] = feedbackContent.email
      val name = feedbackContent.name
      if (name != null && name.trim().isNotEmpty()) {
        params["name"] = name.trim()
      }
      val editor = PreferenceManager.getDefaultSharedPreferences(feedbackMapActivity).edit()
      if (feedbackContent.saveUser) {
        editor.putString("feedback_user_email", feedbackContent.email)
        editor.putString("feedback_user_name", feedbackContent.name)
      } else {
        editor.putString("feedback_user_email", "")
        editor.putString("feedback_user_name", "")
      }
      editor.putBoolean("feedback_user_email_save", feedbackContent.saveUser)
      editor.apply()
    }
    params["message"] = feedbackContent.message
    val screenshotPath = feedbackContent.screenshotPath
    // The content's own screenshot wins over the activity's fileMapScreen. The value sent is a
    // decoded Bitmap, which is null when decoding fails.
    if (!screenshotPath.isNullOrEmpty()) {
      params["fileMapScreen"] = BitmapFactory.decodeFile(screenshotPath)
    } else {
      val mapScreenshotPath = feedbackMapActivity.fileMapScreen
      if (mapScreenshotPath != null) {
        params["fileMapScreen"] = BitmapFactory.decodeFile(mapScreenshotPath)
      }
    }
    if (feedbackContent.attachments.size > 0) {
      params["fileAttach"] = feedbackContent.attachments
    }
    // categoryId is sent only for the MAP category and only when it is set.
    if (feedbackContent.category == FeedbackCategory.MAP) {
      val categoryId = feedbackContent.categoryId
      if (categoryId != null) {
        params["categoryId"] = categoryId
      }
    }
    val url = ApiConstants.FEEDBACK_URL
    val request = FeedbackRequest()
    // The host activity serves as callback, host and context for the request, and the task runs on
    // the app-wide coroutine scope.
    request.callback = feedbackMapActivity
    request.host = feedbackMapActivity
    request.context = feedbackMapActivity
    request.url = url
    request.params = params
    CoroutineUtils.launch(AppCoroutineScope.get(), null, null, SubmitFeedbackTask(request, null, 1.toByte()), 3)
  }
}
