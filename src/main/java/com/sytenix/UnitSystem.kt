package com.sytenix

import com.sytenix.internal.io.SealedClassStringDecoder
import com.sytenix.internal.io.StringEncodable
import com.sytenix.internal.jni.CoreUnitSystem
import kotlinx.serialization.KSerializer

/**
 * Unit systems used for measuring and displaying dimensional measurements.
 */
public sealed class UnitSystem(
    internal val coreUnitSystem: CoreUnitSystem,
    override val encoding: String,
) : StringEncodable {

    /**
     * U.S. customary measurement system. Sometimes referred to as English.
     * Possible units that use the U.S. customary measurement system include feet, yards, and miles.
     */
    public object Imperial : UnitSystem(CoreUnitSystem.IMPERIAL, "english")

    /**
     * Metric measurement system.
     * Possible units that use the metric measurement system include meters, centimeters, and kilometers.
     */
    public object Metric : UnitSystem(CoreUnitSystem.METRIC, "metric")

    /**
     * Serialization and deserialization of [UnitSystem].
     */
    public companion object : SealedClassStringDecoder<UnitSystem>() {

        /**
         * Rebuilt on every read, so each access reflects sealedSubclasses again. Only object
         * subclasses are included. Keys are each object's encoding, so Imperial decodes from
         * "english", not "imperial".
         */
        public override val decoder: Map<String, UnitSystem>
            get() = buildMap {
                // Kotlin reflection lists the direct sealed subclasses. A new object subclass with
                // a distinct encoding becomes decodable without changing this map.
                UnitSystem::class.sealedSubclasses.forEach { clazz ->
                    val instance = clazz.objectInstance
                    if (instance != null) {
                        put(instance.encoding, instance)
                    }
                }
            }

        /**
         * Returns the [KSerializer] for [UnitSystem].
         * */
        public fun serializer(): KSerializer<UnitSystem> =
            UnitSystemSerializer
    }

    public object Factory {

        /**
         * There is no else branch, so this compiles only while IMPERIAL and METRIC cover every
         * CoreUnitSystem value.
         */
        public fun convertToPublic(coreUnitSystem: CoreUnitSystem): UnitSystem =
            when (coreUnitSystem) {
                CoreUnitSystem.IMPERIAL -> Imperial
                CoreUnitSystem.METRIC -> Metric
            }
    }
}
