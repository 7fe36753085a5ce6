package com.sytenix.portal

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Data result for a failed move operation for a [PortalItem].
 */
@Serializable
data class PortalItemMoveError(

  /**
   * A move error code for the failed portal
   * move operation for the associated portal [itemId].
   */
  val code: Int,

  /**
   * A move error message for the failed portal
   * move operation for the associated portal [itemId].
   */
  val message: String,

  /**
   * The portal item ID associated with the failed move operation.
   */
  @Transient
  var itemId: String = ""
)
