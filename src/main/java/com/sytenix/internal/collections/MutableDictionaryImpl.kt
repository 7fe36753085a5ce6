package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.toElementLambda
import com.sytenix.internal.jni.CoreDictionary
import com.sytenix.internal.jni.CoreElement

/**
 * A [MutableMap] view of a [CoreDictionary]. Values are converted on first access and cached;
 * changes are written through to [coreDictionary].
 */
public class MutableDictionaryImpl<K, V> internal constructor(
    internal val coreDictionary: CoreDictionary,
    private val valueConverter: CoreElementConverter<*>? = null,
) : AbstractMutableMap<K, V>() {

    private val keyToElement = coreDictionary.keyType.toElementLambda()
    private val valueToElement = coreDictionary.valueType.toElementLambda()

    /**
     * Converted values by key; a key missing here is converted from the core on its next read.
     */
    private val cache = HashMap<K, V>()

    /**
     * Empties the cache, so each later read converts the value from the core again.
     */
    internal fun clearCache() {
        cache.clear()
    }

    @Suppress("UNCHECKED_CAST")
    private fun convertValue(element: CoreElement): V =
        (valueConverter?.convertValueToPublic(element) ?: element.convertToPublic<Any?>()) as V

    override val size: Int
        get() = coreDictionary.size.toInt()

    override fun containsKey(key: K): Boolean =
        key != null && (keyToElement.invoke(key) as CoreElement).use { coreDictionary.contains(it) }

    override fun get(key: K): V? {
        if (key == null) return null
        cache[key]?.let { return it }
        return (keyToElement.invoke(key) as CoreElement).use { keyElement ->
            if (!coreDictionary.contains(keyElement)) return null
            coreDictionary.at(keyElement).use { convertValue(it) }.also { cache[key] = it }
        }
    }

    override fun put(key: K, value: V): V? {
        val previous = get(key)
        (keyToElement.invoke(key as Any) as CoreElement).use { keyElement ->
            (valueToElement.invoke(value as Any) as CoreElement).use { valueElement ->
                if (coreDictionary.contains(keyElement)) {
                    coreDictionary.replace(keyElement, valueElement)
                } else {
                    coreDictionary.insert(keyElement, valueElement)
                }
            }
        }
        cache[key] = value
        return previous
    }

    override fun remove(key: K): V? {
        val previous = get(key) ?: return null
        (keyToElement.invoke(key as Any) as CoreElement).use { coreDictionary.remove(it) }
        cache.remove(key)
        return previous
    }

    override fun clear() {
        coreDictionary.removeAll()
        cache.clear()
    }

    /**
     * The keys are read from the core on each call, so the set follows later changes of the core
     * dictionary; removing through its iterator removes the entry from the core.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = object : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {
            override val size: Int get() = this@MutableDictionaryImpl.size

            override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
                put(element.key, element.value)
                return true
            }

            @Suppress("UNCHECKED_CAST")
            override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
                val keys = coreDictionary.keys.convertToPublic<Any?>().map { it as K }
                val iterator = keys.iterator()
                return object : MutableIterator<MutableMap.MutableEntry<K, V>> {
                    private var last: K? = null
                    override fun hasNext(): Boolean = iterator.hasNext()
                    override fun next(): MutableMap.MutableEntry<K, V> {
                        val key = iterator.next().also { last = it }
                        return object : MutableMap.MutableEntry<K, V> {
                            override val key: K get() = key
                            override val value: V get() = get(key) as V
                            override fun setValue(newValue: V): V = put(key, newValue) as V
                        }
                    }
                    override fun remove() {
                        this@MutableDictionaryImpl.remove(checkNotNull(last))
                        last = null
                    }
                }
            }
        }
}

/**
 * Creates a [MutableDictionaryImpl] view of this [CoreDictionary]; [converter] converts the values
 * before the default conversion is tried.
 */
internal fun <K, V> CoreDictionary.convertToPublic(
    converter: CoreElementConverter<*>? = null,
): MutableDictionaryImpl<K, V> = MutableDictionaryImpl(this, converter)
