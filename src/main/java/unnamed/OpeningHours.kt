package unnamed

/** Opening and closing time ("HH:mm") of a walk stretch on one day. */
class OpeningHours(@JvmField val openTime: String, @JvmField val closeTime: String)
