package unnamed

import androidx.fragment.app.o

/**
 * The rest of CoreUtils: the helpers that wait on missing types (BindingRegistry, the fragment
 * library's o, ValueChecks, EncodedWriter). Each moves back into CoreUtils.kt when its type is in
 * the build.
 */
object CoreUtils {
    fun resolveBinding(owner: Class<*>, name: String, desc: String, flags: Int, registry: BindingRegistry): Binding =
        registry.register(BindingReference(owner, name, desc, flags))
    
    fun concatWithObject(prefix: String, value: o, suffix: String): String =
        StringBuilder(prefix).append(value).append(suffix).toString()
    
    fun requireAllPositive(
        k: Int,
        l: Int,
        m: Int,
        n: Int,
        o: Int
    ) {
        ValueChecks.requirePositive(k)
        ValueChecks.requirePositive(l)
        ValueChecks.requirePositive(m)
        ValueChecks.requirePositive(n)
        ValueChecks.requirePositive(o)
    }
    
    fun writeEncodedPair(tag: Int, encoded: EncodedWriter, index: Int, value: EncodedValue) {
        encoded.writeTag(tag)
        encoded.writeValue(index, value)
    }
    
}
