package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreOAuthUserLoginPrompt

/**
 * Represents a request for user authentication.
 */
public class IapLoginPrompt private constructor(
    private val coreOAuthUserLoginPrompt: CoreOAuthUserLoginPrompt
) {
    /**
     * The url to authorize/login.
     */
    internal val authorizeUrl: String
        get() = coreOAuthUserLoginPrompt.authorizeURL

    /**
     * The redirect url for the authorization code is used to detect the completion of the login process.
     */
    internal val redirectUrl: String
        get() = coreOAuthUserLoginPrompt.redirectURL

    /**
     * Holds the core context after the first non-null read. A null context is not kept, so the
     * core is asked again on the next read.
     */
    private var _context: Any? = null

    /**
     * Returns the context used to open the web browser, this is used to dismiss the browser window
     * if needed.
     */
    internal val context: Any?
        get() = _context ?: coreOAuthUserLoginPrompt.context.also { _context = it }

    /**
     * Use a private web browser session for the authentication flow, if supported.
     */
    internal val preferPrivateWebBrowserSession: Boolean
        get() = coreOAuthUserLoginPrompt.preferPrivateWebBrowserSession

    /**
     * Responds to the prompt with the redirected URL, which includes the authorization code
     * as a fragment.
     *
     * @param url The redirected URL, which includes the authorization code
     */
    internal fun respond(url: String) {
        // Hands the redirected URL back to the core to resume the pending authorization flow.
        return coreOAuthUserLoginPrompt.respond(url)
    }

    /**
     * Responds to the prompt with an error.
     *
     * @param platformApiError The platform error to report.
     */
    internal fun respond(platformApiError: Any) {
        // Reports a platform failure instead of a URL. The error object is passed to the core as
        // is.
        return coreOAuthUserLoginPrompt.respondWithError(platformApiError)
    }

    public companion object {

        /**
         * Factory method for wrapping [CoreOAuthUserLoginPrompt] in [IapLoginPrompt].
         *
         * @param coreOAuthUserLoginPrompt The core CoreOAuthUserLoginPrompt instance.
         */
        internal fun createFromCore(coreOAuthUserLoginPrompt: CoreOAuthUserLoginPrompt): IapLoginPrompt {
            // The constructor is private, so every prompt wraps an existing core login prompt.
            return IapLoginPrompt(coreOAuthUserLoginPrompt)
        }
    }
}
