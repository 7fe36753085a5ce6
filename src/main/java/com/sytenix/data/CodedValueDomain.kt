package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreCodedValueDomain
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This [Domain] specifies a set of valid values for attributes
 * together with a corresponding human readable name.
 *
 * For example, a factory may have a set of numeric codes that correspond to its manufacturing lines.
 * As these are numbers, they will not mean anything to a user.
 * With a coded value domain, the administrator can assign a display name to each code for the user,
 * like "engine block assembly" instead of just "252"
 */
public class CodedValueDomain internal constructor(
    internal val coreCodedValueDomain: CoreCodedValueDomain
) : Domain(coreCodedValueDomain) {

    /**
     * The coded values of this domain.
     */
    public val codedValues: List<CodedValue>
        get() = coreCodedValueDomain.codedValues.convertToPublic()

    /**
     * Unlike the cached lists in the description classes, codedValues above converts again on
     * every read. This factory hands the internal constructor to WrappingFactory.
     */
    internal object Factory : WrappingFactory<CoreCodedValueDomain, CodedValueDomain>(::CodedValueDomain)
}
