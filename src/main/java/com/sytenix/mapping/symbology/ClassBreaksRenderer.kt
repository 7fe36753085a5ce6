package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreClassBreaksRenderer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A renderer that uses class breaks to represent features.
 * The properties desired for its symbols are set.
 * A [ClassBreaksRenderer] provides a way to display features using different symbols based on a numerical values stored in a [classBreaks] property.
 *
 * To create a [ClassBreaksRenderer]:
 *
 * ```
 * val classBreaksRenderer = ClassBreaksRenderer().apply {
 *         fieldName = "population"
 *         defaultSymbol = defaultSymbol
 *         classBreaks.addAll(listOf(breakOne, breakTwo))
 *  }
 *
 * ```
 *
 */
public class ClassBreaksRenderer(
    internal val coreClassBreaksRenderer: CoreClassBreaksRenderer,
    addToCache: Boolean
) : Renderer(coreClassBreaksRenderer) {

    /**
     * Built from the core renderer's breaks on first access and reused afterwards.
     */
    private lateinit var _classBreaks: MutableListImpl<ClassBreak>

    init {
        if (addToCache) {
            // When addToCache is true, this wrapper is registered with Factory under
            // coreClassBreaksRenderer. The public constructor always passes true.
            Factory.cache(coreClassBreaksRenderer, this)
        }
    }

    public constructor (
        fieldName: String = "",
        classBreaks: Iterable<ClassBreak> = emptyList(),
    ) : this(
        CoreClassBreaksRenderer(
            fieldName,
            classBreaks.createCoreVector(CoreElementType.CLASSBREAK)
        ),
        true
    )

    /**
     * The clone is cast back to CoreClassBreaksRenderer. The !! throws NullPointerException if
     * Factory yields null.
     */
    override fun clone(): ClassBreaksRenderer =
        Factory.convertToPublic(coreClassBreaksRenderer.clone() as CoreClassBreaksRenderer)!!

    /**
     * Symbol used to draw the background color for features.
     *
     */
    public var backgroundFillSymbol: Symbol? = null
        get() = field ?: Symbol.Factory.convertToPublic(coreClassBreaksRenderer.backgroundFillSymbol)
            .also { field = it }
        set(value) {
            // Updates the cached wrapper and the core symbol together. Setting null clears both,
            // so the next read converts from the core again.
            field = value
            coreClassBreaksRenderer.backgroundFillSymbol = value?.coreSymbol
        }

    /**
     * The ordered collection of ClassBreaks attached to this renderer.
     */
    public val classBreaks: MutableList<ClassBreak>
        get() {
            // Every later read returns this same list instance, so all callers share one list.
            if (::_classBreaks.isInitialized) return _classBreaks
            _classBreaks = coreClassBreaksRenderer.classBreaks.convertToPublic()
            return _classBreaks
        }

    /**
     * The classification method using for values.
     */
    public val classificationMethod: RendererClassificationMethod
        get() = RendererClassificationMethod.Factory.convertToPublic(coreClassBreaksRenderer.classificationMethod)!!

    /**
     * A label for null values in the class breaks renderer.
     */
    public var defaultLabel: String
        get() = coreClassBreaksRenderer.defaultLabel
        set(value) {
            coreClassBreaksRenderer.defaultLabel = value
        }

    /**
     * Symbol used when a value cannot be classified.
     */
    public var defaultSymbol: Symbol? = null
        get() = field ?: Symbol.Factory.convertToPublic(coreClassBreaksRenderer.defaultSymbol).also {
            // Caches the converted symbol. If conversion gives null, the field stays null and the
            // next read converts again.
            field = it
        }
        set(value) {
            field = value
            // Keeps the core defaultSymbol in step with the cached wrapper.
            coreClassBreaksRenderer.defaultSymbol = value?.coreSymbol
        }

    /**
     * Name of the field containing the values to classify.
     */
    public var fieldName: String
        get() = coreClassBreaksRenderer.fieldName
        set(value) {
            coreClassBreaksRenderer.fieldName = value
        }

    /**
     * The minimum value. This value may be used to determine a symbol when a feature's attribute value is less than
     * the lowest defined class break's minValue.
     */
    public var minValue: Double
        get() = coreClassBreaksRenderer.minValue
        set(value) {
            coreClassBreaksRenderer.minValue = value
        }

    /**
     * The name of a field to normalize the field value to classify against.
     */
    public var normalizationField: String
        get() = coreClassBreaksRenderer.normalizationField
        set(value) {
            coreClassBreaksRenderer.normalizationField = value
        }

    /**
     * A value that, when normalizationType is defined as [RendererNormalizationType.Percent],
     * allows the normalization of dollar values based on another variable.
     */
    public var normalizationTotal: Double
        get() = coreClassBreaksRenderer.normalizationTotal
        set(value) {
            coreClassBreaksRenderer.normalizationTotal = value
        }

    /**
     * The type of normalization to use when field values are to be normalized.
     */
    public var normalizationType: RendererNormalizationType
        get() = RendererNormalizationType.Factory.convertToPublic(coreClassBreaksRenderer.normalizationType)!!
        set(value) {
            // Stores the core counterpart of the chosen public normalization type.
            coreClassBreaksRenderer.normalizationType = value.coreRendererNormalizationType
        }

    public object Factory :
        WrapperCachingFactory<CoreClassBreaksRenderer, ClassBreaksRenderer>(::ClassBreaksRenderer)
}
