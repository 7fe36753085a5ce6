package com.sytenix.mapping.view

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreLayerViewState
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the state information for a layer view.
 *
 * @property error the error of the layer view, if any
 * @property status the status of the layer view
 */
public class LayerViewState internal constructor(
  internal val coreLayerViewState: CoreLayerViewState
) {
  /**
   * Holds the converted error once one is found. A null result is not kept, so while there is no
   * error every read asks the core again.
   */
  private var _error: Throwable? = null

  /**
   * The error of the layer view, if any.
   */
  public val error: Throwable?
    get() = _error ?: run{
      // The core error is converted to a public Throwable only on first access.
      coreLayerViewState.getError()?.convertToPublic().also {
        _error = it
      }
    }

  /**
   * The status of the layer view, decoded from the core bitmask into [LayerViewStatus] values.
   */
  public val status: Set<LayerViewStatus>
    get() = LayerViewStatus.Factory.convertToPublic(coreLayerViewState.status)

  internal object Factory : WrappingFactory<CoreLayerViewState, LayerViewState>(
    ::LayerViewState
  )
}
