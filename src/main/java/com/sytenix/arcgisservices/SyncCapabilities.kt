package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreSyncCapabilities
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides sync capabilities of a geodatabase.
 */
public class SyncCapabilities(internal val coreSyncCapabilities: CoreSyncCapabilities) {
  /**
   * True if the geodatabase supports annotation sync.
   */
  public val supportsAnnotations: Boolean
    get() {
      // Every flag is read from the core object on each access. None is cached, so the values
      // always reflect the core object.
      return coreSyncCapabilities.supportsAnnotations
    }
  /**
   * True if the geodatabase supports asynchronous synchronization.
   */
  public val supportsAsync: Boolean
    get() {
      return coreSyncCapabilities.supportsAsync
    }
  /**
   * True if the geodatabase supports attachment sync direction.
   */
  public val supportsAttachmentsSyncDirection: Boolean
    get() {
      // Independent of supportsSyncDirectionControl; neither flag is derived from the other here.
      return coreSyncCapabilities.supportsAttachmentsSyncDirection
    }
  /**
   * True if the geodatabase supports attribute rules sync.
   */
  public val supportsAttributeRules: Boolean
    get() {
      return coreSyncCapabilities.supportsAttributeRules
    }
  /**
   * True if the geodatabase supports reconciling branch versions that changed on either the client or server since the last sync.
   */
  public val supportsBranchVersionReconcile: Boolean
    get() {
      return coreSyncCapabilities.supportsBranchVersionReconcile
    }
  /**
   * True if the geodatabase supports contingent value sync.
   */
  public val supportsContingentValues: Boolean
    get() {
      return coreSyncCapabilities.supportsContingentValues
    }
  /**
   * True if the geodatabase supports dimension sync.
   */
  public val supportsDimensions: Boolean
    get() {
      return coreSyncCapabilities.supportsDimensions
    }
  /**
   * True if the geodatabase supports registering existing data.
   */
  public val supportsRegisteringExistingData: Boolean
    get() {
      return coreSyncCapabilities.supportsRegisteringExistingData
    }
  /**
   * True if the geodatabase supports sync rollback on failure.
   */
  public val supportsRollbackOnFailure: Boolean
    get() {
      return coreSyncCapabilities.supportsRollbackOnFailure
    }
  /**
   * True if the geodatabase supports changing sync directions between sync operations.
   */
  public val supportsSyncDirectionControl: Boolean
    get() {
      return coreSyncCapabilities.supportsSyncDirectionControl
    }
  /**
   * True if the geodatabase supports sync layers with the geodatabase sync model specified in the sync capabilities response.
   */
  public val supportsSyncModelGeodatabase: Boolean
    get() {
      // The three sync model flags are read separately. Nothing here makes them exclusive, so any
      // number of them may be true at once.
      return coreSyncCapabilities.supportsSyncModelGeodatabase
    }
  /**
   * True if the geodatabase supports sync layers with the layer sync model specified in the sync capabilities response.
   */
  public val supportsSyncModelLayer: Boolean
    get() {
      return coreSyncCapabilities.supportsSyncModelLayer
    }
  /**
   * True if the geodatabase supports sync layers with no sync model.
   */
  public val supportsSyncModelNone: Boolean
    get() {
      return coreSyncCapabilities.supportsSyncModelNone
    }
  /**
   * True if the geodatabase supports utility network system tables sync.
   */
  public val supportsUtilityNetworkSystem: Boolean
    get() {
      return coreSyncCapabilities.supportsUtilityNetworkSystem
    }
  /**
   * True if the geodatabase supports utility network topology sync.
   */
  public val supportsUtilityNetworkTopology: Boolean
    get() {
      // A separate core flag from the two supportsUtilityNetworkTopologySync flags below. This
      // class does not combine them or check them against each other.
      return coreSyncCapabilities.supportsUtilityNetworkTopology
    }
  /**
   * True if the geodatabase supports utility network topology synchronization.
   */
  public val supportsUtilityNetworkTopologySync: Boolean
    get() {
      // Read independently of supportsUtilityNetworkTopology, so the two values can differ.
      return coreSyncCapabilities.supportsUtilityNetworkTopologySync
    }
  /**
   * True if the geodatabase supports utility network topology synchronization downloads only for the target data.
   */
  public val supportsUtilityNetworkTopologySyncDownloadOnly: Boolean
    get() {
      // A separate core flag, not derived from supportsUtilityNetworkTopologySync, so callers must
      // check both.
      return coreSyncCapabilities.supportsUtilityNetworkTopologySyncDownloadOnly
    }

  /**
   * Factory for converting between [SyncCapabilities]
   * and [CoreSyncCapabilities].
   */
  public object Factory : WrappingFactory<CoreSyncCapabilities, SyncCapabilities>(::SyncCapabilities)
}
