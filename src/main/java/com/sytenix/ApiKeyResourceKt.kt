/*
 * Converts key-bearing resources into core forms: a single resource becomes an element type or a
 * core element, and a collection becomes a core array or vector. A collection's type comes from
 * its first item alone, and each item then goes through toPublicClass before the platform helper
 * builds the container. Unsupported resources make these helpers throw.
 */
package com.sytenix

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.data.coreElementForServiceFeatureTable
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.BasemapStylesService
import com.sytenix.mapping.layers.ArcGISSceneLayer
import com.sytenix.mapping.layers.ArcGISTiledLayer
import com.sytenix.mapping.layers.ArcGISVectorTiledLayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.coreElementForLayer
import com.sytenix.tasks.exportvectortiles.ExportVectorTilesTask
import com.sytenix.tasks.geocode.LocatorTask
import com.sytenix.tasks.geodatabase.GeodatabaseSyncTask
import com.sytenix.tasks.networkanalysis.ClosestFacilityTask
import com.sytenix.tasks.networkanalysis.RouteTask
import com.sytenix.tasks.networkanalysis.ServiceAreaTask
import com.sytenix.tasks.tilecache.ExportTileCacheTask

/**
 * Throws for any resource that is neither a ServiceFeatureTable nor a Layer, so it never returns
 * null.
 */
internal fun ApiKeyResource.coreElementType(): CoreElementType? {
  return when (this) {
    is ServiceFeatureTable -> CoreElementType.SERVICEFEATURETABLE
    is Layer -> CoreElementType.LAYER
    else -> {
      error("Cannot convert ApiKeyResource to CoreElementType.")
    }
  }
}

@Suppress("UNCHECKED_CAST")
internal fun Iterable<ApiKeyResource>.createCoreArray(): CoreArray? {
  // Resolves to the Iterable overload below, where the first item picks the branch: [layerA,
  // layerB] gives LAYER, and an empty collection gives VARIANT.
  val coreArr = when (coreElementType()) {
    CoreElementType.SERVICEFEATURETABLE -> {
      // Each item goes through toPublicClass, which throws for any type outside its list, such as
      // an unnamed layer kind.
      map { it.toPublicClass<ServiceFeatureTable>()!! }
    }
    CoreElementType.LAYER -> {
      map { it.toPublicClass<Layer>()!! }
    }
    // Reached only for an empty collection, so an empty list is passed on with VARIANT.
    CoreElementType.VARIANT -> {
      map { it }
    }
    else -> {
      return error("Cannot convert Iterable<ApiKeyResource> to a CoreArray.")
    }
  }
  // The element type is recomputed from the first item and handed to the platform helper with the
  // mapped list.
  return coreArr.createCoreArray(coreElementType())
}

@Suppress("UNCHECKED_CAST")
internal fun Iterable<ApiKeyResource>.createCoreVector(): CoreVector? {
  // Same steps as createCoreArray, ending in a CoreVector.
  val coreVec = when (coreElementType()) {
    CoreElementType.SERVICEFEATURETABLE -> {
      map { it.toPublicClass<ServiceFeatureTable>()!! }
    }
    CoreElementType.LAYER -> {
      map { it.toPublicClass<Layer>()!! }
    }
    CoreElementType.VARIANT -> {
      map { it }
    }
    else -> {
      return error("Cannot convert Iterable<ApiKeyResource> to a CoreVector.")
    }
  }
  return coreVec.createCoreVector(coreElementType())
}

/**
 * Returns the core element held by a ServiceFeatureTable or Layer and throws for every other
 * resource.
 */
internal val ApiKeyResource.coreElement: CoreElement?
  get() = when (this) {
    is ServiceFeatureTable -> {
      this.coreElementForServiceFeatureTable
    }
    is Layer -> {
      this.coreElementForLayer
    }
    else -> {
      error("Cannot convert ApiKeyResource to CoreElement")
    }
  }

/**
 * Returns the receiver cast to T for the listed types and throws otherwise; because T is erased,
 * this cast is not checked at runtime.
 */
internal fun <T> ApiKeyResource.toPublicClass(): T? {
  return when (this) {
    is Basemap -> {
      this as T
    }
    is BasemapStylesService -> {
      this as T
    }
    is ClosestFacilityTask -> {
      this as T
    }
    is ExportTileCacheTask -> {
      this as T
    }
    is ExportVectorTilesTask -> {
      this as T
    }
    is ServiceFeatureTable -> {
      this as T
    }
    is GeodatabaseSyncTask -> {
      this as T
    }
    is ArcGISSceneLayer -> {
      this as T
    }
    is ArcGISTiledLayer -> {
      this as T
    }
    is ArcGISVectorTiledLayer -> {
      this as T
    }
    is LocatorTask -> {
      this as T
    }
    is RouteTask -> {
      this as T
    }
    is ServiceAreaTask -> {
      this as T
    }
    else -> {
      error("Cannot convert ApiKeyResource to a public class")
    }
  }
}

/**
 * An empty collection falls back to VARIANT; otherwise the first item's type applies to the whole
 * collection.
 */
internal fun Iterable<ApiKeyResource>.coreElementType(): CoreElementType =
  firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT
