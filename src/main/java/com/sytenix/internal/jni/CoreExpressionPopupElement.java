package com.sytenix.internal.jni;

/**
 * A PopupElement class that has a popupExpression.
 */
public class CoreExpressionPopupElement extends CorePopupElement {
  /**
   * Creates an ExpressionPopupElement with the given popupExpression.
   *
   * @param expression The popup expression of this element.
   */
  @SuppressWarnings("WeakerAccess")
  public CoreExpressionPopupElement(CorePopupExpression expression) {
    // A null expression is passed to native code as handle 0.
    long result_ = nativeCreateWithPopupExpression(expression != null ? expression.getHandle() : 0);
    mHandle = result_;
  }

  /**
   * Gets the popupExpression of type PopupExpression.
   */
  public CorePopupExpression getPopupExpression() {
    long result_ = nativeGetPopupExpression(getHandle());
    return CorePopupExpression.createCorePopupExpressionFromHandle(result_);
  }

  /**
   * Sets the popupExpression of type PopupExpression.
   */
  @SuppressWarnings("WeakerAccess")
  public void setPopupExpression(CorePopupExpression value) {
    // A null value is passed to native code as handle 0.
    nativeSetPopupExpression(getHandle(), value != null ? value.getHandle() : 0);
  }

  /**
   * Creates an ExpressionPopupElement from the given native handle.
   *
   * @param nativeHandle
   * @return ExpressionPopupElement
   */
  public static CoreExpressionPopupElement createCoreExpressionPopupElementFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      // The private no-arg constructor leaves mHandle at 0, so the destroy branch below is skipped
      // and the wrapper simply adopts nativeHandle.
      CoreExpressionPopupElement expressionPopupElement = new CoreExpressionPopupElement();
      if (expressionPopupElement.mHandle != 0) {
        // The handle belongs to the base class, so it is released through
        // CorePopupElement.nativeDestroy.
        CorePopupElement.nativeDestroy(expressionPopupElement.mHandle);
      }
      expressionPopupElement.mHandle = nativeHandle;
      return expressionPopupElement;
    }
    return null;
  }

  /**
   * Private so that a handle-less instance is only ever created by the factory, which immediately
   * assigns a handle.
   */
  private CoreExpressionPopupElement() { }

  private static native long nativeCreateWithPopupExpression(long nativeHandleParam0);

  private static native long nativeGetPopupExpression(long nativeHandle);

  private static native void nativeSetPopupExpression(long nativeHandle, long nativeHandleParam0);
}
