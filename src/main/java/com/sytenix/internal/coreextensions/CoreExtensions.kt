package com.sytenix.internal.coreextensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.jni.CoreColor
import com.sytenix.internal.jni.CoreDateOnly
import com.sytenix.internal.jni.CoreDateTime
import com.sytenix.internal.jni.CoreImage
import com.sytenix.internal.jni.CoreRGBColor
import com.sytenix.internal.jni.CoreTimeOnly
import com.sytenix.internal.jni.CoreTimeZoneOffset
import com.sytenix.internal.jni.CoreTimestampOffset
import java.io.ByteArrayInputStream
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

internal val CoreImage.bitmap: Bitmap
    get() {
        // The stream only wraps an in-memory copy of the encoded bytes. Closing it releases
        // nothing outside this call.
        val inputStream = ByteArrayInputStream(encodedBuffer.byteArray)
        val bitmap = BitmapFactory.decodeStream(inputStream)
        inputStream.close()
        return bitmap
    }

internal val CoreImage.bitmapDrawable: BitmapDrawable
    get() = BitmapDrawable(bitmap)

/**
 * Precision is whole milliseconds, because that is all toUnixMilliseconds provides.
 */
internal val CoreDateTime.instant: Instant
    get() = Instant.ofEpochMilli(toUnixMilliseconds())

/**
 * These parses depend on toString giving ISO-8601 text. Any other form throws
 * DateTimeParseException.
 */
internal val CoreDateOnly.localDate: LocalDate
    get() = LocalDate.parse(toString())

internal val CoreTimeOnly.localTime: LocalTime
    get() = LocalTime.parse(toString())

internal val CoreTimestampOffset.offsetDateTime: OffsetDateTime
    get() = OffsetDateTime.parse(toString())

/**
 * Any CoreColor that is not a CoreRGBColor throws ClassCastException. Example: 0xFF3366CC (red
 * 0xCC, blue 0x33) becomes 0xFFCC6633.
 */
internal val CoreColor.rgba: Int
    get() = with(this as CoreRGBColor) {
        /**
         * The colors ints internal to CoreColor are of the format AABBGGRR, however the ints that Android expects are
         * of the format AARRGGBB.  This converts the internal color int to the one that is expected by Android by
         * swapping the red and blue bytes, while the alpha and green bytes stay in place.
         */
        val expectedColorInt = rgba.toInt()
        (expectedColorInt and 0xFF00FF00.toInt()) or
            (expectedColorInt and 0xFF shl 16) or
            ((expectedColorInt and 0xFF0000) shr 16)
    }

/**
 * ZoneOffset.of accepts forms such as "Z" or "+05:30" and throws for anything else.
 */
internal val CoreTimeZoneOffset.zoneOffset: ZoneOffset
    get() = ZoneOffset.of(toString())
