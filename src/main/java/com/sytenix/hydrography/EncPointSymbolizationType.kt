package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCPointSymbolizationType

/**
 * Enumerate values specifying how points are symbolized.
 */
public sealed class EncPointSymbolizationType(
    internal val coreEncPointSymbolizationType: CoreENCPointSymbolizationType
) {

    /**
     * Symbolize features using the paper chart rendering method.
     */
    public object PaperChart : EncPointSymbolizationType(CoreENCPointSymbolizationType.PAPERCHART)

    /**
     * Symbolize features using simplified point rendering.
     */
    public object Simplified : EncPointSymbolizationType(CoreENCPointSymbolizationType.SIMPLIFIED)

    /**
     * Maps each core constant back to its singleton object, so the public values can be compared
     * by identity.
     */
    internal object Factory {
        fun convertToPublic(
            coreEncPointSymbolizationType: CoreENCPointSymbolizationType
        ): EncPointSymbolizationType = when (coreEncPointSymbolizationType) {
            CoreENCPointSymbolizationType.SIMPLIFIED -> Simplified
            // Any other core value reaches error(), which throws IllegalStateException. A new core
            // constant needs a new object and a branch here.
            CoreENCPointSymbolizationType.PAPERCHART -> PaperChart
            else -> error("Could not convert internal CoreENCPointSymbolizationType enum value to public type.")
        }
    }
}
