package unnamed

/**
 * A count the settings screen keeps beside its list (its `counter`): the value holder it wraps
 * and the kind it was made for. Nothing reads it.
 */
class m6(@JvmField val source: ye5, @JvmField val kind: Int)
