package com.sytenix.httpcore

import unnamed.yc2

/**
 * This class represents a URL minimal for the usage of this SDK.
 *
 * It is used to parse the host of the URL.
 */
@JvmInline
internal value class Url(val url: String) {
    /**
     * The host is parsed again from the URL on every access; nothing is cached.
     */
    val host: String
        get() {
            val builder = yc2(0.toByte())
            builder.f(null, url)
            return builder.c().d
        }
}
