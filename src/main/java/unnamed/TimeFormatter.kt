package unnamed

/** Alert times and countdowns as H:MM:SS, or M:SS under an hour. */
object TimeFormatter {

    @JvmStatic
    fun formatSeconds(seconds: Int): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%d:%02d", m, s)
    }
}
