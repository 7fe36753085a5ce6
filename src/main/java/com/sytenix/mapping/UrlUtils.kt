package com.sytenix.mapping

import com.sytenix.internal.jni.CoreURLUtils

/**
 * The URLUtils type is a collection of static methods for validating and parsing URLs.
 */
public object UrlUtils {

    /**
     * Converts the scheme of [url] to HTTPS.
     *
     * If the [url] is already HTTPS then no change will be made,
     * and the original input string will be returned.
     */
    public fun convertToHttps(url: String): String = CoreURLUtils.convertToHTTPS(url)

    /**
     * Gets the server context from [url]. The context is the last path segment in the URL
     * string.
     */
    public fun getServerContext(url: String): String = CoreURLUtils.getServerContext(url)

    /**
     * Returns the [ServerInfo] URL for a service's [url]. Requests from this URL allow one to
     * retrieve information available about the server, including version, tokenAuth, currentVersion, etc.
     */
    public fun getServerInfoUrl(url: String): String = CoreURLUtils.getServerInfoURL(url)

    /**
     * Checks whether a URL specifies a 'http' scheme.
     */
    public fun isHttp(url: String): Boolean = CoreURLUtils.isHTTP(url)

    /**
     * Checks whether a URL specifies a 'https' scheme.
     */
    public fun isHttps(url: String): Boolean = CoreURLUtils.isHTTPS(url)

    /**
     * Removes trailing ? and / characters from a URL.
     */
    public fun normalize(url: String): String = CoreURLUtils.normalize(url)
}
