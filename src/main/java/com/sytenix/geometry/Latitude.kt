package com.sytenix.geometry

/**
 * A latitude value in degrees.
 *
 */
@JvmInline
public value class Latitude(public val value: Double)
