package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSnapSettings
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Controls the snapping behavior of the geometry editor.
 */
public class SnapSettings internal constructor(
  internal val coreSnapSettings: CoreSnapSettings
) {

  /**
   * Each SnapSettings made here owns a new CoreSnapSettings; every property below reads and writes
   * that core object directly and keeps no Kotlin-side copy.
   */
  public constructor() : this(CoreSnapSettings())

  /** A list of [SnapSourceSettings]s.
   */
  public fun getSourceSettings(): List<SnapSourceSettings> = coreSnapSettings.sourceSettings.convertToPublic()

  /**
  * The snapping tolerance.
  */
  internal var tolerance: Double
    get() = coreSnapSettings.tolerance
    set(value) { coreSnapSettings.tolerance = value }

  /**
   * Indicates if snapping is enabled.
   */
  public var isEnabled: Boolean
    get() = coreSnapSettings.isEnabled
    set(value) { coreSnapSettings.isEnabled = value }

  /**
   * Indicates if the geometry of [FeatureLayer]s can be used to snap to.
   */
  public var isFeatureSnappingEnabled: Boolean
    get() = coreSnapSettings.isFeatureSnappingEnabled
    set(value) { coreSnapSettings.isFeatureSnappingEnabled = value }

  /**
   * Enable or disable geometry guides while editing.
   */
  public var isGeometryGuidesEnabled: Boolean
      get() = coreSnapSettings.isGeometryGuidesEnabled
      set(value) { coreSnapSettings.isGeometryGuidesEnabled = value }

  /**
   * Indicates if the device will vibrate when a snap occurs.
   */
  public var isHapticFeedbackEnabled: Boolean
      get() = coreSnapSettings.isHapticFeedbackEnabled
      set(value) { coreSnapSettings.isHapticFeedbackEnabled = value }

  /**
   * When enabled, visual hints will advise which geometries could be snapped to.
   */
  internal var isSnapCandidateHintsEnabled: Boolean
      get() = coreSnapSettings.isSnapCandidateHintsEnabled
      set(value) { coreSnapSettings.isSnapCandidateHintsEnabled = value }

  /**
   * Syncs the source settings using the given snap rules.
   *
   * @param rules A SnapRules object to get snap rules for a UtilityNetwork.
   * @param snapSourceEnablingBehavior One of SnapSourceEnablingBehavior defined in SnapSourceEnablingBehavior.
   */
  public fun syncSourceSettings(
    rules: SnapRules,
    snapSourceEnablingBehavior: SnapSourceEnablingBehavior
  ) {
    // With SetFromRules, each source is enabled or disabled from the rules; with Preserve, its
    // current enabled state is kept.
    coreSnapSettings.syncSourceSettingsUsingRulesSourceEnablingBehavior(
      rules.coreSnapRules,
      snapSourceEnablingBehavior.coreSnapSourceEnablingBehavior
    )
  }

  /**
   * Syncs the source settings.
   */
  public fun syncSourceSettings() {
    // This overload takes no rules and no enabling behavior.
    coreSnapSettings.syncSourceSettings()
  }

  /**
   * Wraps an existing CoreSnapSettings through the internal constructor instead of creating a new
   * one.
   */
  internal object Factory: WrappingFactory<CoreSnapSettings, SnapSettings>(::SnapSettings)
}
