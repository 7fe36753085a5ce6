/*
 * Wraps a core geotriggers-info object, delegating loading behaviour to a LoadableImplWithCore
 * built from the same core object. Its geotriggers are converted to a public list on first read
 * and cached.
 */
package com.sytenix.geotriggers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeotriggersInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Describes a set of geotriggers.
 */
public class GeotriggersInfo internal constructor(internal val coreGeotriggersInfo: CoreGeotriggersInfo) :
    Loadable by LoadableImplWithCore(coreGeotriggersInfo) {

    private lateinit var _geotriggers: MutableListImpl<Geotrigger>

    /**
     * The geotriggers associated with the underlying data source.
     */
    public val geotriggers: List<Geotrigger>
        get() {
            // After the first read the same list instance is returned; the core list is not read
            // again.
            if (::_geotriggers.isInitialized) {
                return _geotriggers
            }
            _geotriggers = coreGeotriggersInfo.geotriggers.convertToPublic()
            return _geotriggers
        }

    internal object Factory : WrappingFactory<CoreGeotriggersInfo, GeotriggersInfo>(::GeotriggersInfo)
}
