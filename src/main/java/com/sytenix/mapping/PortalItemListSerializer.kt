package com.sytenix.mapping

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * A serializer of a JSON array of portal items: each element goes through [PortalItemSerializer],
 * which hands the item's JSON to the portal item's own string serializer.
 */
internal object PortalItemListSerializer : KSerializer<List<PortalItem>> by ListSerializer(PortalItemSerializer)
