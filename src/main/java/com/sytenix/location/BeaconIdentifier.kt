package com.sytenix.location

import com.sytenix.Guid
import com.sytenix.internal.jni.CoreBeaconIdentifier
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The [BeaconIdentifier] of an iBeacon device defines a three-level hierarchy: [uuid], [major], [minor].
 */
public class BeaconIdentifier(
    internal val coreBeaconIdentifier: CoreBeaconIdentifier
) {
    /**
     * The minor attribute distinguishes a group of beacons within a scope defined by
     * Universally Unique Identifier (UUID) and major.
     */
    public val minor: Int
        get() = coreBeaconIdentifier.minor

    /**
     * The major attribute further distinguishes a group of devices
     * within the scope defined by UUID attribute.
     */
    public val major: Int
        get() = coreBeaconIdentifier.major

    /**
     * The uuid is a Universally Unique Identifier of the iBeacon.
     */
    public val uuid: Guid
        get() = Guid.Factory.convertToPublic(coreBeaconIdentifier.uuid)!!

    /**
     * Wraps a core identifier through the constructor. The properties read the core object on
     * every access, and uuid converts a new Guid each time.
     */
    internal object Factory : WrappingFactory<CoreBeaconIdentifier, BeaconIdentifier>(::BeaconIdentifier)
}
