package unnamed

/** Told what the result drawer does; removable ones are dropped after each close. */
interface DrawerCallback {
    val removable: Boolean
        get() = false

    fun onClosed() {}

    fun onHidden() {}

    fun onLevelPopped() {}
}
