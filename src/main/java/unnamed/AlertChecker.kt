package unnamed

/**
 * Decides when a stationary alert is due: the user has been still (no activity since
 * lastActiveTime) for interval seconds. Long.MAX_VALUE as lastActiveTime means "moving", and no
 * alert is due.
 */
class AlertChecker {

    /** Alert time in seconds. */
    @JvmField var interval: Int = 0

    /** Time (ms) of the last activity seen; Long.MAX_VALUE while the user is moving. */
    @JvmField var lastActiveTime: Long = Long.MAX_VALUE

    fun isDue(): Boolean =
        lastActiveTime != Long.MAX_VALUE && TimeUtils.now() - lastActiveTime >= interval * 1000L
}
