/*
 * Lists layer kinds with fixed int codes shared with native code. fromValue maps a code back to
 * its constant, and getValue gives the code.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreLayerType {
  /**
   * UNKNOWNLAYER uses -1, so no constant has the code 0.
   */
  UNKNOWNLAYER(-1),
  IMAGETILEDLAYER(1),
  SERVICEIMAGETILEDLAYER(2),
  ARCGISMAPIMAGELAYER(3),
  ARCGISTILEDLAYER(4),
  FEATURECOLLECTIONLAYER(5),
  FEATURELAYER(6),
  KMLLAYER(7),
  BINGMAPLAYER(8),
  RASTERLAYER(9),
  UNSUPPORTEDLAYER(10),
  MOBILEBASEMAPLAYER(11),
  ARCGISVECTORTILEDLAYER(12),
  ARCGISSCENELAYER(13),
  WMTSLAYER(14),
  OPENSTREETMAPLAYER(15),
  WEBTILEDLAYER(16),
  BINGMAPSLAYER(17),
  ENCLAYER(18),
  WMSLAYER(19),
  INTEGRATEDMESHLAYER(20),
  POINTCLOUDLAYER(21),
  GROUPLAYER(22),
  ANNOTATIONLAYER(23),
  SUBTYPEFEATURELAYER(24),
  DIMENSIONLAYER(25),
  DYNAMICENTITYLAYER(26),
  OGC3DTILESLAYER(27);

  private final int mValue;
  
  CoreLayerType(int value) {
    mValue = value;
  }
  
  /**
   * Scans values() in order. For example, 6 returns FEATURELAYER, while 0 matches nothing and goes
   * to ErrorReporter.throwUnsupported; if that call returns, fromValue returns null.
   */
  public static CoreLayerType fromValue(int value) {
    CoreLayerType retVal = null;

    for(CoreLayerType obj : CoreLayerType.values()) {
      if(value == obj.mValue) {
        retVal = obj;
        break;
      }
    }

    if(retVal != null) {
      return retVal;
    } else {
      ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreLayerType.values()"));
      return null;
    }
  }
  
  public int getValue() {
    return mValue;
  }

}
