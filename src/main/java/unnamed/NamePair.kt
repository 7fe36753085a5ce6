package unnamed

/** A choice of the P5Me alert screen: its value (seconds or minutes) and the label shown. */
data class NamePair<T>(val value: T, val label: String)
