/*
 * Wraps a non-empty key string; create returns null for an empty string, and toString yields the
 * raw value.
 */
package com.sytenix

@JvmInline
public value class ApiKey private constructor(private val value: String) {

  internal val coreApiKey: String
    get() = value

  override fun toString(): String = value

  public companion object {
    public fun create(value: String): ApiKey? =
      if (value.isEmpty()) {
        null
      } else {
        ApiKey(value)
      }
  }
}
