package com.sytenix.internal.jni;

/**
 * This is the JNI Core class CoreFenceGeotrigger.
 *
 * A FenceGeotrigger defines a Geotrigger that generates notifications when a feed geometry crosses fence geometry.
 * The decisionality of the fence must also be defined (Enter, Exit, or EnterOrExit).
 */
public class CoreFenceGeotrigger extends CoreGeotrigger
{
    /**
     * A zero handle yields null. Any native object the private constructor left attached is
     * released through CoreGeotrigger.nativeDestroy before the given handle is adopted.
     */
    public static CoreFenceGeotrigger createCoreFenceGeotriggerFromHandle(long handle) {
        if (handle != 0) {
            CoreFenceGeotrigger csObj = new CoreFenceGeotrigger();
            if (csObj.mHandle != 0)
            {
            	CoreGeotrigger.nativeDestroy(csObj.mHandle);
            }
            csObj.mHandle = handle;
            return csObj;
        }
        return null;
    }
    /**
     * Constructs a FenceGeotrigger instance with specified name, feed, rule type, fence parameters, and notification message
     * expression.
     *
     * @param geoTriggerFeed Controller that will provide feed location
     * @param fenceRuleType Fence rule type to apply to this Geotrigger i.e. Enter/Exit/EnterExit
     * @param fenceParameters Fence parameters for this Geotrigger
     * @param messageExpression Notification message expression for this Geotrigger
     * @param name Name to associate with this Geotrigger
     */
    public CoreFenceGeotrigger(CoreGeotriggerFeed geoTriggerFeed, CoreFenceRuleType fenceRuleType, CoreFenceParameters fenceParameters, CoreArcadeExpression messageExpression, String name) {
        // A null feed, fence parameters or message expression is passed to native code as handle
        // 0.
        long geoTriggerFeedHandle = (geoTriggerFeed != null) ? geoTriggerFeed.getHandle() : 0;
        // fenceRuleType must be non-null because it is dereferenced directly.
        int fenceRuleTypeValue = fenceRuleType.getValue();
        long fenceParametersHandle = (fenceParameters != null) ? fenceParameters.getHandle() : 0;
        long messageExpressionHandle = (messageExpression != null) ? messageExpression.getHandle() : 0;
        // The name goes to native code as a Java String, whereas string getters in this package
        // read UTF-8 byte arrays.
        mHandle = nativeCreateWithFeedRuleFenceMessageExpressionAndName(geoTriggerFeedHandle, fenceRuleTypeValue, fenceParametersHandle, messageExpressionHandle, name);
    }

    /**
     * Constructs a FenceGeotrigger instance with specified feed, rule type, and fence parameters.
     *
     * @param geoTriggerFeed Controller that will provide feed location
     * @param fenceRuleType Fence rule type to apply to this Geotrigger i.e. Enter/Exit/EnterExit
     * @param fenceParameters Fence parameters for this Geotrigger
     */
    public CoreFenceGeotrigger(CoreGeotriggerFeed geoTriggerFeed, CoreFenceRuleType fenceRuleType, CoreFenceParameters fenceParameters) {
        // Uses the same null-to-zero mapping as the full constructor, but supplies no message
        // expression and no name.
        long geoTriggerFeedHandle = (geoTriggerFeed != null) ? geoTriggerFeed.getHandle() : 0;
        int fenceRuleTypeValue = fenceRuleType.getValue();
        long fenceParametersHandle = (fenceParameters != null) ? fenceParameters.getHandle() : 0;
        mHandle = nativeCreateWithFeedAndRuleAndFence(geoTriggerFeedHandle, fenceRuleTypeValue, fenceParametersHandle);
    }

    /**
     * Used only by the handle factory, which assigns mHandle afterwards.
     */
    private CoreFenceGeotrigger() {}

    /**
     * Gets the spatial relationship between the feed geometry and the fence geometry that represents the entered
     * state for an Enter or EnterOrExit fence rule.
     *
     * @return Returns the Spatial relationship for an Enter or EnterOrExit fence rule.
     */
    public CoreFenceEnterExitSpatialRelationship getEnterExitSpatialRelationship() {
        // The native code is mapped through fromValue, so an unknown code comes back as null.
        return CoreFenceEnterExitSpatialRelationship.fromValue(nativeGetEnterExitSpatialRelationship(getHandle()));
    }

    /**
     * Gets the Accuracy mode that will be used when comparing the feed geometry against the fence geometry.
     *
     * @return Returns the Accuracy mode that will be used when comparing the feed geometry against the fence geometry.
     */
    public CoreFenceGeotriggerFeedAccuracyMode getFeedAccuracyMode() {
        return CoreFenceGeotriggerFeedAccuracyMode.fromValue(nativeGetFeedAccuracyMode(getHandle()));
    }

    /**
     * Gets the Fence parameters that will be compared against the feed location. Will be one of GraphicFenceParameters,
     * FeatureFenceParameters, or GraphicsOverlayFenceParameters.
     *
     * @return Returns the Fence parameters that will be compared against the feed location.
     */
    public CoreFenceParameters getFenceParameters() {
        // createFromHandle picks the subclass that matches the native object type. The result may
        // therefore be graphic, feature or graphics overlay fence parameters, or null for handle
        // 0.
        return CoreFenceParameters.createFromHandle(nativeGetFenceParameters(getHandle()));
    }

    /**
     * Gets the Fence rule type to apply to this Geotrigger.
     *
     * @return Returns the Fence rule type to apply to this Geotrigger.
     */
    public CoreFenceRuleType getRuleType() {
        return CoreFenceRuleType.fromValue(nativeGetRuleType(getHandle()));
    }

    /**
     * Sets the spatial relationship between the feed geometry and the fence geometry that represents the entered
     * state for an Enter or EnterOrExit fence rule.
     *
     * @param can_geotrigger_fence_enterexitspatialrelationship New value to set
     */
    public void setEnterExitSpatialRelationship(CoreFenceEnterExitSpatialRelationship can_geotrigger_fence_enterexitspatialrelationship) {
        // The argument must be non-null, since only its integer code is sent to native code. The
        // same holds for the other setters here.
        nativeSetEnterExitSpatialRelationship(getHandle(), can_geotrigger_fence_enterexitspatialrelationship.getValue());
    }

    /**
     * Sets the Accuracy mode that will be used when comparing the feed geometry against the fence geometry.
     *
     * @param can_geotrigger_fence_geotriggerfeedaccuracymode New value to set
     */
    public void setFeedAccuracyMode(CoreFenceGeotriggerFeedAccuracyMode can_geotrigger_fence_geotriggerfeedaccuracymode) {
        nativeSetFeedAccuracyMode(getHandle(), can_geotrigger_fence_geotriggerfeedaccuracymode.getValue());
    }

    /**
     * Sets the Fence rule type to apply to this Geotrigger.
     *
     * @param can_geotrigger_fence_fencerule New value to set
     */
    public void setRuleType(CoreFenceRuleType can_geotrigger_fence_fencerule) {
        nativeSetRuleType(getHandle(), can_geotrigger_fence_fencerule.getValue());
    }
    private static native long nativeCreateWithFeedAndRuleAndFence(long feedHandle, int ruleType, long geotriggerParametersHandle);
    private static native long nativeCreateWithFeedRuleFenceMessageExpressionAndName(long feedHandle, int ruleType, long geotriggerParametersHandle, long messageExprHandle, String geotriggerName);
    private static native int nativeGetEnterExitSpatialRelationship(long handle);
    private static native int nativeGetFeedAccuracyMode(long handle);
    private static native long nativeGetFenceParameters(long handle);
    private static native int nativeGetRuleType(long handle);
    private static native void nativeSetEnterExitSpatialRelationship(long handle, int value);
    private static native void nativeSetFeedAccuracyMode(long handle, int value);
    private static native void nativeSetRuleType(long handle, int value);
}
