/*
 * Declares the kotlinx.serialization serializers for the portal's string-encoded types, one
 * singleton object per type, each built by handing the type, used as a value, to
 * SealedClassStringSerializer. Data classes name them in @Serializable(with = ...) annotations;
 * PortalGroupLoadableData, for one, reads its access field through PortalAccessSerializer.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

/*
 * The kotlinx serializers of the portal's string-encoded types: each writes a value as its
 * encoding and reads it back through the type's decoder.
 */

internal object PortalAccessSerializer : SealedClassStringSerializer<PortalAccess>(PortalAccess)

/**
 * Applied to PortalGroupLoadableData.sortField, so a group's "sortField" JSON string becomes a
 * PortalGroupSortField, while its "sortOrder" stays a plain string there.
 */
internal object PortalGroupSortFieldSerializer : SealedClassStringSerializer<PortalGroupSortField>(PortalGroupSortField)

internal object PortalItemRelationshipDirectionSerializer :
    SealedClassStringSerializer<PortalItemRelationshipDirection>(PortalItemRelationshipDirection)

internal object PortalItemRelationshipSerializer : SealedClassStringSerializer<PortalItemRelationship>(PortalItemRelationship)

internal object PortalItemTypeSerializer : SealedClassStringSerializer<PortalItemType>(PortalItemType)

internal object PortalLoginTypeSerializer : SealedClassStringSerializer<PortalLoginType>(PortalLoginType)

internal object PortalModeSerializer : SealedClassStringSerializer<PortalMode>(PortalMode)

internal object PortalPrivilegeRealmSerializer : SealedClassStringSerializer<PortalPrivilegeRealm>(PortalPrivilegeRealm)

internal object PortalPrivilegeRoleSerializer : SealedClassStringSerializer<PortalPrivilegeRole>(PortalPrivilegeRole)

internal object PortalUserRoleSerializer : SealedClassStringSerializer<PortalUserRole>(PortalUserRole)

internal object SubscriptionStateSerializer : SealedClassStringSerializer<SubscriptionState>(SubscriptionState)

internal object PortalPrivilegeSubtypeSerializer : SealedClassStringSerializer<PortalPrivilegeSubtype>(PortalPrivilegeSubtype)
