/*
 * Holds a native set of symbol search criteria behind a long handle: categories, keys, names,
 * symbol classes and tags, each a CoreVector with a boolean strict-match flag. Every getter and
 * setter passes the handle to a static native method, turning vector handles into CoreVector
 * wrappers on read and null vectors into 0 on write. Unlike the default CoreSymbolStyle
 * constructor, this one creates the native object at once, and disposal destroys it only once
 * through an atomic flag.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbolStyleSearchParameters implements Closeable {
  static {
    // Runs at class initialization, so the environment is set up before the constructor's
    // nativeCreate call.
    ArcGISEnvironment.initialize();
  }

  /**
   * The first disposeInner call sets it; later calls from close, dispose or the finalizer then
   * return immediately.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Owned native object; 0 after disposal.
   */
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  /**
   * The default constructor here already creates a native object, so that fresh object is
   * destroyed before the given handle is adopted; for example, if the constructor got handle A and
   * the caller passes B, A is destroyed and the wrapper ends up owning B.
   */
  public static CoreSymbolStyleSearchParameters createCoreSymbolStyleSearchParametersFromHandle(long handle){
    if(handle == 0){ return null; }
    CoreSymbolStyleSearchParameters object = new CoreSymbolStyleSearchParameters();
    if(object.mHandle != 0){ CoreSymbolStyleSearchParameters.nativeDestroy(object.mHandle); }
    object.mHandle = handle;
    return object;
  }

  public CoreSymbolStyleSearchParameters() {
    // Creates the native object immediately, so every instance made with new owns a handle that
    // disposeInner later destroys.
    mHandle = CoreSymbolStyleSearchParameters.nativeCreate();
  }

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    // Disposal errors are printed instead of propagated, and super.finalize still runs through
    // finally.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSymbolStyleSearchParameters.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Each call builds a new CoreVector wrapper from the native handle; the other vector getters
   * work the same way.
   */
  public CoreVector getCategories() {
    return CoreVector.createCoreVectorFromHandle(CoreSymbolStyleSearchParameters.nativeGetCategories(getHandle()));
  }

  /**
   * Each criterion has its own strict-match flag, read and written separately from its vector.
   */
  public boolean getCategoriesStrictlyMatch() {
    return CoreSymbolStyleSearchParameters.nativeGetCategoriesStrictlyMatch(getHandle());
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * Emptiness is computed by native code from the stored criteria; no Java-side state is
   * consulted.
   */
  public boolean getIsEmpty() {
    return CoreSymbolStyleSearchParameters.nativeGetIsEmpty(getHandle());
  }

  public CoreVector getKeys() {
    return CoreVector.createCoreVectorFromHandle(CoreSymbolStyleSearchParameters.nativeGetKeys(getHandle()));
  }

  public boolean getKeysStrictlyMatch() {
    return CoreSymbolStyleSearchParameters.nativeGetKeysStrictlyMatch(getHandle());
  }

  public CoreVector getNames() {
    return CoreVector.createCoreVectorFromHandle(CoreSymbolStyleSearchParameters.nativeGetNames(getHandle()));
  }

  public boolean getNamesStrictlyMatch() {
    return CoreSymbolStyleSearchParameters.nativeGetNamesStrictlyMatch(getHandle());
  }

  public CoreVector getSymbolClasses() {
    return CoreVector.createCoreVectorFromHandle(CoreSymbolStyleSearchParameters.nativeGetSymbolClasses(getHandle()));
  }

  public boolean getSymbolClassesStrictlyMatch() {
    return CoreSymbolStyleSearchParameters.nativeGetSymbolClassesStrictlyMatch(getHandle());
  }

  public CoreVector getTags() {
    return CoreVector.createCoreVectorFromHandle(CoreSymbolStyleSearchParameters.nativeGetTags(getHandle()));
  }

  public boolean getTagsStrictlyMatch() {
    return CoreSymbolStyleSearchParameters.nativeGetTagsStrictlyMatch(getHandle());
  }

  /**
   * A null vector is passed as handle 0, as in setKeys, setNames, setSymbolClasses and setTags.
   */
  public void setCategories(CoreVector categories) {
    CoreSymbolStyleSearchParameters.nativeSetCategories(getHandle(), categories == null ? 0 : categories.getHandle());
  }

  public void setCategoriesStrictlyMatch(boolean categoriesStrictlyMatch) {
    CoreSymbolStyleSearchParameters.nativeSetCategoriesStrictlyMatch(getHandle(), categoriesStrictlyMatch);
  }

  public void setKeys(CoreVector keys) {
    CoreSymbolStyleSearchParameters.nativeSetKeys(getHandle(), keys == null ? 0 : keys.getHandle());
  }

  public void setKeysStrictlyMatch(boolean keysStrictlyMatch) {
    CoreSymbolStyleSearchParameters.nativeSetKeysStrictlyMatch(getHandle(), keysStrictlyMatch);
  }

  public void setNames(CoreVector names) {
    CoreSymbolStyleSearchParameters.nativeSetNames(getHandle(), names == null ? 0 : names.getHandle());
  }

  public void setNamesStrictlyMatch(boolean namesStrictlyMatch) {
    CoreSymbolStyleSearchParameters.nativeSetNamesStrictlyMatch(getHandle(), namesStrictlyMatch);
  }

  public void setSymbolClasses(CoreVector symbolClasses) {
    CoreSymbolStyleSearchParameters.nativeSetSymbolClasses(getHandle(), symbolClasses == null ? 0 : symbolClasses.getHandle());
  }

  public void setSymbolClassesStrictlyMatch(boolean symbolClassesStrictlyMatch) {
    CoreSymbolStyleSearchParameters.nativeSetSymbolClassesStrictlyMatch(getHandle(), symbolClassesStrictlyMatch);
  }

  public void setTags(CoreVector tags) {
    CoreSymbolStyleSearchParameters.nativeSetTags(getHandle(), tags == null ? 0 : tags.getHandle());
  }

  public void setTagsStrictlyMatch(boolean tagsStrictlyMatch) {
    CoreSymbolStyleSearchParameters.nativeSetTagsStrictlyMatch(getHandle(), tagsStrictlyMatch);
  }

  private void disposeInner() {
    // compareAndSet ensures only the first caller destroys the handle, even if close and the
    // finalizer race.
    if (!mDisposed.compareAndSet(false, true))
      return;

    if (getHandle() != 0) {
      CoreSymbolStyleSearchParameters.nativeDestroy(getHandle());
    }

    // Zeroed after the destroy, so getHandle returns 0 and later native calls receive 0 rather
    // than the destroyed handle.
    mHandle = 0;
  }

  private static native long nativeCreate();

  public static native void nativeDestroy(long handle);

  private static native boolean nativeGetCategoriesStrictlyMatch(long handle);

  private static native boolean nativeGetIsEmpty(long handle);

  private static native boolean nativeGetKeysStrictlyMatch(long handle);

  private static native boolean nativeGetNamesStrictlyMatch(long handle);

  private static native boolean nativeGetSymbolClassesStrictlyMatch(long handle);

  private static native boolean nativeGetTagsStrictlyMatch(long handle);

  private static native long nativeGetCategories(long handle);

  private static native long nativeGetKeys(long handle);

  private static native long nativeGetNames(long handle);

  private static native long nativeGetSymbolClasses(long handle);

  private static native long nativeGetTags(long handle);

  private static native void nativeSetCategoriesStrictlyMatch(long handle, boolean categoriesStrictlyMatch);

  private static native void nativeSetKeysStrictlyMatch(long handle, boolean keysStrictlyMatch);

  private static native void nativeSetNamesStrictlyMatch(long handle, boolean namesStrictlyMatch);

  private static native void nativeSetSymbolClassesStrictlyMatch(long handle, boolean symbolClassesStrictlyMatch);

  private static native void nativeSetTagsStrictlyMatch(long handle, boolean tagsStrictlyMatch);

  private static native void nativeSetCategories(long handle, long categories);

  private static native void nativeSetKeys(long handle, long keys);

  private static native void nativeSetNames(long handle, long names);

  private static native void nativeSetSymbolClasses(long handle, long symbolClasses);

  private static native void nativeSetTags(long handle, long tags);
}
