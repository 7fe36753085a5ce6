/*
 * Runs the holder's task runner on the request, in a form chosen by variant; does nothing without
 * a runner.
 */
package unnamed

class FlowForwarder(val variant: Byte, val holder: RouteHolder, val request: RequestData) {
    suspend fun invokeSuspend() {
        // Variant 1 passes the request as is, 0 wraps it in WrappedRequest, and any other value
        // wraps it in SourceHolder3.
        holder.taskRunner?.also { if (variant == 1.toByte()) it.run(request) else if (variant == 0.toByte()) it.run(WrappedRequest(request)) else it.run(SourceHolder3(request)) }
    }
}
