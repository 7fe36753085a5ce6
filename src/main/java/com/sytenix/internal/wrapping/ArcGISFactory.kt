package com.sytenix.internal.wrapping

/**
 * Base of every factory that turns a core (JNI) object into its public wrapper. A null core
 * object gives null; a factory may also give null for a core object it has no wrapper for.
 *
 * @param E the core type
 * @param T the public type
 */
public abstract class ArcGISFactory<E, T> {
  /**
   * Converts the core object to its public type.
   */
  public abstract fun convertToPublic(coreObject: E?): T?
}
