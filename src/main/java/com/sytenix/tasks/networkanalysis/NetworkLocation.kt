package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreNetworkLocation
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents location information associated with [Facility] and [Incident]
 * objects for network analysis.
 */
public class NetworkLocation(coreNetworkLocation: CoreNetworkLocation) {

     /**
      * Creates a default network location object.
      * Create a NetworkLocation and access the properties to change
      * the initial values of default network location options.
      */
     public constructor() : this(CoreNetworkLocation()) {}

     /**
      * Both constructors end up holding a core object. The no-argument one starts from the core's
      * default option values, and every property then writes through to it.
      */
     internal val coreNetworkLocation = coreNetworkLocation

     /**
      * Gets or sets a value that reflects whether the location is on the right
      * (true) or left (false) side of the source.
      */
     public var onRightSideOfSource: Boolean
         get() = coreNetworkLocation.onRightSideOfSource
         set(value) { coreNetworkLocation.onRightSideOfSource = value }

     /**
      * Gets or sets the source name of the input network location.
      */
     public var sourceName: String
         get() = coreNetworkLocation.sourceName
         set(value) { coreNetworkLocation.sourceName = value }

     /**
      * Gets or sets the position of the input network location on its source object.
      */
     public var sourceObjectPosition: SourceObjectPosition?
         get() = _sourceObjectPosition ?: SourceObjectPosition.Factory
             .convertToPublic(coreNetworkLocation.sourceObjectPosition)
             .also { _sourceObjectPosition = it }
         set(value) {
             // The cache and the core change together, so reading back returns the assigned
             // instance. Null clears both, and the next read converts whatever position the core
             // reports.
             _sourceObjectPosition = value
             coreNetworkLocation.sourceObjectPosition = value?.coreSourceObjectPosition
         }
     /**
      * A null here is always retried against the core by the getter, so a missing position is
      * never remembered.
      */
     private var _sourceObjectPosition: SourceObjectPosition? = null

     /**
      * Wraps a CoreNetworkLocation via the primary constructor. Facility and Incident use it to
      * convert their core networkLocation.
      */
     public object Factory : WrappingFactory<CoreNetworkLocation, NetworkLocation>(::NetworkLocation)
}
