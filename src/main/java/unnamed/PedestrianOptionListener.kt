package unnamed

/** Told by an options panel (BasePopupPanel) when the walker or the walk route changes. */
interface PedestrianOptionListener {
    fun onOptionChanged()
}
