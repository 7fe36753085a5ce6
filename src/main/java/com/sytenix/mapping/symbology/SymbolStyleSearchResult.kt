package com.sytenix.mapping.symbology

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreSymbolStyleSearchResult
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * A representation of one result from a [SymbolStyle] search.
 */
public class SymbolStyleSearchResult internal constructor(internal val coreSymbolStyleSearchResult: CoreSymbolStyleSearchResult) {

    /**
     * The symbol's category.
     */
    public val category: String get() = coreSymbolStyleSearchResult.category

    /**
     * The symbol's key.
     */
    public val key: String get() = coreSymbolStyleSearchResult.key

    /**
     * The symbol's name.
     */
    public val name: String get() = coreSymbolStyleSearchResult.name

    /**
     * Gets a `Result<Symbol>` where `Symbol` is the symbol part of a [SymbolStyle] search result.
     * Returns a successful result containing the symbol that was found.
     * Returns a failed result if an error occurs; cancellation is rethrown.
     */
    public suspend fun getSymbol(): Result<Symbol> =
        runCatching {
                // `!!` throws if no task wrapper is returned, and runCatching turns that into a
                // failed Result. A CancellationException is rethrown afterward, so coroutine
                // cancellation still propagates and never becomes a failed Result.
                val coreTask = CoreTaskWrapper.Factory.convertToPublic(coreSymbolStyleSearchResult.symbolAsync)!!
                // A null symbol on the completed element also fails through `!!` into the Result;
                // the cast narrows the awaited value to Symbol.
                coreTask.await { element: CoreElement ->
                    Symbol.Factory.convertToPublic(element.valueAsSymbol)!!
                } as Symbol
            }.onFailure { if (it is CancellationException) throw it }

    /**
     * The symbol's symbol class.
     */
    public val symbolClass: String get() = coreSymbolStyleSearchResult.symbolClass

    /**
     * The symbol's tags.
     */
    public val tags: List<String> get() = coreSymbolStyleSearchResult.tags.convertToPublic()

    internal object Factory :
        WrappingFactory<CoreSymbolStyleSearchResult, SymbolStyleSearchResult>(::SymbolStyleSearchResult)
}
