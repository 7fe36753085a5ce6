package com.sytenix.internal.coreextensions

import android.graphics.drawable.BitmapDrawable

import com.sytenix.Color
import com.sytenix.Guid
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.platformextensions.coreDateOnly
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.platformextensions.coreTimeOnly
import com.sytenix.internal.platformextensions.coreTimestampOffset

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime

// Extension property on Android graphics BitmapDrawables for obtaining a [CoreElement] object
public val BitmapDrawable.coreElementForBitmapDrawable: CoreElement
  get() {
    // There is no backing field, so every read converts the bitmap again and calls the factory
    // again. Keep the result if you need it more than once.
    return CoreElement.fromImage(this.coreImage)
  }

// Extension property on Arcgis graphics [Color] for obtaining a [CoreElement] object
public val Color.coreElementForColor: CoreElement
  get() {
    return CoreElement.fromColor(coreColor)
  }

// Extension property on [Guid] for obtaining a [CoreElement] object containing a GUID
public val Guid.coreElementForGuid: CoreElement
  get() {
    return CoreElement.fromGUID(coreGuid)
  }

// Extension property on Instant type to obtain a [CoreElement] object
public val Instant.coreElementForInstant: CoreElement
  get() {
    // Instant has no offset, so it maps to the plain date-time element kind.
    return CoreElement.fromDateTime(this.coreDateTime)
  }

// Extension property on LocalDate type to obtain a [CoreElement] object
public val LocalDate.coreElementForLocalDate: CoreElement
  get() {
    // LocalDate and LocalTime have no zone, so they map to the date-only and time-only kinds.
    return CoreElement.fromDateOnly(this.coreDateOnly)
  }

// Extension property on LocalTime type to obtain a [CoreElement] object
public val LocalTime.coreElementForLocalTime: CoreElement
  get() {
    return CoreElement.fromTimeOnly(this.coreTimeOnly)
  }

// Extension property on OffsetDateTime type to obtain a [CoreElement] object
public val OffsetDateTime.coreElementForOffsetDateTime: CoreElement
  get() {
    // This uses the timestamp-offset element kind, which is separate from the date-time kind used
    // for Instant.
    return CoreElement.fromTimestampOffset(this.coreTimestampOffset)
  }

// Extension property on strings to obtain a [CoreElement] object
public val String.coreElementForString: CoreElement
  get() {
    return CoreElement.fromString(this)
  }
