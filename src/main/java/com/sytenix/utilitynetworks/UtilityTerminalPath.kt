/*
 * Wraps a core terminal path and exposes its start and end terminals as public UtilityTerminal
 * objects. Each terminal is converted on its first read and then kept in a private backing field.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTerminalPath
import com.sytenix.internal.wrapping.WrappingFactory

class UtilityTerminalPath internal constructor(internal val coreUtilityTerminalPath: CoreUtilityTerminalPath) {
    
    private var _fromTerminal: UtilityTerminal? = null
    /**
     * If the conversion yields null, the !! throws NullPointerException. After a successful read,
     * later reads return the stored wrapper without asking the core object again.
     */
    val fromTerminal: UtilityTerminal
        get() = _fromTerminal ?: UtilityTerminal.Factory.convertToPublic(coreUtilityTerminalPath.fromTerminal)!!.also { fromTerminal ->
            _fromTerminal = fromTerminal
        }
    
    private var _toTerminal: UtilityTerminal? = null
    val toTerminal: UtilityTerminal
        get() = _toTerminal ?: UtilityTerminal.Factory.convertToPublic(coreUtilityTerminalPath.toTerminal)!!.also { toTerminal ->
            _toTerminal = toTerminal
        }
    
    internal object Factory : WrappingFactory<CoreUtilityTerminalPath, UtilityTerminalPath>(::UtilityTerminalPath)
    
}
