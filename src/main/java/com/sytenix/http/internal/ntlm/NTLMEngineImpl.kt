package com.sytenix.http.internal.ntlm

import jcifs.ntlmssp.Type1Message
import jcifs.ntlmssp.Type2Message
import jcifs.ntlmssp.Type3Message
import java.util.Base64

/**
 * Builds the NTLM messages of the handshake, as the base64 text sent after "NTLM " in the
 * Authorization header (the message encoding is jcifs').
 */
internal class NTLMEngineImpl {

    /**
     * The type-1 (negotiate) message for [domain] and [workstation], either may be null.
     */
    fun generateType1Msg(domain: String?, workstation: String?): String =
        Base64.getEncoder().encodeToString(
            Type1Message(Type1Message.getDefaultFlags(), domain, workstation).toByteArray()
        )

    /**
     * The type-3 (authenticate) message answering the server's base64 type-2 [challenge] with the
     * credential of [username] and [password].
     */
    fun generateType3Msg(
        username: String,
        password: CharArray,
        domain: String?,
        workstation: String?,
        challenge: String,
    ): String {
        val type2 = Type2Message(Base64.getDecoder().decode(challenge.trim()))
        val type3 = Type3Message(
            type2, String(password), domain ?: "", username, workstation ?: "",
            Type3Message.getDefaultFlags(type2)
        )
        return Base64.getEncoder().encodeToString(type3.toByteArray())
    }
}
