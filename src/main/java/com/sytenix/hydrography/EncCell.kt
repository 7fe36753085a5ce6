package com.sytenix.hydrography

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreENCCell
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An EncCell represents an individual ENC cell as defined by IHO S-57. Each EncCell on disk
 * consists of one or more files: a base file with the .000 extension; a list of updates files
 * with the .001 to .999 extensions.
 *
 * @param coreEncCell the ENC cell [CoreENCCell] that will underlie this EncCell
 */
public class EncCell internal constructor(internal val coreEncCell: CoreENCCell) : Loadable by LoadableImplWithCore(coreEncCell) {

    /**
     * Caches the dataset wrapper on first read and reuses it afterwards. If the conversion yields
     * null, nothing is cached, and the next read tries the conversion again.
     */
    private var _dataset: EncDataset? = null

    /**
     * The ENC dataset that contains this cell.
     */
    public val dataset: EncDataset?
        get() = _dataset ?: EncDataset.Factory.convertToPublic(coreEncCell.getDataset()).also { _dataset = it }

    /**
     * The absolute path to the parent directory of the ENC files that comprise the cell or the
     * absolute path to the .000 file.
     */
    public val path: String?
        get() = coreEncCell.getPath()

    /**
     * Creates a cell given an ENC dataset.
     */
    public constructor(encDataSet: EncDataset) : this(CoreENCCell(encDataSet.coreEncDataset))

    /**
     * Creates an ENC cell object given the absolute path to its on-disk parent directory or the full
     * path to its base .000 file.
     *
     * @param path the path of the dataset parent directory or the full path to the dataset's .000 file
     */
    public constructor(path: String) : this(CoreENCCell(path))

    /**
     * Builds EncCell wrappers around existing core cells through the internal constructor, so no
     * new core cell is created.
     */
    internal object Factory : WrappingFactory<CoreENCCell, EncCell>(::EncCell)
}
