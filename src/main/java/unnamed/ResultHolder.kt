package unnamed

/** Holds the screen that runs a permission request (kind 24: the feedback form's media permissions). */
class ResultHolder(@JvmField val owner: Any, @JvmField val kind: Byte) : RequestPermissionListener
