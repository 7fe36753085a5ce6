package com.sytenix.arcgisservices

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreServiceDocumentInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Describes a list of properties for a service layer.
 */
public class ServiceDocumentInfo(internal val coreServiceDocumentInfo: CoreServiceDocumentInfo) {
  /**
   * The antialiasing mode specified for the dataset
   */
  public val antialiasingMode: AntialiasingMode
    get() {
      // Not cached: every read converts the current core value again.
      return AntialiasingMode.Factory.convertToPublic(coreServiceDocumentInfo.antialiasingMode)!!
    }
  /**
   * The author of the document.
   */
  public val author: String
    get() {
      return coreServiceDocumentInfo.author
    }
  /**
   * The category of the document.
   */
  public val category: String
    get() {
      return coreServiceDocumentInfo.category
    }
  /**
   * The comments of the document.
   */
  public val comments: String
    get() {
      return coreServiceDocumentInfo.comments
    }
  /**
   * The keywords of the document.
   */
  public val keywords: List<String>
    get() {
      // Converted on every access, not cached, so repeated reads repeat the conversion.
      return coreServiceDocumentInfo.keywords.convertToPublic()
    }
  /**
   * The subject of the document.
   */
  public val subject: String
    get() {
      return coreServiceDocumentInfo.subject
    }
  /**
   * The text antialiasing mode specified for the dataset
   */
  public val textAntialiasingMode: TextAntialiasingMode
    get() {
      // Not cached. The factory throws IllegalStateException for any core value other than NONE,
      // NORMAL or FORCE.
      return TextAntialiasingMode.Factory.convertToPublic(coreServiceDocumentInfo.textAntialiasingMode)
    }
  /**
   * The title of the document.
   */
  public val title: String
    get() {
      return coreServiceDocumentInfo.title
    }

  /**
   * Factory for converting between [ServiceDocumentInfo]
   * and [CoreServiceDocumentInfo].
   */
  public object Factory : WrappingFactory<CoreServiceDocumentInfo, ServiceDocumentInfo>(::ServiceDocumentInfo)
}
