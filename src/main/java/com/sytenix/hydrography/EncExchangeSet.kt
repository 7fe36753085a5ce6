package com.sytenix.hydrography

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreENCExchangeSet
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An EncExchangeSet represents a collection of ENC datasets arranged as defined by the
 * IHO S-62 exchange catalog or ENC Data Reference Table (EDRT).
 *
 * @param coreEncExchangeSet the regular ENC exchange set [CoreENCExchangeSet] that will underlie this EncExchangeSet
 */
public class EncExchangeSet internal constructor(internal val coreEncExchangeSet: CoreENCExchangeSet) :
    Loadable by LoadableImplWithCore(coreEncExchangeSet) {

    /**
     * The dataset list read from the exchange set catalog file or the ENC Data Reference Table (EDRT).
     */
    public val datasets: List<EncDataset>
        get() = coreEncExchangeSet.getDatasets().convertToPublic()

    /**
     * The absolute path to the individual ENC datasets.
     */
    public val paths: List<String>
        get() = coreEncExchangeSet.getPaths().convertToPublic()

    /**
     * The readme message.
     */
    public val readme: String?
        get() = coreEncExchangeSet.getReadme()

    /**
     * Creates an ENC exchange set. The initial state of the exchange set is not loaded. To load
     * the exchange set, call the [load] method of the [Loadable] interface.
     *
     * @param paths the absolute path to the individual ENC datasets
     */
    public constructor(paths: Iterable<String>) : this(
        CoreENCExchangeSet(paths.createCoreArray(CoreElementType.STRING))
    )

    /**
     * Builds wrappers around existing core exchange sets through the internal constructor. Unlike
     * the cached properties elsewhere, datasets and paths convert the core arrays again on every
     * read. The public constructor turns the given paths into a core string array, and the set
     * stays unloaded until load is called.
     */
    internal object Factory : WrappingFactory<CoreENCExchangeSet, EncExchangeSet>(::EncExchangeSet)
}
