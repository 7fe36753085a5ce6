package com.sytenix.arcade

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.FeatureTable
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcadeEvaluator
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement
import java.util.concurrent.CancellationException

/**
 * The ArcadeEvaluator class is responsible for evaluating Arcade expressions against feature data.
 * The evaluate function of the Arcade evaluator class takes Arcade profile variables as inputs which
 * provide the Arcade expressions the necessary context to execute against feature data. Profile
 * variables represent the external input data the Arcade expressions need to successfully execute.
 * Valid profile variables (like $feature, $map, or $view) to include are specific to the profile
 * used to create Arcade evaluator.
 */
public class ArcadeEvaluator internal constructor(internal val coreArcadeEvaluator: CoreArcadeEvaluator):
    Loadable by LoadableImplWithCore(coreArcadeEvaluator) {

    /**
     * Instantiate an ArcadeEvaluator for a given expression with the specified ArcadeProfile.
     *
     * @param expression The Arcade script to evaluate.
     * @param profile The type of Arcade expression determines the available profile variables and functions that can be included in the expression.
     */
    public constructor(expression: ArcadeExpression, profile: ArcadeProfile): this(CoreArcadeEvaluator(expression.coreArcadeExpression, profile.coreArcadeProfile)) {
        // This runs after the property initializers, so the null initializer of _expression cannot
        // overwrite it. The expression getter then returns the caller's own instance instead of
        // wrapping the core one.
        _expression = expression
    }

    /**
     * Executes the expression and returns the result as an ArcadeEvaluationResult object.
     * Cancellation is rethrown rather than returned as a failure.
     *
     * @param profileVariables Collection of string, object pairs used as variables for the calculations. Valid profile variables are specific to the profile used.
     */
    public suspend fun evaluate(profileVariables: Map<String, Any?>): Result<ArcadeEvaluationResult> =
        Result.runCatching {
            // runCatching also catches CancellationException. The also block below rethrows it, so
            // coroutine cancellation still propagates instead of becoming a failed Result. Keys go
            // to the core as strings and values as variants, so values of any type are passed on.
            CoreTaskWrapper.Factory.convertToPublic(
                coreArcadeEvaluator.evaluateAsync(profileVariables.createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT))
            )!!
                .await { element ->
                    ArcadeEvaluationResult.Factory.convertToPublic(element.valueAsArcadeEvaluationResult)!!
                }
        }.also { result ->
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }

    /**
     * Gets the attribute names resolved for a profile variable.
     * Cancellation is rethrown rather than returned as a failure.
     *
     * @param variableName The variable name associated with a Arcade expression. The variable name will be for example $layer or $datastore.
     * @param attributeNameSource A feature table that is the source of the fields or attributes that can be used by an expression.
     * @return Collection of attribute names for the given profile variable.
     */
    public suspend fun getAttributes(variableName: String, attributeNameSource: FeatureTable): Result<List<Any?>> =
        Result.runCatching {
            // Cancellation is handled the same way as in evaluate. The awaited element is
            // converted to a list, and any other failure from the task or the conversion ends up
            // in the returned Result.
            CoreTaskWrapper.Factory.convertToPublic(
                coreArcadeEvaluator.getAttributesUsingFeatureTableAsync(variableName, attributeNameSource.coreFeatureTable)
            )!!
                .await { element -> element.valueAsArray.convertToPublic<Any?>() }
        }.also { result ->
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }

    /**
     * The ArcadeExpression being evaluated.
     */
    private var _expression: ArcadeExpression? = null
    /**
     * Only the first read wraps the core expression. The wrapper is cached, so later reads return
     * the same instance. An evaluator made with the public constructor already holds the caller's
     * instance.
     */
    public val expression: ArcadeExpression
        get() = _expression ?: ArcadeExpression.Factory.convertToPublic(coreArcadeEvaluator.expression)!!.also { _expression = it }

    /**
     * The Arcade profile type. Depending on the Arcade profile type, only the appropriate Arcade expressions can be included and evaluated.
     */
    public val profile: ArcadeProfile
        get() = ArcadeProfile.Factory.convertToPublic(coreArcadeEvaluator.profile)!!

    /**
     * List of variable names for which values must be provided to evaluate.
     */
    public val profileVariablesUsed: List<String>
        get() = coreArcadeEvaluator.profileVariablesUsed.convertToPublic()

    /**
     * Whether the evaluator is stable, as reported by the core evaluator.
     */
    public val isStable: Boolean
        get() = coreArcadeEvaluator.isStable

    /**
     * Gets the attribute names resolved for a profile variable.
     * Cancellation is rethrown rather than returned as a failure.
     *
     * @param variableName The variable name associated with a Arcade expression. The variable name will be for example $layer or $datastore.
     * @param attributeNameSource A geo element that is the source of the fields or attributes that can be used by an expression.
     * @return Collection of attribute names for the given profile variable.
     */
    public suspend fun getAttributes(variableName: String, attributeNameSource: GeoElement): Result<List<Any?>> =
        Result.runCatching {
            // This mirrors the FeatureTable overload but passes the geo element's core element.
            // Cancellation is rethrown the same way.
            CoreTaskWrapper.Factory.convertToPublic(
                coreArcadeEvaluator.getAttributesUsingGeoElementAsync(variableName, attributeNameSource.coreElement)
            )!!
                .await { element -> element.valueAsArray.convertToPublic<Any?>() }
        }.also { result ->
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }

    /**
     * Holds a factory object that is able to wrap a CoreArcadeEvaluator.
     */
    public object Factory: WrappingFactory<CoreArcadeEvaluator, ArcadeEvaluator>(::ArcadeEvaluator)
}
