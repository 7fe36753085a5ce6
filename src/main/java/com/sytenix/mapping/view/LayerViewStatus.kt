package com.sytenix.mapping.view


/**
 * The status of the layer.
 *
 * @see [com.sytenix.mapping.view.LayerViewState.status]
 */
public sealed class LayerViewStatus(
  internal val coreLayerViewStatus: Int
) {

  internal fun mask(coreEnumValues: Int): Boolean {
    // True only when every bit of this status is set in the value. Each status is a single bit.
    // For example, 20 (16 + 4) matches both Error and OutOfScale.
    return (coreEnumValues and coreLayerViewStatus) == coreLayerViewStatus
  }

  /**
   * Indicates that the layer is currently active.
   */
  public object Active : LayerViewStatus(1)

  /**
   * Indicates that the layer is not currently visible.
   */
  public object NotVisible : LayerViewStatus(2)

  /**
   * Indicates that the layer is out of scale.
   */
  public object OutOfScale : LayerViewStatus(4)

  /**
   * Indicates that the layer is loading.
   */
  public object Loading : LayerViewStatus(8)

  /**
   * Indicates that the layer has encountered an error.
   */
  public object Error : LayerViewStatus(16)

  /**
   * Indicates that the layer has encountered a warning.
   */
  public object Warning : LayerViewStatus(32)

  /**
   * Converter to public type LayerViewStatus.
   */
  public object Factory {
    /**
     * Decodes the bitmask into statuses. Zero yields an empty set, and bits not listed here (64
     * and up) are ignored. For example, 9 gives Active and Loading.
     */
    public fun  convertToPublic(coreEnumValues: Int): Set<LayerViewStatus> {
      val set = mutableSetOf<LayerViewStatus>()
      if (Active.mask(coreEnumValues)) {
        set.add(Active)
      }
      if (NotVisible.mask(coreEnumValues)) {
        set.add(NotVisible)
      }
      if (OutOfScale.mask(coreEnumValues)) {
        set.add(OutOfScale)
      }
      if (Loading.mask(coreEnumValues)) {
        set.add(Loading)
      }
      if (Error.mask(coreEnumValues)) {
        set.add(Error)
      }
      if (Warning.mask(coreEnumValues)) {
        set.add(Warning)
      }
      return set
    }
  }
}

/**
 * Gets the combined value of the [CoreLayerViewStatus] of all the [LayerViewStatus] items.
 */
public val Set<LayerViewStatus>.coreLayerViewStatus: Int
    get() = this.fold(0) { acc, status ->
        acc or status.coreLayerViewStatus
    }
