/*
 * Picks the public line symbol wrapper for a core line symbol by reading its runtime symbol type
 * and handing it to that type's factory.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreLineSymbol
import com.sytenix.internal.jni.CoreSimpleLineSymbol
import com.sytenix.internal.jni.CoreSymbolType
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class LineSymbolFactory : ArcGISFactory<CoreLineSymbol, LineSymbol>() {

  override fun convertToPublic(coreObject: CoreLineSymbol?): LineSymbol? {
    if (coreObject == null) {
      return null
    } else {
      return when (coreObject.objectType) {
        CoreSymbolType.SIMPLELINESYMBOL -> {
          SimpleLineSymbol.Factory.convertToPublic(coreObject as CoreSimpleLineSymbol)!!
        }

        else -> {
          // Any type other than simple line maps to null, just as a null input does.
          null
        }
      }

    }
  }
}
