package com.sytenix.internal.io

/**
 * Drops the leading and trailing characters of this string which are not letters or digits.
 *
 * For example: "name" -> "name"
 *              "?name!" -> "name"
 *              "_na-mé_" -> "na-mé"
 *              "!@#" -> ""
 */
internal val String.droppingSurroundingText: String
    get() {
        val prefix = this.dropWhile { !it.isLetterOrDigit() }
        // This runs on the already trimmed prefix, so a string with no letters or digits is empty
        // by now and stays empty.
        return prefix.dropLastWhile { !it.isLetterOrDigit() }
    }

/**
 * Maps the object instances of the sealed subclasses of [T] with [action], dropping the null results.
 */
internal inline fun <reified T : Any, S : Any> sealedClassMapNotNull(action: (T) -> S?): Iterable<S> =
    T::class.sealedSubclasses.mapNotNull { it.objectInstance }.mapNotNull(action)
