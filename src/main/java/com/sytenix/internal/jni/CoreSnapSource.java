package com.sytenix.internal.jni;

/**
 * Marks wrappers of native objects that the geometry editor can snap to.
 */
public interface CoreSnapSource {
}
