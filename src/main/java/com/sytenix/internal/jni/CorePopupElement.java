package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

/**
 * An element that displays content in a Popup.
 */
public class CorePopupElement implements Closeable, CoreJSONSerializable {

  static {
    // Runs when the class is initialized, so the environment is set up before any native method of
    // this class can be reached.
    ArcGISEnvironment.initialize();
  }

  /**
   * Flips only once, so whichever of dispose, close or the finalizer wins the swap is the only
   * caller that destroys the native object.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Zero means there is no native object. It is set back to zero after disposal.
   */
  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  /**
   * For internal use only.
   */
  public static CorePopupElement createCorePopupElementFromHandle(long handle) {
    // A zero handle gives null rather than a wrapper holding 0, so callers must check for null.
    if (handle == 0) {
      return null;
    }

    CorePopupElement instance = new CorePopupElement();
    if (instance.mHandle != 0) {
      CorePopupElement.nativeDestroy(instance.mHandle);
    }
    // From here the wrapper owns the handle, and dispose, close or finalization destroys it.
    instance.mHandle = handle;
    return instance;
  }

  /**
   * For internal use only.
   * Creates the subclass instance matching the element type of the handle.
   */
  public static CorePopupElement createFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    // Dispatches on the native type so callers get the matching subclass. Each subclass factory
    // takes ownership of the handle.
    final CorePopupElementType objectType = CorePopupElementType.fromValue(
        CorePopupElement.nativeGetObjectType(handle)
    );
    switch (objectType) {
      case ATTACHMENTSPOPUPELEMENT: {
        return CoreAttachmentsPopupElement.createCoreAttachmentsPopupElementFromHandle(handle);
      }
      case EXPRESSIONPOPUPELEMENT: {
        return CoreExpressionPopupElement.createCoreExpressionPopupElementFromHandle(handle);
      }
      case FIELDSPOPUPELEMENT: {
        return CoreFieldsPopupElement.createCoreFieldsPopupElementFromHandle(handle);
      }
      case MEDIAPOPUPELEMENT: {
        return CoreMediaPopupElement.createCoreMediaPopupElementFromHandle(handle);
      }
      case RELATIONSHIPPOPUPELEMENT: {
        return CoreRelationshipPopupElement.createCoreRelationshipPopupElementFromHandle(handle);
      }
      case TEXTPOPUPELEMENT: {
        return CoreTextPopupElement.createCoreTextPopupElementFromHandle(handle);
      }
      case UNSUPPORTEDPOPUPELEMENT: {
        return CoreUnsupportedPopupElement.createCoreUnsupportedPopupElementFromHandle(handle);
      }
      case UTILITYASSOCIATIONSPOPUPELEMENT: {
        return CoreUtilityAssociationsPopupElement.createCoreUtilityAssociationsPopupElementFromHandle(handle);
      }
      case UNKNOWN: {
        // Fall through and report error.
      }
      default: {
        // Report error.
      }
    }

    // Reached for UNKNOWN and for any type without a case above. The caller gets null, as it would
    // for a zero handle.
    ErrorReporter.report(objectType);

    return null;
  }

  private void disposeInner() {
    // compareAndSet stops a second or concurrent call from destroying the same handle twice.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CorePopupElement.nativeDestroy(getHandle());
      }
      // After this, getters pass 0 to the native methods instead of a freed handle.
      mHandle = 0;
    }
  }

  private static native long nativeFromJSON(
      String jsonString
  );

  private static native boolean nativeGetIsEvaluated(
      long handle
  );

  private static native int nativeGetObjectType(
      long handle
  );

  private static native long nativeGetUnknownJSON(
      long handle
  );

  private static native long nativeGetUnsupportedJSON(
      long handle
  );

  private static native byte[] nativeToJSON(
      long handle
  );

  public static native void nativeDestroy(
      long handle
  );

  /**
   * Creates a new CorePopupElement object from JSON.
   */
  public static CorePopupElement fromJSON(
      String jsonString
  ) {
    // A zero handle from the parse comes back as null. Otherwise the result is the subclass for
    // the element's type.
    return createFromHandle(
      CorePopupElement.nativeFromJSON(
        jsonString
      )
    );
  }

  @Override
  public void close() {
    dispose();
  }

  /**
   * Releases the native resources held by this object.
   */
  public void dispose() {
    disposeInner();
  }

  /**
   * Releases the native resources held by this object when it is garbage
   * collected.
   */
  @Override
  public void finalize() throws Throwable {
    // Exceptions from disposal are only logged, so super.finalize still runs.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println(
          "Error - exception thrown in finalizer of " +
          "CorePopupElement.\n" + e.getMessage()
      );
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Returns the native handle for the CorePopupElement object.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Returns whether or not the element is evaluated.
   */
  public boolean getIsEvaluated(
     
  ) {
    return CorePopupElement.nativeGetIsEvaluated(
      getHandle()
    );
  }

  /**
   * The element type.
   */
  public CorePopupElementType getObjectType(
     
  ) {
    return CorePopupElementType.fromValue(
      CorePopupElement.nativeGetObjectType(
        getHandle()
      )
    );
  }

  /**
   * Returns any unknown contents in the JSON object from which the element is
   * created.
   */
  @Override
  public CoreDictionary getUnknownJSON(
     
  ) {
    return CoreDictionary.createCoreDictionaryFromHandle(
      CorePopupElement.nativeGetUnknownJSON(
        getHandle()
      )
    );
  }

  /**
   * Returns the unsupported JSON for the element.
   */
  @Override
  public CoreDictionary getUnsupportedJSON(
     
  ) {
    return CoreDictionary.createCoreDictionaryFromHandle(
      CorePopupElement.nativeGetUnsupportedJSON(
        getHandle()
      )
    );
  }

  @Override
  public String toJSON(
     
  ) {
    final byte[] nativeObjectRetVal = CorePopupElement.nativeToJSON(
      getHandle()
    );
    // A null array maps to null, not to an empty string. Otherwise the bytes are decoded as UTF-8.
    if (nativeObjectRetVal == null) {
      return null;
    }

    return new String(
      nativeObjectRetVal,
      StandardCharsets.UTF_8
    );
  }
}
