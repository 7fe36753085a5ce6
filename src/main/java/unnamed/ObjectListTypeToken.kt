package unnamed

/**
 * Captures the generic type `List<Any?>` so it is available at runtime.
 */
class ObjectListTypeToken : TypeCapture<List<Any?>>()
