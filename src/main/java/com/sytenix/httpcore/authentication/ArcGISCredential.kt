package com.sytenix.httpcore.authentication

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreArcGISCredential
import com.sytenix.internal.jni.CoreElement
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import java.util.concurrent.CancellationException

/**
 * The base class for sign in credentials.
 *
 * @property coreArcGISCredential the core object.
 */
public sealed class ArcGISCredential(
    internal val coreArcGISCredential: CoreArcGISCredential
) : JsonSerializable by JsonSerializableImpl(coreArcGISCredential) {

    /**
     * Two credentials are equal when their core objects are equal. Null and objects of other types
     * are never equal to a credential.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null) false else (other as? ArcGISCredential)?.let {
            coreArcGISCredential == it.coreArcGISCredential
        } ?: false
    }

    public companion object {
        /**
         * Creates an [ArcGISCredential] from a JSON string.
         *
         * @param json to be deserialized
         * @return an [ArcGISCredential] if the string can be deserialized properly, null otherwise
         */
        public fun fromJsonOrNull(json: String): ArcGISCredential? = try {
            // Any Throwable is turned into null here, including errors that are not caused by
            // malformed JSON.
            ArcGISCredential.Factory.convertToPublic(CoreArcGISCredential.fromJSON(json))
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Fetches the token info of this credential. A [CancellationException] is rethrown
     * instead of being returned as a failure.
     */
    internal suspend fun getArcGISTokenInfo(): Result<ArcGISTokenInfo> {
        // runCatching also catches CancellationException. The check below handles that case.
        val result = runCatching {
            // A null task or a null token info causes a NullPointerException. It is captured as a
            // failed Result rather than thrown.
            val tokenInfoTask = CoreTaskWrapper.Factory.convertToPublic(coreArcGISCredential.arcGISTokenInfoAsync)!!
            tokenInfoTask.await { element: CoreElement ->
                ArcGISTokenInfo.Factory.convertToPublic(element.valueAsArcGISTokenInfo)!!
            } as ArcGISTokenInfo
        }
        // Cancellation is rethrown so the calling coroutine is cancelled instead of receiving a
        // failure value.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * The ArcGIS credential type.
     */
    internal val objectType: ArcGISCredentialType
        get() = ArcGISCredentialType.Factory.convertToPublic(coreArcGISCredential.objectType)!!

    /** The referer of the credential. */
    public val referer: String
        get() = coreArcGISCredential.referer

    public val serverContext: String
        get() = coreArcGISCredential.serverContext

    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any>

    /**
     * The unknown JSON dictionary. It is converted on first access and cached afterwards.
     */
    internal val unknownJson: Map<String, Any>
        get() {
            if (!::_unknownJson.isInitialized) {
                // The same core dictionary is passed as both arguments. The result is cached for
                // later reads.
                _unknownJson = coreArcGISCredential.unknownJSON.let { dictionary ->
                    dictionary.convertToPublic(JsonNullElementConverter())
                }
            }
            return _unknownJson
        }

    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any>

    /**
     * The unsupported JSON dictionary. It is converted on first access and cached afterwards.
     */
    internal val unsupportedJson: Map<String, Any>
        get() {
            // Converted on the first read only, in the same way as unknownJson.
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreArcGISCredential.unsupportedJSON.let { dictionary ->
                    dictionary.convertToPublic(JsonNullElementConverter())
                }
            }
            return _unsupportedJson
        }

    /**
     * The authenticated username.
     */
    public val username: String
        get() = coreArcGISCredential.username

    internal val isTokenInHeaderSupported: Boolean
        get() = coreArcGISCredential.isTokenInHeaderSupported

    /**
     * If the credential is valid.
     */
    internal val isValid: Boolean
        get() = coreArcGISCredential.isValid

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int {
        // Derived from the core hash and narrowed to Int. This keeps it in line with equals, which
        // also compares core objects.
        return coreArcGISCredential.hash().toInt()
    }

    /**
     * Wraps core credentials as the matching public ArcGISCredential subclass.
     */
    public object Factory : ArcGISCredentialFactory()
}
