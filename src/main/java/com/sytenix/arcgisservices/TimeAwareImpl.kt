/*
 * Adapts a core time-aware object to the TimeAware interface. The full time extent is held in a
 * state flow that is seeded at construction and refreshed by a change callback registered during
 * construction. The interval and offset are cached once read, while the filtering flags go
 * straight to the core object on each access.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreFullTimeExtentChangedCallbackListener
import com.sytenix.internal.jni.CoreTimeAware
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.TimeValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class TimeAwareImpl(internal val coreTimeAware: CoreTimeAware) : TimeAware {

    private var _timeInterval: TimeValue? = null
    private var _timeOffset: TimeValue? = null

    private val _fullTimeExtent =
        MutableStateFlow<TimeExtent?>(TimeExtent.Factory.convertToPublic(coreTimeAware.getFullTimeExtent()))
    override val fullTimeExtent: StateFlow<TimeExtent?> = _fullTimeExtent.asStateFlow()

    // Keeps the full time extent flow in sync with the core object.
    private val fullTimeExtentChangedCallbackListener =
        CoreFullTimeExtentChangedCallbackListener {
            _fullTimeExtent.value = TimeExtent.Factory.convertToPublic(coreTimeAware.getFullTimeExtent())
        }

    init {
        // This block sits after the listener property because initializers run in declaration
        // order, and the listener must exist before it is registered.
        coreTimeAware.setFullTimeExtentChangedCallback(fullTimeExtentChangedCallbackListener)
    }

    override val supportsTimeFiltering: Boolean
        get() = coreTimeAware.getSupportsTimeFiltering()

    override val timeInterval: TimeValue?
        get() {
            // The core object is queried only while the cache is null. Once a value is cached, it
            // is returned without checking for later changes in the core.
            if (_timeInterval == null) _timeInterval = TimeValue.Factory.convertToPublic(coreTimeAware.getTimeInterval())
            return _timeInterval
        }

    override var timeOffset: TimeValue?
        get() {
            if (_timeOffset != null) return _timeOffset
            _timeOffset = TimeValue.Factory.convertToPublic(coreTimeAware.getTimeOffset())
            return _timeOffset
        }
        set(value) {
            // The cache is updated along with the core object, so the getter, which prefers the
            // cache, returns the value just set.
            _timeOffset = value
            coreTimeAware.setTimeOffset(value?.coreTimeValue)
        }
    override var isTimeFilteringEnabled: Boolean
        get() = coreTimeAware.getIsTimeFilteringEnabled()
        set(value) {
            coreTimeAware.setIsTimeFilteringEnabled(value)
        }
}
