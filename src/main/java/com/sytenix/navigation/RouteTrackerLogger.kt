package com.sytenix.navigation

import com.sytenix.geometry.Polygon
import com.sytenix.geometry.Polyline
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRouteTrackerLogger
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Logs route tracker statements and messages, notifications, progress, warnings, and status to a SQlite database
 * called a geodatabase. The geodatabase includes both geographic and text data of various routing events that have
 * occurred during navigation. This information is useful as a navigation log or to record and generate test data.
 */
public class RouteTrackerLogger
  /**
   * Wraps an existing core logger without creating a new one. The Factory and the public
   * constructor both go through here.
   */
  internal constructor(internal val coreRouteTrackerLogger: CoreRouteTrackerLogger) {

  // Holds the public wrapper for locationsSpatialReference. It stays null until the property is
  // first read or set.
  private var _locationsSpatialReference: SpatialReference? = null

  /**
   * Constructs a route tracker logger for a [routeTracker].
   *
   * **Important:** You must first call [startGeodatabaseLogging] to have the logger start writing data to the
   * geodatabase.
   *
   * @param routeTracker the route tracker to log
   * @param folder path to the scratch folder in which to create the geodatabase file and any temporary tables needed
   * for running the logger
   */
  public constructor(routeTracker: RouteTracker, folder: String) : this(
    CoreRouteTrackerLogger(routeTracker.coreRouteTracker, folder)
  )

  /**
   * The file path to the map data geodatabase, the .geodatabase file, to be used when carrying out geodatabase reroutes
   * during offline routing.
   */
  internal var baselineDatabasePath: String
    get() = coreRouteTrackerLogger.baselineDatabasePath
    set(value) {
      coreRouteTrackerLogger.baselineDatabasePath = value
    }

  /**
   * A list of segments which intersect the current search perimeter used as a temporary local cache when performing
   * offline rerouting.
   */
  internal val featureBuffer: List<Polygon>
    get() = coreRouteTrackerLogger.featureBuffer.convertToPublic()

  /**
   * A list of features which intersect the current path possibility area used as a temporary local cache when
   * performing offline rerouting.
   */
  internal val featureCache: List<Polyline>
    get() = coreRouteTrackerLogger.featureCache.convertToPublic()

  /**
   * Specifies the spatial reference that is used for creating new locations.
   */
  internal var locationsSpatialReference: SpatialReference
    get() = _locationsSpatialReference
      ?: SpatialReference.Factory.convertToPublic(coreRouteTrackerLogger.locationsSpatialReference)!!.also {
      // The first read converts the core value once and keeps it, so later reads return the same
      // instance. The !! throws if the conversion yields null.
      _locationsSpatialReference = it
    }
    set(value) {
      // Update the cached wrapper and the core value together so a later read never returns a
      // spatial reference the core no longer uses.
      _locationsSpatialReference = value
      coreRouteTrackerLogger.locationsSpatialReference = value.coreSpatialReference
    }

  /**
   * The name used to identify the navigation log.
   *
   * The name is stored as a string in the property table of the geodatabase.
   */
    internal var sessionName: String
        get() = coreRouteTrackerLogger.sessionName
        set(value) {
            coreRouteTrackerLogger.sessionName = value
        }

    /**
     * True if the RouteTrackerLogger is currently performing a feature query; otherwise, False is returned.
     */
    internal val isFeatureQueryInProgress: Boolean
        get() = coreRouteTrackerLogger.isFeatureQueryInProgress

    /**
     * True if the logger is currently performing a reroute calculation using the geodatabase; otherwise, False is returned.
     */
    internal val isRerouteTaskInProgress: Boolean
        get() = coreRouteTrackerLogger.isRerouteTaskInProgress

    /**
     * Starts logging route tracker data to a geodatabase. The geodatabase is placed in the folder path specified in the
     * constructor.
     */
    public fun startGeodatabaseLogging() {
        // Nothing is written to the geodatabase until this runs, even though the logger already
        // exists.
        coreRouteTrackerLogger.startGeodatabaseLogging()
    }

    /**
     * Stops logging route tracker data to the geodatabase.
     */
    public fun stopGeodatabaseLogging() {
        coreRouteTrackerLogger.stopGeodatabaseLogging()
    }

  // Wraps core loggers through the internal constructor.
  internal object Factory :
    WrappingFactory<CoreRouteTrackerLogger, RouteTrackerLogger>(::RouteTrackerLogger)
}
