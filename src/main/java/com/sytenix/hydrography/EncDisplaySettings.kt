package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCDisplaySettings
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Display settings for ENC layers.
 *
 * @param coreEncDisplaySettings the underlying core ENC Environment setting
 */
public class EncDisplaySettings internal constructor(internal val coreEncDisplaySettings: CoreENCDisplaySettings) {

    /**
     * Each sub-settings wrapper is built on first read and then reused, so repeated reads return
     * the same instance. lateinit works here because a cached value is never null.
     */
    private lateinit var _marinerSettings: EncMarinerSettings

    /**
     *  This is a set of S-52-defined mariner settings. These settings control what the ENC display
     *  presents to the user and how symbols are displayed.
     */
    public val marinerSettings: EncMarinerSettings
        get() {
            if (::_marinerSettings.isInitialized) return _marinerSettings
            // The !! assumes the conversion never yields null. A null result throws
            // NullPointerException here and leaves the cache empty.
            return EncMarinerSettings.Factory.convertToPublic(coreEncDisplaySettings.getMarinerSettings())!!
                .also { _marinerSettings = it }
        }

    private lateinit var _textGroupVisibilitySettings: EncTextGroupVisibilitySettings

    /**
     * Setting for visibility of ENC text groups.
     */
    public val textGroupVisibilitySettings: EncTextGroupVisibilitySettings
        get() {
            if (::_textGroupVisibilitySettings.isInitialized) return _textGroupVisibilitySettings
            // Same caching and !! rule as the mariner settings.
            return EncTextGroupVisibilitySettings.Factory.convertToPublic(coreEncDisplaySettings.getTextGroupVisibilitySettings())!!
                .also { _textGroupVisibilitySettings = it }
        }

    private lateinit var _viewingGroupSettings: EncViewingGroupSettings

    /**
     * Setting for ENC viewing groups.
     */
    public val viewingGroupSettings: EncViewingGroupSettings
        get() {
            if (::_viewingGroupSettings.isInitialized) return _viewingGroupSettings
            // Same caching and !! rule as the mariner settings.
            return EncViewingGroupSettings.Factory.convertToPublic(coreEncDisplaySettings.getViewingGroupSettings())!!
                .also { _viewingGroupSettings = it }
        }

    /**
     * Builds wrappers from core display settings through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreENCDisplaySettings, EncDisplaySettings>(::EncDisplaySettings)
}
