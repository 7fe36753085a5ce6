package unnamed

/** Holds the screen that starts a picker (kind 21: the feedback form's image picker). */
class TaggedHolder(@JvmField val owner: Any, @JvmField val kind: Byte) : StartActivityListener
