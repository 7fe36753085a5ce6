package com.sytenix.internal.io

/**
 * A value that is written to and read from JSON as a fixed string, its [encoding].
 */
public interface StringEncodable {
    public val encoding: String
}

/**
 * A [StringEncodable] whose type also has a case for strings it does not know, which keeps the
 * string as its encoding.
 */
public interface UnknownStringEncodable : StringEncodable
