package com.sytenix.arcgisservices

import com.sytenix.Guid
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreServiceVersionInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * A branch version, specified by name, rooted to the current service layer.
 */
public class ServiceVersionInfo(internal val coreServiceVersionInfo: CoreServiceVersionInfo) {
  /**
   * The access for a branch version created in the layer.
   */
  public val access: VersionAccess
    get() {
      return VersionAccess.Factory.convertToPublic(coreServiceVersionInfo.access)
    }
  /**
   * The [Instant] snapshot time reference for the branch version. The branch is a
   * fork of the default version from this point in time. This value is in UTC time.
   */
  private var _commonAncestorDate: Instant? = null
  /**
   * also runs on the nullable result of ?.instant, so a null date stores null. Only non-null dates
   * stay cached, and a null date is fetched from the core object again on every read.
   */
  public val commonAncestorDate: Instant? get() {
    return _commonAncestorDate
        ?: coreServiceVersionInfo.commonAncestorDate?.instant.also { _commonAncestorDate = it }
  }
  /**
   * The [Instant] of when the branch version was created. This value is in readable
   * time in UTC.
   */
  private var _creationDate: Instant? = null
  /**
   * Cached the same way as commonAncestorDate: a null date is re-read on every access.
   */
  public val creationDate: Instant? get() {
    return _creationDate
        ?: coreServiceVersionInfo.creationDate?.instant.also { _creationDate = it }
  }
  /**
   * The description for the branch.
   */
  public val description: String
    get() {
      return coreServiceVersionInfo.description
    }
  /**
   * The [Instant] snapshot time reference for the version from which the data will be
   * copied from when reconciling or posting to default. Also referred to as the branch
   * overwrite date. This value is in UTC time.
   */
  private var _evaluationDate: Instant? = null
  /**
   * Cached the same way as commonAncestorDate: a null date is re-read on every access.
   */
  public val evaluationDate: Instant? get() {
    return _evaluationDate
        ?: coreServiceVersionInfo.evaluationDate?.instant.also { _evaluationDate = it }
  }
  /**
   * The [Instant] when the branch feature collection was last modified. This value is
   * in UTC time.
   */
  private var _modifiedDate: Instant? = null
  /**
   * Cached the same way as commonAncestorDate: a null date is re-read on every access.
   */
  public val modifiedDate: Instant? get() {
    return _modifiedDate
        ?: coreServiceVersionInfo.modifiedDate?.instant.also { _modifiedDate = it }
  }
  /**
   * The name of the branch.
   */
  public val name: String
    get() {
      return coreServiceVersionInfo.name
    }
  /**
   * The [Instant] snapshot time reference for the version that was reconciled against
   * as reference when posting to default. This value is in UTC time.
   */
  private var _reconcileDate: Instant? = null
  /**
   * Cached the same way as commonAncestorDate: a null date is re-read on every access.
   */
  public val reconcileDate: Instant? get() {
    return _reconcileDate
        ?: coreServiceVersionInfo.reconcileDate?.instant.also { _reconcileDate = it }
  }
  /**
   * The UUID of the branch version.
   */
  public val versionId: Guid
    get() {
      // Not cached, unlike the dates, so each read converts the core value again.
      return Guid.Factory.convertToPublic(coreServiceVersionInfo.versionId)!!
    }
  /**
   * Whether or not the current user is the owner of the branch.
   */
  public val isOwner: Boolean
    get() {
      return coreServiceVersionInfo.isOwner
    }

  /**
   * Factory for converting between [ServiceVersionInfo]
   * and [CoreServiceVersionInfo].
   */
  public object Factory : WrappingFactory<CoreServiceVersionInfo, ServiceVersionInfo>(::ServiceVersionInfo)
}
