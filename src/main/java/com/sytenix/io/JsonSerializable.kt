/*
 * Maps public objects that implement JsonSerializable onto the JNI core layer through three type
 * dispatches. toPublicClass hands back the receiver as a requested class, coreElement picks the
 * matching core wrapper, and coreElementType returns the enum tag the core uses. The Iterable
 * extensions tie these together: they tag a whole collection by its first element, cast every
 * element to that element's class with toPublicClass, and pass the typed list with the same tag to
 * the platform createCoreArray or createCoreVector. Within each when the first matching is-branch
 * wins, so the order of branches decides the tag for an object that matches several.
 */
package com.sytenix.io

import com.sytenix.LicenseInfo
import com.sytenix.coreElementForLicenseInfo
import com.sytenix.arcade.ArcadeExpression
import com.sytenix.arcgisservices.ArcGISMapServiceInfo
import com.sytenix.arcgisservices.ArcGISMapServiceSublayerInfo
import com.sytenix.data.Domain
import com.sytenix.data.FeatureCollection
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.SpatialReference
import com.sytenix.httpcore.authentication.ArcGISCredential
import com.sytenix.httpcore.authentication.IapConfiguration
import com.sytenix.httpcore.authentication.OAuthUserConfiguration
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.featureforms.FeatureFormDefinition
import com.sytenix.mapping.floor.FacilityLayerDefinition
import com.sytenix.mapping.floor.GeoModelFloorDefinition
import com.sytenix.mapping.floor.LayerFloorDefinition
import com.sytenix.mapping.floor.LevelLayerDefinition
import com.sytenix.mapping.floor.SiteLayerDefinition
import com.sytenix.mapping.labeling.LabelAngle
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.labeling.LabelStackSeparator
import com.sytenix.mapping.popup.PopupElement
import com.sytenix.mapping.symbology.ClassBreak
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.symbology.Symbol
import com.sytenix.mapping.symbology.UniqueValue
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.coreElementForJob
import com.sytenix.mapping.coreElementForArcGISMap
import com.sytenix.data.getCoreElementForDomain
import com.sytenix.geometry.coreElementForGeometry
import com.sytenix.geometry.coreElementForSpatialReference
import com.sytenix.httpcore.authentication.coreElementForArcGISCredential
import com.sytenix.httpcore.authentication.coreElementForIapConfiguration
import com.sytenix.mapping.coreElementForPortalItem
import com.sytenix.mapping.labeling.coreElementForLabelDefinition
import com.sytenix.mapping.labeling.coreElementForLabelStackSeparator
import com.sytenix.mapping.popup.getCoreElementForPopupElement
import com.sytenix.mapping.symbology.coreElementForClassBreak
import com.sytenix.mapping.symbology.coreElementForSymbol
import com.sytenix.mapping.symbology.coreElementForUniqueValue

/**
 * An object that can be written out as JSON.
 */
public interface JsonSerializable {

    /**
     * Converts this object into a JSON string.
     */
    public fun toJson(): String
}

/**
 * Returns this JsonSerializable as a public class instance of T.
 *
 * @throws UnsupportedOperationException if JsonSerializable cannot be
 * converted to T
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> JsonSerializable.toPublicClass(): T? {
  // Each listed type returns the receiver unchanged, so the result is never null for a supported
  // object and the !! in the collection builders does not fire. The trailing cast to T? is not
  // checked against T because T is erased. This list is wider than the one in coreElementType, so
  // types such as Basemap or Viewpoint convert here but still make coreElementType throw.
  return when (this) {
    is LicenseInfo -> this
    is SiteLayerDefinition -> this
    is ArcGISCredential -> this
    is ArcGISMap -> this
    is GeoModelFloorDefinition -> this
    is LayerFloorDefinition -> this
    is LevelLayerDefinition -> this
    is Domain -> this
    is FacilityLayerDefinition -> this
    is FeatureCollection -> this
    is FeatureFormDefinition -> this
    is Geometry -> this
    is IapConfiguration -> this
    is OAuthUserConfiguration -> this
    is LabelDefinition -> this
    is LabelStackSeparator -> this
    is LabelAngle -> this
    is PopupElement -> this
    is SpatialReference -> this
    is Symbol -> this
    is ClassBreak -> this
    is UniqueValue -> this
    is Renderer -> this
    is PortalItem -> this
    is Basemap -> this
    is Viewpoint -> this
    is ArcadeExpression -> this
    is ArcGISMapServiceInfo -> this
    is ArcGISMapServiceSublayerInfo -> this
    is Job<*> -> this
    else -> throw UnsupportedOperationException("Cannot convert JsonSerializable to a public class")
  } as T?
}

/**
 * Returns this JsonSerializable as a CoreElement.
 *
 * @throws UnsupportedOperationException if JsonSerializable cannot be
 * converted to CoreElement
 */
internal val JsonSerializable.coreElement: CoreElement?
  get() = when(this) {
    is ArcGISCredential -> coreElementForArcGISCredential
    is ClassBreak -> coreElementForClassBreak
    is Domain -> getCoreElementForDomain()
    is ArcGISMap -> coreElementForArcGISMap
    is Geometry -> coreElementForGeometry
    is IapConfiguration -> coreElementForIapConfiguration
    is PortalItem -> coreElementForPortalItem
    is LabelDefinition -> coreElementForLabelDefinition
    is LabelStackSeparator -> coreElementForLabelStackSeparator
    is LicenseInfo -> coreElementForLicenseInfo
    is PopupElement -> getCoreElementForPopupElement()
    is SpatialReference -> coreElementForSpatialReference
    is Symbol -> coreElementForSymbol
    is UniqueValue -> coreElementForUniqueValue
    is Job<*> -> (this as JobImpl<*>).coreElementForJob
    else -> throw UnsupportedOperationException("Cannot convert JsonSerializable to CoreElement")
  }

/**
 * Returns CoreElementType from this JsonSerializable if applicable.
 *
 * @throws UnsupportedOperationException if JsonSerializable cannot be
 * converted to a supported CoreElementType
 */
internal fun JsonSerializable.coreElementType(): CoreElementType? =
  when (this) {
    is ArcGISCredential -> CoreElementType.ARCGISCREDENTIAL
    is ClassBreak -> CoreElementType.CLASSBREAK
    is Domain -> CoreElementType.DOMAIN
    is ArcGISMap -> CoreElementType.MAP
    is Geometry -> CoreElementType.GEOMETRY
    is IapConfiguration -> CoreElementType.IAPCONFIGURATION
    is PortalItem -> CoreElementType.PORTALITEM
    is LabelDefinition -> CoreElementType.LABELDEFINITION
    is LabelStackSeparator -> CoreElementType.LABELSTACKSEPARATOR
    is LicenseInfo -> CoreElementType.LICENSEINFO
    is PopupElement -> CoreElementType.POPUPELEMENT
    is SpatialReference -> CoreElementType.SPATIALREFERENCE
    is Symbol -> CoreElementType.SYMBOL
    is UniqueValue -> CoreElementType.UNIQUEVALUE
    is Job<*> -> CoreElementType.JOB
    else -> throw UnsupportedOperationException("Cannot convert JsonSerializable to CoreElementType.")
  }

/**
 * Returns a CoreArray from this Iterable, typed by the CoreElementType of its first element.
 * Elements stored in this Iterable must be JsonSerializable and must all match that type.
 */
internal fun Iterable<JsonSerializable>.createCoreArray(): CoreArray {
  // The tag comes from the first element only: for two Geometry objects it is GEOMETRY, and every
  // element is cast with toPublicClass<Geometry>. Later elements are not compared with that tag
  // here, and an element whose class toPublicClass does not list throws
  // UnsupportedOperationException from inside the map. The Iterable coreElementType yields either
  // an element tag or VARIANT, and each value it can return has its own branch below.
  val elements = when (coreElementType()) {
    CoreElementType.ARCGISCREDENTIAL -> this.map { it.toPublicClass<ArcGISCredential>()!! }
    CoreElementType.CLASSBREAK -> this.map { it.toPublicClass<ClassBreak>()!! }
    CoreElementType.DOMAIN -> this.map { it.toPublicClass<Domain>()!! }
    CoreElementType.MAP -> this.map { it.toPublicClass<ArcGISMap>()!! }
    CoreElementType.GEOMETRY -> this.map { it.toPublicClass<Geometry>()!! }
    CoreElementType.IAPCONFIGURATION -> this.map { it.toPublicClass<IapConfiguration>()!! }
    CoreElementType.PORTALITEM -> this.map { it.toPublicClass<PortalItem>()!! }
    CoreElementType.LABELDEFINITION -> this.map { it.toPublicClass<LabelDefinition>()!! }
    CoreElementType.LABELSTACKSEPARATOR -> this.map { it.toPublicClass<LabelStackSeparator>()!! }
    CoreElementType.LICENSEINFO -> this.map { it.toPublicClass<LicenseInfo>()!! }
    CoreElementType.POPUPELEMENT -> this.map { it.toPublicClass<PopupElement>()!! }
    CoreElementType.SPATIALREFERENCE -> this.map { it.toPublicClass<SpatialReference>()!! }
    CoreElementType.SYMBOL -> this.map { it.toPublicClass<Symbol>()!! }
    CoreElementType.UNIQUEVALUE -> this.map { it.toPublicClass<UniqueValue>()!! }
    // Job is matched with a star projection because the job's result type is not known here;
    // coreElement further casts the same objects to JobImpl.
    CoreElementType.JOB -> this.map { it.toPublicClass<Job<*>>()!! }
    // VARIANT is reached only for an empty Iterable, since every non-empty one gets a concrete tag
    // or throws. The elements are therefore passed through uncast, and the result is an empty
    // list.
    CoreElementType.VARIANT -> this.map { it }
    else -> throw UnsupportedOperationException("Cannot convert Iterable<JsonSerializable> to a CoreArray.")
  }
  // The same tag is recomputed and passed on so the platform builder knows how to store the
  // already-cast elements; for an empty Iterable this is VARIANT.
  return elements.createCoreArray(coreElementType())
}

/**
 * Returns a CoreVector from this Iterable, typed by the CoreElementType of its first element.
 * Elements stored in this Iterable must be JsonSerializable and must all match that type.
 */
internal fun Iterable<JsonSerializable>.createCoreVector(): CoreVector {
  // Builds the typed element list the same way createCoreArray does, first-element tag included,
  // so a newly supported type has to be added to both whens to keep arrays and vectors in step.
  val elements = when(coreElementType()) {
    CoreElementType.ARCGISCREDENTIAL -> this.map { it.toPublicClass<ArcGISCredential>()!! }
    CoreElementType.CLASSBREAK -> this.map { it.toPublicClass<ClassBreak>()!! }
    CoreElementType.DOMAIN -> this.map { it.toPublicClass<Domain>()!! }
    CoreElementType.MAP -> this.map { it.toPublicClass<ArcGISMap>()!! }
    CoreElementType.GEOMETRY -> this.map { it.toPublicClass<Geometry>()!! }
    CoreElementType.IAPCONFIGURATION -> this.map { it.toPublicClass<IapConfiguration>()!! }
    CoreElementType.PORTALITEM -> this.map { it.toPublicClass<PortalItem>()!! }
    CoreElementType.LABELDEFINITION -> this.map { it.toPublicClass<LabelDefinition>()!! }
    CoreElementType.LABELSTACKSEPARATOR -> this.map { it.toPublicClass<LabelStackSeparator>()!! }
    CoreElementType.LICENSEINFO -> this.map { it.toPublicClass<LicenseInfo>()!! }
    CoreElementType.POPUPELEMENT -> this.map { it.toPublicClass<PopupElement>()!! }
    CoreElementType.SPATIALREFERENCE -> this.map { it.toPublicClass<SpatialReference>()!! }
    CoreElementType.SYMBOL -> this.map { it.toPublicClass<Symbol>()!! }
    CoreElementType.UNIQUEVALUE -> this.map { it.toPublicClass<UniqueValue>()!! }
    CoreElementType.JOB -> this.map { it.toPublicClass<Job<*>>()!! }
    // An empty Iterable lands here and yields an empty list that becomes a VARIANT vector.
    CoreElementType.VARIANT -> this.map { it }
    else -> throw UnsupportedOperationException("Cannot convert Iterable<JsonSerializable> to a CoreVector.")
  }
  // Tag and typed list travel together, so the vector's element type is fixed by the first element
  // alone.
  return elements.createCoreVector(coreElementType())
}

/**
 * Returns the CoreElementType of the first element of the Iterable,
 * or VARIANT if the Iterable is empty.
 * Elements must be JsonSerializable.
 */
internal fun Iterable<JsonSerializable>.coreElementType(): CoreElementType {
  // Only an empty receiver reaches the VARIANT fallback. The per-element coreElementType never
  // returns null, so a first element of an unsupported class throws UnsupportedOperationException
  // instead. For example, a list starting with a SpatialReference gives SPATIALREFERENCE whatever
  // follows it.
  return this.firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT
}
