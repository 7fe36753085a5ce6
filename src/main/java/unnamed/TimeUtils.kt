package unnamed

/**
 * Wall-clock time for the P5Me alert checks, in milliseconds.
 */
object TimeUtils {

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()
}
