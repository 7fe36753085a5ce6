package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * This is the JNI Core class CoreFenceGeotriggerNotificationInfo.
 *
 * This class is mainly intended for internal use.
 */
public class CoreFenceGeotriggerNotificationInfo extends CoreGeotriggerNotificationInfo
{

    /**
     * A zero handle yields null. A native object already attached by the private constructor is
     * released through the base class nativeDestroy before the given handle is adopted.
     */
    public static CoreFenceGeotriggerNotificationInfo createCoreFenceGeotriggerNotificationInfoFromHandle(long handle) {
        if (handle != 0) {
            CoreFenceGeotriggerNotificationInfo csObj = new CoreFenceGeotriggerNotificationInfo();
            if (csObj.mHandle != 0)
            {
            	CoreGeotriggerNotificationInfo.nativeDestroy(csObj.mHandle);
            }
            csObj.mHandle = handle;
            return csObj;
        }
        return null;
    }
    /**
     * Reachable only through the handle factory.
     */
    private CoreFenceGeotriggerNotificationInfo() {}

    /**
     * Gets the Geo element associated with the fence that generated this notification
     *
     * @return Returns the Geo element, or null if there was no associated element available
     */
    public CoreElement getFenceGeoElement() {
        return CoreElement.createCoreElementFromHandle(nativeGetFenceGeoElement(getHandle()));
    }

    /**
     * Gets the Geometry associated with the fence that generated this notification
     *
     * @return Returns the Geometry associated with the fence that generated this notification
     */
    public CoreGeometry getFenceGeometry() {
        return CoreGeometry.createFromHandle(nativeGetFenceGeometry(getHandle()));
    }

    /**
     * Gets the Id of the fence that generated this notification
     *
     * @return Returns the Id of the fence, or null if there was no associated ID available
     */
    public String getFenceId() {
        // Decodes UTF-8 bytes, and a null array yields a null id when no id is available.
        byte[] stringBytes = nativeGetFenceId(getHandle());
        String retVal = stringBytes != null ? new String(stringBytes, StandardCharsets.UTF_8) : null;
        return retVal;
    }

    /**
     * Gets the current fence state of the feed i.e. Entered or Exited
     *
     * @return Returns the current fence state of the feed i.e. Entered or Exited
     */
    public CoreFenceNotificationType getFenceNotificationType() {
        // An unknown native code maps to null after being reported.
        return CoreFenceNotificationType.fromValue(nativeGetFenceNotificationType(getHandle()));
    }
    private static native long nativeGetFenceGeoElement(long handle);
    private static native long nativeGetFenceGeometry(long handle);
    private static native byte[] nativeGetFenceId(long handle);
    private static native int nativeGetFenceNotificationType(long handle);
}
