/*
 * Turns a core fill symbol layer into its public subclass by checking the core layer type and
 * passing it to the matching subclass factory. The plain base type instead goes through the
 * inherited WrappingFactory conversion, which this factory sets up with FillSymbolLayerImpl's
 * constructor.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFillSymbolLayer
import com.sytenix.internal.jni.CoreHatchFillSymbolLayer
import com.sytenix.internal.jni.CoreMaterialFillSymbolLayer
import com.sytenix.internal.jni.CorePictureFillSymbolLayer
import com.sytenix.internal.jni.CoreSolidFillSymbolLayer
import com.sytenix.internal.jni.CoreSymbolLayerType
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Factory to create a [FillSymbolLayer] from a [CoreFillSymbolLayer].
 */
public open class FillSymbolLayerFactory : WrappingFactory<CoreFillSymbolLayer, FillSymbolLayer>(::FillSymbolLayerImpl) {
  override fun convertToPublic(coreObject: CoreFillSymbolLayer?): FillSymbolLayer? {
    // A null core layer returns null here, before its objectType is read.
    coreObject ?: return null
    return when (coreObject.objectType) {
      // Each branch casts to the core subtype that the type tag names, and the !! throws if that
      // subclass factory returns null.
      CoreSymbolLayerType.HATCHFILLSYMBOLLAYER -> HatchFillSymbolLayer.Factory.convertToPublic(coreObject as CoreHatchFillSymbolLayer)!!
      CoreSymbolLayerType.MATERIALFILLSYMBOLLAYER -> MaterialFillSymbolLayer.Factory.convertToPublic(coreObject as CoreMaterialFillSymbolLayer)!!
      CoreSymbolLayerType.PICTUREFILLSYMBOLLAYER -> PictureFillSymbolLayer.Factory.convertToPublic(coreObject as CorePictureFillSymbolLayer)!!
      CoreSymbolLayerType.SOLIDFILLSYMBOLLAYER -> SolidFillSymbolLayer.Factory.convertToPublic(coreObject as CoreSolidFillSymbolLayer)!!
      // the base type is wrapped by FillSymbolLayerImpl.
      CoreSymbolLayerType.FILLSYMBOLLAYER -> super.convertToPublic(coreObject)
      // other types are not mapped.
      else -> null
    }
  }
}
