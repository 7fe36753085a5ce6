package com.sytenix.mapping.popup

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePopupMedia
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ChartImage
import com.sytenix.mapping.ChartImageParameters
import java.util.concurrent.CancellationException

/**
 * Represents a media displayed in a popup. Media can be charts or images. If a popup media is a chart,
 * use [generateChart] to generate the chart. If the media is an image, use [value] to get the image's URL.
 */
public class PopupMedia internal constructor(internal val corePopupMedia: CorePopupMedia) {
    /**
     * Generates the chart image of this media asynchronously, using the given [ChartImageParameters].
     *
     * @return A [Result] holding the generated [ChartImage], or the failure.
     */
    public suspend fun generateChart(parameters: ChartImageParameters): Result<ChartImage> {
        // runCatching catches every throwable, including CancellationException and the
        // NullPointerException from either !!, so a null task wrapper or a null chart image ends
        // up as a failed Result.
        val result = runCatching {
            val taskWrapper: CoreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                corePopupMedia.generateChartAsync(parameters.coreChartImageParameters)
            )!!
            taskWrapper.await { element: CoreElement ->
                ChartImage.Factory.convertToPublic(element.valueAsChartImage)!!
            }
        }
        // cancellation is passed on to the caller instead of being wrapped in the result
        val exception = result.exceptionOrNull()
        // Rethrowing keeps coroutine cancellation working. If it stayed inside the Result, the
        // caller would carry on as if the coroutine were still active.
        if (exception != null && exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Creates a PopupMedia.
     */
    public constructor() : this(CorePopupMedia())

    /**
     * This caches the value wrapper. The getter fills it on first read and the setter replaces it.
     */
    private var _value: PopupMediaValue? = null

    /**
     * A short peace of text caption displayed below the PopupMedia.
     */
    public var caption: String
        get() = corePopupMedia.caption
        set(value) {
            corePopupMedia.caption = value
        }

    /**
     * The image refresh interval for the PopupMedia, meaning how often the PopupMedia is refreshed on the screen.
     */
    public var imageRefreshInterval: Long
        get() = corePopupMedia.imageRefreshInterval
        set(value) {
            corePopupMedia.imageRefreshInterval = value
        }

    /**
     * A title describing this PopupMedia.
     */
    public var title: String
        get() = corePopupMedia.title
        set(value) {
            corePopupMedia.title = value
        }

    /**
     * The type of PopupMedia.
     */
    public var type: PopupMediaType
        get() = PopupMediaType.Factory.convertToPublic(corePopupMedia.type)
        set(value) {
            corePopupMedia.type = value.corePopupMediaType
        }

    /**
     * The value used to generate the PopupMedia.
     */
    public var value: PopupMediaValue?
        get() {
            // The first read wraps the core value and caches it, so later reads return the same
            // wrapper instance. A null result is cached as null too, so the core is asked again on
            // the next read.
            return _value ?: PopupMediaValue.Factory.convertToPublic(corePopupMedia.value).also { this._value = it }
        }
        set(value) {
            // The cache and the core are updated together so the getter never returns a stale
            // wrapper. Setting null clears both.
            this._value = value
            corePopupMedia.value = value?.corePopupMediaValue
        }

    internal object Factory : WrappingFactory<CorePopupMedia, PopupMedia>(::PopupMedia)
}
