package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreLayerTimeInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.TimeValue

/**
 * Represents the time properties of a Layer.
 */
public class LayerTimeInfo internal constructor(internal val coreLayerTimeInfo: CoreLayerTimeInfo) {

  /**
   * The value that indicates a layer's time extent when a time field is not specified, or no time field exists.
   */
  public val timeExtent: TimeExtent
    get() = _timeExtent ?: TimeExtent.Factory.convertToPublic(coreLayerTimeInfo.timeExtent)!!.also {
      // The first read converts the core extent and stores it. Later reads return the stored
      // wrapper without asking coreLayerTimeInfo again.
      _timeExtent = it
    }

  /**
   * This holds the cache for timeExtent. Null means not yet converted.
   */
  private var _timeExtent: TimeExtent? = null

  /**
   * The name of the field which stores the start time for feature or layer data.
   */
  public val startTimeField: String
    get() = coreLayerTimeInfo.startTimeField

  /**
   * The name of the field which stores the end time for feature or layer data.
   */
  public val endTimeField: String
    get() = coreLayerTimeInfo.endTimeField

  /**
   * The name of the field containing unique track ids.
   */
  public val trackIdField: String
    get() = coreLayerTimeInfo.trackIdField

  /**
   * Indicates whether the layer has live data.
   */
  public val hasLiveData: Boolean
    get() = coreLayerTimeInfo.hasLiveData

  /**
   * The intervals this service publishes data on when a discrete time interval is
   * used.
   */
  public val interval: TimeValue
    get() = _timeValue ?: TimeValue.Factory.convertToPublic(coreLayerTimeInfo.interval)!!.also {
      // The first read stores the converted interval. Later reads reuse the same TimeValue
      // instance.
      _timeValue = it
    }

  private var _timeValue: TimeValue? = null

  /**
   * The information about date and time values which are used in the layer time info.
   */
  public val timeReference: TimeReference?
    get() = _timeReference ?: TimeReference.Factory.convertToPublic(
      coreLayerTimeInfo.timeReference
    ).also {
      // A null conversion result leaves the cache null, so each later read converts again.
      _timeReference = it
    }

  private var _timeReference: TimeReference? = null

  /**
   * Factory of [LayerTimeInfo] that facilitates wrapping framework's internal
   * CoreLayerTimeInfo with its public counterpart [LayerTimeInfo].
   */
  internal object Factory : WrappingFactory<CoreLayerTimeInfo, LayerTimeInfo>(::LayerTimeInfo)
}
