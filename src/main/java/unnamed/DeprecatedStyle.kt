package unnamed

/**
 * Marks a basemap style that the basemap styles service no longer offers for new maps.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class DeprecatedStyle
