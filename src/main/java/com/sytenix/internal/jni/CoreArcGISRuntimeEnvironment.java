/*
 * Exposes process-wide runtime settings as static methods, and each one forwards straight to a
 * private static native method; the class keeps no Java state of its own. Settings go in as Java
 * strings, booleans, enum int values or native handles, and a null object is sent as handle 0.
 * String getters receive UTF-8 byte arrays and turn them into Strings. Object getters pass the
 * returned handle to the matching wrapper's factory. The static initializer makes sure
 * ArcGISEnvironment.initialize() has been called before any of these native calls.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * The CoreArcGISRuntimeEnvironment class gives access to properties and settings global to the runtime environment,
 * such as licensing, the API key, the authentication manager, directories and custom OpenGL ES library names.
 */
public class CoreArcGISRuntimeEnvironment {
    static {
        // The JVM runs this once when it initializes the class, and that happens before the first
        // static method here executes. So whichever method a caller reaches first, its native call
        // comes after ArcGISEnvironment.initialize().
        ArcGISEnvironment.initialize();
    }

    // disableRequestChaining
    public static void disableRequestChaining() {
        // There is no argument, so the call itself is the switch; the boolean toggles below can be
        // turned both on and off.
        nativeDisableRequestChaining();
    }
    private static native void nativeDisableRequestChaining();
    // end

    // enableBreakOnException
    public static void enableBreakOnException(boolean value) {
        // The boolean is passed on unchanged, so one method covers both enabling and disabling.
        nativeEnableBreakOnException(value);
    }

    private static native void nativeEnableBreakOnException(boolean value);
    // end

    // enableFieldmapsContext
    public static void enableFieldmapsContext() {
        nativeEnableFieldmapsContext();
    }

    private static native void nativeEnableFieldmapsContext();
    // end

    // enableLeakDetection
    public static void enableLeakDetection(boolean value) {
        nativeEnableLeakDetection(value);
    }

    private static native void nativeEnableLeakDetection(boolean value);
    // end

    // enableRaiseAssertion
    public static void enableRaiseAssertion(boolean value) {
        nativeEnableRaiseAssertion(value);
    }

    private static native void nativeEnableRaiseAssertion(boolean value);
    // end

    // enableShowAssertDialog
    public static void enableShowAssertDialog(boolean value) {
        nativeEnableShowAssertDialog(value);
    }

    private static native void nativeEnableShowAssertDialog(boolean value);
    // end

    // forceServiceCurveGeometryMode
    public static void forceServiceCurveGeometryMode(CoreServiceCurveGeometryMode mode) {
        // The enum is reduced to its int through getValue() before it crosses into native code. A
        // null mode throws NullPointerException here, before any native call.
        // setServiceCurveGeometryMode sends the same int, but to a separate native entry point.
        nativeForceServiceCurveGeometryMode(mode.getValue());
    }

    private static native void nativeForceServiceCurveGeometryMode(int value);
    // end

    // getAPIKey
    /**
     * Returns the API key currently set, or null if the native layer returns none.
     */
    public static String getAPIKey() {

        // The native side returns the key as UTF-8 bytes, not as a String. A null array means no
        // key, and it is passed back as null, not as an empty string.
        byte[] rawStr = nativeGetAPIKey();
        if (rawStr != null) {
            // An explicit charset keeps the result independent of the platform default. Malformed
            // byte sequences become the replacement character instead of throwing.
            return new String(rawStr, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    private static native byte[] nativeGetAPIKey();

    // end

    // getAuthenticationManager
    public static CoreAuthenticationManager getAuthenticationManager() {
        // The long from native code is a handle, and the factory turns it into a
        // CoreAuthenticationManager wrapper.
        return CoreAuthenticationManager.createCoreAuthenticationManagerFromHandle(nativeGetAuthenticationManager());
    }

    private static native long nativeGetAuthenticationManager();
    // end

    // getFeatureToggleDirectory
    public static String getFeatureToggleDirectory() {

        // This decodes the same way as getAPIKey: UTF-8 bytes become a String, and a null array
        // gives null.
        byte[] rawStr = nativeGetFeatureToggleDirectory();
        if (rawStr != null) {
            return new String(rawStr, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    private static native byte[] nativeGetFeatureToggleDirectory();
    // end

    // getInstallDirectory
    public static String getInstallDirectory() {

        // A null byte array from native code is returned as null, not as an empty path.
        byte[] rawStr = nativeGetInstallDirectory();
        if (rawStr != null) {
            return new String(rawStr, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    private static native byte[] nativeGetInstallDirectory();
    // end

    // getLicense
    public static CoreLicense getLicense() {
        return CoreLicense.createCoreLicenseFromHandle(nativeGetLicense());
    }

    private static native long nativeGetLicense();
    // end

    // getScreenCoordinateType
    public static CoreScreenCoordinateType getScreenCoordinateType() {
        // fromValue maps the native int back to an enum constant, the reverse of the getValue()
        // conversion used by setScreenCoordinateType.
        return CoreScreenCoordinateType.fromValue(nativeGetScreenCoordinateType());
    }

    private static native int nativeGetScreenCoordinateType();
    // end

    // getServiceCurveGeometryMode
    public static CoreServiceCurveGeometryMode getServiceCurveGeometryMode() {
        return CoreServiceCurveGeometryMode.fromValue(nativeGetServiceCurveGeometryMode());
    }

    private static native int nativeGetServiceCurveGeometryMode();
    // end

    // isFeatureEnabled
    public static boolean isFeatureEnabled(String featureID) {
        // Unlike the string getters, the feature ID goes to native code as a Java String, and the
        // answer comes back as a plain boolean with no wrapping.
        return nativeIsFeatureEnabled(featureID);
    }

    private static native boolean nativeIsFeatureEnabled(String featureID);
    // end

    // setAPIKey
    /**
     * Sets the API key used by the runtime environment.
     */
    public static void setAPIKey(String apiKey) {
        // The key is handed over as a Java String, but reading it back through getAPIKey goes
        // through the UTF-8 byte array path.
        nativeSetAPIKey(apiKey);

    }

    private static native void nativeSetAPIKey(String apiKey);
    // end

    // setAndroidAPKPath
    public static void setAndroidAPKPath(String path) {
        nativeSetAndroidAPKPath(path);
    }

    private static native void nativeSetAndroidAPKPath(String path);
    // end

    // setAuthenticationManager
    public static void setAuthenticationManager(CoreAuthenticationManager authenticationManager) {
        // A null manager is sent as handle 0. Otherwise the wrapper's handle is passed, and native
        // code receives only that number, not the Java object.
        nativeSetAuthenticationManager((authenticationManager != null) ? authenticationManager.getHandle() : 0 );
    }

    private static native void nativeSetAuthenticationManager(long authenticationManagerHandle);
    // end

    // setBetaWatermark
    public static void setBetaWatermark(boolean enabled) {
        nativeSetBetaWatermark(enabled);
    }

    private static native void nativeSetBetaWatermark(boolean enabled);
    // end

    // setCustomEglLibFilename
    public static void setCustomEglLibFilename(String filename) {
        nativeSetCustomEglLibFilename(filename);
    }

    private static native void nativeSetCustomEglLibFilename(String filename);
    // end

    // setCustomOpenglLibFilename
    public static void setCustomOpenglLibFilename(String filename) {
        nativeSetCustomOpenglLibFilename(filename);
    }

    private static native void nativeSetCustomOpenglLibFilename(String filename);
    // end

    // setFeatureToggleDirectory
    public static void setFeatureToggleDirectory(String directoryName) {
        nativeSetFeatureToggleDirectory(directoryName);
    }

    private static native void nativeSetFeatureToggleDirectory(String directoryName);
    // end

    // setInstallDirectory
    public static void setInstallDirectory(String directoryName) {
        nativeSetInstallDirectory(directoryName);
    }

    private static native void nativeSetInstallDirectory(String directoryName);
    // end

    // setLicense
    public static CoreLicenseResult setLicense(String licenseKey) {
        // The key goes in as a String, and the outcome comes back as a native handle that is
        // wrapped as a CoreLicenseResult.
        return CoreLicenseResult.createCoreLicenseResultFromHandle(nativeSetLicense(licenseKey));
    }

    private static native long nativeSetLicense(String licenseKey);
    // end

    // setLicenseInfo
    public static CoreLicenseResult setLicenseInfo(CoreLicenseInfo licenseInfo) {
        // This works like setLicense, but the license is given as a CoreLicenseInfo object, and
        // null is sent as handle 0.
        return CoreLicenseResult.createCoreLicenseResultFromHandle(nativeSetLicenseInfo((licenseInfo != null) ? licenseInfo.getHandle() : 0 ));
    }

    private static native long nativeSetLicenseInfo(long licenseInfoHandle);
    // end

    // setLicenseWithExtensions
    public static CoreLicenseResult setLicenseWithExtensions(String licenseKey, CoreVector extensions) {
        // The extensions travel as the handle of a CoreVector, or as 0 when null, alongside the
        // key string.
        return CoreLicenseResult.createCoreLicenseResultFromHandle(nativeSetLicenseWithExtensions(licenseKey, (extensions != null) ? extensions.getHandle() : 0 ));
    }

    private static native long nativeSetLicenseWithExtensions(String licenseKey, long extensionsHandle);
    // end

    // setPlatformHelpersProvider
    public static void setPlatformHelpersProvider(CorePlatformHelpersProvider provider) {
        // A null provider is sent as handle 0.
        nativeSetPlatformHelpersProvider((provider != null) ? provider.getHandle() : 0 );

    }

    private static native void nativeSetPlatformHelpersProvider(long providerHandle);
    // end

    // setResourcesDirectory
    public static void setResourcesDirectory(String directoryName) {
        nativeSetResourcesDirectory(directoryName);

    }

    private static native void nativeSetResourcesDirectory(String directoryName);
    // end

    // setScreenCoordinateType
    public static void setScreenCoordinateType(CoreScreenCoordinateType screenCoordinateType) {
        // getValue() is called on the argument, so null throws NullPointerException before native
        // code runs; setServiceCurveGeometryMode does the same.
        nativeSetScreenCoordinateType(screenCoordinateType.getValue());

    }

    private static native void nativeSetScreenCoordinateType(int screenCoordinateType);
    // end

    // setServiceCurveGeometryMode
    public static void setServiceCurveGeometryMode(CoreServiceCurveGeometryMode mode) {
        nativeSetServiceCurveGeometryMode(mode.getValue());
    }

    private static native void nativeSetServiceCurveGeometryMode(int mode);
    // end

    // setShaderDirectory
    public static void setShaderDirectory(String directoryName) {
        nativeSetShaderDirectory(directoryName);
    }

    private static native void nativeSetShaderDirectory(String directoryName);
    // end

    // setTempDirectory
    public static void setTempDirectory(String directoryName) {
        // Like the other directory setters, this passes the name as given, with no checking or
        // normalising on the Java side.
        nativeSetTempDirectory(directoryName);

    }

    private static native void nativeSetTempDirectory(String directoryName);
// end
}
