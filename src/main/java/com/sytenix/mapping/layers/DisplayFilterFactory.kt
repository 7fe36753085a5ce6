/*
 * Turns a core display filter into its public wrapper, choosing by object type: plain filters go
 * through the inherited caching factory, which builds DisplayFilterImpl, and scale-range filters
 * go to ScaleRangeDisplayFilter's factory.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilter
import com.sytenix.internal.jni.CoreDisplayFilterType
import com.sytenix.internal.jni.CoreScaleRangeDisplayFilter
import com.sytenix.internal.wrapping.WrapperCachingFactory

internal open class DisplayFilterFactory : WrapperCachingFactory<CoreDisplayFilter, DisplayFilter>(::DisplayFilterImpl) {
    override fun convertToPublic(coreObject: CoreDisplayFilter?): DisplayFilter? {
        
        // Null input returns null, as does any type not matched below.
        return coreObject?.let {
            when (coreObject.objectType) {
                CoreDisplayFilterType.DISPLAYFILTER ->{
                    super.convertToPublic(coreObject)
                }
                CoreDisplayFilterType.SCALERANGEDISPLAYFILTER ->{
                    ScaleRangeDisplayFilter.Factory.convertToPublic(coreObject as CoreScaleRangeDisplayFilter)!!
                }
                else -> null
            }
        }
    }
}
