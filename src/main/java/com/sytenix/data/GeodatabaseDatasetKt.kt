@file:JvmName("GeodatabaseDatasetKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import unnamed.ErrorReporter

/**
 * Creates a [CoreArray] from an [Iterable<GeodatabaseDataset>] of public classes that
 * implement the GeodatabaseDataset interface. The element type of the [CoreArray] is
 * determined by the first element of the [Iterable].
 */
internal fun Iterable<GeodatabaseDataset>.createCoreArray(): CoreArray {
    // Only the first element decides the type; an empty iterable gives VARIANT and an empty
    // content list.
    val elementType = this.coreElementType()

    // determine the content that should be used to create CoreArray based on element type
    val content = when (elementType) {
        CoreElementType.TRANSPORTATIONNETWORKDATASET -> this.map {
            // Cannot be null here: for a TransportationNetworkDataset, toPublicClass returns the
            // same object cast to T.
            it.toPublicClass<TransportationNetworkDataset>()!!
        }
        CoreElementType.VARIANT -> this.map { it }
        else -> ErrorReporter.throwUnsupported("Cannot convert Iterable<GeodatabaseDataset> to a CoreArray.")
    }
    // Recomputes the type from the first element, giving the same value as elementType.
    return content.createCoreArray(this.coreElementType())
}

/**
 * Creates a [CoreVector] from an [Iterable<GeodatabaseDataset>] of public classes that
 * implement the GeodatabaseDataset interface. The element type of the [CoreVector] is
 * determined by the first element of the [Iterable].
 */
internal fun Iterable<GeodatabaseDataset>.createCoreVector(): CoreVector {
    // Same rules as createCoreArray: first element decides, empty gives VARIANT.
    val elementType = this.coreElementType()

    // determine the content that should be used to create CoreVector based on element type
    val content = when (elementType) {
        CoreElementType.TRANSPORTATIONNETWORKDATASET -> this.map {
            it.toPublicClass<TransportationNetworkDataset>()!!
        }
        CoreElementType.VARIANT -> this.map { it }
        else -> ErrorReporter.throwUnsupported("Cannot convert Iterable<GeodatabaseDataset> to a CoreVector.")
    }
    return content.createCoreVector(this.coreElementType())
}

/**
 * Returns the [CoreElementType] that corresponds with the GeodatabaseDataset type.
 */
internal fun GeodatabaseDataset.coreElementType(): CoreElementType? = when (this) {
    is TransportationNetworkDataset -> CoreElementType.TRANSPORTATIONNETWORKDATASET
    else -> {
        // The null below is returned only if throwUnsupported returns normally.
        ErrorReporter.throwUnsupported("Cannot convert GeodatabaseDataset to CoreElementType.")
        null
    }
}

/**
 * Returns the [CoreElementType] of the first value held by this [Iterable],
 * or `VARIANT` if this [Iterable] is empty.
 */
internal fun Iterable<GeodatabaseDataset>.coreElementType(): CoreElementType {
    // The element type is determined by the type info of the first element in the list.
    val elementType = this.firstOrNull()?.coreElementType()

    // null covers an empty iterable as well as a first element whose coreElementType() gave null.
    return when (elementType) {
        null -> CoreElementType.VARIANT
        else -> elementType
    }
}

/**
 * Converts a public implementation of the GeodatabaseDataset interface to a [CoreElement].
 */
internal val GeodatabaseDataset.coreElement: CoreElement?
    get() = when (this) {
        is TransportationNetworkDataset -> this.coreElementForTransportationNetworkDataset
        else -> {
            // Only TransportationNetworkDataset has a conversion; every other implementation goes
            // to throwUnsupported.
            ErrorReporter.throwUnsupported("Cannot convert GeodatabaseDataset to CoreElement")
            null
        }
    }

/**
 * Converts [GeodatabaseDataset] into the specified type.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> GeodatabaseDataset.toPublicClass(): T? = when (this) {
    is TransportationNetworkDataset -> this as T
    else -> {
        // The cast is unchecked, so T is not verified here.
        ErrorReporter.throwUnsupported("Cannot convert GeodatabaseDataset to a public class")
        null
    }
}
