package com.sytenix.mapping

import com.sytenix.internal.jni.CoreWorldview
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The Worldview object represents a desired perspective for the display of boundaries and other data.
 */
public class Worldview internal constructor(
    internal val coreWorldview: CoreWorldview
) {

    /**
     * Creates a world view object with the two-character ISO 3166-1 country [code].
     */
    public constructor(code: String) : this(coreWorldview = CoreWorldview(code))

    /**
     * The ISO 3166-1 code for the country of this worldview.
     */
    public val code: String
        get() = coreWorldview.code

    /**
     * The name of the country matching the [code] of this worldview.
     */
    public val displayName: String
        get() = coreWorldview.displayName

    /**
     * @suppress
     */
    internal object Factory : WrappingFactory<CoreWorldview, Worldview>(::Worldview)

    /**
     * @suppress
     */
    public companion object {

        /**
         * Gets the China worldview, represented with the country code CN.
         */
        public fun china(): Worldview = Factory.convertToPublic(CoreWorldview.china())!!

        /**
         * Gets the India worldview, represented with the country code IN.
         */
        public fun india(): Worldview = Factory.convertToPublic(CoreWorldview.india())!!

        /**
         * Gets the Israel worldview, represented with the country code IL.
         */
        public fun israel(): Worldview = Factory.convertToPublic(CoreWorldview.israel())!!

        /**
         * Gets the Japan worldview, represented with the country code JP.
         */
        public fun japan(): Worldview = Factory.convertToPublic(CoreWorldview.japan())!!

        /**
         * Gets the Morocco worldview, represented with the country code MA.
         */
        public fun morocco(): Worldview = Factory.convertToPublic(CoreWorldview.morocco())!!

        /**
         * Gets the Pakistan worldview, represented with the country code PK.
         */
        public fun pakistan(): Worldview = Factory.convertToPublic(CoreWorldview.pakistan())!!

        /**
         * Gets the Korea worldview, represented with the country code KR.
         */
        public fun southKorea(): Worldview = Factory.convertToPublic(CoreWorldview.southKorea())!!

        /**
         * Gets the United Arab Emirates worldview, represented with the country code AE.
         */
        public fun unitedArabEmirates(): Worldview = Factory.convertToPublic(CoreWorldview.unitedArabEmirates())!!

        /**
         * Gets the United States of America worldview, represented with the country code US.
         */
        public fun unitedStatesOfAmerica(): Worldview = Factory.convertToPublic(CoreWorldview.unitedStatesOfAmerica())!!

        /**
         * Gets the Vietnam worldview, represented with the country code VN.
         */
        public fun vietnam(): Worldview = Factory.convertToPublic(CoreWorldview.vietnam())!!
    }
}
