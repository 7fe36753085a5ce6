/*
 * Converts Kotlin and Java values into the core types from the jni package. Collections and maps
 * are built element by element with conversion lambdas from toElementLambda, and each converted
 * element is closed with use once it has been added. Dates, times, offsets and instants map to the
 * matching core date and time types, a BitmapDrawable is encoded as PNG bytes, and primitive
 * numbers and booleans wrap into CoreElement. The Iterable and Map element properties call the
 * collection builders with variant elements and string keys.
 */
package com.sytenix.internal.platformextensions

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import com.sytenix.internal.coreextensions.toElementLambda
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreDateOnly
import com.sytenix.internal.jni.CoreDateTime
import com.sytenix.internal.jni.CoreDictionary
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreImage
import com.sytenix.internal.jni.CoreTimeOnly
import com.sytenix.internal.jni.CoreTimeZoneOffset
import com.sytenix.internal.jni.CoreTimestampOffset
import com.sytenix.internal.jni.CoreVector

import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * Fills a builder in iteration order, then takes the finished array out of it before disposing the
 * builder.
 */
internal fun <E> Iterable<E>.createCoreArray(coreElementType: CoreElementType): CoreArray =
    CoreArray.createBuilder(coreElementType).run {
        val elementLambda = coreElementType.toElementLambda()
        forEach { element ->
            // ensures the existing Kotlin element is properly released within the Kotlin domain
            elementLambda.invoke(element).use { coreElement -> add(coreElement) }
        }
        moveToArray().also { dispose() }
    }

internal val LocalDate.coreDateOnly: CoreDateOnly
    get() = CoreDateOnly(year, monthValue.toShort(), dayOfMonth.toShort())

/**
 * Keeps only millisecond precision, since toEpochMilli drops smaller fractions.
 */
internal val Instant.coreDateTime: CoreDateTime
    get() = CoreDateTime.fromUnixMilliseconds(toEpochMilli())

/**
 * Keys and values are converted with separate lambdas for their own element types, and each pair
 * is inserted in the map's iteration order.
 */
internal fun <K, V> Map<K, V>.createCoreDictionary(
    keyElementType: CoreElementType,
    valueElementType: CoreElementType
): CoreDictionary = CoreDictionary(keyElementType, valueElementType).apply {
    val keyLambda = keyElementType.toElementLambda()
    val valueLambda = valueElementType.toElementLambda()
    forEach { (key, value) ->
        // ensures the existing Kotlin elements are properly released within the Kotlin domain
        keyLambda.invoke(key).use { keyCoreElement ->
            valueLambda.invoke(value).use { valueCoreElement -> insert(keyCoreElement, valueCoreElement) }
        }
    }
}

internal fun <E> Iterable<E>.createCoreVector(coreElementType: CoreElementType): CoreVector =
    CoreVector(coreElementType).apply {
        val elementLambda = coreElementType.toElementLambda()
        forEach { element ->
            // ensures the existing Kotlin element is properly released within the Kotlin domain
            elementLambda.invoke(element).use { coreElement -> add(coreElement) }
        }
    }

internal val BitmapDrawable.coreImage: CoreImage
    get() {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)

        return CoreImage(stream.toByteArray())
    }

/**
 * Fractions of a second are dropped, so 10:15:30.5 becomes 10, 15, 30.
 */
internal val LocalTime.coreTimeOnly: CoreTimeOnly
    get() = CoreTimeOnly(hour.toShort(), minute.toShort(), second.toShort())

/**
 * Passes the offset's string form, such as "Z" for UTC or "+05:30".
 */
internal val ZoneOffset.coreTimeZoneOffset: CoreTimeZoneOffset get() = CoreTimeZoneOffset(toString())

/**
 * Passes the ISO-8601 string form, which includes the offset.
 */
internal val OffsetDateTime.coreTimestampOffset: CoreTimestampOffset
    get() = CoreTimestampOffset(toString())

internal val Boolean.coreElement: CoreElement
    get() = CoreElement.fromBool(this)

internal val Double.coreElement: CoreElement
    get() = CoreElement.fromFloat64(this)

internal val Float.coreElement: CoreElement
    get() = CoreElement.fromFloat32(this)

/**
 * Elements are stored as variants, so the collection may mix element types.
 */
internal val Iterable<*>.coreElement: CoreElement
    get() = CoreElement.fromArray(
        createCoreArray(CoreElementType.VARIANT)
    )

internal val Int.coreElement: CoreElement
    get() = CoreElement.fromInt32(this)

internal val Long.coreElement: CoreElement
    get() = CoreElement.fromInt64(this)

/**
 * Keys are converted as strings and values as variants.
 */
internal val Map<*, *>.coreElement: CoreElement
    get() = CoreElement.fromDictionary(
        createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT)
    )

internal val Short.coreElement: CoreElement
    get() = CoreElement.fromInt16(this)
