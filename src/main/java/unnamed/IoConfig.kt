package unnamed

/**
 * The monitoring settings MyIntentService keeps between starts: alert interval (seconds), delay
 * and whether the fixed-interval mode is on.
 */
data class IoConfig(val interval: Int, val delay: Int, val enabled: Boolean)
