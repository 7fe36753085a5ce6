/*
 * Converts a core marker symbol to its public wrapper. The runtime symbol type picks the picture
 * marker, simple marker or text symbol factory, and also decides which subclass cast is done.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSymbol
import com.sytenix.internal.jni.CorePictureMarkerSymbol
import com.sytenix.internal.jni.CoreSimpleMarkerSymbol
import com.sytenix.internal.jni.CoreSymbolType
import com.sytenix.internal.jni.CoreTextSymbol
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class MarkerSymbolFactory : ArcGISFactory<CoreMarkerSymbol, MarkerSymbol>() {

  override fun convertToPublic(coreObject: CoreMarkerSymbol?): MarkerSymbol? {
    return when (coreObject?.objectType) {
      CoreSymbolType.PICTUREMARKERSYMBOL -> {
        PictureMarkerSymbol.Factory.convertToPublic(coreObject as CorePictureMarkerSymbol)!!
      }

      CoreSymbolType.SIMPLEMARKERSYMBOL -> {
        SimpleMarkerSymbol.Factory.convertToPublic(coreObject as CoreSimpleMarkerSymbol)!!
      }

      CoreSymbolType.TEXTSYMBOL -> {
        TextSymbol.Factory.convertToPublic(coreObject as CoreTextSymbol)!!
      }

      else -> {
        // A null input also lands here, because the safe call on objectType gives null. Any
        // unlisted type maps to null as well.
        null
      }
    }
  }
}
