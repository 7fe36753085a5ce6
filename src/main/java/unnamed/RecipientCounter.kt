package unnamed

/**
 * A count the settings screen keeps beside its list (its `counter`): the value holder it wraps
 * and the kind it was made for. Nothing reads it.
 */
class RecipientCounter(@JvmField val source: IntHolder, @JvmField val kind: Int)
