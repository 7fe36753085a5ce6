package unnamed

/** Where the sliding panel stands: fully open, closed to its handle, at its anchor, or out of view. */
enum class PanelState {
    EXPANDED,
    COLLAPSED,
    ANCHORED,
    HIDDEN,
    DRAGGING
}
