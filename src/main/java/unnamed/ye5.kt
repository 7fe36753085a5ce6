package unnamed

/** A plain int holder: m6's value, starting at the given count. */
class ye5(@JvmField var value: Int)
