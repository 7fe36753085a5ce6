package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreServiceTimeInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.TimeValue

/**
 * The time related information for a service layer.
 */
public class ServiceTimeInfo(internal val coreServiceTimeInfo: CoreServiceTimeInfo) {
  /**
   * The default interval that is used to visualize the time extent.
   */
  private var _defaultInterval: TimeValue? = null
  /**
   * Wraps the core value on first read and returns that same wrapper afterwards. Nothing is
   * synchronized, so concurrent first reads may each build and store a wrapper.
   */
  public val defaultInterval: TimeValue get() {
    return _defaultInterval
        ?: TimeValue.Factory.convertToPublic(coreServiceTimeInfo.defaultInterval)!!.also { _defaultInterval = it }
  }
  /**
   * Whether or not the layer has live data.
   */
  public val hasLiveData: Boolean
    get() {
      return coreServiceTimeInfo.hasLiveData
    }
  /**
   * The start and end dates/times for the layer, denoted with date-time values.
   */
  private var _timeExtent: TimeExtent? = null
  public val timeExtent: TimeExtent get() {
    return _timeExtent
        ?: TimeExtent.Factory.convertToPublic(coreServiceTimeInfo.timeExtent)!!.also { _timeExtent = it }
  }
  /**
   * The time reference information for the layer.
   */
  private var _timeReference: TimeReference? = null
  public val timeReference: TimeReference get() {
    return _timeReference
        ?: TimeReference.Factory.convertToPublic(coreServiceTimeInfo.timeReference)!!.also { _timeReference = it }
  }
  /**
   * The time relation for the layer.
   */
  public val timeRelation: TimeRelation
    get() {
      // Unlike the cached properties, this is converted on every read.
      return TimeRelation.Factory.convertToPublic(coreServiceTimeInfo.timeRelation)
    }
  /**
   * The default time duration that is used to display each feature.
   */
  private var _timeWindow: TimeValue? = null
  public val timeWindow: TimeValue get() {
    return _timeWindow
        ?: TimeValue.Factory.convertToPublic(coreServiceTimeInfo.timeWindow)!!.also { _timeWindow = it }
  }

  /**
   * Equality depends only on the wrapped core objects, not on the cached wrappers.
   */
  override public fun equals(other: Any?): Boolean {
    return other != null && other is ServiceTimeInfo &&
        coreServiceTimeInfo == other.coreServiceTimeInfo
  }

  /**
   * Matches equals, since both use only the core object. toInt() drops the high bits if the core
   * hash is wider than Int.
   */
  override public fun hashCode(): Int {
    return coreServiceTimeInfo.hash().toInt()
  }

  /**
   * Factory for converting between [ServiceTimeInfo]
   * and [CoreServiceTimeInfo].
   */
  public object Factory : WrappingFactory<CoreServiceTimeInfo, ServiceTimeInfo>(::ServiceTimeInfo)
}
