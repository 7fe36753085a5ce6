package com.sytenix.portal

import kotlinx.serialization.Serializable

/**
 * An int-based version.
 */
@Serializable(with = PortalVersionTransformingSerializer::class)
public data class PortalVersion(
    public val major: Int,
    public val minor: Int,
    public val patch: Int = 0,
) {

    /**
     * The string representation of this [PortalVersion] in the format "major.minor.patch".
     */
    override fun toString(): String = "$major.$minor.$patch"

    /**
     * Companion object to the [PortalVersion] class.
     */
    internal companion object {
        public val tenFiveOne: PortalVersion = PortalVersion(10, 5, 1)
        public val fiveOne: PortalVersion = PortalVersion(5, 1)
        public val eightThree: PortalVersion = PortalVersion(8, 3)

        /**
         * Returns a [PortalVersion] from a [versionString] containing digits separated by periods.
         * Returns null if the string is improperly formatted.
         */
        public fun fromString(versionString: String): PortalVersion? {
            return try {
                // A non-numeric part makes toInt throw and a negative part fails the check. Both
                // are caught below and give null.
                versionString.split(".").map { it.toInt() }.also { numbers ->
                    check(numbers.none { it < 0 })
                }.let { numbers ->
                    when (numbers.size) {
                        2 -> PortalVersion(numbers[0], numbers[1])
                        3 -> PortalVersion(numbers[0], numbers[1], numbers[2])

                        else -> null
                    }
                }
            } catch (e: Throwable) {
                null
            }
        }
    }

}
