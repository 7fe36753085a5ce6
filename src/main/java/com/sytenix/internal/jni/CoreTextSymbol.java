/*
 * Wraps a native text marker symbol handle and maps each style property to a pair of JNI getter
 * and setter calls on that handle. Colors cross the boundary as handles, with null sent as 0;
 * enumerations cross as integer codes through getValue and fromValue; strings come back as UTF-8
 * byte arrays. Every accessor reads the handle through getHandle, so all of them act on whatever
 * native symbol the instance currently holds.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreTextSymbol extends CoreMarkerSymbol {
   // Creates a text symbol with default native properties.
   public CoreTextSymbol() {
     // An instance built this way owns a freshly created native symbol, including the instance
     // made inside createCoreTextSymbolFromHandle.
     mHandle = nativeCreate();
   }

   
   public static CoreTextSymbol createCoreTextSymbolFromHandle(long handle) {
    if (handle == 0) {
        return null;
    }

    // The no-argument constructor has already created a default native symbol, so when that handle
    // is nonzero it is destroyed through CoreSymbol.nativeDestroy and replaced by the one passed
    // in. For handle 42, one default symbol is created and destroyed, and the result wraps 42.
    CoreTextSymbol object = new CoreTextSymbol();
    if (object.mHandle != 0) {
        CoreSymbol.nativeDestroy(object.mHandle);
    }

    object.mHandle = handle;
    return object;
  }
  
  /**
   * Overloads rather than overrides Object.equals, so it is chosen only when the argument's static
   * type is CoreTextSymbol; a null argument is sent as handle 0 and the comparison itself is done
   * in native code.
   */
  public boolean equals(CoreTextSymbol other) {
        
    return nativeEquals(getHandle(),
    			 other == null ? 0 : other.getHandle());
   
   }

   public CoreTextSymbol(String text, CoreColor color, float size, CoreHorizontalAlignment horizontalAlignment, CoreVerticalAlignment verticalAlignment) {

    // A null color is sent as 0, but a null alignment throws NullPointerException from getValue
    // before any native call is made.
    this.mHandle = nativeCreateWith(text, color == null ? 0 : color.getHandle(), size, horizontalAlignment.getValue(), verticalAlignment.getValue());
   }

  public CoreColor getBackgroundColor() {
    return CoreColor.createFromHandle(nativeGetBackgroundColor(getHandle()));
  }

  /**
   * Color setters accept null, sent as handle 0; the enumeration setters below call getValue and
   * so throw NullPointerException on null.
   */
  public void setBackgroundColor(CoreColor value) {
       
    nativeSetBackgroundColor(getHandle(), value == null ? 0 : value.getHandle());
   
   }

  public CoreColor getColor() {
    return CoreColor.createFromHandle(nativeGetColor(getHandle()));
  }

  public void setColor(CoreColor value) {
       
    nativeSetColor(getHandle(), value == null ? 0 : value.getHandle());
   
   }

  public CoreFontDecoration getFontDecoration() {
    // The native integer code is turned back into an enumeration constant by fromValue.
    return com.sytenix.internal.jni.CoreFontDecoration.fromValue(nativeGetFontDecoration(getHandle()));
  }

  public void setFontDecoration(CoreFontDecoration value) {
    nativeSetFontDecoration(getHandle(), value.getValue());
  }

  public String getFontFamily() {
    // Native code returns UTF-8 bytes; a null array becomes null rather than an empty string.
    byte[] val = nativeGetFontFamily(getHandle());
    String jniString = null;
    if (val != null) {
      jniString = new String(val, StandardCharsets.UTF_8);
    }
    return jniString;
  }

  public void setFontFamily(String value) {
    nativeSetFontFamily(getHandle(),  value);
  }

  public CoreFontStyle getFontStyle() {
    return com.sytenix.internal.jni.CoreFontStyle.fromValue(nativeGetFontStyle(getHandle()));
  }

  public void setFontStyle(CoreFontStyle value) {
    nativeSetFontStyle(getHandle(), value.getValue());
  }

  public CoreFontWeight getFontWeight() {
    return com.sytenix.internal.jni.CoreFontWeight.fromValue(nativeGetFontWeight(getHandle()));
  }

  public void setFontWeight(CoreFontWeight value) {
    nativeSetFontWeight(getHandle(), value.getValue());
  }

  public CoreColor getHaloColor() {
    return CoreColor.createFromHandle(nativeGetHaloColor(getHandle()));
  }

  public void setHaloColor(CoreColor value) {
       
    nativeSetHaloColor(getHandle(), value == null ? 0 : value.getHandle());
   
   }

  public float getHaloWidth() {
    return nativeGetHaloWidth(getHandle());
  }

  /**
   * Width and size values pass to and from native code unchanged; no range check is made on the
   * Java side.
   */
  public void setHaloWidth(float value) {
    nativeSetHaloWidth(getHandle(), value);
  }

  public CoreHorizontalAlignment getHorizontalAlignment() {
    return com.sytenix.internal.jni.CoreHorizontalAlignment.fromValue(nativeGetHorizontalAlignment(getHandle()));
  }

  public void setHorizontalAlignment(CoreHorizontalAlignment value) {
    nativeSetHorizontalAlignment(getHandle(), value.getValue());
  }

  public boolean getKerningEnabled() {
    return nativeGetKerningEnabled(getHandle());
  }

  public void setKerningEnabled(boolean value) {
    nativeSetKerningEnabled(getHandle(), value);
  }

  public CoreColor getOutlineColor() {
    return CoreColor.createFromHandle(nativeGetOutlineColor(getHandle()));
  }

  public void setOutlineColor(CoreColor value) {
       
    nativeSetOutlineColor(getHandle(), value == null ? 0 : value.getHandle());
   
   }

  public float getOutlineWidth() {
    return nativeGetOutlineWidth(getHandle());
  }

  public void setOutlineWidth(float value) {
    nativeSetOutlineWidth(getHandle(), value);
  }

  public float getSize() {
    return nativeGetSize(getHandle());
  }

  public void setSize(float value) {
    nativeSetSize(getHandle(), value);
  }

  public String getText() {
    // Same UTF-8 decoding as getFontFamily, with null passed through as null.
    byte[] val = nativeGetText(getHandle());
    String jniString = null;
    if (val != null) {
      jniString = new String(val, StandardCharsets.UTF_8);
    }
    return jniString;
  }

  public void setText(String value) {
    nativeSetText(getHandle(),  value);
  }

  public CoreVerticalAlignment getVerticalAlignment() {
    return com.sytenix.internal.jni.CoreVerticalAlignment.fromValue(nativeGetVerticalAlignment(getHandle()));
  }

  public void setVerticalAlignment(CoreVerticalAlignment value) {
    nativeSetVerticalAlignment(getHandle(), value.getValue());
  }

  /**
   * Native entry points are static and take the handle explicitly, so each wrapper method supplies
   * getHandle() as the first argument.
   */
  private static native long nativeCreate();

  /**
   * Alignments arrive as the integer codes from getValue, and color as a handle that is 0 when the
   * color was null.
   */
  private static native long nativeCreateWith(String text, long color, float size, int horizontalAlignment, int verticalAlignment);

  private static native long nativeGetBackgroundColor(long handle);

  private static native void nativeSetBackgroundColor(long handle,  long value);

  private static native long nativeGetColor(long handle);

  private static native void nativeSetColor(long handle,  long value);

  private static native int nativeGetFontDecoration(long handle);

  private static native void nativeSetFontDecoration(long handle,  int value);

  private static native byte[] nativeGetFontFamily(long handle);

  private static native void nativeSetFontFamily(long handle,  String value);

  private static native int nativeGetFontStyle(long handle);

  private static native void nativeSetFontStyle(long handle,  int value);

  private static native int nativeGetFontWeight(long handle);

  private static native void nativeSetFontWeight(long handle,  int value);

  private static native long nativeGetHaloColor(long handle);

  private static native void nativeSetHaloColor(long handle,  long value);

  private static native float nativeGetHaloWidth(long handle);

  private static native void nativeSetHaloWidth(long handle,  float value);

  private static native int nativeGetHorizontalAlignment(long handle);

  private static native void nativeSetHorizontalAlignment(long handle,  int value);

  private static native boolean nativeGetKerningEnabled(long handle);

  private static native void nativeSetKerningEnabled(long handle,  boolean value);

  private static native long nativeGetOutlineColor(long handle);

  private static native void nativeSetOutlineColor(long handle,  long value);

  private static native float nativeGetOutlineWidth(long handle);

  private static native void nativeSetOutlineWidth(long handle,  float value);

  private static native float nativeGetSize(long handle);

  private static native void nativeSetSize(long handle,  float value);

  private static native byte[] nativeGetText(long handle);

  private static native void nativeSetText(long handle,  String value);

  private static native int nativeGetVerticalAlignment(long handle);

  private static native void nativeSetVerticalAlignment(long handle,  int value);

  /**
   * Receives 0 when the comparison target was null.
   */
  private static native boolean nativeEquals(long mHandle,  long other);
  }
