package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.data.FeatureSet
import com.sytenix.data.coreElement
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreGeoprocessingFeatures
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * A geoprocessing features parameter.
 *
 * The features can be supplied in a client local GeoprocessingFeatures by setting the [features] property or provided as the URL to a service
 * layer, using the [url] property.
 */
public class GeoprocessingFeatures(
  internal val coreGeoprocessingFeatures: CoreGeoprocessingFeatures
) : GeoprocessingParameter(coreGeoprocessingFeatures) {

  /**
   * Parameter used to supply a collection of features as input to a Geoprocessing service task.
   */
  public constructor(featureSet: FeatureSet): this(CoreGeoprocessingFeatures(featureSet.coreElement))

  /**
   * Parameter used to supply a collection of features as input to a Geoprocessing service task or
   * to return as geoprocessing result.
   */
  public constructor(): this(CoreGeoprocessingFeatures())

  /**
   * Parameter used to supply a url to a feature service.
   */
  public constructor(url: String): this(CoreGeoprocessingFeatures(url))

  /**
   * Cached public wrapper. Once set, getFeatures returns it without asking the core object again.
   */
  private var _features: FeatureSet? = null

  /**
   * If the [url] for the result of this geoprocessing feature set parameter was provided,
   * updates this [GeoprocessingFeatures] parameter with server output and fetches those features
   * from the service.
   *
   * @see [canFetchOutputFeatures]
   */
  public suspend fun fetchOutputFeatures(): Result<Unit> {
    val result: Result<Unit> = runCatching {
      // The cast assumes the factory returns a CoreTaskWrapper. Any other type throws
      // ClassCastException, which runCatching turns into a failed Result.
      val fetchOutputFeaturesJob =
        CoreTaskWrapper.Factory.convertToPublic(coreGeoprocessingFeatures.fetchOutputFeaturesAsync()) as CoreTaskWrapper
      fetchOutputFeaturesJob.await()
    }
    // cancellation is passed on to the caller instead of being returned as a failure
    val exception = result.exceptionOrNull()
    // runCatching also catches cancellation, so it is rethrown here. kotlinx.coroutines
    // CancellationException is an alias of this type.
    if (exception is CancellationException) {
      throw exception
    }
    return result
  }

  /**
   * Indicates if [fetchOutputFeatures] can be called on this [GeoprocessingFeatures].
   *
   * @see [fetchOutputFeatures]
   */
  public val canFetchOutputFeatures: Boolean
    get() = coreGeoprocessingFeatures.canFetchOutputFeatures

  /**
   * The features associated with this geoprocessing features parameter.
   */
  public fun getFeatures(): FeatureSet? {
    // Converts once and caches, so repeated calls return the same instance. A null result is not
    // cached, and the core object is asked again on the next call.
    return _features ?: (coreGeoprocessingFeatures.features?.convertToPublic() as FeatureSet?)?.also {
      _features = it
    }
  }

  public fun setFeatures(value: FeatureSet?) {
    _features = value
    // Updates the cache and the core value together. Null clears both.
    coreGeoprocessingFeatures.features = value?.coreElement
  }

  /**
   * The URL to the service used as source or for storing output data.
   */
  public fun getUrl(): String? {
    return coreGeoprocessingFeatures.url
  }

  public fun setUrl(value: String?) {
    coreGeoprocessingFeatures.url = value
  }

  public object Factory : WrappingFactory<CoreGeoprocessingFeatures, GeoprocessingFeatures>({ GeoprocessingFeatures(it) })
}
