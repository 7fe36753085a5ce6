package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreOAuthUserLogoutPrompt

/**
 * A request for user log out.
 */
public class IapLogoutPrompt private constructor(
    private val coreOAuthUserLogoutPrompt: CoreOAuthUserLogoutPrompt
) {
    /**
     * The url to be opened in the browser for logging out.
     */
    internal val logoutUrl: String
        get() = coreOAuthUserLogoutPrompt.logoutURL

    /**
     * The redirect url used to detect the completion of the logout process.
     */
    internal val redirectUrl: String
        get() = coreOAuthUserLogoutPrompt.redirectURL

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
        get() = _context ?: coreOAuthUserLogoutPrompt.context.also { _context = it }

    /**
     * Responds to the prompt with the status of success or failure of logging out.
     *
     * @param status The status of logging out
     */
    internal fun respond(status: Boolean) {
        // True reports a successful logout and false a failed one.
        return coreOAuthUserLogoutPrompt.respondWithLogoutStatus(status)
    }

    /**
     * Responds to the prompt with an error.
     *
     * @param exception The error
     */
    internal fun respond(exception: Exception) {
        // Reports an exception instead of a logout status.
        coreOAuthUserLogoutPrompt.respondWithError(exception)
    }

    public companion object {

        /**
         * Factory method for wrapping [CoreOAuthUserLogoutPrompt] to new [IapLogoutPrompt].
         *
         * @param coreOAuthLogoutPrompt The core CoreOAuthUserLogoutPrompt instance.
         */
        public fun createFromCore(coreOAuthLogoutPrompt: CoreOAuthUserLogoutPrompt): IapLogoutPrompt {
            // The constructor is private, so this is the only way to obtain a prompt, and each one
            // wraps a core logout prompt.
            return IapLogoutPrompt(coreOAuthUserLogoutPrompt = coreOAuthLogoutPrompt)
        }
    }
}
