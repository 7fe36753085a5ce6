/*
 * Wraps a native 3D marker symbol through the inherited mHandle; its shape can be a cone, cube,
 * cylinder, diamond, sphere or tetrahedron. The two constructors create a native object directly.
 * Each static shape factory instead gets a handle from its native method and passes it to
 * createCoreSimpleMarkerSceneSymbolFromHandle, which adopts that handle. Every shape has one
 * factory with an anchor position and one without, and the second passes no anchor code. getStyle
 * and setStyle later read or change the shape by exchanging int codes with
 * CoreSimpleMarkerSceneSymbolStyle.
 */
package com.sytenix.internal.jni;

public class CoreSimpleMarkerSceneSymbol extends CoreMarkerSceneSymbol {

    public CoreSimpleMarkerSceneSymbol() {
        super();
        // Creates a native object immediately, so any factory that adopts a handle must destroy
        // this one again.
        mHandle = nativeCreate();
    }

    public CoreSimpleMarkerSceneSymbol(CoreSimpleMarkerSceneSymbolStyle style, CoreColor color,
                                       double width, double height, double depth,
                                       CoreSceneSymbolAnchorPosition anchorPosition) {
        super();
        // The three dimensions and both enum codes reach native code as given, and a null color is
        // sent as 0. A null style or anchorPosition throws NullPointerException before the native
        // call.
        mHandle = nativeCreateWithStyleColorWidthHeightDepthAnchorPosition(style.getValue(), color != null?color.getHandle(): 0,
                width, height, depth, anchorPosition.getValue());
    }

    public static CoreSimpleMarkerSceneSymbol coneWithColorDiameterHeight(CoreColor color,
                                                                          double diameter,
                                                                          double height) {
        // A null color becomes 0, and diameter and height pass through unchanged. If native code
        // returns handle 0, the caller gets null, because the adopting factory returns null for 0.
        return createCoreSimpleMarkerSceneSymbolFromHandle(nativeConeWithColorDiameterHeight(color != null?color.getHandle(): 0,
                diameter, height));
    }

    public static CoreSimpleMarkerSceneSymbol coneWithColorDiameterHeightAnchorPosition(CoreColor color,
                                                                                        double diameter,
                                                                                        double height,
                                                                                        CoreSceneSymbolAnchorPosition anchorPosition) {
        // Works like the three-argument cone factory plus the anchor's int code; anchorPosition
        // must be non-null because getValue is called on it.
        return createCoreSimpleMarkerSceneSymbolFromHandle(nativeConeWithColorDiameterHeightAnchorPosition(color != null?color.getHandle(): 0,
                diameter, height, anchorPosition.getValue()));
    }

    public static CoreSimpleMarkerSceneSymbol cubeWithColorSize(CoreColor color, double size) {
        // A cube takes a single size, whereas the cone, cylinder, diamond and tetrahedron
        // factories also take a height.
        return createCoreSimpleMarkerSceneSymbolFromHandle(nativeCubeWithColorSize(color != null?color.getHandle(): 0,
                size));
    }

    public static CoreSimpleMarkerSceneSymbol cubeWithColorSizeAnchorPosition(CoreColor color,
                                                                               double size,
                                                                               CoreSceneSymbolAnchorPosition anchorPosition) {
        // The anchor code is read before the native call, so a null anchorPosition fails in Java
        // and nothing is created.
        return createCoreSimpleMarkerSceneSymbolFromHandle(nativeCubeWithColorSizeAnchorPosition(color != null?color.getHandle(): 0,
                size, anchorPosition.getValue()));
    }

    public static CoreSimpleMarkerSceneSymbol cylinderWithColorDiameterHeight(CoreColor color,
                                                                              double diameter,
                                                                              double height) {
        // The cylinder factories take the same arguments as the cone factories: color, diameter
        // and height.
        return createCoreSimpleMarkerSceneSymbolFromHandle(nativeCylinderWithColorDiameterHeight(color != null?color.getHandle(): 0,
                diameter, height));
    }

    public static CoreSimpleMarkerSceneSymbol cylinderWithColorDiameterHeightAnchorPosition(CoreColor color,
                                                                                            double diameter,
                                                                                            double height,
                                                                                            CoreSceneSymbolAnchorPosition anchorPosition) {
        // This anchor variant adds anchorPosition.getValue() as the last native argument.
        return createCoreSimpleMarkerSceneSymbolFromHandle(nativeCylinderWithColorDiameterHeightAnchorPosition(color != null?color.getHandle(): 0,
                diameter, height, anchorPosition.getValue()));
    }

    public static CoreSimpleMarkerSceneSymbol diamondWithColorSizeHeight(CoreColor color,
                                                                         double size, double height) {
        // The diamond and tetrahedron factories take size and height rather than diameter and
        // height.
        return createCoreSimpleMarkerSceneSymbolFromHandle(nativeDiamondWithColorSizeHeight(color != null?color.getHandle(): 0,
                size, height));
    }

    public static CoreSimpleMarkerSceneSymbol diamondWithColorSizeHeightAnchorPosition(CoreColor color,
                                                                                       double size,
                                                                                       double height,
                                                                                       CoreSceneSymbolAnchorPosition anchorPosition) {
        // Works like the diamond factory above, with the anchor code added at the end.
        return createCoreSimpleMarkerSceneSymbolFromHandle(nativeDiamondWithColorSizeHeightAnchorPosition(color != null?color.getHandle(): 0,
                size, height, anchorPosition.getValue()));
    }

    public static CoreSimpleMarkerSceneSymbol createCoreSimpleMarkerSceneSymbolFromHandle(
            long handle) {
        // Every shape factory sends its native result through here, so a zero handle from any of
        // them gives null.
        if (handle != 0L) {
            CoreSimpleMarkerSceneSymbol result = new CoreSimpleMarkerSceneSymbol();
            // Building the wrapper ran the no-arg constructor, which created a throwaway native
            // symbol. That symbol is destroyed here before mHandle is replaced, so it is not left
            // with no Java reference.
            if (result.mHandle != 0L) {
                CoreSymbol.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        }
        return null;
    }

    public static CoreSimpleMarkerSceneSymbol sphereWithColorDiameter(CoreColor color,
                                                                      double diameter) {
        // A sphere needs only a diameter, and a null color is sent as 0.
        return createCoreSimpleMarkerSceneSymbolFromHandle(nativeSphereWithColorDiameter(color != null?color.getHandle(): 0,
                diameter));
    }

    public static CoreSimpleMarkerSceneSymbol sphereWithColorDiameterAnchorPosition(
            CoreColor color, double diameter, CoreSceneSymbolAnchorPosition anchorPosition) {
        // Works like the plain sphere factory, and anchorPosition must be non-null.
        return createCoreSimpleMarkerSceneSymbolFromHandle(nativeSphereWithColorDiameterAnchorPosition(color != null?color.getHandle(): 0,
                diameter, anchorPosition.getValue()));
    }

    public static CoreSimpleMarkerSceneSymbol tetrahedronWithColorSizeHeight(CoreColor color,
                                                                             double size,
                                                                             double height) {
        // The tetrahedron takes size and height, like the diamond, and passes them unchanged.
        return createCoreSimpleMarkerSceneSymbolFromHandle(nativeTetrahedronWithColorSizeHeight(color != null?color.getHandle(): 0,
                size, height));
    }

    public static CoreSimpleMarkerSceneSymbol tetrahedronWithColorSizeHeightAnchorPosition(
            CoreColor color, double size, double height,
            CoreSceneSymbolAnchorPosition anchorPosition) {
        // Works like the tetrahedron factory above, with the anchor code added.
        return createCoreSimpleMarkerSceneSymbolFromHandle(nativeTetrahedronWithColorSizeHeightAnchorPosition(color != null?color.getHandle(): 0,
                size, height, anchorPosition.getValue()));
    }

    public CoreSimpleMarkerSceneSymbolStyle getStyle() {
        // fromValue maps the native code to an entry, for example 2 to CYLINDER, and an unknown
        // code goes to ErrorReporter.throwUnsupported.
        return CoreSimpleMarkerSceneSymbolStyle.fromValue(nativeGetStyle(this.getHandle()));
    }

    public void setStyle(CoreSimpleMarkerSceneSymbolStyle style) {
        // Changes the shape of this existing native symbol by its code instead of creating a new
        // one; style must be non-null.
        nativeSetStyle(this.getHandle(), style.getValue());
    }

    /**
     * Each native factory returns a handle that the Java side adopts, and a returned 0 becomes
     * null in the public factory.
     */
    private static native long nativeConeWithColorDiameterHeight(long color, double diameter,
                                                                 double height);

    private static native long nativeConeWithColorDiameterHeightAnchorPosition(long color,
                                                                               double diameter,
                                                                               double height,
                                                                               int anchorPosition);

    private static native long nativeCreate();

    private static native long nativeCreateWithStyleColorWidthHeightDepthAnchorPosition(int style,
                                                                                        long color,
                                                                                        double width,
                                                                                        double height,
                                                                                        double depth,
                                                                                        int anchorPosition);

    private static native long nativeCubeWithColorSize(long color, double size);

    private static native long nativeCubeWithColorSizeAnchorPosition(long color, double size,
                                                                     int anchorPosition);

    private static native long nativeCylinderWithColorDiameterHeight(long color, double diameter,
                                                                     double height);

    private static native long nativeCylinderWithColorDiameterHeightAnchorPosition(long color,
                                                                                   double diameter,
                                                                                   double height,
                                                                                   int anchorPosition);

    private static native long nativeDiamondWithColorSizeHeight(long color, double size,
                                                                double height);

    private static native long nativeDiamondWithColorSizeHeightAnchorPosition(long color,
                                                                              double size,
                                                                              double height,
                                                                              int anchorPosition);

    private static native int nativeGetStyle(long nativeHandle);

    private static native void nativeSetStyle(long nativeHandle, int style);

    private static native long nativeSphereWithColorDiameter(long color, double diameter);

    private static native long nativeSphereWithColorDiameterAnchorPosition(long color,
                                                                           double diameter,
                                                                           int anchorPosition);

    private static native long nativeTetrahedronWithColorSizeHeight(long color, double size,
                                                                    double height);

    private static native long nativeTetrahedronWithColorSizeHeightAnchorPosition(long color,
                                                                                  double size,
                                                                                  double height,
                                                                                  int anchorPosition);
}
