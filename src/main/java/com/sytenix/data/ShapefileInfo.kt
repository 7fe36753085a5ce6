package com.sytenix.data

import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreShapefileInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The metadata contained within a shapefile.
 */
public class ShapefileInfo internal constructor(coreShapefileInfo: CoreShapefileInfo) {

  /**
   * Kept as an internal property so other wrappers can reach the core object.
   */
  internal val coreShapefileInfo = coreShapefileInfo

  /**
   * The copyright text supplied with the shapefile.
   */
  public val copyrightText: String
    get() = coreShapefileInfo.copyrightText

  /**
   * The credits of the shapefile.
   */
  public val credits: String
    get() = coreShapefileInfo.credits

  /**
   * The description of the shapefile.
   */
  public val description: String
    get() = coreShapefileInfo.description

  /**
   * The summary of the shapefile.
   */
  public val summary: String
    get() = coreShapefileInfo.summary

  /**
   * The tags associated with the shapefile.
   */
  public val tags: List<String>
    get() = coreShapefileInfo.tags.convertToPublic()

  /**
   * Cached drawable. When the core thumbnail is null, the cache stays null, so each read asks the
   * core object again.
   */
  private var _thumbnail: BitmapDrawable? = null

  /**
   * The thumbnail that was supplied with the shapefile.
   */
  public val thumbnail: BitmapDrawable?
    get() = _thumbnail ?: coreShapefileInfo.thumbnail?.bitmapDrawable.also { _thumbnail = it }

  /**
   * Wraps an existing core object. The public type has no public constructor.
   */
  internal object Factory : WrappingFactory<CoreShapefileInfo, ShapefileInfo>(::ShapefileInfo)
}
