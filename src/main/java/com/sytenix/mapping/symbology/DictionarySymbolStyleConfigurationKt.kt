/*
 * Exposes a configuration as a CoreElement by passing its wrapped core object to
 * CoreElement.fromDictionarySymbolStyleConfiguration.
 */
@file:JvmName("DictionarySymbolStyleConfigurationKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * Nothing is cached, so the conversion call runs on every read.
 */
public val DictionarySymbolStyleConfiguration.coreElementForDictionarySymbolStyleConfiguration: CoreElement
    get() = CoreElement.fromDictionarySymbolStyleConfiguration(
        coreDictionarySymbolStyleConfiguration
    )
