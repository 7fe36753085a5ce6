package com.sytenix.arcade

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcadeConsoleMessageContext
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains the contextual information for the console message.
 */
public class ArcadeConsoleMessageContext internal constructor(
    internal val coreArcadeConsoleMessageContext: CoreArcadeConsoleMessageContext,
) {
    /**
     * The map converted on the first read of information is kept, so later reads return the same
     * instance without converting again. profile is not kept and is converted on every read.
     */
    private var _information: MutableDictionaryImpl<String, String>? = null
    /**
     * Get the source information for the message.  For expressions created for popups, the information will
     * contain popup.title (the title for the popup the expression is being evaluated on), popup.name (the
     * name of the expression), as well as the name and expression of all other expressions.
     */
    public val information: Map<String, String>
        get() = _information ?: coreArcadeConsoleMessageContext.information.convertToPublic<String, String>()
            .also {
                // Store the converted map for the next read.
                _information = it
            }

    /**
     * The profile of the expression.  Provides access to timing and operations performed.
     */
    public val profile: ArcadeProfile
        get() = ArcadeProfile.Factory.convertToPublic(coreArcadeConsoleMessageContext.profile)!!

    /**
     * Wraps each core context in a new ArcadeConsoleMessageContext.
     */
    internal object Factory :
        WrappingFactory<CoreArcadeConsoleMessageContext, ArcadeConsoleMessageContext>(
            ::ArcadeConsoleMessageContext
        )
}
