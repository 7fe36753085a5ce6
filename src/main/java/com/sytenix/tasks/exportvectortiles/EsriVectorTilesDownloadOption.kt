package com.sytenix.tasks.exportvectortiles

import com.sytenix.internal.jni.CoreEsriVectorTilesDownloadOption
import unnamed.ErrorReporter

/**
 * The allowed values for the Esri vector tiles download option when exporting vector tiles.
 */
public sealed class EsriVectorTilesDownloadOption(
  internal val coreEsriVectorTilesDownloadOption: CoreEsriVectorTilesDownloadOption
) {

  /**
   * This option indicates that the export is generated with the same font resources as the service.
   */
  public object UseOriginalService : EsriVectorTilesDownloadOption(CoreEsriVectorTilesDownloadOption.USEORIGINALSERVICE)

  /**
   * This option indicates that a reduced subset of font resources are generated for the exported item.
   */
  public object UseReducedFontsService : EsriVectorTilesDownloadOption(CoreEsriVectorTilesDownloadOption.USEREDUCEDFONTSSERVICE)

  /**
   * Maps each core value back to its singleton object, so one core value always yields the same
   * public instance.
   */
  public object Factory {
    public fun convertToPublic(coreEsriVectorTilesDownloadOption: CoreEsriVectorTilesDownloadOption): EsriVectorTilesDownloadOption {
      return when (coreEsriVectorTilesDownloadOption) {
        CoreEsriVectorTilesDownloadOption.USEORIGINALSERVICE -> UseOriginalService
        CoreEsriVectorTilesDownloadOption.USEREDUCEDFONTSSERVICE -> UseReducedFontsService
        else -> {
          // Any core value with no matching object above ends up here and is passed to
          // ErrorReporter instead of being mapped.
          ErrorReporter.fail("Could not convert internal CoreEsriVectorTilesDownloadOption enum value to public type.")
        }
      }
    }
  }
}
