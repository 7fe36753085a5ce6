package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreRefreshable

/**
 * This maps the nullable public interval onto the core value, where zero or less means no
 * automatic refresh. For example, setting -5 stores 0, which then reads back as null.
 */
public class RefreshableImpl(
    internal val coreRefreshable: CoreRefreshable
) : Refreshable {

    /**
     * The amount of time between refreshes in milliseconds. If the value is null, no automatic refresh occurs.
     *
     * For example, to set the refresh interval to one minute, set [refreshInterval] to 60,000.
     */
    override var refreshInterval: Long?
        get() {
            return if (coreRefreshable.refreshInterval <= 0) {
                // return null if refreshInterval property <= 0 means there is no refresh interval.
                null
            } else {
                coreRefreshable.refreshInterval
            }
        }
        set(value) {
            // a null or non-positive value turns automatic refresh off
            coreRefreshable.refreshInterval = if (value != null && value > 0) value else 0
        }
}
