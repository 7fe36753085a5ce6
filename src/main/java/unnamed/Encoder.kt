package unnamed

/**
 * Merged helper (kind tells the roles apart). In the build: PassengerType's companion (kind 16), the
 * lookup of a walker type by its code.
 */
class Encoder(@JvmField val kind: Byte) {

    companion object {
        /** The walker type whose code is value; an unknown code throws. */
        @JvmStatic
        fun fromValue(value: String): PassengerType = PassengerType.values().first { it.code == value }
    }
}
