/*
 * Wraps a native clustering feature reduction, built from a cluster renderer or adopted from an
 * existing handle. It forwards the maximum symbol size, minimum symbol size and radius to and from
 * native code as plain doubles. The handle field and getHandle are inherited through
 * CoreAggregationFeatureReduction, and values pass through without range checks on this side.
 */
package com.sytenix.internal.jni;

public class CoreClusteringFeatureReduction extends CoreAggregationFeatureReduction {

    /**
     * A null renderer is sent to native code as handle 0.
     */
    public CoreClusteringFeatureReduction(CoreRenderer clusterRenderer) {
        long nativeClusterRenderer = 0;
        if(null != clusterRenderer){
            nativeClusterRenderer = clusterRenderer.getHandle();
        }
        mHandle = nativeCreateWithRenderer(nativeClusterRenderer);
    }

    private CoreClusteringFeatureReduction() {
        // Do nothing
    }

    /**
     * Returns null for 0; otherwise the wrapper takes the handle, and any previous one is released
     * through CoreFeatureReduction.nativeDestroy.
     */
    public static CoreClusteringFeatureReduction createCoreClusteringFeatureReductionFromHandle(long handle) {
        if (handle == 0) return null;
        CoreClusteringFeatureReduction instance = new CoreClusteringFeatureReduction();
        if (instance.mHandle != 0) {
            CoreFeatureReduction.nativeDestroy(instance.mHandle);
        }
        instance.mHandle = handle;
        return instance;
    }



    private static native long nativeCreateWithRenderer(long renderer);





    public double getMaxSymbolSize() {
        return nativeGetMaxSymbolSize(getHandle());
    }

    public double getMinSymbolSize() {
        return nativeGetMinSymbolSize(getHandle());
    }

    public double getRadius() {
        return nativeGetRadius(getHandle());
    }

    /**
     * The value is forwarded unchanged; no comparison against the minimum size is made here.
     */
    public void setMaxSymbolSize(double maxSymbolSize) {
        nativeSetMaxSymbolSize(getHandle(), maxSymbolSize);
    }

    public void setMinSymbolSize(double minSymbolSize) {
        nativeSetMinSymbolSize(getHandle(), minSymbolSize);
    }

    public void setRadius(double radius) {
        nativeSetRadius(getHandle(), radius);
    }






    private static native double nativeGetMaxSymbolSize(long clusteringFeatureReductionHandle);

    private static native double nativeGetMinSymbolSize(long clusteringFeatureReductionHandle);

    private static native double nativeGetRadius(long clusteringFeatureReductionHandle);

    private static native void nativeSetMaxSymbolSize(long clusteringFeatureReductionHandle, double maxSymbolSize);

    private static native void nativeSetMinSymbolSize(long clusteringFeatureReductionHandle, double minSymbolSize);

    private static native void nativeSetRadius(long clusteringFeatureReductionHandle, double radius);


}
