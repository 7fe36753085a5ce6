package com.sytenix.internal

/** Data class to track SDK version detail.
 *
 * @param major the major version. MUST be non-negative
 * @param minor the minor version. MUST be non-negative
 * @param patch the patch version. MUST be non-negative
 * @param betaVersion the beta version, or null if this is not a beta version
 * */
internal data class SdkVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val betaVersion: Int? = null
) {

    init {
        require(major >= 0) { "major value must not be negative." }
        require(minor >= 0) { "minor value must not be negative." }
        require(patch >= 0) { "patch value must not be negative." }
        if (betaVersion != null) {
            require(betaVersion >= 0) { "beta version value must be null or non-negative." }
        }
    }

    /** a string representation of the value */
    override fun toString(): String = buildString {
        append("$major.$minor.$patch")
        if (betaVersion != null) {
            val betaString = "$betaVersion"
            append("-beta")
            // Beta numbers below 10 are zero-padded to two digits, so SdkVersion(1, 2, 3, 4)
            // prints "1.2.3-beta04", while a beta of 12 prints "1.2.3-beta12".
            if (betaString.length == 1) {
                append("0$betaString")
            } else {
                append(betaString)
            }
        }
    }

    companion object {
        /** Creates a version instance of a stringified semantic versioning number,
         * according to the number format this class tracks. If a semver string does
         * not have a beta number, this function will treat the parsing as successful
         * and set the beta number to null.
         *
         * @param versionString a valid string representation of a semantic version number
         * @return an instance matching the parsed value or null if the parse fails
         * */
        internal fun fromVersionString(versionString: String): SdkVersion? {
            // Find if the first fragment after the main version string
            // has an added marker of beta and whatever number was marked.
            // If it's not there, return a version instance with
            // a null beta number.
            val inputFragments = versionString.split("-")
            if (inputFragments.isEmpty()) return null
            val mainVersionString = inputFragments[0]
            // Groups 3 and 4 hold the optional ".patch" part, so "1.2" is accepted and gets patch
            // 0.
            val mainVersionRegex = Regex("(\\d+)\\.(\\d+)(\\.(\\d+))?")
            // The whole main version string must be well formed.
            val mainVersionMatch = mainVersionRegex.matchEntire(mainVersionString)
                ?: return null
            // Digit runs too large for Int make toIntOrNull return null, so such a major or minor
            // value makes the parse fail.
            val majorVersion = mainVersionMatch.groupValues[1].toIntOrNull()
            val minorVersion = mainVersionMatch.groupValues[2].toIntOrNull()
            if (majorVersion == null || minorVersion == null) return null
            // Group 4 is empty when there is no patch part, which gives 0. A patch too large for
            // Int also ends up as 0.
            val patchVersion = mainVersionMatch.groupValues[4]
                .run {
                    when {
                        isEmpty() -> null
                        else -> toIntOrNull()
                    }
                }
                ?: 0

            // Now try to parse the first of the remaining fragments as a beta marker.
            // Anything else leaves the beta number null.
            val betaNumber =
                inputFragments
                    .drop(1)
                    .map {
                        // Only the first fragment after the first "-" is tried, and it must be
                        // "beta" plus one or two digits. "1.2.3-beta7" gives 7, but
                        // "1.2.3-rc1-beta2" and "1.2.3-beta123" give a null beta.
                        val reg = Regex("beta(\\d?\\d)")
                        reg.matchEntire(it)
                    }
                    .firstOrNull()
                    ?.groupValues
                    ?.get(1)
                    ?.toIntOrNull()
                    ?: return try {
                        SdkVersion(majorVersion, minorVersion, patchVersion)
                    } catch (e: IllegalArgumentException) {
                        null
                    }


            return try {
                SdkVersion(
                    major = majorVersion,
                    minor = minorVersion,
                    patch = patchVersion,
                    betaVersion = betaNumber,
                )
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
