@file:JvmName("ExtensionLicenseKt")

package com.sytenix

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core object of this [ExtensionLicense] in a [CoreElement].
 */
internal val ExtensionLicense.coreElementForExtensionLicense: CoreElement
    get() = CoreElement.fromExtensionLicense(coreExtensionLicense)
