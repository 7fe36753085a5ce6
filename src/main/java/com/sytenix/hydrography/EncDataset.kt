package com.sytenix.hydrography

import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreENCDataset
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The EncDataset class represents an individual ENC dataset as defined by IHO S-57. SENC datasets
 * are represented by [EncCell] objects.
 *
 * @param coreEncDataset the ENC dataset [CoreENCDataset] that will underlie this Object ENC dataset
 */
public class EncDataset internal constructor(internal val coreEncDataset: CoreENCDataset) {
    /**
     * The dataset's authorization status. 'true' indicates the dataset has been digitally signed and
     * verified, and the permits for the installed user are valid. 'false' indicates the dataset is
     * missing a digital signature or the permits have not successfully validated with this dataset.
     */
    public val authorized: Boolean
        get() = coreEncDataset.getAuthorized()

    /**
     * The dataset's description. Unless otherwise specified, the name of the dataset, directory name
     * and volume name all contain the same base name.
     */
    public val description: String
        get() = coreEncDataset.getDescription()

    /**
     * Caches the extent wrapper on first read and returns that same instance on later reads.
     * Because extent is non-null, the first conversion must not return null.
     */
    private var _extent: Envelope? = null

    /**
     * The dataset's extent.
     */
    public val extent: Envelope
        get() = _extent ?: Envelope.Factory.convertToPublic(coreEncDataset.getExtent())!!.also { _extent = it }

    /**
     * The dataset's name. Unless otherwise specified, the name of the dataset, directory name, and
     * volume name all contain the same base name.
     */
    public val name: String
        get() = coreEncDataset.getName()

    /**
     * The dataset's volume name. Unless otherwise specified, the name of the dataset, directory name,
     * and volume name all contain the same base name.
     */
    public val volumeName: String
        get() = coreEncDataset.getVolumeName()

    /**
     * Creates an empty ENC dataset.
     */
    public constructor() : this(CoreENCDataset())

    /**
     * Builds EncDataset wrappers around core datasets through the internal constructor.
     * EncCell.dataset uses it to wrap the dataset returned by the core cell.
     */
    internal object Factory : WrappingFactory<CoreENCDataset, EncDataset>(::EncDataset)
}

/**
 * The core element wrapping the underlying ENC dataset.
 */
internal val EncDataset.coreElementForEncDataset: CoreElement
    get() = CoreElement.fromENCDataset(coreEncDataset)
