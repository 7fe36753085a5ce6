package unnamed

/** One warning on a stretch of a walk: its type names the icon (ic_caution_warning_<type>). */
class PedestrianWarning(@JvmField val warningType: String)
