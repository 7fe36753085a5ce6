package unnamed

/**
 * Merged helper (kind tells the roles apart). In the build: the lookup of a walk-route Mode by its
 * key (the pedestrian options). Its other roles wait in ManagerHolder.2.kt on missing types.
 */
open class ManagerHolder(@JvmField val kind: Byte) {

    companion object {
        @JvmStatic
        fun fromValue(value: String?): Mode {
            for (mode in Mode.values()) {
                if (mode.key == value) {
                    return mode
                }
            }
            // With no match the error is raised (it throws). A null value matches only a mode whose
            // key is null.
            ErrorReporter.raiseError("Array contains no element matching the predicate.")
        }
    }
}
