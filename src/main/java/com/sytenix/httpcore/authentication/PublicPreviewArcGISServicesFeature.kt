package com.sytenix.httpcore.authentication

/**
 * Marks API of the ArcGIS services features that are in public preview: it may change without
 * notice, so callers opt in to use it.
 */
@MustBeDocumented
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
public annotation class PublicPreviewArcGISServicesFeature
