package com.sytenix.tasks.geocode

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Point
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreLocatorTask
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrappingFactory
import kotlin.coroutines.cancellation.CancellationException
import com.sytenix.internal.collections.convertToPublic

/**
 * Provides access to the geocoding, reverse geocoding and suggestion functionality of a
 * geocode service.
 */
public class LocatorTask internal constructor(internal val coreLocatorTask: CoreLocatorTask) :
    ApiKeyResource by ApiKeyResourceImpl(coreLocatorTask),
    Loadable by LoadableImplWithCore(coreLocatorTask) {

    /**
     * This stays null until locatorInfo is first read. After that it holds the converted value for
     * the life of this task.
     */
    private var _locatorInfo: LocatorInfo? = null

    /**
     * Creates a [LocatorTask] from the specified [uri] string.
     */
    public constructor(uri: String) : this(CoreLocatorTask(uri))

    /**
     * The [LocatorInfo] of the associated geocode service. It is taken from the core task on
     * first access and cached afterwards.
     */
    public val locatorInfo: LocatorInfo
        get() {
            // Reading the backing field once into a local lets the null check and the return use
            // the same value.
            var info = _locatorInfo
            if (info == null) {
                info = LocatorInfo.Factory.convertToPublic(coreLocatorTask.locatorInfo)!!
                _locatorInfo = info
            }
            return info
        }

    /** The URI of the geocode service. */
    public val uri: String
        get() = coreLocatorTask.getURI()

    /**
     * Geocodes the given [SuggestResult].
     *
     * A cancellation is rethrown; any other failure is returned as a failed [Result].
     *
     * @param suggestResult the result of a call to the [suggest] operation
     * @param parameters geocoding parameters, or null to use none
     */
    public suspend fun geocode(suggestResult: SuggestResult?, parameters: GeocodeParameters? = null): Result<List<GeocodeResult>> {
        val result: Result<List<GeocodeResult>> = runCatching {
            // A null suggestResult or parameters is passed to the core call as null. Unlike
            // reverseGeocode and suggest, there is no separate overload for the null case.
            val coreTask = coreLocatorTask.geocodeWithSuggestResultAndParameters(
                suggestResult?.coreSuggestResult,
                parameters?.coreGeocodeParameters
            )
            // If the cast fails, the ClassCastException is thrown inside runCatching and comes
            // back as a failed Result, not as a thrown exception.
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(coreTask) as CoreTaskWrapper
            // This suspends until the core task completes, then turns its element into a list of
            // GeocodeResult.
            taskWrapper.await { element -> element.valueAsArray.convertToPublic() }
        }
        // runCatching also catches CancellationException, so it is rethrown here. Otherwise a
        // cancelled coroutine would get back a failed Result instead of stopping. The same step
        // follows every other operation in this class.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Geocodes a single line address.
     *
     * A cancellation is rethrown; any other failure is returned as a failed [Result].
     *
     * @param searchText a single-line address of the place the user is looking for
     * @param parameters geocoding parameters, or null to use none
     */
    public suspend fun geocode(searchText: String, parameters: GeocodeParameters? = null): Result<List<GeocodeResult>> {
        val result: Result<List<GeocodeResult>> = runCatching {
            val coreTask = coreLocatorTask.geocodeWithParameters(
                searchText,
                parameters?.coreGeocodeParameters
            )
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(coreTask) as CoreTaskWrapper
            taskWrapper.await { element -> element.valueAsArray.convertToPublic() }
        }
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Performs geocoding with the given search values and geocode parameters.
     *
     * A cancellation is rethrown; any other failure is returned as a failed [Result].
     *
     * @param searchValues a [Map] of input fields and values
     * @param parameters geocoding parameters, or null to use none
     */
    public suspend fun geocode(searchValues: MutableMap<String, String>, parameters: GeocodeParameters? = null): Result<List<GeocodeResult>> {
        val result: Result<List<GeocodeResult>> = runCatching {
            val coreTask = coreLocatorTask.geocodeWithSearchValuesAndParameters(
                searchValues.createCoreDictionary(CoreElementType.STRING, CoreElementType.STRING),
                parameters?.coreGeocodeParameters
            )
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(coreTask) as CoreTaskWrapper
            taskWrapper.await { element -> element.valueAsArray.convertToPublic() }
        }
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Reverse geocodes the given [location] point.
     *
     * A cancellation is rethrown; any other failure is returned as a failed [Result].
     *
     * @param location location point to reverse geocode.
     * @param parameters parameters for a reverse geocode operation. If null, the core task's
     * reverse geocode without parameters is used.
     */
    public suspend fun reverseGeocode(location: Point, parameters: ReverseGeocodeParameters? = null): Result<List<GeocodeResult>> {
        val result: Result<List<GeocodeResult>> = runCatching {
            // Null parameters select the core overload that takes none, rather than passing null
            // through.
            val coreTask = if (parameters != null) {
                coreLocatorTask.reverseGeocodeWithParameters(
                    location.corePoint,
                    parameters.coreReverseGeocodeParameters
                )
            } else {
                coreLocatorTask.reverseGeocode(location.corePoint)
            }
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(coreTask) as CoreTaskWrapper
            taskWrapper.await { element -> element.valueAsArray.convertToPublic() }
        }
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Finds suggestions for the given search text and parameters in the locator.
     *
     * Call the method [geocode] with a [SuggestResult] to geocode a suggestion.
     * A cancellation is rethrown; any other failure is returned as a failed [Result].
     *
     * @param searchText input search text, may be a partial word or a phrase
     * @param parameters the parameters object used to configure the search
     */
    public suspend fun suggest(searchText: String, parameters: SuggestParameters? = null): Result<List<SuggestResult>> {
        val result: Result<List<SuggestResult>> = runCatching {
            // Same rule as reverseGeocode: null parameters call the core suggest that takes only
            // the text.
            val coreTask = if (parameters != null) {
                coreLocatorTask.suggestWithParameters(
                    searchText,
                    parameters.coreSuggestParameters
                )
            } else {
                coreLocatorTask.suggest(searchText)
            }
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(coreTask) as CoreTaskWrapper
            // Elements here become SuggestResult objects, which can be passed back to the geocode
            // overload that takes a SuggestResult.
            taskWrapper.await { element -> element.valueAsArray.convertToPublic() }
        }
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * The lambda wraps the given core object in a new LocatorTask through the internal
     * constructor.
     */
    internal object Factory : WrappingFactory<CoreLocatorTask, LocatorTask>(
        { coreObject: CoreLocatorTask ->
            LocatorTask(coreObject)
        }
    )
}
