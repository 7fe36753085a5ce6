package com.sytenix.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Missing JSON keys decode as empty lists.
 */
@Serializable
@ConsistentCopyVisibility
data class PortalItemGroups internal constructor(
  @SerialName("admin")
  internal val adminData: List<PortalGroupLoadableData> = emptyList(),
  @SerialName("member")
  internal val userData: List<PortalGroupLoadableData> = emptyList(),
  @SerialName("other")
  internal val otherData: List<PortalGroupLoadableData> = emptyList()
) {
  /**
   * Not decoded from JSON; set it before admins, users or others is first read, as each maps once
   * with it and caches the result.
   */
  @Transient
  internal lateinit var portal: Portal

  /**
   * List of [PortalGroup]s the portal user is an administrator.
   */
  val admins: List<PortalGroup> by lazy { adminData.map { it.toPortalGroup(portal) } }

  /**
   * List of [PortalGroup]s the portal user is member.
   */
  val users: List<PortalGroup> by lazy { userData.map { it.toPortalGroup(portal) } }

  /**
   * List of [PortalGroup]s the portal user is neither administrator nor member.
   */
  val others: List<PortalGroup> by lazy { otherData.map { it.toPortalGroup(portal) } }
}
