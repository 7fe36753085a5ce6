/*
 * Turns a core marker scene symbol into its public wrapper by switching on its runtime symbol type
 * and passing it to the model or the simple marker scene symbol factory.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSceneSymbol
import com.sytenix.internal.jni.CoreModelSceneSymbol
import com.sytenix.internal.jni.CoreSimpleMarkerSceneSymbol
import com.sytenix.internal.jni.CoreSymbolType
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class MarkerSceneSymbolFactory : ArcGISFactory<CoreMarkerSceneSymbol, MarkerSceneSymbol>() {

  /** Converts the provided [CoreMarkerSceneSymbol] to type [MarkerSceneSymbol]. */
  override fun convertToPublic(coreObject: CoreMarkerSceneSymbol?): MarkerSceneSymbol? {
    // A null input makes the safe call give null, so it falls through to the else branch and
    // returns null.
    return when (coreObject?.objectType) {
      CoreSymbolType.MODELSCENESYMBOL -> {
        ModelSceneSymbol.Factory.convertToPublic(coreObject as CoreModelSceneSymbol)!!
      }
      CoreSymbolType.SIMPLEMARKERSCENESYMBOL -> {
        SimpleMarkerSceneSymbol.Factory.convertToPublic(coreObject as CoreSimpleMarkerSceneSymbol)!!
      }
      else -> {
        null
      }
    }
  }
}
