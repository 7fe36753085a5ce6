package com.sytenix.httpcore.authentication

/**
 * Specifies when to exchange a refresh token for a new token.
 */
sealed class RefreshTokenExchangeInterval(val minutes: Int) {

    /**
     * Never is stored as 0 minutes, the same value Minutes(0) carries.
     */
    object Never : RefreshTokenExchangeInterval(0)

    /**
     * @param minutes The number of minutes.
     */
    class Minutes(minutes: Int) : RefreshTokenExchangeInterval(minutes)
}
