package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Chooses which layers' attachments are returned. Each constant carries a fixed int code that
 * fromValue looks up.
 */
public enum CoreReturnLayerAttachmentOption {
  /**
   * Don't return attachments in the result.
   */
  NONE(0),
  /**
   * Return attachments from all layers in the map which support attachments.
   */
  ALLLAYERS(1),
  /**
   * Return attachments from all layers in the map which support attachments and aren't editable.
   */
  READONLYLAYERS(2),
  /**
   * Return attachments from all editable layers in the map which support attachments.
   */
  EDITABLELAYERS(3);

  private final int mValue;

  CoreReturnLayerAttachmentOption(int value) {
    mValue = value;
  }

  /** @hide */
  public static CoreReturnLayerAttachmentOption fromValue(int value) {
    CoreReturnLayerAttachmentOption found = null;
    // Matches the stored code, not ordinal(), so every code must stay unique.
    for (CoreReturnLayerAttachmentOption candidate : values()) {
      if (value == candidate.mValue) {
        found = candidate;
        break;
      }
    }
    if (found != null) {
      return found;
    }
    ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreReturnLayerAttachmentOption.values()"));
    // Reached only if fail(...) returns; an unknown code then yields null.
    return null;
  }

  /** @hide */
  public int getValue() {
    return mValue;
  }
}
