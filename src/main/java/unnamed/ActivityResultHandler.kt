package unnamed

import android.util.Log
import androidx.activity.result.ActivityResultCallback
import hk.gov.teldavia.mymaphk.map.GihMapActivity

/**
 * The map screen's activity-result callbacks, by kind. Kind 11: the answer to the notification
 * permission asked before tracking or an offline download starts; they go on either way, so a
 * refusal is only logged (their progress notifications then stay hidden).
 */
class ActivityResultHandler(val activity: GihMapActivity, val kind: Byte) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        when (kind.toInt()) {
            11 -> if (!result) {
                Log.w("GihMapActivity_LOG", "notification permission denied")
            }
        }
    }
}
