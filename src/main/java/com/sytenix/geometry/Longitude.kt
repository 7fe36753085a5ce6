package com.sytenix.geometry

/**
 * A longitude value in degrees.
 *
 */
@JvmInline
public value class Longitude(public val value: Double)
