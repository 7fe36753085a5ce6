/*
 * Mirrors each native Arcade profile constant with a public singleton, giving callers a sealed set
 * they can match exhaustively without touching the internal enum. Each object hands its core
 * constant to the base constructor, which keeps it in coreArcadeProfile so it can be passed back
 * to native code. Factory.convertToPublic runs the other way. It compares a core constant against
 * all twenty-seven listed values and returns the object built with that constant. When none
 * matches, it reports an error and returns null.
 */
package com.sytenix.arcade

import com.sytenix.internal.jni.CoreArcadeProfile
import unnamed.ErrorReporter

/** An Arcade profile. */
public sealed class ArcadeProfile(internal val coreArcadeProfile: CoreArcadeProfile) {

    /** A restricted profile. */
    public object Restricted : ArcadeProfile(CoreArcadeProfile.RESTRICTED)

    /** An unrestricted profile. */
    public object Unrestricted : ArcadeProfile(CoreArcadeProfile.UNRESTRICTED)

    /**
     * An Arcade profile.
     */
    public object Alias : ArcadeProfile(CoreArcadeProfile.ALIAS)

    /**
     * An Arcade profile.
     */
    public object AttributeRuleCalculation : ArcadeProfile(CoreArcadeProfile.ATTRIBUTERULECALCULATION)

    /**
     * An Arcade profile.
     */
    public object AttributeRuleConstraint : ArcadeProfile(CoreArcadeProfile.ATTRIBUTERULECONSTRAINT)

    /**
     * An Arcade profile.
     */
    public object AttributeRuleValidation : ArcadeProfile(CoreArcadeProfile.ATTRIBUTERULEVALIDATION)

    /**
     * An Arcade profile.
     */
    public object Constraint : ArcadeProfile(CoreArcadeProfile.CONSTRAINT)

    /**
     * An Arcade profile.
     */
    public object DashboardFormatting : ArcadeProfile(CoreArcadeProfile.DASHBOARDFORMATTING)

    /**
     * An Arcade profile.
     */
    public object DashboardData : ArcadeProfile(CoreArcadeProfile.DASHBOARDDATA)

    /**
     * An Arcade profile.
     */
    public object DictionaryRenderer : ArcadeProfile(CoreArcadeProfile.DICTIONARYRENDERER)

    /**
     * An Arcade profile.
     */
    public object FeatureZ : ArcadeProfile(CoreArcadeProfile.FEATUREZ)

    /**
     * An Arcade profile.
     */
    public object FieldCalculation : ArcadeProfile(CoreArcadeProfile.FIELDCALCULATION)

    /**
     * An Arcade profile.
     */
    public object FieldMapping : ArcadeProfile(CoreArcadeProfile.FIELDMAPPING)

    /**
     * An Arcade profile.
     */
    public object FormCalculation : ArcadeProfile(CoreArcadeProfile.FORMCALCULATION)

    /**
     * An Arcade profile.
     */
    public object Geoanalytics : ArcadeProfile(CoreArcadeProfile.GEOANALYTICS)

    /**
     * An Arcade profile.
     */
    public object GeotriggerNotification : ArcadeProfile(CoreArcadeProfile.GEOTRIGGERNOTIFICATION)

    /**
     * An Arcade profile.
     */
    public object Labeling : ArcadeProfile(CoreArcadeProfile.LABELING)

    /**
     * An Arcade profile.
     */
    public object Layout : ArcadeProfile(CoreArcadeProfile.LAYOUT)

    /**
     * An Arcade profile.
     */
    public object LocationUpdateConstraint : ArcadeProfile(CoreArcadeProfile.LOCATIONUPDATECONSTRAINT)

    /**
     * An Arcade profile.
     */
    public object MeasureVisualization : ArcadeProfile(CoreArcadeProfile.MEASUREVISUALIZATION)

    /**
     * An Arcade profile.
     */
    public object ModelBuilder : ArcadeProfile(CoreArcadeProfile.MODELBUILDER)

    /**
     * An Arcade profile.
     */
    public object Popup : ArcadeProfile(CoreArcadeProfile.POPUP)

    /**
     * An Arcade profile.
     */
    public object PopupElement : ArcadeProfile(CoreArcadeProfile.POPUPELEMENT)

    /**
     * An Arcade profile.
     */
    public object QuickCapture : ArcadeProfile(CoreArcadeProfile.QUICKCAPTURE)

    /**
     * An Arcade profile.
     */
    public object Task : ArcadeProfile(CoreArcadeProfile.TASK)

    /**
     * An Arcade profile.
     */
    public object Velocity : ArcadeProfile(CoreArcadeProfile.VELOCITY)

    /**
     * An Arcade profile.
     */
    public object Visualization : ArcadeProfile(CoreArcadeProfile.VISUALIZATION)

    /**
     * Internal to the module, so only library code converts core profiles into public objects.
     */
    internal object Factory {

        // The return type is a nullable ArcadeProfile, inferred from the null in the else branch,
        // so callers must check the result before use. The branch whose constant equals the
        // argument decides the result: for example, CoreArcadeProfile.TASK matches only the Task
        // branch and yields the Task object.
        fun convertToPublic(coreArcadeProfile: CoreArcadeProfile) =
            when (coreArcadeProfile) {
                // The branches follow no fixed order, which has no effect because each constant
                // appears exactly once. Each pair inverts one object's constructor argument, so
                // passing Restricted.coreArcadeProfile back in returns Restricted, and the same
                // round trip holds for every object above.
                CoreArcadeProfile.RESTRICTED -> Restricted
                CoreArcadeProfile.UNRESTRICTED -> Unrestricted
                CoreArcadeProfile.ALIAS -> Alias
                CoreArcadeProfile.ATTRIBUTERULECALCULATION -> AttributeRuleCalculation
                CoreArcadeProfile.ATTRIBUTERULECONSTRAINT -> AttributeRuleConstraint
                CoreArcadeProfile.ATTRIBUTERULEVALIDATION -> AttributeRuleValidation
                CoreArcadeProfile.CONSTRAINT -> Constraint
                CoreArcadeProfile.DASHBOARDFORMATTING -> DashboardFormatting
                CoreArcadeProfile.DASHBOARDDATA -> DashboardData
                CoreArcadeProfile.DICTIONARYRENDERER -> DictionaryRenderer
                CoreArcadeProfile.FEATUREZ -> FeatureZ
                CoreArcadeProfile.FIELDCALCULATION -> FieldCalculation
                CoreArcadeProfile.FIELDMAPPING -> FieldMapping
                CoreArcadeProfile.GEOANALYTICS -> Geoanalytics
                CoreArcadeProfile.LABELING -> Labeling
                CoreArcadeProfile.LAYOUT -> Layout
                CoreArcadeProfile.MEASUREVISUALIZATION -> MeasureVisualization
                CoreArcadeProfile.POPUP -> Popup
                CoreArcadeProfile.VELOCITY -> Velocity
                CoreArcadeProfile.VISUALIZATION -> Visualization
                // Any profile object added to the class needs its own branch in this list. Without
                // one, converting its core value falls through to else and comes back as null.
                CoreArcadeProfile.GEOTRIGGERNOTIFICATION -> GeotriggerNotification
                CoreArcadeProfile.FORMCALCULATION -> FormCalculation
                CoreArcadeProfile.TASK -> Task
                CoreArcadeProfile.POPUPELEMENT -> PopupElement
                CoreArcadeProfile.LOCATIONUPDATECONSTRAINT -> LocationUpdateConstraint
                CoreArcadeProfile.QUICKCAPTURE -> QuickCapture
                CoreArcadeProfile.MODELBUILDER -> ModelBuilder
                else -> {
                    // Unmatched input is reported through ErrorReporter instead of being thrown,
                    // so this branch hands control back to the caller with a null result.
                    ErrorReporter.reportError("Could not convert internal CoreArcadeProfile enum value to public type.")
                    // This null is the only result of convertToPublic that is not one of the
                    // profile objects.
                    null
                }
            }
    }
}
