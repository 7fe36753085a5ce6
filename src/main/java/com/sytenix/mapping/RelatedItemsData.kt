/*
 * Holds a serializable list of related portal items, using PortalItemListSerializer.
 */
package com.sytenix.mapping

import kotlinx.serialization.Serializable

@Serializable
internal data class RelatedItemsData(
  @Serializable(PortalItemListSerializer::class) val relatedItems: List<PortalItem>
)
