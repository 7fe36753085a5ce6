package com.sytenix.annotations

/**
 * Marks ArcGIS APIs that are experimental. Experimental APIs might change or be removed
 * without notice. Using experimental APIs can cause problems with future compatibility.
 */
@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
)
/**
 * BINARY retention keeps the marker in compiled class files but not at runtime for reflection.
 */
public annotation class SyteNixApiExperimental
