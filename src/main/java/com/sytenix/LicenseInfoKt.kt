/*
 * Wraps a LicenseInfo's core object as a CoreElement for internal use.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreElement

/**
 * Calls CoreElement.fromLicenseInfo on every read, with no caching.
 */
internal val LicenseInfo.coreElementForLicenseInfo: CoreElement
    get() = CoreElement.fromLicenseInfo(coreLicenseInfo)
