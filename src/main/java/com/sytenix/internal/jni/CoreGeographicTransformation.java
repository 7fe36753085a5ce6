/*
 * Geographic form of CoreDatumTransformation, whose native object is built from one step or from
 * an array of steps, and whose steps are read back as a CoreArray. Handle storage and disposal
 * come from the superclass.
 */
package com.sytenix.internal.jni;

public class CoreGeographicTransformation extends CoreDatumTransformation {

  private CoreGeographicTransformation() {
    super();
  }

  
  public static CoreGeographicTransformation createCoreGeographicTransformationFromHandle(long handle){
    if(handle == 0) return null;
    CoreGeographicTransformation obj = new CoreGeographicTransformation();
    // Any handle the superclass constructor set is released through the superclass's nativeDestroy
    // before the given handle is adopted, and a 0 handle was already turned into null above.
    if(obj.mHandle != 0) CoreDatumTransformation.nativeDestroy(obj.mHandle);
    obj.mHandle = handle;
    return obj;
  }

  public CoreArray getSteps(){
    long ret = nativeGetSteps(getHandle());
    return CoreArray.createFromHandle(ret);
  }

  public CoreGeographicTransformation(CoreArray steps){
    super();
    mHandle = nativeCreateWithSteps((steps != null)? steps.getHandle(): 0);
  }
  public CoreGeographicTransformation(CoreGeographicTransformationStep step){
    super();
    mHandle = nativeCreateWithStep((step != null)? step.getHandle(): 0);
  }

  private static native long nativeCreateWithSteps(long stepsHandle);
  private static native long nativeCreateWithStep(long stepHandle);
  private static native long nativeGetSteps(long objHandle);
}
