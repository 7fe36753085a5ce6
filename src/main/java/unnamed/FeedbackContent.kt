package unnamed

import android.net.Uri

/**
 * One feedback as the input panel collects it, the confirm panel shows it and ClickAction sends
 * it: the comment (message), the report type for MAP feedback (categoryId), the contact details
 * sent only when includeContact is set, the attached images and the map screenshot and position.
 */
class FeedbackContent {
    @JvmField var category: FeedbackCategory? = null
    @JvmField var categoryId: String? = null
    @JvmField var message: String? = null
    @JvmField var includeContact: Boolean = false
    @JvmField var name: String? = null
    @JvmField var email: String? = null
    @JvmField var saveUser: Boolean = false
    @JvmField var mapInfo: String? = null
    @JvmField var screenshotPath: String? = null
    @JvmField var attachments: List<Uri> = ArrayList()
}
