package com.sytenix.navigation

import com.sytenix.internal.jni.CoreVoiceGuidanceType

/**
 * The type of a [VoiceGuidance], which tells when it should be played.
 */
public sealed class VoiceGuidanceType(
    internal val coreVoiceGuidanceType: CoreVoiceGuidanceType
) {

    /**
     * The maneuver is still far away but it's time to start the guidance.
     */
    public object ApproachingManeuver : VoiceGuidanceType(CoreVoiceGuidanceType.APPROACHINGMANEUVER)

    /**
     * This is the case where the maneuver is due to happen now.
     */
    public object AtManeuver : VoiceGuidanceType(CoreVoiceGuidanceType.ATMANEUVER)

    /**
     * The maneuver is to the destination.
     */
    public object ApproachingDestination : VoiceGuidanceType(CoreVoiceGuidanceType.APPROACHINGDESTINATION)

    /**
     * Factory to generate [VoiceGuidanceType] from [CoreVoiceGuidanceType].
     */
    public object Factory {

        /**
         * Returns [VoiceGuidanceType] instance from [CoreVoiceGuidanceType].
         * @param coreVoiceGuidanceType an instance of [CoreVoiceGuidanceType] which is used to find its equivalent [VoiceGuidanceType].
         */
        public fun convertToPublic(
            coreVoiceGuidanceType: CoreVoiceGuidanceType
        ): VoiceGuidanceType {
            // Each known core constant maps to its singleton object, so equal types compare by
            // identity.
            return when (coreVoiceGuidanceType) {
                CoreVoiceGuidanceType.APPROACHINGMANEUVER -> ApproachingManeuver
                CoreVoiceGuidanceType.ATMANEUVER -> AtManeuver
                CoreVoiceGuidanceType.APPROACHINGDESTINATION -> ApproachingDestination
                else -> {
                    // Any core value outside the three mapped ones throws instead of falling back
                    // to a default type. Callers such as VoiceGuidance.type surface the failure
                    // directly.
                    throw IllegalStateException("Could not convert internal CoreVoiceGuidanceType enum value to public type.")
                }
            }
        }
    }
}
