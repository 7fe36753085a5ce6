package com.sytenix.location

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreIndoorPositioningDefinition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An IndoorPositioningDefinition represents the data that enables an [IndoorsLocationDataSource][com.sytenix.location.IndoorsLocationDataSource]
 * to convert a device's location updates to indoor map locations.
 */
public class IndoorPositioningDefinition(
    internal val coreIndoorPositioningDefinition: CoreIndoorPositioningDefinition
) : Loadable by LoadableImplWithCore(coreIndoorPositioningDefinition) {

    /**
     * Holds the wrapper that was read or set, so repeated reads return the same configuration
     * object.
     */
    private var _configuration: IndoorsLocationDataSourceConfiguration? = null

    /**
     * The [IndoorsLocationDataSourceConfiguration] allows the `IndoorsLocationDataSource` that is
     * determining the device's position on the map to be configured.
     */
    public var configuration: IndoorsLocationDataSourceConfiguration?
        get() = _configuration ?: run {
            // The configuration is converted from the core on first read. If the conversion gives
            // null, nothing is cached, and the next read asks the core again.
            val config = IndoorsLocationDataSourceConfiguration.Factory.convertToPublic(coreIndoorPositioningDefinition.configuration)
            _configuration = config
            config
        }
        set(value) {
            // The cache is updated together with the core, so the getter returns the object that
            // was set. Setting null clears the cache, so the next read goes back to the core.
            _configuration = value
            coreIndoorPositioningDefinition.configuration = value?.coreIndoorsLocationDataSourceConfiguration
        }

    /**
     * Indicates how the positioning data is provided. This can be one of the following:
     * [IndoorPositioningDataOrigin.Geodatabase], [IndoorPositioningDataOrigin.PositioningTable],
     * [IndoorPositioningDataOrigin.ServiceGeodatabase].
     */
    public val dataOrigin: IndoorPositioningDataOrigin
        get() = coreIndoorPositioningDefinition.dataOrigin.let { dataOrigin ->
            IndoorPositioningDataOrigin.Factory.convertToPublic(dataOrigin, coreIndoorPositioningDefinition)
        }

    /**
     * Indicates whether the geodatabase supports Bluetooth indoor positioning.
     */
    public val isBluetoothCapable: Boolean get() = coreIndoorPositioningDefinition.isBluetoothCapable

    /**
     * Indicates whether the geodatabase supports Wi-Fi indoor positioning.
     */
    public val isWifiCapable: Boolean get() = coreIndoorPositioningDefinition.isWifiCapable

    /**
     * Wraps core definitions with the public constructor.
     */
    internal object Factory : WrappingFactory<CoreIndoorPositioningDefinition, IndoorPositioningDefinition>(
        ::IndoorPositioningDefinition
    )
}
