/*
 * Wraps one mutable Boolean, valid, as the whole response payload.
 */
package hk.gov.teldavia.mymaphk.crowdsource.data.entity

data class AuthResponse(var valid: Boolean)
