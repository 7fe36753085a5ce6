package com.sytenix.io

/**
 * The JSON null of a value read from JSON, such as an element of an array in the unknown JSON of
 * an object.
 */
public object JsonNull {
    override fun toString(): String = "null"
}
