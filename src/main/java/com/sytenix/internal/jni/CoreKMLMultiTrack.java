/*
 * Wraps a native KML multi-track built from an array of tracks and an interpolation flag; both are
 * fixed at construction here, since only getters are offered.
 */
package com.sytenix.internal.jni;

/**
Multi-track
 */
public class CoreKMLMultiTrack extends CoreKMLGeometry {
  private static native long nativeCreate(long tracksHandle, boolean is_Interpolated);

  private static native boolean nativeGetIsInterpolated(long nativeHandle);

  private static native long nativeGetTracks(long nativeHandle);

  public CoreKMLMultiTrack(CoreArray tracks, boolean isInterpolated) {
    // A null tracks array is passed as handle 0.
    mHandle = nativeCreate(tracks != null ? tracks.getHandle() : 0, isInterpolated);
  }

  public static CoreKMLMultiTrack createCoreKMLMultiTrackFromHandle(long handle) {
    if (handle != 0) {
      CoreKMLMultiTrack instance = new CoreKMLMultiTrack();
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }

  private CoreKMLMultiTrack() {
  }

  /**
   The is_Interpolated property.
   */
  public boolean getIsInterpolated() {
    return nativeGetIsInterpolated(getHandle());
  }

  /**
   The tracks property.
   */
  public CoreArray getTracks() {
    // The native tracks handle is wrapped by CoreArray.createFromHandle.
    return CoreArray.createFromHandle(nativeGetTracks(getHandle()));
  }
}
