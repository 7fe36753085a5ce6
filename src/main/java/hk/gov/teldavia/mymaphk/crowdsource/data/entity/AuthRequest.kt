/*
 * Holds a single userId string as the entire payload of this request.
 */
package hk.gov.teldavia.mymaphk.crowdsource.data.entity

/**
 * Plain data class, so equality and hashing come from userId alone.
 */
data class AuthRequest(val userId: String)
