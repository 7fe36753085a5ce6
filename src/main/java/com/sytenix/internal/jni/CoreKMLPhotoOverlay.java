/*
 * Subclass of CoreKMLNode for photo overlay nodes, built by CoreKMLNode.createFromHandle when
 * native code reports type code 4. It adds only a handle factory behind a private constructor.
 */
package com.sytenix.internal.jni;

public class CoreKMLPhotoOverlay
  extends CoreKMLNode
{
  private CoreKMLPhotoOverlay() {}
  
  public static CoreKMLPhotoOverlay createCoreKMLPhotoOverlayFromHandle(long handle)
  {
    if (handle != 0L)
    {
      CoreKMLPhotoOverlay overlay = new CoreKMLPhotoOverlay();
      if (overlay.mHandle != 0L) {
        nativeDestroy(overlay.mHandle);
      }
      overlay.mHandle = handle;
      return overlay;
    }
    return null;
  }
}
