package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * <biinternal>
 * Enum that defines the status of the tour controller
 * </biinternal>
 */
public enum CoreKMLTourStatus {
  /**
   * <biinternal>
   * Tour has not been initialized.
   * </biinternal>
   */
  NOTINITIALIZED(0),
  /**
   * <biinternal>
   * Tour is initializing.
   * </biinternal>
   */
  INITIALIZING(1),
  /**
   * <biinternal>
   * Tour has been initialized.
   * </biinternal>
   */
  INITIALIZED(2),
  /**
   * <biinternal>
   * Tour is playing.
   * </biinternal>
   */
  PLAYING(3),
  /**
   * <biinternal>
   * Tour is paused or stopped.
   * </biinternal>
   */
  PAUSED(4),
  /**
   * <biinternal>
   * Tour has completed.
   * </biinternal>
   */
  COMPLETED(5);

  private final int mValue;

  CoreKMLTourStatus(int value) {
    mValue = value;
  }

  /**
   * Looks up by native code. Here the codes happen to equal the ordinals 0 to 5, so fromValue(3)
   * returns PLAYING, while fromValue(6) reaches the throw helper.
   */
  public static CoreKMLTourStatus fromValue(int value) {
    for (CoreKMLTourStatus type : CoreKMLTourStatus.values()) {
      if (value == type.getValue())
        return type;
    }
    ErrorReporter.throwUnsupported(
        ErrorReporter.concat(value, "Value ", " not found in CoreKMLTourStatus.values()"));
    // Reached only if the throw helper returns instead of throwing.
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
