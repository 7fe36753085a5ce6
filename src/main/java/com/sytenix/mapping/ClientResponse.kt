package com.sytenix.mapping

import com.sytenix.internal.jni.CoreClientResponse
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A `ClientResponse` contains the response returned for a request.
 */
public class ClientResponse internal constructor(
    internal val coreClientResponse: CoreClientResponse
) {
    /**
     * The bytes are fetched from the core on first read and reused after that.
     */
    private lateinit var _data: ByteArray
    /**
     * A null here means either not read yet or the core returned null. In the second case the core
     * is asked again on every access.
     */
    private var _response: Any? = null

    /**
     * The response data for the request sent in byte array.
     */
    internal val data: ByteArray
        get() {
            if (::_data.isInitialized) return _data
            _data = coreClientResponse.data.byteArray
            return _data
        }

    /**
     *  The response received when requesting a file.
     */
    internal val response: Any? get() =
        _response ?: coreClientResponse.response.also { _response = it }

    /**
     * Creates a [ClientResponse]
     */
    public object Factory :
        WrappingFactory<CoreClientResponse, ClientResponse>(::ClientResponse)
}

internal val ClientResponse.coreElementForClientResponse: CoreElement
    get() = CoreElement.fromClientResponse(coreClientResponse)
