package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOnlineOnlyServicesOption

/**
 * Specifies the services of the map that should be taken offline for the mobile map
 * package.
 */
public sealed class OnlineOnlyServicesOption(
    internal val coreOnlineOnlyServicesOption: CoreOnlineOnlyServicesOption
) {
    /**
     * Online-only services are excluded.
     */
    public object Exclude : OnlineOnlyServicesOption(CoreOnlineOnlyServicesOption.EXCLUDE)

    /**
     * Online-only services are included.
     */
    public object Include : OnlineOnlyServicesOption(CoreOnlineOnlyServicesOption.INCLUDE)

    /**
     * Uses the map's authored settings for online-only services.
     */
    public object UseAuthoredSettings : OnlineOnlyServicesOption(
        CoreOnlineOnlyServicesOption.USEAUTHOREDSETTINGS
    )

    /**
     * Factory object for creating [OnlineOnlyServicesOption] objects.
     */
    internal object Factory {
        fun convertToPublic(
            coreOnlineOnlyServicesOption: CoreOnlineOnlyServicesOption
        ): OnlineOnlyServicesOption {
            // Each core value maps to one singleton object, and coreOnlineOnlyServicesOption holds
            // the reverse mapping, so the two must stay in step. A core value with no branch here
            // throws IllegalStateException instead of returning a default.
            return when (coreOnlineOnlyServicesOption) {
                CoreOnlineOnlyServicesOption.EXCLUDE -> Exclude
                CoreOnlineOnlyServicesOption.INCLUDE -> Include
                CoreOnlineOnlyServicesOption.USEAUTHOREDSETTINGS -> UseAuthoredSettings
                else -> throw IllegalStateException(
                    "Could not convert internal CoreOnlineOnlyServicesOption enum value to public type."
                )
            }
        }
    }
}
