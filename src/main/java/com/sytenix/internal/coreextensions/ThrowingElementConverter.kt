package com.sytenix.internal.coreextensions

/**
 * Nothing is a subtype of every type, so this fits wherever a converter with any result type is
 * expected.
 */
internal object ThrowingElementConverter : (Any?) -> Nothing {

    /**
     * This converter always throws because there is no way that an arbitrary object is known to be able to be
     * converted to a CoreElement.
     */
    override fun invoke(value: Any?): Nothing {
        throw IllegalArgumentException("cannot provide conversion to a CoreElement from $value")
    }

}
