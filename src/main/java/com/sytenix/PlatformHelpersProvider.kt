package com.sytenix

import com.sytenix.internal.coreextensions.formatInstant
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreApplicationLocaleCallbackListener
import com.sytenix.internal.jni.CoreConvertDateTimeCallbackListener
import com.sytenix.internal.jni.CoreConvertNumberCallbackListener
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePlatformHelpersProvider

import java.util.Locale

/**
 * Provides callbacks used by core to format numbers and dates and to supply the application locale.
 */
public object PlatformHelpersProvider {

    /**
     * The core platform helpers provider that the callbacks are registered with.
     */
    public val corePlatformHelpersProvider: CorePlatformHelpersProvider = CorePlatformHelpersProvider()

    /**
     * Converts a double value to a localized number string and stores it in the given reference.
     * The precision is either the number of decimal places or the number of significant digits,
     * and group separators are used if requested.
     */
    // held in a field so that GC can't collect it.
    private val coreConvertNumberCallbackListener: CoreConvertNumberCallbackListener =
        CoreConvertNumberCallbackListener { value, precision, usedAsDecimalPlaces, useThousandsSeparator, reference ->
            var coreElement: CoreElement? = null
            // The local element and the reference are disposed on every path, including when
            // formatting throws.
            try {
                coreElement = CoreElement.fromString(
                    NumberUtil.formatNumber(value, precision, usedAsDecimalPlaces, useThousandsSeparator)
                )
                reference.value = coreElement
            } finally {
                coreElement?.dispose()
                reference?.dispose()
            }
        }

    /**
     * Converts a CoreDateTime to a date string formatted by the given [CoreDateTimeFormat] and
     * stores it in the given reference.
     */
    // held in a field so that GC can't collect it.
    private val coreConvertDateCallbackListener: CoreConvertDateTimeCallbackListener =
        CoreConvertDateTimeCallbackListener { time, format, reference ->
            var coreElement: CoreElement? = null
            try {
                // A null time leaves the reference unset.
                time?.let {
                    val element = CoreElement.fromString(format.formatInstant(time.instant))
                    coreElement = element
                    reference?.value = element
                }
            } finally {
                coreElement?.dispose()
                time?.dispose()
                reference?.dispose()
            }
        }

    /**
     * Stores the language of the current default locale in the given reference.
     */
    // held in a field so that GC can't collect it.
    private val coreApplicationLocaleCallbackListener: CoreApplicationLocaleCallbackListener =
        CoreApplicationLocaleCallbackListener { reference ->
            var coreElement: CoreElement? = null
            try {
                // Only the language code is passed, without the country. A default of pt-BR gives
                // "pt".
                coreElement = CoreElement.fromString(Locale.getDefault().language)
                reference.value = coreElement
            } finally {
                coreElement?.dispose()
                reference?.dispose()
            }
        }

    // Set Callback Providers in CorePlatformHelpersProvider member variable
    init {
        // Runs once, on first access to this object. The fields keep the listeners reachable for
        // as long as core may call them.
        corePlatformHelpersProvider.setConvertNumberCallback(coreConvertNumberCallbackListener)
        corePlatformHelpersProvider.setConvertDateTimeCallback(coreConvertDateCallbackListener)
        corePlatformHelpersProvider.setApplicationLocaleCallback(coreApplicationLocaleCallbackListener)
    }
}
