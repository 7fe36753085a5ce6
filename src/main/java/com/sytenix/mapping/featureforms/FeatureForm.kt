/*
 * Wraps a core feature form for public use. Three state flows mirror the core form's edit flag,
 * title and validation errors: each is seeded from the core value, then kept current by a listener
 * registered in init. The feature, definition and default attachments element are wrapped on first
 * read and then cached. The constructors that take a feature or definition fill those caches up
 * front. The suspend methods await core async tasks and report failures through Result, while
 * cancellation is rethrown.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.data.ArcGISFeature
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreFeatureForm
import com.sytenix.internal.jni.CoreFeatureFormValidationErrorsChangedCallbackListener
import com.sytenix.internal.jni.CoreHasEditsChangedCallbackListener
import com.sytenix.internal.jni.CoreTitleChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.toPublicList

/**
 * A form that works with a feature and its [definition][FeatureFormDefinition].
 */
public class FeatureForm internal constructor(internal val coreFeatureForm: CoreFeatureForm) {

    /**
     * Creates a feature form for the given feature.
     */
    public constructor(
        feature: ArcGISFeature
    ) : this(
        CoreFeatureForm(feature.coreArcGISFeature)
    ) {
        // This runs after every property initializer, including the null initializer of the
        // backing field below. The given feature therefore stays cached, and the getter never
        // rewraps it.
        _feature = feature
    }

    public constructor(feature: ArcGISFeature, definition: FeatureFormDefinition): this(
        CoreFeatureForm(
            feature.coreArcGISFeature,
            definition.coreFeatureFormDefinition
        )
    ) {
        // Both caches are filled here, so the getters return these exact objects instead of
        // wrapping the core form's values.
        _feature = feature
        _definition = definition
    }

    /**
     * Seeded from the core form so that collectors see a value before any change callback fires.
     */
    private val _hasEdits = MutableStateFlow(coreFeatureForm.hasEdits)

    /**
     * Tracks whether the feature associated with this form has edits.
     */
    public val hasEdits: StateFlow<Boolean> = _hasEdits.asStateFlow()

    /**
     * Pushes each new value from the core form into the flow. StateFlow skips emitting when the
     * new value equals the current one.
     */
    private val hasEditsChangedCallbackListener = CoreHasEditsChangedCallbackListener { newValue ->
        _hasEdits.value = newValue
    }

    private val _title = MutableStateFlow(coreFeatureForm.title)

    /**
     * The title of this form.
     */
    public val title: StateFlow<String> = _title.asStateFlow()

    private val titleChangedCallbackListener = CoreTitleChangedCallbackListener { title ->
        _title.value = title
    }

    /**
     * Core errors are converted to a public collection with String keys and nullable values, and
     * are exposed only as Any.
     */
    private val _validationErrors = MutableStateFlow<Any>(coreFeatureForm.validationErrors.convertToPublic<String, Any?>())

    /**
     * Tracks errors resulting from validating field values.
     */
    public val validationErrors: StateFlow<Any> = _validationErrors.asStateFlow()

    private val validationErrorsChangedCallbackListener =
            CoreFeatureFormValidationErrorsChangedCallbackListener { validationErrors ->
        _validationErrors.value = validationErrors.convertToPublic<String, Any?>()
    }

    /**
     * This block sits after the listener fields because initializers and init blocks run top to
     * bottom. The listeners therefore already exist when they are registered.
     */
    init {
        coreFeatureForm.setHasEditsChangedCallback(hasEditsChangedCallbackListener)
        coreFeatureForm.setTitleChangedCallback(titleChangedCallbackListener)
        coreFeatureForm.setValidationErrorsChangedCallback(validationErrorsChangedCallbackListener)
    }

    /**
     * The feature associated to this form.
     */
    public val feature: ArcGISFeature
        get() = _feature ?: (ArcGISFeature.Factory.convertToPublic(coreFeatureForm.feature) as ArcGISFeature).also {
            _feature = it
        }

    private var _feature: ArcGISFeature? = null

    public val preserveFieldValuesWhenHidden : Boolean
        get() = coreFeatureForm.preserveFieldValuesWhenHidden

    /**
     * A description for the purpose of this form.
     */
    public val description: String
        get() = coreFeatureForm.description

    /**
     * The elements of this form.
     */
    public val elements: List<FormElement>
        get() = coreFeatureForm.elements.convertToPublic<FormElement>()

    /**
     * The [AttachmentsFormElement] associated with this form, if one is defined.
     */
    public val defaultAttachmentsElement: AttachmentsFormElement?
        get() = (_defaultAttachmentsElement ?: AttachmentsFormElement.Factory.convertToPublic(coreFeatureForm.defaultAttachmentsElement).also {
            // A null result is not cached, so each read asks the core form again until it yields
            // an element.
            _defaultAttachmentsElement = it
        })

    private var _defaultAttachmentsElement: AttachmentsFormElement? = null

    /**
     * The definition of this form.
     */
    public val definition: FeatureFormDefinition
        get() = _definition ?: ((FeatureFormDefinition.Factory.convertToPublic(coreFeatureForm.definition) as FeatureFormDefinition).also {
            _definition = it
        })

    private var _definition: FeatureFormDefinition? = null

    /**
     * Awaits the core task and turns its resulting core element into a list of public form
     * elements. Any other exception, including a null wrapper hitting the !! below, becomes a
     * failed Result.
     */
    public suspend fun evaluateExpressions(): Result<List<FormElement>> {
        return runCatching {
            val coreTask = coreFeatureForm.evaluateExpressionsAsync()
            CoreTaskWrapper.Factory.convertToPublic(coreTask)!!.await { element: CoreElement ->
                element.toPublicList<FormElement>()
            }
        }.onFailure {
            // cancellation is propagated instead of being returned as a failure
            if (it is CancellationException) throw it
        }
    }

    /**
     * Awaits the core finish-editing task and reports only success or failure. Cancellation of the
     * calling coroutine is rethrown, as in evaluateExpressions.
     */
    public suspend fun finishEditing(): Result<Unit> {
        return runCatching<Unit> {
            val coreTask = coreFeatureForm.finishEditingAsync()
            CoreTaskWrapper.Factory.convertToPublic(coreTask)!!.await<Unit>()
        }.onFailure {
            // cancellation is propagated instead of being returned as a failure
            if (it is CancellationException) throw it
        }
    }

    /**
     * Discards any edits made in this form.
     */
    public fun discardEdits(){
        coreFeatureForm.discardEdits()
    }

    internal object Factory : WrappingFactory<CoreFeatureForm, FeatureForm>(
            ::FeatureForm
        )
}
