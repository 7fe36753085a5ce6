package com.sytenix.mapping.kml

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreKMLDocument
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A KML document.
 *
 * ## Schema data
 *
 * The `schemas` property is a collection of the KML schemas of the document. The `containsSchemaDataInHierarchy`
 * value indicates whether the KML document or any of its descendants contains schema data.
 */
public class KmlDocument internal constructor(
    internal val coreKmlDocument: CoreKMLDocument, addToCache: Boolean
) : KmlContainer(coreKmlDocument) {

    /**
     * Creates a KML document.
     */
    public constructor() : this(CoreKMLDocument(), true)

    /**
     * True if the KML document, or one of its descendants contains at least one non-schema data reference.
     */
    public val containsNonSchemaDataInHierarchy: Boolean
        get() = coreKmlDocument.containsNonSchemaDataInHierarchy

    /**
     * True if the KML document, or one of its descendants contains at least one schema data reference.
     */
    public val containsSchemaDataInHierarchy: Boolean
        get() = coreKmlDocument.containsSchemaDataInHierarchy

    /**
     * Returns the KML schemas associated with the KML document.
     */
    public val schemas: List<KmlSchema>
        get() = coreKmlDocument.schemas.convertToPublic()

    /**
     * Runs after the KmlNode and KmlContainer initializers, so the object is fully built as a
     * container before it is cached. Caching uses the document core object as the key and happens
     * only when addToCache is true, which the public constructor passes.
     */
    init {
        if (addToCache) {
            KmlDocument.Factory.cache(coreKmlDocument, this)
        }
    }

    /**
     * Object that can create [KmlDocument] instances.
     */
    public object Factory : WrapperCachingFactory<CoreKMLDocument, KmlDocument>(::KmlDocument)

}
