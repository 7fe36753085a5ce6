/*
 * Turns a core fill symbol into its public wrapper by checking the core object's symbol type and
 * passing it to the picture or simple fill factory.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFillSymbol
import com.sytenix.internal.jni.CorePictureFillSymbol
import com.sytenix.internal.jni.CoreSimpleFillSymbol
import com.sytenix.internal.jni.CoreSymbolType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory to create a [FillSymbol] from a [CoreFillSymbol].
 */
public open class FillSymbolFactory : ArcGISFactory<CoreFillSymbol, FillSymbol?>() {

  override fun convertToPublic(coreObject: CoreFillSymbol?): FillSymbol? {
    // A null input has a null objectType, so it falls to the else branch and returns null, as does
    // any unlisted type.
    return when (coreObject?.objectType) {
      CoreSymbolType.PICTUREFILLSYMBOL -> PictureFillSymbol.Factory.convertToPublic(coreObject as CorePictureFillSymbol)!!
      CoreSymbolType.SIMPLEFILLSYMBOL -> SimpleFillSymbol.Factory.convertToPublic(coreObject as CoreSimpleFillSymbol)!!
      // other types are not mapped.
      else -> null
    }
  }
}
