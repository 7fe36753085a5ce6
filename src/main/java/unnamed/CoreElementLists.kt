package unnamed

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement

/**
 * The array held by this core element as a public list; each item is converted to its public type
 * by its element type when it is read.
 */
fun <T> CoreElement.toPublicList(): List<T> = valueAsArray.convertToPublic()
