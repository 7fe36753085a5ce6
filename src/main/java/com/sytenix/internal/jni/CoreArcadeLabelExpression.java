/*
 * Label expression subtype whose native object is created from an expression wrapper, from an
 * expression string, or with no argument, with the handle stored in the inherited mHandle.
 */
package com.sytenix.internal.jni;

public class CoreArcadeLabelExpression extends CoreLabelExpression
{
  public CoreArcadeLabelExpression(CoreArcadeExpression arg)
  {
    // A null expression is sent as handle 0.
    mHandle = nativeCreateWithArcadeExpression((arg != null ? arg.getHandle() : 0));
  }

//------------------------------------------------------------------------------

  public static CoreArcadeLabelExpression createCoreArcadeLabelExpressionFromHandle(long handle) {
    if (handle != 0) {

      // This constructor calls nativeCreate, so the fresh wrapper already owns a native object.
      CoreArcadeLabelExpression result = new CoreArcadeLabelExpression();

      // That object is destroyed before it is replaced, so only the given handle ends up owned.
      if (result.mHandle != 0)
        CoreLabelExpression.nativeDestroy(result.mHandle);

      result.mHandle = handle;

      return result;
    }

    return null;
  }

//------------------------------------------------------------------------------

  public CoreArcadeLabelExpression()
  {
    mHandle = nativeCreate();
  }

//------------------------------------------------------------------------------

  public CoreArcadeLabelExpression(String arg)
  {
    mHandle = nativeCreateWithExpression(arg);
  }

  private static native long nativeCreate();

  private static native long nativeCreateWithArcadeExpression(long arg);

  private static native long nativeCreateWithExpression(String arg);
}
