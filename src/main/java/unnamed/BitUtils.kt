package unnamed

/** Text helpers of the facility identify (SearchResultLoader's meridian marks). */
object BitUtils {
    /** The text trimmed; null when there is none or it is blank. */
    @JvmStatic
    fun clean(text: String?): String? = text?.trim()?.ifEmpty { null }
}
