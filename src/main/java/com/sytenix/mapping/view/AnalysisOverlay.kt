package com.sytenix.mapping.view

import com.sytenix.analysis.Analysis
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreAnalysisOverlay
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A class for managing a list of analyses. You can create a new AnalysisOverlay and add it to a
 * MapView or SceneView to display Analyses to the user.
 * As new Analyses get added or removed they will be staged and shown in the view. You can only
 * add an Analysis to one AnalysisOverlay, and to one MapView or SceneView.
 */
public class AnalysisOverlay internal constructor(
  internal val coreAnalysisOverlay: CoreAnalysisOverlay,
  addToCache: Boolean,
) {

  init {
    // Registering this wrapper lets a later lookup of the same core overlay return this instance
    // rather than building a new wrapper.
    if (addToCache) {
      Factory.cache(coreAnalysisOverlay, this)
    }
  }

  /** Creates an AnalysisOverlay with the given list of [analyses]. */
  public constructor(analyses: Iterable<Analysis> = emptyList()) : this(
    CoreAnalysisOverlay(),
    addToCache = true
  ) {
    // Runs after init, so the overlay is already cached. Adding goes through the list that
    // analyses returns.
    this.analyses.addAll(analyses)
  }

  /**
   * Built on the first read and then reused, so every read of analyses returns the same list
   * instance.
   */
  private var _analyses: MutableList<Analysis>? = null
  /** The analyses contained in this overlay. */
  public val analyses: MutableList<Analysis>
    get() = _analyses ?: coreAnalysisOverlay.analyses.convertToPublic<Analysis>().also { _analyses = it }

  /** The visibility state of the analysis overlay. */
  public var isVisible: Boolean
    get() = coreAnalysisOverlay.isVisible
    set(value) {
      coreAnalysisOverlay.isVisible = value
    }

  internal object Factory : WrapperCachingFactory<CoreAnalysisOverlay, AnalysisOverlay>(::AnalysisOverlay)
}
