package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTerminalConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A utility terminal configuration containing one or more utility terminals.
 */
public class UtilityTerminalConfiguration internal constructor(
    @get:JvmSynthetic
    internal val coreUtilityTerminalConfiguration: CoreUtilityTerminalConfiguration
) {
    /**
     * Only defaultConfigurationPath is cached. terminals, configurationPaths and directionality
     * convert from the core on every read, so lists from separate reads are distinct.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityTerminalConfiguration, UtilityTerminalConfiguration>(
            ::UtilityTerminalConfiguration
        )

    /**
     * The terminal configuration ID.
     */
    public val terminalConfigurationId: Int
        get() = coreUtilityTerminalConfiguration.terminalConfigurationId

    /**
     * The name of the terminal configuration.
     */
    public val name: String
        get() = coreUtilityTerminalConfiguration.name

    /**
     * The utility terminals of the configuration.
     */
    public val terminals: List<UtilityTerminal>
        get() = coreUtilityTerminalConfiguration.terminals.convertToPublic()

    /**
     * The utility terminal configuration paths of the configuration.
     */
    public val configurationPaths: List<UtilityTerminalConfigurationPath>
        get() = coreUtilityTerminalConfiguration.configurationPaths.convertToPublic()

    /**
     * The utility terminal configuration's default configuration path.
     */
    public val defaultConfigurationPath: UtilityTerminalConfigurationPath?
        get() = _defaultConfigurationPath ?: run {
            // The property is nullable, so there is no !!. A configuration without a default path
            // is not cached and calls the core on each read.
            UtilityTerminalConfigurationPath.Factory.convertToPublic(
                coreUtilityTerminalConfiguration.defaultConfigurationPath
            )
                .also { _defaultConfigurationPath = it }
        }
    /**
     * Null either before the first read or when the configuration has no default path.
     */
    private var _defaultConfigurationPath: UtilityTerminalConfigurationPath? = null

    /**
     * The directionality of the utility terminal configuration.
     */
    public val directionality: UtilityTerminalDirectionality
        get() = UtilityTerminalDirectionality.Factory.convertToPublic(
            coreUtilityTerminalConfiguration.directionality
        )!!
}
