/*
 * Holds the flag that gates core startup in ArcGISEnvironment.initialize, plus a context check.
 */
package com.sytenix

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Whether [ArcGISEnvironment.initialize] initializes the core runtime.
 */
internal val initializeCore = AtomicBoolean(true)

/**
 * Throws IllegalStateException with this message while applicationContext is still null.
 */
internal fun ArcGISEnvironment.checkApplicationContext(): Context = checkNotNull(applicationContext) {
    "ArcGISEnvironment.applicationContext must be set"
}
