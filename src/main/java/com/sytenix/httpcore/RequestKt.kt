/*
 * Adapts a Request into an anonymous BaseRequest by copying its fields, attaching an optional
 * progress listener and mapping its method to an HttpOperation.
 */
package com.sytenix.httpcore

internal fun Request.toBaseRequest(listener: ((kotlin.Long, kotlin.Long) -> Unit)? = null) =
    object : BaseRequest() {
        override val url: String = this@toBaseRequest.url
        // These are mutable copies, so edits made here leave the source Request's lists unchanged.
        override val headers: MutableList<Request.Header> = this@toBaseRequest.headers.toMutableList()
        override val parameters: MutableList<Request.Parameter> = this@toBaseRequest.parameters.toMutableList()
        override val fileParts: List<FilePart> = this@toBaseRequest.fileParts
        override val progressListener: ((kotlin.Long, kotlin.Long) -> Unit)? = listener
        // This is evaluated on each read, so an Unknown method throws when the operation is read,
        // not when the adapter is built.
        override val httpOperation: HttpOperation
            get() = when (this@toBaseRequest.method) {
                is Request.Method.Get -> HttpOperation.Get
                is Request.Method.Head -> HttpOperation.Head
                is Request.Method.Post -> {
                    // A Post with at least one file part becomes a multipart post; otherwise it
                    // stays a plain Post.
                    if (fileParts.isNotEmpty()) HttpOperation.MultipartPost
                    else HttpOperation.Post
                }
                is Request.Method.Unknown -> throw UnsupportedOperationException("Request.Method must be known.")
            }
    }
