/*
 * Serializes a request to JSON with Gson, adding a syscode built from the current time and the
 * user string, and copying the constructor's lang into param. syscode and the lang entry are only
 * filled when toJson runs, so toJson must be the call that produces the payload.
 */
package hk.gov.teldavia.mymaphk.td.requests

import com.google.gson.Gson
import java.security.MessageDigest
import java.util.Date

open class TdRequest(user: String, lang: String) {
    private var syscode: String? = null

    protected var api: String? = null

    /**
     * Starts with lang set to "TC"; toJson overwrites it with the constructor's lang.
     */
    protected val param: MutableMap<String, Any> = mutableMapOf("lang" to "TC")

    private var user: String? = user

    private var lang: String? = lang


    private fun sha256(base: String): String {

        var sha256 = ""
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            val hash = digest.digest(base.toByteArray(charset("UTF-8")))

            val hexString = StringBuffer()
            for (i in hash.indices) {
                // Masking with 0xff maps a negative byte to 0..255, and a one-digit result gets a
                // leading zero, so each byte gives two hex characters, 64 in all.
                val hex = Integer.toHexString(0xff and hash[i].toInt())
                if (hex.length == 1) hexString.append('0')
                hexString.append(hex)
            }

            sha256 = hexString.toString()


        } catch (ex: Exception) {
            throw RuntimeException(ex)
        }


        return sha256
    }


    // Builds the syscode from reordered timestamp and user characters, followed by their SHA-256 hex digest
    fun getSyscodeEtApi(user: String): String? {
        val timeStamp = Date().time.toString()

        // Reorders the first ten digits of the millisecond timestamp; index 9 requires at least
        // ten digits.
        val tmstmp1 = timeStamp[2].toString() + timeStamp[9] + timeStamp[4] + timeStamp[6] + timeStamp[3] + timeStamp[5] + timeStamp[8] + timeStamp[7] + timeStamp[0] + timeStamp[1]

        // user must have at least eight characters, or this throws
        // StringIndexOutOfBoundsException.
        val user1 = user[2].toString() + user[7] + user[5] + user[4] + user[6] + user[3] + user[0] + user[1]

        val apianddev = "10000"
        val base = tmstmp1 + user1 + apianddev

        val sha = sha256(base)
        return tmstmp1 + sha.lowercase() + apianddev

    }

    fun toJson(): String {
        val gson = Gson()
        // Recomputed on every call, so later calls embed a newer timestamp and a different digest.
        syscode = getSyscodeEtApi(user!!)


        param["lang"] = lang!!

        return gson.toJson(this)
    }
}
