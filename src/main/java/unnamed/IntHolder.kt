package unnamed

/** A plain int holder: RecipientCounter's value, starting at the given count. */
class IntHolder(@JvmField var value: Int)
