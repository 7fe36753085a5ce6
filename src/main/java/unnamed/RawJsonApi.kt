package unnamed

/**
 * Marks the raw JSON views of a model object (its unknown and unsupported JSON properties).
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.PROPERTY)
annotation class RawJsonApi
