package com.sytenix.internal.jni;

/**
 * <biinternal>
 * Describing track element in KML
 * </biinternal>
 */
public class CoreKMLTrack extends CoreKMLGeometry {
  private CoreKMLTrack() {
  }

  public static CoreKMLTrack createCoreKMLTrackFromHandle(long nativeHandle) {
    if (nativeHandle == 0) {
      return null;
    }

    // The check below frees any native object the base constructor may have set before
    // nativeHandle is adopted.
    CoreKMLTrack object = new CoreKMLTrack();

    if (object.mHandle != 0) {
      CoreKMLGeometry.nativeDestroy(object.mHandle);
    }

    object.mHandle = nativeHandle;

    return object;
  }

  private static native long nativeCreate(long coords, int altMode);

  private static native long nativeCreateWithExtrusionTessellationAndModel(
      long coords,
      int altMode,
      boolean extruded,
      boolean tesselate,
      long model
  );

  private static native long nativeGetElements(long handle);

  private static native long nativeGetExtendedNonSchemaData(long handle);

  private static native long nativeGetExtendedSchemaData(long handle);

  private static native long nativeGetModel(long handle);

  private static native void nativeSetExtendedNonSchemaData(long handle, long data);

  /**
   * <biinternal>
   * <br/>
   * Creates CoreKMLTrack instance
   * </biinternal>
   *
   * @param coords  where GX coord values for this track
   * @param altMode altitude mode for this track
   */
  public CoreKMLTrack(CoreArray coords, CoreKMLAltitudeMode altMode) {
    long coordsHNDL = 0;
    // A null coords array is passed to native code as handle 0.
    if (coords != null)
      coordsHNDL = coords.getHandle();
    // altMode must not be null: getValue would throw NullPointerException before any native track
    // is created.
    mHandle = nativeCreate(coordsHNDL, altMode.getValue());
  }

  /**
   * <biinternal>
   * <br/>
   * Creates CoreKMLTrack instance
   * </biinternal>
   *
   * @param coords    where GX coord values for this track
   * @param altMode   altitude mode for this track
   * @param extruded  whether this track should extend to the ground
   * @param tesselate whether this track should be tesselated into smaller sections
   * @param model     optional {@link CoreKMLModel} which will be used to display the path
   */
  public CoreKMLTrack(
      CoreArray coords,
      CoreKMLAltitudeMode altMode,
      boolean extruded,
      boolean tesselate,
      CoreKMLModel model
  ) {
    long coordsHNDL = 0;
    // A null coords array is passed to native code as handle 0.
    if (coords != null)
      coordsHNDL = coords.getHandle();

    long modelHNDL = 0;
    // The model is optional, and null is passed as handle 0.
    if (model != null)
      modelHNDL = model.getHandle();

    // As in the shorter constructor, a null altMode throws NullPointerException before the native
    // call.
    mHandle = nativeCreateWithExtrusionTessellationAndModel(coordsHNDL, altMode.getValue(), extruded, tesselate, modelHNDL);
  }

  public CoreArray getElements() {
    return CoreArray.createFromHandle(nativeGetElements(getHandle()));
  }

  /**
   * <biinternal>
   * <br/>
   * Returns the KML non-schema data of this node.
   * </biinternal>
   *
   * @return the KML non-schema data in the form of a {@link CoreKMLNonSchemaData}
   */
  public CoreKMLNonSchemaData getExtendedNonSchemaData() {
    return CoreKMLNonSchemaData.createCoreKMLNonSchemaDataFromHandle(nativeGetExtendedNonSchemaData(getHandle()));
  }

  /**
   * <biinternal>
   * <br/>
   * Returns the extended schema data.
   * </biinternal>
   *
   * @return contained extended schema element
   */
  public CoreVector getExtendedSchemaData() {
    return CoreVector.createCoreVectorFromHandle(nativeGetExtendedSchemaData(getHandle()));
  }

  /**
   * <biinternal>
   * <br/>
   * Gets the model associated with this track, if there is one.
   * </biinternal>
   *
   * @return CoreKMLModel that maybe null
   */
  public CoreKMLModel getModel() {
    return CoreKMLModel.createCoreKMLModelFromHandle(nativeGetModel(getHandle()));
  }

  /**
   * <biinternal>
   * <br/>
   * Sets custom element for stashing non-schema data object
   * </biinternal>
   *
   * @param data the CoreKMLNonSchemaData object
   */
  public void setExtendedNonSchemaData(CoreKMLNonSchemaData data) {
    long dataHNDL = 0;
    // A null data object is passed to native code as handle 0.
    if (data != null)
      dataHNDL = data.getHandle();
    nativeSetExtendedNonSchemaData(getHandle(), dataHNDL);
  }
}
