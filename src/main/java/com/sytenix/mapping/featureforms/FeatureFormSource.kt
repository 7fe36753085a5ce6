/*
 * Bridges the public feature form source types to their native counterparts. The single-source
 * functions choose a native handle or element tag by testing the runtime type in a fixed order.
 * The iterable functions take the first source's tag and use it to decide how the whole collection
 * is cast and packed into a native vector or array. Any source that matches none of the listed
 * types raises an IllegalStateException through error.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.SubtypeSubtable
import com.sytenix.data.coreElementForArcGISFeatureTable
import com.sytenix.data.coreElementForSubtypeSubtable
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.SubtypeSublayer
import com.sytenix.mapping.layers.coreElementForLayer
import com.sytenix.mapping.layers.coreElementForSubtypeSublayer

/**
 * The first matching branch wins, so the order of the is checks decides which handle a value that
 * fits several of these types gets.
 */
internal val FeatureFormSource.coreElement: CoreElement
    get() = when (this) {
        is SubtypeSublayer -> this.coreElementForSubtypeSublayer
        is ArcGISFeatureTable -> this.coreElementForArcGISFeatureTable
        is Layer -> this.coreElementForLayer
        is SubtypeSubtable -> this.coreElementForSubtypeSubtable
        else -> error("Cannot convert FeatureFormSource to CoreElement")
    }

/**
 * The branch order matches coreElement, so a source's tag and its handle come from the same
 * branch.
 */
internal fun FeatureFormSource.coreElementType() : CoreElementType = when (this) {
    is SubtypeSublayer -> CoreElementType.SUBTYPESUBLAYER
    is ArcGISFeatureTable -> CoreElementType.ARCGISFEATURETABLE
    is Layer -> CoreElementType.LAYER
    is SubtypeSubtable -> CoreElementType.SUBTYPESUBTABLE
    else -> error("Cannot convert FeatureFormSource to CoreElementType.")
}

// The element type of the first source, or VARIANT when there is none.
internal fun Iterable<FeatureFormSource>.coreElementType(): CoreElementType =
    firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT

/**
 * Only the first source's tag is used. For example, if the first item is a Layer, every item is
 * mapped as a Layer and the vector is tagged LAYER. Later items are not checked against that tag.
 * An empty iterable gives VARIANT, so the result is an empty vector tagged VARIANT.
 */
internal fun Iterable<FeatureFormSource>.createCoreVector(): CoreVector = when (coreElementType()) {
    CoreElementType.ARCGISFEATURETABLE -> map { it.toPublicClass<ArcGISFeatureTable>() }.createCoreVector(coreElementType())
    CoreElementType.LAYER -> map { it.toPublicClass<Layer>() }.createCoreVector(coreElementType())
    CoreElementType.SUBTYPESUBLAYER -> map { it.toPublicClass<SubtypeSublayer>() }.createCoreVector(coreElementType())
    CoreElementType.SUBTYPESUBTABLE -> map { it.toPublicClass<SubtypeSubtable>() }.createCoreVector(coreElementType())
    // map { it } copies the sources into a List unchanged, so the VARIANT case packs them without
    // narrowing their type.
    CoreElementType.VARIANT -> map { it }.createCoreVector(coreElementType())
    else -> error("Cannot convert Iterable<FeatureFormSource> to a CoreVector.")
}

/**
 * Chooses the tag the same way as createCoreVector. The two functions differ only in the native
 * container they build.
 */
internal fun Iterable<FeatureFormSource>.createCoreArray(): CoreArray = when (coreElementType()) {
    CoreElementType.ARCGISFEATURETABLE -> map { it.toPublicClass<ArcGISFeatureTable>() }.createCoreArray(coreElementType())
    CoreElementType.LAYER -> map { it.toPublicClass<Layer>() }.createCoreArray(coreElementType())
    CoreElementType.SUBTYPESUBLAYER -> map { it.toPublicClass<SubtypeSublayer>() }.createCoreArray(coreElementType())
    CoreElementType.SUBTYPESUBTABLE -> map { it.toPublicClass<SubtypeSubtable>() }.createCoreArray(coreElementType())
    CoreElementType.VARIANT -> map { it }.createCoreArray(coreElementType())
    else -> error("Cannot convert Iterable<FeatureFormSource> to a CoreArray.")
}

/**
 * This only changes the static type. Each branch returns the same object, and T comes from the
 * caller. A FeatureLayer passes, but a Layer that is not a FeatureLayer reaches error.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> FeatureFormSource.toPublicClass(): T = when (this) {
    is SubtypeSublayer -> this as T
    is ArcGISFeatureTable -> this as T
    is FeatureLayer -> this as T
    is SubtypeSubtable -> this as T
    else -> error("Cannot convert FeatureFormSource to a public class")
}

/**
 * A source of feature forms: a feature layer, subtype sublayer, ArcGIS feature table or subtype
 * subtable, whose [featureFormDefinition] describes the form of its features.
 */
public interface FeatureFormSource {

    /**
     * The definition of the form of this source's features.
     */
    public val featureFormDefinition: FeatureFormDefinition?
}
