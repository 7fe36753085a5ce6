package com.sytenix.internal

import android.os.Build
import com.sytenix.ArcGISEnvironment
import com.sytenix.LicenseLevel
import java.util.Locale

/**
 * Represents the user agent for the SyteNix Kotlin SDK.
 */
internal object UserAgent {

    private const val SYTENIX_NAME: String = "SyteNix-Kotlin"

    /**
     * This is read once, when the object is first initialised.
     */
    private val sdkVersion = ArcGISEnvironment.sdkVersion

    /**
     * Whether the current ArcGISEnvironment license level is Developer
     */
    private val isDeveloperMode : Boolean
        get() {
            // This is read on every toString call, so license changes show up in later strings.
            val level = ArcGISEnvironment.license.level
                return level == LicenseLevel.Developer
        }

    /**
     * Lazily initialized OS version as "major.minor", retrieved on first access
     */
    val osVersion: String by lazy {
        val version = Build.VERSION.RELEASE
        val split = version.split(".")
        // A release of "14" becomes "14.0", and "13.1.2" becomes "13.1".
        if (split.size > 1) {
            "${split[0]}.${split[1]}"
        } else {
            "${split[0]}.0"
        }
    }

    /**
     * Lazily initialized device name, retrieved on first access.
     * Returns the model name if it starts with the manufacturer name, otherwise
     * `$MANUFACTURER-$MODEL` in uppercase with spaces replaced by dashes.
     */
    val deviceName: String by lazy {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        // If the model name starts with the Manufacturer string,
        // just return the model name as is.
        if (model != null && model.startsWith(manufacturer)) {
            model
        } else {
            // Separate the model with dashes, and always return in uppercase.
            "$manufacturer-$model".replace(' ', '-').uppercase(Locale.ENGLISH)
        }
    }

    /**
     * Lazily initialized cpu architecture, retrieved on first access.
     * This is the first entry of [Build.SUPPORTED_ABIS].
     */
    val cpuArchitecture: String by lazy { Build.SUPPORTED_ABIS[0] }

    private var additionalInfo = ""

    /**
     * Allow to set additional info to the userAgent string
     *
     * @param info information to add
     */
    internal fun setAdditionalInfo(info: String){
        additionalInfo = info
    }

    /**
     * The [userAgentString][UserAgent.toString] consists of the following:
     *
     *  - the SDK name "[SYTENIX_NAME]",
     *  - the SDK version "[sdkVersion]",
     *  - the platform "(Android",
     *  - the OS version "[osVersion]"
     *  - the CPU architecture "[cpuArchitecture]",
     *  - the device name "[deviceName])", with "; devmode" before the closing parenthesis
     *    in developer mode,
     *  - the additional info, or else the referer app id, if not empty.
     */
    override fun toString(): String {
        // The format is "SyteNix-Kotlin/<version> (Android <os>; <abi>; <device>)", with ";
        // devmode" inserted before ")" and optional trailing info.
        val result = StringBuilder("$SYTENIX_NAME/$sdkVersion (Android $osVersion; $cpuArchitecture; $deviceName")

        if (isDeveloperMode) {
            result.append("; devmode)")
        } else {
            result.append(")")
        }

        // Additional info replaces the referer app id, so at most one of them is appended.
        if (additionalInfo.isNotEmpty()) {
            result.append(" $additionalInfo")
        } else if (ArcGISEnvironment.authenticationManager.refererAppId.isNotEmpty()) {
            result.append(" ${ArcGISEnvironment.authenticationManager.refererAppId}")
        }

        return result.toString()
    }
}
