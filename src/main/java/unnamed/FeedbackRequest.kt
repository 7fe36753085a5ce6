package unnamed

import android.app.Activity
import android.content.Context

/**
 * What SubmitFeedbackTask sends and to whom it answers: the form params posted to url, the
 * context that reads attached images, the activity told of the result (callback) and the one
 * closed once a submitted feedback is acknowledged (host).
 */
class FeedbackRequest {
    @JvmField var callback: Activity? = null
    @JvmField var host: Activity? = null
    @JvmField var context: Context? = null
    @JvmField var url: String? = null
    @JvmField var params: Map<String, Any?>? = null
}
