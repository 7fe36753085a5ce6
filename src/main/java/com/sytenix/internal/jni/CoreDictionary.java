package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The dictionary represents a collection of key-value pairs. 
 * <p>
 * Both the keys and values may be null, however, if a value is specified for a key, it cannot be null.
 */
public class CoreDictionary implements Closeable
{
	/**
	 * The static block runs ArcGISEnvironment.initialize() the first time this class is used. The
	 * native methods below are declared here, so initialization always comes before any of them
	 * runs.
	 */
	static
	{
		ArcGISEnvironment.initialize();
	}

	/**
	 * This flag starts false and is set exactly once, in disposeInner. compareAndSet lets only one
	 * of close, dispose or finalize destroy the native dictionary.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean();
	
	/**
	 * This is the native dictionary handle. 0 means no native object, or one that has already been
	 * destroyed.
	 */
	protected long mHandle;

	public CoreDictionary(CoreElementType keyType, CoreElementType valueType) {
        mHandle = nativeCreate(keyType.getValue(), valueType.getValue());
    }

    /**
     * Gets the value for the given key.
     * @param key key. May be null.
     * @return The value for the given key. null if no value is found.
     */
    public CoreElement at(CoreElement key) {
        // A null key is passed to native code as handle 0. The result is wrapped by
        // createCoreElementFromHandle.
        return CoreElement.createCoreElementFromHandle(nativeAt(getHandle(), key != null ? key.getHandle() : 0));
    }

    /**
     * Checks if a key exists in the dictionary.
     * @param key key. May be null.
     * @return Returns whether the key exists in the dictionary.
     */
    public boolean contains(CoreElement key) {
        return nativeContains(getHandle(), key != null ? key.getHandle() : 0);
    }

    /**
     * Checks whether the dictionary is equal to another dictionary.
     * @param other other dictionary to be compared. May be null.
     * @return Returns whether the two dictionaries are equal.
     */
    public boolean equals(CoreDictionary other) {
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }

    /**
     * Gets type of keys in the dictionary.
     * @return Type of keys.
     */
    public CoreElementType getKeyType() {
        return CoreElementType.fromValue(nativeGetKeyType(getHandle()));
    }

    /**
     * Gets the keys in the dictionary.
     * @return Array of keys.
     */
    public CoreArray getKeys() {
        return CoreArray.createFromHandle(nativeGetKeys(getHandle()));
    }

    /**
     * Gets the number of elements in the dictionary.
     * @return Number of elements.
     */
    public long getSize() {
        return nativeGetSize(getHandle());
    }

    /**
     * Gets the type of the values for the given key. It returns Null if the key does not exist.
     * @param key key.
     * @return Type of the values for the given key. It returns Null if the key does not exist. May be null.
     */
    public CoreElementType getTypeForKey(CoreElement key) {
        return CoreElementType.fromValue(nativeGetTypeForKey(getHandle(), key != null ? key.getHandle() : 0));
    }

    /**
     * Gets type of values in the dictionary.
     * @return Type of values.
     */
    public CoreElementType getValueType() {
        return CoreElementType.fromValue(nativeGetValueType(getHandle()));
    }

    /**
     * Inserts a (key, value) pair. If the key already exists, its value is replaced.
     * @param key key to be inserted. May be null.
     * @param value value. It may be null.
     */
    public void insert(CoreElement key, CoreElement value) {
        // Key and value are each passed as handle 0 when null, independently of each other.
        nativeInsert(getHandle(), key != null ? key.getHandle() : 0, value != null ? value.getHandle() : 0);
    }

    /**
     * Checks if the dictionary is empty.
     * @return Returns whether the dictionary is empty.
     */
    public boolean isEmpty() {
        return nativeIsEmpty(getHandle());
    }

    /**
     * Removes an element from the dictionary.
     * @param key key of the element to be removed. May be null.
     */
    public void remove(CoreElement key) {
        nativeRemove(getHandle(), key != null ? key.getHandle() : 0);
    }

    /**
     * Removes all elements from the dictionary.
     */
    public void removeAll() {
        nativeRemoveAll(getHandle());
    }

    /**
     * Replaces a value for a given key.
     * @param key key. May be null.
     * @param value value. It may be null.
     */
    public void replace(CoreElement key, CoreElement value) {
        nativeReplace(getHandle(), key != null ? key.getHandle() : 0, value != null ? value.getHandle() : 0);
    }

    /**
     * This constructor leaves mHandle at 0. Only createCoreDictionaryFromHandle or a subclass
     * gives it a real handle.
     */
    public CoreDictionary() {
	}

	/**
	 * This wraps a handle returned by native code. The wrapper takes ownership, so its dispose or
	 * finalize destroys that handle. A 0 handle yields null, so no wrapper ever exists around an
	 * absent object. The destroy branch releases any handle set during construction before it is
	 * overwritten.
	 */
	public static CoreDictionary createCoreDictionaryFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreDictionary ret = new CoreDictionary();
			if (ret.mHandle != 0) {
				nativeDestroy(ret.mHandle);
			}
			ret.mHandle = handle;
			return ret;
		}
		return null;
	}

	/**
	 * Closes this object and releases the allocated memory.
	 *
	 */
	@Override
	public void close()
	{
		dispose();
	}

	public void dispose()
	{
		disposeInner();
	}

	public long getHandle()
	{
		return mHandle;
	}

	/**
	 * This is the fallback for wrappers that were never closed. Exceptions are printed instead of
	 * rethrown, so super.finalize() still runs in the finally block.
	 */
	@Override
	public void finalize() throws Throwable
	{
		try
		{
			disposeInner();
		}
		catch (Exception e)
		{
            System.err.println(
                    "Error - exception thrown in finalizer of CoreDictionary.\n" +
                    e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}
	
	private void disposeInner()
	{
		// The first call destroys the handle. Every later call, from close, dispose or the
		// finalizer, does nothing, so the handle is never destroyed twice.
		if (mDisposed.compareAndSet(false, true))
		{
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// After disposal getHandle returns 0. Any further method call then passes 0 to native
			// code.
			mHandle = 0;
		}
	}


	public static native void nativeDestroy(long handle);

	/**
	 * No Java code in this class reads or writes this field.
	 */
	protected long mWeakGlobalReferenceHelper;

	private static native long nativeAt(long handle, long key);

	private static native boolean nativeContains(long handle, long key);

	private static native long nativeCreate(int keyType, int valueType);

	private static native boolean nativeEquals(long handle, long other);

	private static native int nativeGetKeyType(long handle);

	private static native long nativeGetKeys(long handle);

	private static native long nativeGetSize(long handle);

	private static native int nativeGetTypeForKey(long handle, long key);

	private static native int nativeGetValueType(long handle);

	private static native void nativeInsert(long handle, long key, long value);

	private static native boolean nativeIsEmpty(long handle);

	private static native void nativeRemove(long handle, long key);

	private static native void nativeRemoveAll(long handle);

	private static native void nativeReplace(long handle, long key, long value);
}
