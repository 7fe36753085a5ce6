package com.sytenix.mapping

import com.sytenix.internal.jni.CoreExpirationType

/**
 * Type of expiration.
 */
public sealed class ExpirationType(internal val coreExpirationType: CoreExpirationType) {
    /**
     * Attempts to access the expired cached data on the web if available,
     * and uses cached data if unable to access the expired cache on the web.
     */
    public object AllowExpiredAccess : ExpirationType(CoreExpirationType.ALLOWEXPIREDACCESS)

    /**
     * Does not fetch data from cache if it expires.
     */
    public object PreventExpiredAccess : ExpirationType(CoreExpirationType.PREVENTEXPIREDACCESS)

    internal object Factory {
        /**
         * Only the two listed values convert. Anything else throws IllegalArgumentException, so
         * the nullable return type is never actually null.
         */
        public fun convertToPublic(coreExpirationType: CoreExpirationType): ExpirationType? {
            return when (coreExpirationType) {
                CoreExpirationType.ALLOWEXPIREDACCESS -> AllowExpiredAccess
                CoreExpirationType.PREVENTEXPIREDACCESS -> PreventExpiredAccess
                else -> throw IllegalArgumentException("Could not convert internal CoreExpirationType enum value to public type.")
            }
        }
    }
}
