package com.sytenix.mapping.layers

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreManualDisplayFilterDefinition
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A display filter definition whose active filter is set manually from a
 * list of available display filters.
 */
public class ManualDisplayFilterDefinition internal constructor(
  internal val coreManualDisplayFilterDefinition: CoreManualDisplayFilterDefinition
) : DisplayFilterDefinition(coreManualDisplayFilterDefinition) {

  /**
   * Creates a ManualDisplayFilterDefinition with the provided active filter and
   * collection of available filters.
   *
   * @param activeFilter       optional active `DisplayFilter`
   * @param availableFilters   a collection of available `DisplayFilter`s
   */
  public constructor(
    activeFilter: DisplayFilter?,
    availableFilters: Iterable<DisplayFilter>,
  ) : this(
    CoreManualDisplayFilterDefinition(
      activeFilter?.coreDisplayFilter,
      availableFilters.createCoreVector(CoreElementType.DISPLAYFILTER)
    )
  ) {
    // Seeds the cache so activeFilter returns the caller's own object instead of a new wrapper
    // around the core filter.
    this._activeFilter = activeFilter
  }

  /**
   * The active [DisplayFilter] of this definition.
   *
   * @see DisplayFilter
   */
  private var _activeFilter: DisplayFilter? = null
  public var activeFilter: DisplayFilter?
    get() {
      // While the cache is null, each read asks the core again. A non-null result is stored and
      // reused.
      return _activeFilter ?: run {
        DisplayFilter.Factory.convertToPublic(coreManualDisplayFilterDefinition.activeFilter).also {
          _activeFilter = it
        }
      }
    }
    set(value) {
      // Cache and core are updated together so later reads match the core. Null clears both.
      _activeFilter = value
      coreManualDisplayFilterDefinition.activeFilter = value?.coreDisplayFilter
    }

  /**
   * The list of available DisplayFilters.
   *
   * @see DisplayFilter
   */
  private lateinit var _availableFilters: MutableListImpl<DisplayFilter>
  public val availableFilters: MutableList<DisplayFilter>
    get() {
      // The list is converted from the core once and then reused, so every read returns the same
      // list object. The constructor never sets it, so the first read wraps the core's vector, not
      // the Iterable passed in.
      if (::_availableFilters.isInitialized) {
        return _availableFilters
      }
      _availableFilters = coreManualDisplayFilterDefinition.availableFilters.convertToPublic()
      return _availableFilters
    }

  public object Factory :
    WrappingFactory<CoreManualDisplayFilterDefinition, ManualDisplayFilterDefinition>(
      ::ManualDisplayFilterDefinition
    )
}
