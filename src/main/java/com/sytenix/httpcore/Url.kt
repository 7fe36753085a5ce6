package com.sytenix.httpcore

import okhttp3.HttpUrl.Companion.toHttpUrl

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
        get() = url.toHttpUrl().host
}
