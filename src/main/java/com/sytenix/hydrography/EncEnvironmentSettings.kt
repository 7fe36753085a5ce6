package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCLayer

/**
 * ENC EnvironmentSettings provides access to global settings applied to all instances of ENC rendering.
 */
public object EncEnvironmentSettings {
    /**
     * Fetched once, when this object is first initialized. Every property below reads and writes
     * this single core instance.
     */
    private val coreEncEnvironmentSettings = CoreENCLayer.getEnvironmentSettings()

    private lateinit var _displaySettings: EncDisplaySettings

    /**
     * The display settings apply globally to all rendering of ENC datasets.
     */
    public val displaySettings: EncDisplaySettings
        get() {
            // Built on first read and cached for later reads. The !! throws NullPointerException
            // if the conversion yields null, and in that case nothing is cached.
            if (::_displaySettings.isInitialized) return _displaySettings
            return EncDisplaySettings.Factory.convertToPublic(coreEncEnvironmentSettings.getDisplaySettings())!!
                .also { _displaySettings = it }
        }

    /**
     * The resource path is a path on disk from which are loaded deconfliction rules, portrayal
     * rules, and SENC files.
     */
    public var resourcePath: String?
        get() = coreEncEnvironmentSettings.getResourcePath()
        set(resourcePath) { coreEncEnvironmentSettings.setResourcePath(resourcePath) }

    /**
     * The SENC data path is a directory on disk in which SENC files are generated from the source
     * S-57 datasets.
     */
    public var sencDataPath: String?
        get() = coreEncEnvironmentSettings.getSENCDataPath()
        set(sencDataPath) { coreEncEnvironmentSettings.setSENCDataPath(sencDataPath) }
}
