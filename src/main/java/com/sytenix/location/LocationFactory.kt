/*
 * Turns a native CoreLocation into the public Location subtype chosen by its objectType. Plain
 * locations go through the inherited LocationImpl wrapping, and NMEA locations go to
 * NmeaLocation's factory.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreLocation
import com.sytenix.internal.jni.CoreLocationType
import com.sytenix.internal.jni.CoreNMEALocation
import com.sytenix.internal.wrapping.WrappingFactory

public open class LocationFactory internal constructor() : WrappingFactory<CoreLocation, Location>(::LocationImpl) {

    /**
     * A null input, or any other object type such as UNKNOWN, yields null.
     */
    override fun convertToPublic(coreObject: CoreLocation?): Location? {
        return coreObject?.let {
            when (coreObject.objectType) {
                CoreLocationType.LOCATION -> {
                    super.convertToPublic(it)
                }
                CoreLocationType.NMEALOCATION -> {
                    // The cast relies on NMEALOCATION objects being CoreNMEALocation instances.
                    NmeaLocation.Factory.convertToPublic(coreObject as CoreNMEALocation)
                }
                else -> null
            }
        }
    }
}
