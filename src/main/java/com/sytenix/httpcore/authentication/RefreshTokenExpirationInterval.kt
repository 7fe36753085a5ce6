package com.sytenix.httpcore.authentication

/**
 * Controls the expiration of the refresh token.
 */
sealed class RefreshTokenExpirationInterval(val minutes: Int) {
    /**
     * Default stores 0 and Maximum stores -1, so read the subclass before treating minutes as a
     * duration.
     */
    object Default : RefreshTokenExpirationInterval(0)

    object Maximum : RefreshTokenExpirationInterval(-1)

    /**
     * @param minutes The number of minutes until the refresh token will expire.
     */
    class Minutes(minutes: Int) : RefreshTokenExpirationInterval(minutes)
}
