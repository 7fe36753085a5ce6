/*
 * Wraps a core terminal configuration path and exposes its description, name and terminal paths.
 * The string reads go straight to the core object, and the list is converted to public
 * UtilityTerminalPath wrappers.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTerminalConfigurationPath
import com.sytenix.internal.wrapping.WrappingFactory

class UtilityTerminalConfigurationPath internal constructor(internal val coreUtilityTerminalConfigurationPath: CoreUtilityTerminalConfigurationPath) {
    
    val description: String
        get() = coreUtilityTerminalConfigurationPath.description
    
    val name: String
        get() = coreUtilityTerminalConfigurationPath.name
    
    /**
     * The conversion runs on every read, because this class stores no copy of the list.
     */
    val terminalPaths: List<UtilityTerminalPath>
        get() = coreUtilityTerminalConfigurationPath.terminalPaths.convertToPublic()
    
    internal object Factory : WrappingFactory<CoreUtilityTerminalConfigurationPath, UtilityTerminalConfigurationPath>(::UtilityTerminalConfigurationPath)
    
}
