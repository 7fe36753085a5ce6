/*
 * Wraps a native geoprocessing parameter as its own subclass. The private constructor means
 * instances come only from the factory, which adopts a non-zero handle or returns null for zero.
 */
package com.sytenix.internal.jni;

public class CoreGeoprocessingUnknownParameter extends CoreGeoprocessingParameter {
   private CoreGeoprocessingUnknownParameter() {
   }

   public static CoreGeoprocessingUnknownParameter createCoreGeoprocessingUnknownParameterFromHandle(long handle) {
      CoreGeoprocessingUnknownParameter parameter;
      if (handle == 0L) {
         parameter = null;
      } else {
         parameter = new CoreGeoprocessingUnknownParameter();
         if (parameter.mHandle != 0L) {
            CoreGeoprocessingParameter.nativeDestroy(parameter.mHandle);
         }

         parameter.mHandle = handle;
      }

      return parameter;
   }
}
