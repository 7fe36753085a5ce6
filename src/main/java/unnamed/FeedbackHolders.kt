package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackInputPanel
import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackMapActivity
import hk.gov.teldavia.mymaphk.tools.feedback.MultipleImageSelector

/** The input panel's "next": the step runs on this activity (FeedbackMapActivity's primary item). */
class Holder(@JvmField val activity: FeedbackMapActivity) : NextListener

/** The confirm and location panels' host (ClickAction's submit reads the activity back). */
class FeedbackHostHolder(@JvmField val activity: FeedbackMapActivity) : FeedbackNotifier, LocationPanelListener

/** The image selector's panel: a slot's picker runs through the panel's listeners. */
class ImageOperationListener(
    @JvmField val panel: FeedbackInputPanel,
    @JvmField val selector: MultipleImageSelector
) : OnChildImageOperationListener

/**
 * The feedback form's activity results: kind 0 the media permissions (the picker opens once any
 * is granted), kind 1 the picked image (it goes to the slot the user tapped).
 */
class FeedbackResultCallback(val activity: FeedbackMapActivity, val kind: Byte) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        when (kind.toInt()) {
            0 -> {
                val grants = result as Map<*, *>
                if (grants.values.any { it == true }) {
                    activity.startActivityLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
                }
            }
            1 -> {
                val activityResult = result as ActivityResult
                val uri: Uri? = activityResult.data?.data
                if (activityResult.resultCode == Activity.RESULT_OK && uri != null) {
                    activity.inputPanel?.multiImageSelector?.setSelectedImage(uri)
                }
            }
        }
    }
}
