/*
 * Converts non-null core objects with the creator, and null stays null.
 */
package com.sytenix.internal.wrapping

open class WrappingFactory<E, T>(
  private val creator: (E) -> T?
) : ArcGISFactory<E, T?>() {
  override fun convertToPublic(coreObject: E?): T? = coreObject?.let {
    creator(it)
  }
}
