package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreMapServiceImageFormat
import unnamed.ErrorReporter

/**
 * The image format to use when exporting a map image.
 */
public sealed class MapServiceImageFormat private constructor(
  internal val coreMapServiceImageFormat: CoreMapServiceImageFormat
) {

  /** Default image format. */
  public object Default : MapServiceImageFormat(CoreMapServiceImageFormat.DEFAULT)

  /** PNG format. */
  public object Png : MapServiceImageFormat(CoreMapServiceImageFormat.PNG)

  /** 8-bit PNG format. */
  public object Png8 : MapServiceImageFormat(CoreMapServiceImageFormat.PNG8)

  /** 24-bit PNG format. */
  public object Png24 : MapServiceImageFormat(CoreMapServiceImageFormat.PNG24)

  /** 32-bit PNG format. */
  public object Png32 : MapServiceImageFormat(CoreMapServiceImageFormat.PNG32)

  /** JPEG format. */
  public object Jpg : MapServiceImageFormat(CoreMapServiceImageFormat.JPG)

  /** Mixed JPEG and PNG format. */
  public object JpgPng : MapServiceImageFormat(CoreMapServiceImageFormat.JPGPNG)

  /** BMP format. */
  public object Bmp : MapServiceImageFormat(CoreMapServiceImageFormat.BMP)

  /** GIF format. */
  public object Gif : MapServiceImageFormat(CoreMapServiceImageFormat.GIF)

  /** TIFF format. */
  public object Tiff : MapServiceImageFormat(CoreMapServiceImageFormat.TIFF)

  /** An unknown image format. */
  public object Unknown : MapServiceImageFormat(CoreMapServiceImageFormat.UNKNOWN)

  /**
   * Maps each core image format back to the public object that wraps it, the inverse of
   * coreMapServiceImageFormat.
   */
  internal object Factory {
    /** Converts an internal core value of MapServiceImageFormat to a public value. */
    fun convertToPublic(coreMapServiceImageFormat: CoreMapServiceImageFormat): MapServiceImageFormat? {
      // All eleven public objects are listed one to one, so converting an object's own core value
      // returns that same object. Unknown is a normal result for the core UNKNOWN value, not a
      // failure.
      val publicMapServiceImageFormat = when(coreMapServiceImageFormat) {
        CoreMapServiceImageFormat.DEFAULT -> Default
        CoreMapServiceImageFormat.PNG -> Png
        CoreMapServiceImageFormat.PNG8 -> Png8
        CoreMapServiceImageFormat.PNG24 -> Png24
        CoreMapServiceImageFormat.PNG32 -> Png32
        CoreMapServiceImageFormat.JPG -> Jpg
        CoreMapServiceImageFormat.JPGPNG -> JpgPng
        CoreMapServiceImageFormat.BMP -> Bmp
        CoreMapServiceImageFormat.GIF -> Gif
        CoreMapServiceImageFormat.TIFF -> Tiff
        CoreMapServiceImageFormat.UNKNOWN -> Unknown
        else -> {
          // Any core value not listed above is reported and gives null instead of throwing, so
          // callers must handle a null format.
          ErrorReporter.report("Could not convert internal CoreMapServiceImageFormat enum value to public type.")
          null
        }
      }
      return publicMapServiceImageFormat
    }
  }
}
