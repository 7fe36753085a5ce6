package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCFeature
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.GeoElementImpl

/**
 * A feature of the source S57/S101 ENC data published by the Hydrographic office, represented as an attribute dictionary.
 *
 * Features in an ENC dataset contain attribute information similar to regular attribute tables in a GIS.
 * This means one cell may contain features from several types of feature classes.
 */
class EncFeature internal constructor(internal val coreEncFeature: CoreENCFeature) : GeoElement by GeoElementImpl(coreEncFeature) {

    /**
     * The ENC object code.
     * This is an alphanumeric ASCII code that stands for the object class name of the feature.
     * For a list of acronyms, lookup the acronym in "Acronyms for object and attribute
     * names, expected input values, and geometric primitives" document published by IHO.
     */
    public val acronym: String
        get() = coreEncFeature.acronym

    /**
     * Returns the descriptive name of an attribute, corresponding to a specified ENC object code.
     *
     * It returns a non-empty string with the description of the attribute for the specified [acronym].
     * It returns an empty string if [acronym] is not present in the ENC feature.
     */
    public fun getAttributeDescription(acronym: String): String {
        // Nothing is cached here, so each call goes to the core feature. Absence of the acronym
        // shows up as an empty string, not as null or an exception.
        return coreEncFeature.getAttributeDescription(acronym)
    }

    /**
     * Returns the descriptive name of the object class of this ENC feature.
     * For example, "Dam", "Bridge", or "Territorial Sea Area".
     *
     * Returns a non-empty string with the full descriptive name of the ENC feature.
     * Otherwise, it returns an empty string, which indicates that the ENC feature is not known.
     */
    public val description: String
        get() = coreEncFeature.description

    /**
     * Built on the internal constructor, so the library can wrap a core feature it already has
     * without exposing a public way to create one.
     */
    internal object Factory : WrappingFactory<CoreENCFeature, EncFeature>(::EncFeature)
}
