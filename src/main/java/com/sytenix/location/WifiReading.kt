package com.sytenix.location

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreWifiReading
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A wifi reading associates a [bssid] to a [rssi].
 *
 * @property bssid The unique identifier of a wireless device.
 * @property rssi The measured wireless signal strength indicator.
 */
class WifiReading internal constructor(
  @get:JvmSynthetic
  internal val coreWifiReading: CoreWifiReading
) {

  /**
   * Initializes a new WifiReading object.
   *
   * @param bssid The unique identifier of a wireless device.
   * @param rssi The measured wireless signal strength indicator.
   */
  constructor(bssid: Long, rssi: Int) : this(CoreWifiReading(bssid, rssi))

  /**
   * Each read goes to the wrapped core object; nothing is cached here.
   */
  val bssid: Long
    get() = coreWifiReading.bssid

  val rssi: Int
    get() = coreWifiReading.rssi

  /**
   * Builds a WifiReading around an existing CoreWifiReading through the internal constructor.
   */
  internal object Factory : WrappingFactory<CoreWifiReading, WifiReading>(::WifiReading)
}

/**
 * Returns the [CoreElement] for this [WifiReading].
 */
internal val WifiReading.coreElementForWifiReading: CoreElement
  get() = CoreElement.fromWifiReading(this.coreWifiReading)
