/*
 * Checks that CoreDateTimeFormat.LONGTIME formats a local 15:04:05 as "03:04:05 PM" under the US
 * locale.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreDateTimeFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class CoreDateTimeExtensionsTest {
    @Test
    fun longTimeShowsAnAfternoonOnTheTwelveHourClock() {
        val locale = Locale.getDefault()
        // The default locale is switched to US for the 12-hour form and restored in finally, so
        // later tests see the original locale even when the assert fails.
        Locale.setDefault(Locale.US)
        try {
            val instant = LocalDateTime.of(2024, 5, 6, 15, 4, 5).atZone(ZoneId.systemDefault()).toInstant()
            assertEquals("03:04:05 PM", CoreDateTimeFormat.LONGTIME.formatInstant(instant))
        } finally {
            Locale.setDefault(locale)
        }
    }
}
