/*
 * Adapts a CoreLayerContent to the LayerContent interface by forwarding each property and call to
 * it. Sub layer contents are wrapped once in an ObservableListFlow and reused on later reads, and
 * the legend fetch turns the core task's outcome into a Result.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreLayerContent
import kotlinx.coroutines.flow.StateFlow
import unnamed.toPublicList
import java.util.Objects
import java.util.concurrent.CancellationException

public class LayerContentImpl(internal val coreLayerContent: CoreLayerContent): LayerContent {

    /**
     * True if this content can change visibility, false otherwise.
     */
    override val canChangeVisibility: Boolean
        get() = coreLayerContent.canChangeVisibility

    /**
     * Name of the layer content.
     */
    override val name: String
        get() = coreLayerContent.name

    /**
     * True if the layer content will be displayed in the legend, False otherwise.
     */
    override var showInLegend: Boolean
        get() = coreLayerContent.showInLegend
        set(value) { coreLayerContent.showInLegend = value }

    /**
     * Null until subLayerContents is first read; after that every read returns this same flow.
     */
    private var _subLayerContents: StateFlow<List<LayerContent>>? = null
    public override val subLayerContents: StateFlow<List<LayerContent>>
        get() {
            if (_subLayerContents != null) {
                return _subLayerContents!!
            }
            else {
                // requireNonNull throws NullPointerException if the core returns null, so nothing
                // is cached in that case and the next read tries again.
                return ObservableListFlow<LayerContent>(Objects.requireNonNull(coreLayerContent.subLayerContents)).also {
                    _subLayerContents = it
                }
            }
        }

    override fun isVisibleAtScale(scale: Double): Boolean {
        return coreLayerContent.isVisibleAtScale(scale)
    }

    override var isVisible: Boolean
        get() = coreLayerContent.isVisible
        set(value) {
            coreLayerContent.isVisible = value
        }

    @Suppress("UNCHECKED_CAST")
    public override suspend fun fetchLegendInfos(): Result<List<Any?>> {
        // runCatching turns any thrown exception, including one from the !! on a null task, into a
        // failed Result.
        return runCatching {
            val coreResult = CoreTaskWrapper.Factory.convertToPublic(coreLayerContent.fetchLegendInfos())!!
            // await maps the finished core element to a public list; the cast fits it to the
            // declared return type.
            coreResult.await { coreElement: CoreElement -> coreElement.toPublicList<Any?>() } as List<Any?>
        }.also { result ->
            // cancellation is rethrown instead of being returned as a failure
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }
    }
}
